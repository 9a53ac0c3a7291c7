/*
 * Builds a plain list dialog from the change_ip_items string array. It reports the position of the
 * tapped row to ItemClick.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brinezo.jparedu.R;

/**
 * 调试版切换服务器环境：正式、测试、开发者甲、开发者乙（序号 0 到 3 交给 ItemClick）
 */
public class ChangeIPDialog {

    public interface ItemClick {
        void clickItem(int index);
    }

    public static class Builder {
        private final Context context;
        private ItemClick listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ItemClick listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            // which is the zero-based row index, so the third entry gives clickItem(2);
            // AlertDialog closes itself after a list tap.
            return new AlertDialog.Builder(context)
                    .setItems(R.array.change_ip_items, (d, which) -> listener.clickItem(which))
                    .create();
        }
    }
}
