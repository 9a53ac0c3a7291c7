/*
 * A getter-only radio card whose album id is stored in a field named courseId.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 首页电台推荐：courseId 是电台专辑的 id
 */
public class MainRadioBean {

    private String courseId;
    private String name;
    private String imgUrl;

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
