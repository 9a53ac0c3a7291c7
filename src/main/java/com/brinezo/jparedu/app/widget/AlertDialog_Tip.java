/*
 * Builds a tip dialog entirely in code, with no layout file: a decimal EditText sits above a
 * button in a vertical LinearLayout. Pressing the button parses the text and passes any positive
 * amount, together with the dialog itself, to OnTipListener. The dialog never dismisses itself, so
 * closing it is up to the listener.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 打赏：输入金额（元），点"打赏"后交给 OnTipListener
 */
public class AlertDialog_Tip extends Dialog {

    public interface OnTipListener {
        void onTip(AlertDialog_Tip tip, float amount);
    }

    public AlertDialog_Tip(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private OnTipListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemClickListener(OnTipListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog_Tip create() {
            AlertDialog_Tip dialog = new AlertDialog_Tip(context);
            EditText amount = new EditText(context);
            // Allows digits and one decimal point, but the field can still hold an empty string or
            // a lone "." when the button is pressed.
            amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amount.setHint("打赏金额（元）");
            Button tip = new Button(context);
            tip.setText("打赏");
            tip.setOnClickListener(v -> {
                float value;
                // Empty text or a lone "." throws NumberFormatException, and the click is then
                // ignored.
                try {
                    value = Float.parseFloat(amount.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Only positive amounts are reported: "0.00" parses to 0 and is dropped, while
                // "5.5" calls onTip(dialog, 5.5f); nothing happens without a listener.
                if (value > 0 && listener != null) {
                    listener.onTip(dialog, value);
                }
            });
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(amount);
            layout.addView(tip);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
