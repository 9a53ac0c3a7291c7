package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 打开的专栏课程尚未订阅
 */
public class Event_CourseNotSubscription {
}
