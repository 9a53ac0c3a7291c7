/*
 * Immutable event; both values are set once in the constructor and cannot change afterwards.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 微信授权结果（EventBus 事件）：access_token 与 openid
 */
public class WXRequestResult {

    private final String access;
    private final String openId;

    public WXRequestResult(String access, String openId) {
        this.access = access;
        this.openId = openId;
    }
}
