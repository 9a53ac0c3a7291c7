/*
 * Logged-in user as returned by login and the user detail request; Gson fills every field, and
 * there are no setters.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 当前登录用户；type "0" 家长账号，"1" 班级（教师）账号
 */
public class UserInfo {

    private String id;
    /**
     * A string, not a number: compare it with "0" or "1" using equals.
     */
    private String type;
    private String userName;
    private String imgUrl;
    private String phone;
    private String token;
    /**
     * Null if the response leaves it out, so check it before iterating.
     */
    private List<ChildInfo> children;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public List<ChildInfo> getChildren() {
        return children;
    }
}
