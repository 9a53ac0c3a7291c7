/*
 * Throttles clicks across the whole app with one shared timestamp, so all callers share a single
 * 500 ms window.
 */
package com.brinezo.jparedu.app.others;

import android.os.SystemClock;

/**
 * 公共方法
 */
public class CommonMethod {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts at -500 so the first call is never blocked: any elapsedRealtime minus -500 is at
     * least 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * 防止重复点击：距上一次有效点击不足 500 毫秒时返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // Example: clicks at 1000 and 1300 ms give an interval of 300, so the second is blocked
        // and lastClickTime stays 1000; a click at 1600 gives 600 and is accepted.
        if (0 < interval && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
