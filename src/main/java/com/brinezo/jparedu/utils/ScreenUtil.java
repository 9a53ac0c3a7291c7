/*
 * Converts dp to pixels and puts a window into sticky immersive mode.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23 px, where a plain cast would give 22.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 沉浸式：隐藏状态栏和导航栏，从边缘滑动时暂时显示
     */
    public static void hideSystemUI(Window window) {
        // The LAYOUT_ flags lay the content out as if the bars were hidden, so it does not shift
        // when a swipe brings them back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
