/*
 * Builds a consent dialog from the dialog_privacy_policy layout that the user cannot close with
 * the back key or an outside tap. The two agreement links each start Activity_Privacy_Policy with
 * an agreement type. The two buttons dismiss the dialog and then report the choice to the
 * OnOrderListener. The Builder's exit flag is read only inside create(), but its listener field is
 * read at click time, so the listener may also be set after create().
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;

/**
 * 隐私政策同意框：协议链接打开 Activity_Privacy_Policy（agreement_type 1 用户协议、0 隐私政策），
 * “同意”/“不同意”关闭对话框并交给 OnOrderListener。返回键和点击外部不关闭。
 */
public class AlertDialog_PrivacyPolicy extends Dialog {

    public interface OnOrderListener {
        void cancel();

        void agree();
    }

    private AlertDialog_PrivacyPolicy(Context context) {
        super(context, R.style.UIAlertView);
    }

    public static class Builder {
        private final Context context;
        private OnOrderListener listener;
        /**
         * Set by changeText(); only create() reads it, so calling changeText() after create()
         * leaves the button text as it was.
         */
        private boolean exitOnCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemClickListener(OnOrderListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 撤回同意后再次询问：不同意即退出应用，按钮文字随之改变
         */
        public Builder changeText() {
            exitOnCancel = true;
            return this;
        }

        public AlertDialog_PrivacyPolicy create() {
            final AlertDialog_PrivacyPolicy dialog = new AlertDialog_PrivacyPolicy(context);
            dialog.setContentView(R.layout.dialog_privacy_policy);
            // False blocks the back key and outside taps, so the user can leave the dialog only
            // through the two buttons.
            dialog.setCancelable(false);
            // The links open the agreement page without dismissing, so the dialog is still showing
            // when the user comes back.
            dialog.findViewById(R.id.textView_privacyPolicy_service).setOnClickListener(v -> openAgreement(Activity_Privacy_Policy.AGREEMENT_SERVICE));
            dialog.findViewById(R.id.textView_privacyPolicy_private).setOnClickListener(v -> openAgreement(Activity_Privacy_Policy.AGREEMENT_PRIVATE));
            Button cancel = dialog.findViewById(R.id.button_privacyPolicy_cancel);
            if (exitOnCancel) {
                cancel.setText(R.string.privacy_dialog_disagree_exit);
            }
            cancel.setOnClickListener(v -> {
                // Dismissal comes first, so the dialog closes even when no listener was set.
                dialog.dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            });
            dialog.findViewById(R.id.button_privacyPolicy_agree).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.agree();
                }
            });
            return dialog;
        }

        /**
         * The type travels as the int extra "agreement_type" on an explicit Intent built from the
         * builder's context.
         */
        private void openAgreement(int type) {
            Intent intent = new Intent(context, Activity_Privacy_Policy.class);
            intent.putExtra("agreement_type", type);
            context.startActivity(intent);
        }
    }
}
