package org.android.agoo.mezu;

import android.content.Context;

/**
 * Stand-in for Umeng's Meizu push channel (not served on Maven Central): there is no Meizu
 * push service here, so registering does nothing.
 */
public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
