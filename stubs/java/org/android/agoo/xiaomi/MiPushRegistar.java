package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng's Xiaomi push channel (not served on Maven Central): there is no Xiaomi
 * push service here, so registering does nothing.
 */
public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
