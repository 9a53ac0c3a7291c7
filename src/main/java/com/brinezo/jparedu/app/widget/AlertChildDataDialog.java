/*
 * The Builder collects a context and a listener, and create() builds the dialog with a fixed
 * message and two buttons that each call one listener method. Like any AlertDialog button, each
 * button also dismisses the dialog after its handler runs.
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brinezo.jparedu.R;

/**
 * 提示先完善孩子资料：“取消”交给 cancel()，“去完善”交给 saveData()
 */
public class AlertChildDataDialog extends AlertDialog {

    public interface OnDialogListener {
        void cancel();

        void saveData();
    }

    /**
     * Private, so the dialog is made only through Builder.create().
     */
    private AlertChildDataDialog(Context context, OnDialogListener listener) {
        super(context);
        setMessage(context.getString(R.string.child_data_alert));
        // The handlers call listener with no null check, so setItemClickListener must be called
        // before create or a button click throws NullPointerException.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, which) -> listener.cancel());
        setButton(BUTTON_POSITIVE, context.getString(R.string.child_data_complete), (d, which) -> listener.saveData());
    }

    public static class Builder {
        private final Context context;
        private OnDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns this, so the call can be chained before create().
         */
        public Builder setItemClickListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertChildDataDialog create() {
            return new AlertChildDataDialog(context, listener);
        }
    }
}
