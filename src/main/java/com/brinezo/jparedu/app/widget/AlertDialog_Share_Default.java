/*
 * Wraps an AppCompat AlertDialog that uses the ShareBean's title as its title. Its message is the
 * bean's url, or the imageUrl when url is null. A single cancel button calls the listener's
 * onCancel().
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.utils.ShareUtils;

/**
 * 分享弹窗。分享服务在这里没有（plain stand-in）：弹窗只显示要分享的标题和链接（分享图片时为图片路径），取消时告知监听
 */
public class AlertDialog_Share_Default {

    private final AlertDialog dialog;

    /**
     * Title and message are read from shareBean once, here, so show() displays those values even
     * if the bean changes later.
     */
    public AlertDialog_Share_Default(Context context, ShareBean shareBean, ShareUtils.ShareDataListenr listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(shareBean.getTitle())
                .setMessage(shareBean.getUrl() != null ? shareBean.getUrl() : shareBean.getImageUrl())
                .setNegativeButton(R.string.cancel, (d, which) -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
