/*
 * A single-string holder; the path is relative, so a base address has to be prepended before
 * loading.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 引导页（或启动图）的一张图片，相对路径
 */
public class GuidePageData {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
