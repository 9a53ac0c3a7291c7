package com.brinezo.jparedu.app.repository.bean;

/**
 * 登录成功事件
 */
public class AfterLogin {
}
