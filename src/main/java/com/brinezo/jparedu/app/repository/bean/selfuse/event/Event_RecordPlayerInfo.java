/*
 * Immutable event; comparing courseId with its own lets each detail page tell whether it is the
 * one just opened.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 打开了课程 courseId 的详情页：其他课程的详情页记下播放位置，回到它时从那里接着播
 */
public class Event_RecordPlayerInfo {

    private final String courseId;

    public Event_RecordPlayerInfo(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }
}
