package com.brinezo.jparedu.app.others;

/**
 * 运行时的全局开关
 */
public class CommonConstants {

    /** 是否展示横幅 / 信息流广告（启动时由服务器的广告开关决定） */
    public static boolean allowBannerAdvertising = false;
}
