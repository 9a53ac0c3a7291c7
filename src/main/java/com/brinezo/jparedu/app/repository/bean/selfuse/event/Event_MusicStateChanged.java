/*
 * Immutable event carrying the tapped playlist index, which is fixed at construction.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 播放列表中点选了第 position 首
 */
public class Event_MusicStateChanged {

    private final int position;

    public Event_MusicStateChanged(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
