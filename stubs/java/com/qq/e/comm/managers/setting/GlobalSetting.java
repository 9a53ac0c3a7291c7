package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent GDT ad SDK (not served on Maven Central): the global settings. The
 * stand-in collects no data, so the privacy choice changes nothing.
 */
public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
