/*
 * A Toolbar that inflates md_toolbar into itself and keeps the left action button and the title
 * TextView from that layout. Callers attach click handling through getLeftOperationView().
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinezo.jparedu.R;

/**
 * 标题栏：左侧操作按钮 + 居中标题（布局 md_toolbar）
 */
public class MDToolbar extends Toolbar {

    private final ImageButton leftOperation;
    private final TextView title;

    public MDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views direct children of this Toolbar, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.md_toolbar, this, true);
        leftOperation = findViewById(R.id.imageViewButton_mdToolbar_leftOperation);
        title = findViewById(R.id.textView_mdToolbar_title);
    }

    public ImageButton getLeftOperationView() {
        return leftOperation;
    }

    /**
     * Sends the title to the layout's TextView without calling super, so the Toolbar's own title
     * is never set by this call.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
