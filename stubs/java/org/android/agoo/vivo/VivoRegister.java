package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for Umeng's vivo push channel (not served on Maven Central): there is no vivo
 * push service here, so registering does nothing.
 */
public final class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
