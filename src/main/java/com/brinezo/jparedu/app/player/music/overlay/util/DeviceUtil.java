package com.brinezo.jparedu.app.player.music.overlay.util;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceUtil {

    /** 状态栏高度（像素） */
    public static int getOnlyTopBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
