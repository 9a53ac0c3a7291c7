/*
 * A getter-only course card. cateCode is a string, so codes such as "10" must be compared with
 * equals, not ==.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 首页课程（热门推荐、限时免费、本地课程）：cateCode "10"/"20"/"30" 决定详情页的类型
 */
public class MainCourseHotBean {

    private String courseId;
    private String courseName;
    private String coverImgSrc;
    private String cateCode;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverImgSrc() {
        return coverImgSrc;
    }

    public String getCateCode() {
        return cateCode;
    }
}
