/*
 * Holds a snapshot of one device preference: load reads it into a new object, the setter changes
 * only that object, and save writes it back to the same file and key.
 */
package com.brinezo.jparedu.app.repository.db;

import com.brinezo.jparedu.utils.SPUtils;

/**
 * 本地设置：保存在设备上（SharedPreferences 文件 "local_setting"），下次打开时重新读取
 */
public class DB_LocalSetting {

    private static final String FILE = "local_setting";
    private static final String KEY_CAN_PLAY_NOT_WIFI = "canPlayNotWifi";

    /* 是否允许使用移动网络播放 */
    private boolean canPlayNotWifi;

    public static DB_LocalSetting load() {
        DB_LocalSetting setting = new DB_LocalSetting();
        // Falls back to false when the key was never saved, so mobile-network playback is off on a
        // fresh install.
        setting.canPlayNotWifi = SPUtils.getInstance(FILE).getBoolean(KEY_CAN_PLAY_NOT_WIFI, false);
        return setting;
    }

    public void save() {
        SPUtils.getInstance(FILE).put(KEY_CAN_PLAY_NOT_WIFI, canPlayNotWifi);
    }

    public boolean getCanPlayNotWifi() {
        return canPlayNotWifi;
    }

    /**
     * Changes only this instance; call save so the value survives the next launch.
     */
    public void setCanPlayNotWifi(boolean canPlayNotWifi) {
        this.canPlayNotWifi = canPlayNotWifi;
    }
}
