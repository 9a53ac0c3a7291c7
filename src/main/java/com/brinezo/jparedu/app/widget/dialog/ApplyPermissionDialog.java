/*
 * Explains a permission before it is requested, using an AppCompat AlertDialog that is built
 * lazily on the first show(). The title and the positive-button text default to string resources,
 * and the chained setters can replace them. setContentAndListener supplies the message and the
 * PrivacyListener whose agree() runs on the positive button. Negative only dismisses.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brinezo.jparedu.R;

/**
 * 申请权限前的说明：同意后由监听去申请，取消则关闭
 */
public class ApplyPermissionDialog {

    public interface PrivacyListener {
        void agree();
    }

    private final Context context;
    private String title;
    private String sureBtnContent;
    private String content;
    private PrivacyListener listener;
    private AlertDialog dialog;

    public ApplyPermissionDialog(Context context) {
        this.context = context;
        this.title = context.getString(R.string.applyPermission_title);
        this.sureBtnContent = context.getString(R.string.applyPermission_agree);
    }

    public ApplyPermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ApplyPermissionDialog setSureBtnContent(String sureBtnContent) {
        this.sureBtnContent = sureBtnContent;
        return this;
    }

    public void setContentAndListener(String content, PrivacyListener listener) {
        this.content = content;
        this.listener = listener;
    }

    public void show() {
        // The dialog is built once and cached, so setters or setContentAndListener called after
        // the first show() do not change what is displayed.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(sureBtnContent, (d, which) -> listener.agree())
                    .setNegativeButton(R.string.cancel, (d, which) -> d.dismiss())
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if show() has never been called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
