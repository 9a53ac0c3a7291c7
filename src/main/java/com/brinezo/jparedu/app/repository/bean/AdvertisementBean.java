/*
 * A getter-only holder for an ad switch id and its status int.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 广告开关：id 5 开屏广告、6 首页 Banner；status 1 为开
 */
public class AdvertisementBean {

    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
