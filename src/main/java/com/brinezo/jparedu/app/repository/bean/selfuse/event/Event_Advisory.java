/*
 * Set position before posting; it picks the item that the advisory tab shows.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 切到咨询页签时要显示的项
 */
public class Event_Advisory {

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
