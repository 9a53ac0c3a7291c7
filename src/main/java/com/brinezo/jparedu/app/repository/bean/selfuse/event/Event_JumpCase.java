/*
 * Mutable event; call setType with a jump code before posting it to the home page.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 交给主页处理的跳转：1000/1001 测评，1005 课程标签页
 */
public class Event_JumpCase {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
