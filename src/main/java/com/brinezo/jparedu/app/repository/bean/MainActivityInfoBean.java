/*
 * A getter-only entry. type is a primitive int, so an absent value reads 0. linkUrl serves as a
 * link or as a mini-program id depending on type.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 首页活动入口：跳转类型同轮播图，relateId 跳转目标的 id，linkUrl 外链或小程序原始 id
 */
public class MainActivityInfoBean {

    private int type;
    private String relateId;
    private String linkUrl;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
