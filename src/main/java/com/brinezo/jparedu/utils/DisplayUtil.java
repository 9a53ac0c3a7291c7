/*
 * Returns the screen size as a Point from the resources' DisplayMetrics, with x as width and y as
 * height in pixels.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    /** 屏幕宽高（像素） */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
