/*
 * Reads the app's version code and the system status bar height from a Context.
 */
package com.brinezo.jparedu.app.player.music.overlay.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备与安装包信息
 */
public class DeviceUtil {

    /**
     * 本程序的版本号（versionCode），取不到时为 "0"
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** 状态栏高度（像素） */
    public static int getOnlyTopBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, and this method maps that
        // to a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
