/*
 * A SwitchCompat that forwards each checked change to a single OnSwitchStateChangeListener. setOn
 * changes the state from code without notifying that listener.
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：用户切换时通知 OnSwitchStateChangeListener，setOn 设置状态而不通知
 */
public class SwitchButton extends SwitchCompat {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private OnSwitchStateChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the switch's only OnCheckedChangeListener; calling setOnCheckedChangeListener
        // elsewhere would replace this forwarding.
        setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onSwitchStateChange(isChecked);
            }
        });
    }

    public void setOn(boolean on) {
        // The listener is cleared around setChecked so that this change from code fires no
        // callback, then restored so the next user toggle notifies again.
        OnSwitchStateChangeListener current = listener;
        listener = null;
        setChecked(on);
        listener = current;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }
}
