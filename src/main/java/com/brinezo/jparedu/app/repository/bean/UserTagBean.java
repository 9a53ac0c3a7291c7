/*
 * One tag from getUserTags or getUsersTag; saveUserTags takes these ids joined by commas.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 用户可选的兴趣标签
 */
public class UserTagBean {

    private String id;
    private String labelName;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
