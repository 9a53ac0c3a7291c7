/*
 * One view, inflated once, moves between activities. On each resume it leaves its previous parent
 * and joins the resumed activity's decor view. When that activity pauses, the view is removed. The
 * activity field tracks the current host, which the click uses as its context.
 */
package com.brinezo.jparedu.app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.utils.IntentUtil;

/**
 * 悬浮窗：盖在正在显示的界面上的一个小 View（每个界面恢复时移到它上面，播放界面除外），点击打开电台播放界面
 */
public class IFloatWindowImpl implements Application.ActivityLifecycleCallbacks {

    private final View view;
    private Activity activity;

    IFloatWindowImpl(Context context) {
        // A throwaway FrameLayout parent with attachToRoot false gives the root element its layout
        // params without attaching the view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_float_window, new FrameLayout(context), false);
        // activity is read at click time; it is the current host, since the view is only clickable
        // while attached.
        view.setOnClickListener(v -> IntentUtil.startActivity(activity, Activity_MusicPlayer.class));
    }

    void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // On the music player screen the view stays detached, since the previous host's pause
        // already removed it.
        if (!(activity instanceof Activity_MusicPlayer)) {
            // Detaches first because a View can have only one parent; addView throws
            // IllegalStateException otherwise.
            detach();
            this.activity = activity;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the current host's pause detaches; pauses of other activities are ignored.
        if (activity == this.activity) {
            detach();
        }
    }

    private void detach() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Cleared with the removal so a later click never uses a host the view has left.
        activity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
