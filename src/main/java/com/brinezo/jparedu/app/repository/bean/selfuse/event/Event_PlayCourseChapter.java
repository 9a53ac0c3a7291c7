/*
 * Immutable pair of course id and chapter; its separate type from Event_PlayNextCourseChapter lets
 * subscribers tell a direct pick from an automatic advance.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

import com.brinezo.jparedu.app.repository.bean.CourseChapter;

/**
 * 播放课程 courseId 的这一节
 */
public class Event_PlayCourseChapter {

    private final String courseId;
    private final CourseChapter chapter;

    public Event_PlayCourseChapter(String courseId, CourseChapter chapter) {
        this.courseId = courseId;
        this.chapter = chapter;
    }

    public String getCourseId() {
        return courseId;
    }

    public CourseChapter getChapter() {
        return chapter;
    }
}
