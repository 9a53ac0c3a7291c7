/*
 * One rule's text, as listed by the sign-in rule request.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 一条签到积分规则
 */
public class SignRuleBean {

    private String content;

    public String getContent() {
        return content;
    }
}
