package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 新闻评论成功事件
 */
public class Event_AddComment {
}
