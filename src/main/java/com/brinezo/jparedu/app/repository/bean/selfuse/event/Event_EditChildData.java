package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 修改孩子资料后的事件
 */
public class Event_EditChildData {
}
