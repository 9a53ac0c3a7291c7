/*
 * A getter-only required-course card holding three strings: id, name and cover image source.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 课程学院：必修基础课
 */
public class CourseCompulsoryBean {

    private String id;
    private String courseName;
    private String coverImgSrc;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverImgSrc() {
        return coverImgSrc;
    }
}
