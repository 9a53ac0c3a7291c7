package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served on Maven Central): only its way back from full screen.
 * A player in full screen lies over the activity's content; each player holds its own MediaPlayer.
 */
public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /**
     * Puts the activity's full-screen player back in its place; false when none is in full screen.
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }
}
