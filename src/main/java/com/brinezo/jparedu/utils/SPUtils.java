/*
 * Wraps one SharedPreferences file, opened in private mode from the application object, with typed
 * puts and gets. The no-argument factory opens the default file and the named factory opens any
 * other file, such as one per user.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinezo.jparedu.app.ApplicationMine;

/**
 * SharedPreferences 工具：getInstance() 为应用的公共文件，getInstance(name) 为指定文件（如按用户区分）
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "jparedu";

    /**
     * Every get and put goes through this one handle, fixed at construction.
     */
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = ApplicationMine.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SPUtils getInstance(String name) {
        // Builds a new wrapper on every call and caches none. Wrappers with the same name still
        // read and write the same file.
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the value. Each put is its own edit, so several values are not saved as one batch.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
