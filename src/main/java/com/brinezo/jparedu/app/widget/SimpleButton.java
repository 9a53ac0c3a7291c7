/*
 * An AppCompatTextView subclass that only passes its context and XML attributes to the superclass
 * and adds no behavior.
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字按钮（启动页的“跳过”）
 */
public class SimpleButton extends AppCompatTextView {

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
