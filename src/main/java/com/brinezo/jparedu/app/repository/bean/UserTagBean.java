package com.brinezo.jparedu.app.repository.bean;

/**
 * 用户标签（关注的方向）
 */
public class UserTagBean {

    private String labelName;
}
