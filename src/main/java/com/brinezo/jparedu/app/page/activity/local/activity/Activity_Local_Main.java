package com.brinezo.jparedu.app.page.activity.local.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 本地资源主页（属于程序的其他部分，这里只有它的入口）：本地活动列表，由本地活动详情的"全部活动"打开，不带参数
 */
public class Activity_Local_Main extends AppCompatActivity {
}
