/*
 * Detects the vendor ROM once and caches its name and version in static fields. check() tries each
 * system property in ROMS in order and takes the first non-empty value. Failing that, it looks for
 * "FLYME" in Build.DISPLAY; otherwise both values stay empty strings.
 */
package com.brinezo.jparedu.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 手机厂商系统的名称与版本（EMUI、MIUI、OPPO、VIVO、FLYME），从系统属性读出；认不出时为空
 */
public class RomUtil {

    /**
     * Each row pairs the name to report with the system property whose presence identifies it;
     * order decides which name wins.
     */
    private static final String[][] ROMS = {
            {"EMUI", "ro.build.version.emui"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"OPPO", "ro.build.version.opporom"},
            {"VIVO", "ro.vivo.os.version"},
    };

    private static String name;
    private static String version;

    public static String getName() {
        check();
        return name;
    }

    public static String getVersion() {
        check();
        return version;
    }

    private static synchronized void check() {
        // name becomes non-null on the first call, so later calls return at once; synchronized
        // stops two threads from probing at the same time.
        if (name != null) return;
        name = "";
        version = "";
        for (String[] rom : ROMS) {
            String value = getProp(rom[1]);
            if (!value.isEmpty()) {
                name = rom[0];
                version = value;
                return;
            }
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME")) {
            name = "FLYME";
            version = Build.DISPLAY;
        }
    }

    private static String getProp(String key) {
        try {
            // SystemProperties is a hidden platform class reached through reflection; any failure,
            // such as a missing class or method, yields an empty string.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
