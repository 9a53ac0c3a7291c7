package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for Umeng's UMUtils (part of the common SDK, which fails the JVM's bytecode verifier under Robolectric):
 * whether this process is the app's main process, asked of Android.
 */
public final class UMUtils {

    private UMUtils() {
    }

    public static boolean isMainProgress(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
        }
        return true;
    }
}
