package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for Umeng's OPPO push channel (not served on Maven Central): there is no OPPO
 * push service here, so registering does nothing.
 */
public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
