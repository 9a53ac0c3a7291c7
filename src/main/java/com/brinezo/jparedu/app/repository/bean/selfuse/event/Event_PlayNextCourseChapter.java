/*
 * Same shape as Event_PlayCourseChapter, but its own type tells subscribers that the chapter
 * follows one that finished rather than one the user picked.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

import com.brinezo.jparedu.app.repository.bean.CourseChapter;

/**
 * 上一节播完，播放课程 courseId 的下一节
 */
public class Event_PlayNextCourseChapter {

    private final String courseId;
    private final CourseChapter chapter;

    public Event_PlayNextCourseChapter(String courseId, CourseChapter chapter) {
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
