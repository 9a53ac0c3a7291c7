package com.brinezo.jparedu.app.repository.bean;

/**
 * 图书订购活动：名称与小程序原始 id
 */
public class BookOrder_ActivityAlert {

    private String activityName;
    private String wxOriginalId;

    public String getActivityName() {
        return activityName;
    }

    public String getWxOriginalId() {
        return wxOriginalId;
    }
}
