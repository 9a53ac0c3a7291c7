/*
 * A single-string holder for one search word, with a getter only.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 热门搜索词
 */
public class HotTag {

    private String searchName;

    public String getSearchName() {
        return searchName;
    }
}
