package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 注销账号事件
 */
public class Event_DeleteAccount {
}
