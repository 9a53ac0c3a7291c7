package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer (not served on Maven Central): told when the full-screen lock button locks or
 * unlocks the controls.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
