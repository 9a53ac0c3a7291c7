package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Umeng's Huawei push channel (not served on Maven Central): there is no Huawei
 * push service here, so registering does nothing.
 */
public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
