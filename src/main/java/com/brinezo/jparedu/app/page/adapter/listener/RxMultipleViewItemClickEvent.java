package com.brinezo.jparedu.app.page.adapter.listener;

/**
 * One tap on a view inside a list row: the row's adapter position, which of the row's views was
 * tapped (numbered by the adapter) and the row's item.
 */
public class RxMultipleViewItemClickEvent<T> {

    private final int position;
    private final int which;
    private final T data;

    public RxMultipleViewItemClickEvent(int position, int which, T data) {
        this.position = position;
        this.which = which;
        this.data = data;
    }

    public int position() {
        return position;
    }

    public int which() {
        return which;
    }

    public T data() {
        return data;
    }
}
