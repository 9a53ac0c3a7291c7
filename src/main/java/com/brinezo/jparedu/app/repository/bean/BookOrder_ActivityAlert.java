/*
 * A getter-only record of one book-order activity. Its start and end times are kept as raw
 * strings, and nothing here parses or compares them.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 正在进行的图书订购活动：名称、时间与小程序原始 id
 */
public class BookOrder_ActivityAlert {

    private String id;
    private String activityName;
    private String activityStartTime;
    private String activityEndTime;
    private String wxOriginalId;

    public String getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getWxOriginalId() {
        return wxOriginalId;
    }
}
