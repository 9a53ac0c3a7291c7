/*
 * Formats elapsed milliseconds as text through a caller-supplied SimpleDateFormat pattern.
 */
package com.brinezo.jparedu.app.player.music.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 播放器工具
 */
public class MusicPlayerUtil {

    /**
     * 毫秒数按 pattern 格式化为时长，如 ("mm:ss", 95000) → "01:35"
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // In UTC, new Date(milli) reads as a plain elapsed time; in the device zone its offset
        // would be added to the output.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(milli));
    }
}
