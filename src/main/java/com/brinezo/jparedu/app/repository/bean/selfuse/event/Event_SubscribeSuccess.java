package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 专栏已订阅
 */
public class Event_SubscribeSuccess {
}
