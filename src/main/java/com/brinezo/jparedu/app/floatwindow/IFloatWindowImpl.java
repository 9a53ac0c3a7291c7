package com.brinezo.jparedu.app.floatwindow;

import android.view.View;

/**
 * 悬浮窗：显示在其他界面之上的一个 View
 */
public class IFloatWindowImpl {

    private final View view;

    public IFloatWindowImpl(View view) {
        this.view = view;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
