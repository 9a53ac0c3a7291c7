/*
 * A getter-only pair of title and activity image path, both plain strings.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 本地活动详情：标题与活动图片（相对资源地址）
 */
public class LocalActivityDetailsBean {

    private String title;
    private String activityUrl;

    public String getTitle() {
        return title;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
