/*
 * Shortens a string to about one and a half lines of a TextView, measuring with the view's own
 * paint.
 */
package com.brinezo.jparedu.utils;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * 文字处理
 */
public class StrUtils {

    private static final String ELLIPSIS = "...";

    /**
     * 截取 text，使它在 textView 里最多占一行半：一行宽为屏幕宽减去 leftPx，ratio 留出余量；截断时以 "..." 结尾
     */
    public static String getOneLineAndHalfLineStr(TextView textView, String text, float ratio, float leftPx) {
        if (text == null) {
            // A null text gives an empty string, not an exception.
            return "";
        }
        // Example: a 720 px screen, leftPx 40 and ratio 0.9 give (720 − 40) × 1.5 × 0.9 = 918 px.
        float maxWidth = (textView.getResources().getDisplayMetrics().widthPixels - leftPx) * 1.5f * ratio;
        TextPaint paint = textView.getPaint();
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        int end = text.length();
        // Drops one character at a time until the prefix plus "..." fits. If even "..." alone is
        // too wide, end reaches 0 and only "..." is returned.
        while (end > 0 && paint.measureText(text, 0, end) + paint.measureText(ELLIPSIS) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }
}
