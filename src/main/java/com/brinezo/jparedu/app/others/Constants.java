package com.brinezo.jparedu.app.others;

import com.brinezo.jparedu.app.repository.bean.HotTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时从服务器取得、全局共用的数据
 */
public class Constants {

    /** 热门搜索词（首页搜索框随机显示一个） */
    public static List<HotTag> LIST_HOT_TAG = new ArrayList<>();
}
