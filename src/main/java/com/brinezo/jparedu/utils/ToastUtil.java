/*
 * Lazily creates one shared ToastUtil that shows a short Toasty error toast for network failures.
 */
package com.brinezo.jparedu.utils;

import android.widget.Toast;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;

import es.dmoral.toasty.Toasty;

/**
 * Toast提示单例模式
 */

public class ToastUtil {
    private static ToastUtil tostUtil;

    private ToastUtil() {
    }

    public static ToastUtil Instance() {
        // The instance is built on the first call and reused afterwards.
        if (tostUtil == null) {
            tostUtil = new ToastUtil();
        }
        return tostUtil;
    }

    public void netWorkError() {//弹出网络错误提示
        // Uses the application instance as its context, so callers need no Activity.
        Toasty.error(ApplicationMine.getInstance(), R.string.net_error_common, Toast.LENGTH_SHORT).show();
    }


}
