/*
 * Switches the status bar to dark icons and text on API 23 and above, and does nothing on older
 * versions.
 */
package com.brinezo.jparedu.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class SystemBarHelper {

    /**
     * 状态栏字体改为黑色
     */
    public static void setStatusBarDarkMode(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Android M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing into the current flags keeps any set earlier, such as those from
            // ScreenUtil.hideSystemUI.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
