/*
 * A getter-only column record with a nested list of its courses. lastCourseId is a separate
 * string, and nothing here checks it against the ids in coursesList.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 专家专栏：标题、简介、图片、最新一课和专栏里的课程
 */
public class ColumnCourseBean {

    private String courseName;
    private String brief;
    private String imgUrl;
    private String lastCourseId;
    private List<CoursesListBean> coursesList;

    public String getCourseName() {
        return courseName;
    }

    public String getBrief() {
        return brief;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastCourseId() {
        return lastCourseId;
    }

    /**
     * Returns the bean's own list, so changes made through it change the bean; it is null when the
     * field was never set.
     */
    public List<CoursesListBean> getCoursesList() {
        return coursesList;
    }

    /**
     * 专栏里的一课
     */
    public static class CoursesListBean {

        private String id;
        private String courseName;

        public String getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
