/*
 * A dialog from the dialog_mine_ac layout with two click targets: the main image calls
 * clickImage() and the close icon calls closeImage(), each after dismissing. The Builder only
 * carries the context and the listener into the private constructor, where the views are wired.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.MineAcBean;

/**
 * “我的”页活动弹窗：一张活动图（R.id.main_image）和关闭按钮
 */
public class MineAcDialog extends Dialog {

    public interface OnDialogListener {
        void clickImage();

        void closeImage();
    }

    private MineAcDialog(Context context, OnDialogListener listener) {
        super(context, R.style.UIAlertView);
        setContentView(R.layout.dialog_mine_ac);
        // The listener arrives as a constructor argument, so create() captures whatever the
        // Builder holds at that moment; setItemClickListener must come before create().
        findViewById(R.id.main_image).setOnClickListener(v -> {
            dismiss();
            listener.clickImage();
        });
        findViewById(R.id.close_image).setOnClickListener(v -> {
            dismiss();
            listener.closeImage();
        });
    }

    public static class Builder {
        private final Context context;
        private OnDialogListener listener;

        public Builder(Context context, MineAcBean bean) {
            this.context = context;
        }

        public Builder setItemClickListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public MineAcDialog create() {
            return new MineAcDialog(context, listener);
        }
    }
}
