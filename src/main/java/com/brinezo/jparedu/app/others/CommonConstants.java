package com.brinezo.jparedu.app.others;

/**
 * 全局开关（启动页按服务器的广告设置写入）
 */
public class CommonConstants {

    /** 是否在列表中插入原生广告 */
    public static boolean allowBannerAdvertising;

    /** 是否显示开屏广告 */
    public static boolean allowScreenAdvertising;
}
