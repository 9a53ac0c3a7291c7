package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served on Maven Central): turns the screen between portrait
 * and landscape on a click, and, while enabled, when the device is turned upright or on its side (Android's
 * orientation sensor).
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener listener;
    /** 1 landscape, 0 portrait */
    private int isLand;
    /** the last way the device was held: 1 on its side, 0 upright, -1 not yet known */
    private int held = -1;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                int now = rotation == ORIENTATION_UNKNOWN ? -1
                        : rotation <= 30 || rotation >= 330 ? 0
                        : (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300) ? 1 : -1;
                // only a turn of the device counts, so a click's choice stays until the device is turned
                if (now >= 0 && now != held) {
                    held = now;
                    setLand(now);
                }
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    public int getIsLand() {
        return isLand;
    }

    /** Landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        setLand(isLand == 0 ? 1 : 0);
    }

    public void releaseListener() {
        listener.disable();
    }

    private void setLand(int land) {
        isLand = land;
        activity.setRequestedOrientation(land == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
