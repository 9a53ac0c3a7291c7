/*
 * The Builder collects the activity fields and a listener, and the private constructor inflates
 * the layout, fills both texts and wires both buttons. The texts are read from the builder once,
 * at construction. The enter button reads builder.listener each time it is clicked, so a listener
 * set on the builder after create still takes effect.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brinezo.jparedu.R;

/**
 * 订货会活动弹框：活动名称与时间；“去看看”把对话框和活动 id 交给监听，关闭按钮关闭
 */
public class AlertDialog_BookOrderAlert extends Dialog {

    public interface OnItemClickListener {
        void onClick(AlertDialog_BookOrderAlert dialog, String activityId);
    }

    private AlertDialog_BookOrderAlert(Builder builder) {
        // Uses the UIAlertView theme, not the default dialog theme.
        super(builder.context, R.style.UIAlertView);
        // Must come before the findViewById calls, because they look up views in this layout and
        // return null without it.
        setContentView(R.layout.dialog_book_order_alert);
        ((TextView) findViewById(R.id.textView_bookOrder_name)).setText(builder.activityName);
        ((TextView) findViewById(R.id.textView_bookOrder_time)).setText(
                builder.context.getString(R.string.bookOrder_time, builder.activityStartTime, builder.activityEndTime));
        findViewById(R.id.button_bookOrder_close).setOnClickListener(v -> dismiss());
        // Unlike close, this button does not dismiss the dialog; the listener receives the dialog
        // so it can dismiss it itself.
        findViewById(R.id.button_bookOrder_enter).setOnClickListener(v -> {
            // With no listener set, tapping enter does nothing and the dialog stays open.
            if (builder.listener != null) {
                builder.listener.onClick(this, builder.activityId);
            }
        });
    }

    /**
     * All setters are optional and return this for chaining; create() can be called again to build
     * another dialog from the same values.
     */
    public static class Builder {
        private final Context context;
        private String activityId;
        private String activityName;
        private String activityStartTime;
        private String activityEndTime;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActivityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder setActivityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public Builder setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
            return this;
        }

        public Builder setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog_BookOrderAlert create() {
            return new AlertDialog_BookOrderAlert(this);
        }
    }
}
