package com.brinezo.jparedu.utils;

import android.content.Context;

import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;

/**
 * 分享（plain stand-in，见 AlertDialog_Share_Default）
 */
public class ShareUtils {

    public interface ShareDataListenr {
        void onCancel();

        void onComplete();

        void onError();
    }

    public static AlertDialog_Share_Default getShareDialog(Context context, ShareBean shareBean,
                                                           TaskScoreManager taskScoreManager, ShareDataListenr listener) {
        return new AlertDialog_Share_Default(context, shareBean, listener);
    }
}
