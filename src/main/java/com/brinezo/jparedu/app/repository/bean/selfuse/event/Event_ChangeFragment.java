/*
 * Immutable event; the panel index is fixed at construction, and only 0, 1 and 2 are described.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 课程详情页下方切换面板：0 课程、1 目录、2 简介
 */
public class Event_ChangeFragment {

    private final int showFragment;

    public Event_ChangeFragment(int showFragment) {
        this.showFragment = showFragment;
    }

    public int getShowFragment() {
        return showFragment;
    }
}
