/*
 * A getter-only synchronous course. cateCode2 is a primitive int, so an item without it reads
 * stage 0.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 同步课堂的一课；cateCode2 是它在分类里的阶段
 */
public class CourseTbDataBean {

    private String id;
    private String courseName;
    private String coverImgSrc;
    private int cateCode2;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverImgSrc() {
        return coverImgSrc;
    }

    public int getCateCode2() {
        return cateCode2;
    }
}
