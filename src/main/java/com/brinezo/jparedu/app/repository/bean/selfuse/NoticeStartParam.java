package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 从通知打开主页时带的参数（JSON）：类型、资源 id、推送 id
 */
public class NoticeStartParam {

    private String type;
    private String resId;
    private String pushId;

    public String getType() {
        return type;
    }

    public String getResId() {
        return resId;
    }

    public String getPushId() {
        return pushId;
    }
}
