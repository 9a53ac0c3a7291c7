package com.brinezo.jparedu.app.page.adapter.listener;

/**
 * One tap on a list row: the row's adapter position and its item.
 */
public class RxItemClickEvent<T> {

    private final int position;
    private final T data;

    public RxItemClickEvent(int position, T data) {
        this.position = position;
        this.data = data;
    }

    public int position() {
        return position;
    }

    public T data() {
        return data;
    }
}
