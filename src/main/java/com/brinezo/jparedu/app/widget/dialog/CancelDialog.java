/*
 * A two-button dialog from the dialog_cancel layout that the user cannot close with the back key
 * or an outside tap. Its Builder wires each button to dismiss first and then call cancel() or
 * agree() on the OnOrderListener. The listener field is read when a button is clicked, so it may
 * also be set after create().
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brinezo.jparedu.R;

/**
 * 不同意隐私政策时的提示框：“退出应用”交给 OnOrderListener.cancel()，“再次查看”交给 agree()。
 * 返回键和点击外部不关闭
 */
public class CancelDialog extends Dialog {

    public interface OnOrderListener {
        void cancel();

        void agree();
    }

    private CancelDialog(Context context) {
        super(context, R.style.UIAlertView);
    }

    public static class Builder {
        private final Context context;
        private OnOrderListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemClickListener(OnOrderListener listener) {
            this.listener = listener;
            return this;
        }

        public CancelDialog create() {
            final CancelDialog dialog = new CancelDialog(context);
            dialog.setContentView(R.layout.dialog_cancel);
            // The back key and outside taps are ignored, so one of the two buttons must be chosen.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.button_cancelDialog_cancel).setOnClickListener(v -> {
                // Dismissing before notifying means the dialog closes even when no listener is
                // set.
                dialog.dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            });
            dialog.findViewById(R.id.button_cancelDialog_agree).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.agree();
                }
            });
            return dialog;
        }
    }
}
