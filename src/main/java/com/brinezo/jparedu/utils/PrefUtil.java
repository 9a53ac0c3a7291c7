/*
 * Reads and writes boolean flags in the default SharedPreferences. Writes use apply(), which
 * updates memory at once and writes to disk asynchronously.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 中的开关（如 "isAppFirstInstalled"）
 */
public class PrefUtil {

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
