package com.brinezo.jparedu.app.repository.bean;

/**
 * 修改头像后的事件
 */
public class AfterChangeAvatar {
}
