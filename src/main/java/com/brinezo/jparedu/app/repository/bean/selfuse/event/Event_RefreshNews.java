package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 刷新新闻列表事件
 */
public class Event_RefreshNews {
}
