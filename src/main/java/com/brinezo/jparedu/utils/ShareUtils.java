/*
 * Builds the share dialog for a ShareBean and hands it the listener. The dialog reports cancel,
 * completion or error through that listener. Both factories construct the same dialog type from
 * the given context, bean and listener.
 */
package com.brinezo.jparedu.utils;

import android.app.Activity;
import android.content.Context;

import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;

/**
 * 分享（plain stand-in，见 AlertDialog_Share_Default）
 */
public class ShareUtils {

    /**
     * Passed into AlertDialog_Share_Default, whose code decides when each method is called.
     */
    public interface ShareDataListenr {
        void onCancel();

        void onComplete();

        void onError();
    }

    public static AlertDialog_Share_Default getShareDialog(Context context, ShareBean shareBean,
                                                           TaskScoreManager taskScoreManager, ShareDataListenr listener) {
        return new AlertDialog_Share_Default(context, shareBean, listener);
    }

    /**
     * 分享一张本地图片（shareBean 的 imageUrl）
     */
    public static AlertDialog_Share_Default getShareDialogByImage(Activity activity, ShareBean shareBean,
                                                                  TaskScoreManager taskScoreManager, ShareDataListenr listener) {
        // An Activity is a Context, so this builds the same dialog type as getShareDialog. The
        // dialog picks the image out of shareBean.
        return new AlertDialog_Share_Default(activity, shareBean, listener);
    }
}
