/*
 * A getter-only course detail that bundles author and chapter lists. subscribed is a primitive
 * boolean, so an absent value reads false.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 课程详情：名称、简介、封面、作者、章节；属于专栏的课程还有专栏价格，以及当前用户是否已订阅（不属于专栏的课程算已订阅）
 */
public class CourseInfoBean {

    private String courseId;
    private String courseName;
    private String description;
    private String coverImg;
    private String columnPrice;
    private boolean subscribed;
    private List<AuthorBean> authors;
    private List<CourseChapter> chapters;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImg() {
        return coverImg;
    }

    /**
     * The price is kept as text; parse it before any arithmetic or comparison.
     */
    public String getColumnPrice() {
        return columnPrice;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Both list getters return the bean's own lists, so changes made through them change this
     * object.
     */
    public List<AuthorBean> getAuthors() {
        return authors;
    }

    public List<CourseChapter> getChapters() {
        return chapters;
    }

    /**
     * 课程作者
     */
    public static class AuthorBean {

        private String name;
        private String description;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
