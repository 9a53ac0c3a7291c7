/*
 * A getter-only banner item. reserver1 is a primitive int, so a missing value reads as 0 and
 * cannot be told apart from an explicit 0.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 首页轮播图：reserver1 跳转类型（100 为第三方广告），reserver2 跳转目标的 id，url 外链或小程序原始 id
 */
public class Carousel {

    private int reserver1;
    private String reserver2;
    private String image;
    private String url;
    private String title;

    public int getReserver1() {
        return reserver1;
    }

    public String getReserver2() {
        return reserver2;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
