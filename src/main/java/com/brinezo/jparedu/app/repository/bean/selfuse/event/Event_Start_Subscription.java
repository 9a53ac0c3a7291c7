/*
 * Immutable event; price stays the string it was given, and columnId is the id that
 * checkTheSubscriptionOwned or an order of type 2 takes.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 显示专栏订阅栏：专栏价格和专栏 id
 */
public class Event_Start_Subscription {

    private final String coursePrice;
    private final String columnId;

    public Event_Start_Subscription(String coursePrice, String columnId) {
        this.coursePrice = coursePrice;
        this.columnId = columnId;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getColumnId() {
        return columnId;
    }
}
