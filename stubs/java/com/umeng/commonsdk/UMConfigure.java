package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK set-up (a telemetry service; the served SDK fails the JVM's bytecode verifier
 * under Robolectric): initialising sends nothing.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
