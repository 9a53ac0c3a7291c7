/*
 * A span that draws its text range in one fixed color with no underline; clicking it does nothing.
 * The color resource is resolved to a value once, in the constructor.
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 文字中突出显示的一段：给定颜色、无下划线
 */
public class MyClickableSpan extends ClickableSpan {

    private final int color;

    public MyClickableSpan(Context context, String text, @ColorRes int color) {
        // ContextCompat.getColor turns the resource id into an ARGB int, so the context is not
        // kept after construction.
        this.color = ContextCompat.getColor(context, color);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
