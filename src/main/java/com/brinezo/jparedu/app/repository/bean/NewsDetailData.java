/*
 * Holds only the news item's id string.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 新闻详情
 */
public class NewsDetailData {

    private String id;

    public String getId() {
        return id;
    }
}
