/*
 * Immutable event; the tab index is fixed at construction, and only 3 is named.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 主页切换页签的事件（3 为“我的”）
 */
public class Event_TabSelected {

    private final int tabId;

    public Event_TabSelected(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
