package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 推送的问题通知被点开
 */
public class Event_PushQuestion {
}
