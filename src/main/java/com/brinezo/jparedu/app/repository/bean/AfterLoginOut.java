package com.brinezo.jparedu.app.repository.bean;

/**
 * 退出登录事件
 */
public class AfterLoginOut {
}
