/*
 * Shows short toasts: the score variants format a text and a number into R.string.toast_score, and
 * showToast uses the application object so it needs no activity.
 */
package com.brinezo.jparedu.app.Toast;

import android.content.Context;
import android.widget.Toast;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;

/**
 * 得积分的提示
 */
public class ToastUtil {

    /**
     * 提示 text 和得到的积分 score
     */
    public static void showToastForCommon(Context context, String text, int score, int type) {
        Toast.makeText(context, context.getString(R.string.toast_score, text, score), Toast.LENGTH_SHORT).show();
    }

    /**
     * 看视频得到了 score 积分
     */
    public static void showToastForVideo(Context context, int score, int type) {
        // The video text comes from R.string.toast_video and goes in as the text argument.
        showToastForCommon(context, context.getString(R.string.toast_video), score, type);
    }

    public static void showToast(String text) {
        // Relies on ApplicationMine.onCreate having set the instance.
        Toast.makeText(ApplicationMine.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
