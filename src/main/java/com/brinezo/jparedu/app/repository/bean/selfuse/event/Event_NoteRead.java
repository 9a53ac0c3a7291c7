package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 消息已读后的事件
 */
public class Event_NoteRead {
}
