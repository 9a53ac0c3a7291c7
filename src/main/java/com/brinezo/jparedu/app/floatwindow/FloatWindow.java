/*
 * Holds one IFloatWindowImpl for the process. show creates it and registers it for activity
 * lifecycle callbacks only on the first call. Later calls make the same view visible again.
 */
package com.brinezo.jparedu.app.floatwindow;

import android.app.Application;

/**
 * 全局唯一的悬浮窗（电台播放时的小窗）；还没有创建时为 null
 */
public class FloatWindow {

    private static IFloatWindowImpl floatWindow;

    public static IFloatWindowImpl get() {
        return floatWindow;
    }

    /**
     * Package-private; FloatWindowUtil passes the application object.
     */
    static void show(Application application) {
        if (floatWindow == null) {
            floatWindow = new IFloatWindowImpl(application);
            application.registerActivityLifecycleCallbacks(floatWindow);
        }
        floatWindow.show();
    }
}
