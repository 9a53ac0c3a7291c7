/*
 * A confirmation dialog for withdrawing consent, built from dialog_back_privacy in the
 * constructor. The listener can be set or replaced at any time before a click.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brinezo.jparedu.R;

/**
 * 撤回隐私政策同意的确认框：“撤回同意”交给 PrivacyListener.back()，“取消”关闭
 */
public class BackPrivacyDialog extends Dialog {

    public interface PrivacyListener {
        void back();
    }

    private PrivacyListener listener;

    public BackPrivacyDialog(Context context) {
        super(context, R.style.UIAlertView);
        setContentView(R.layout.dialog_back_privacy);
        findViewById(R.id.button_backPrivacy_cancel).setOnClickListener(v -> dismiss());
        // Unlike cancel, this button does not dismiss; the dialog stays open unless the back()
        // handler closes it.
        findViewById(R.id.button_backPrivacy_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.back();
            }
        });
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }
}
