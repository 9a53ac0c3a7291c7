package com.brinezo.jparedu.app.repository.bean;

/**
 * 消息数量
 */
public class MessageCountData {
}
