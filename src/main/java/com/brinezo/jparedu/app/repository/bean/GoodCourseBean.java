/*
 * A getter-only featured course. price is a double and click an int, so missing values read 0.
 * columnId is the field that separates column courses from single ones.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 精选好课：columnId 不为空时属于某个订阅专栏
 */
public class GoodCourseBean {

    private String courseId;
    private String courseName;
    private String author;
    private String coverImgSrc;
    private String columnId;
    private int click;
    private double price;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImgSrc() {
        return coverImgSrc;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getClick() {
        return click;
    }

    public double getPrice() {
        return price;
    }
}
