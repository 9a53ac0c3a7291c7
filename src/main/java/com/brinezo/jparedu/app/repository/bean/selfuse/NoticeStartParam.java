/*
 * Mutable holder, unlike the response beans: its setters let it be filled field by field before it
 * is stored as JSON.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 推送或外部链接打开应用时的参数（以 JSON 放在 "startParamForNotice" 中）：类型、资源 id、推送 id
 */
public class NoticeStartParam {

    private String type;
    private String resId;
    /**
     * The same kind of id that notifyNotificationRead sends to mark a push as read.
     */
    private String pushId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
