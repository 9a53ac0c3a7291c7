/*
 * A getter-only item carrying three separate ids (course, column and radio) next to the int fields
 * type and columnType. Missing ints read 0, which is none of the listed type codes 1 to 6.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 课程学院：全部课程的一项。type 1 单课，2 专题，3 电台，4 微课，5 专栏（columnType 1 为单课专栏），6 电台专辑
 */
public class CourseMainAllBean {

    private int type;
    private String name;
    private String imgUrl;
    private String courseId;
    private String columnId;
    private int columnType;
    private String radioId;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getColumnType() {
        return columnType;
    }

    public String getRadioId() {
        return radioId;
    }
}
