/*
 * Immutable event wrapping one fetched course detail, so the catalogue and introduction panels
 * read the same instance.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;

/**
 * 课程详情已取得，交给目录和简介面板
 */
public class Event_Course_Introduction {

    private final CourseInfoBean courseInfo;

    public Event_Course_Introduction(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }
}
