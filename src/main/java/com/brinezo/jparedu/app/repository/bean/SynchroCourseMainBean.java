/*
 * Read-only card data from the synchronous class request; Gson fills both fields, since there are
 * no setters.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 课程学院：同步课堂卡片（图片与课程总数）
 */
public class SynchroCourseMainBean {

    private String imgUrl;
    private int courseNum;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCourseNum() {
        return courseNum;
    }
}
