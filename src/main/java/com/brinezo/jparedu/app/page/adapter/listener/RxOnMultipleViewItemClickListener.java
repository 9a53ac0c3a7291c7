package com.brinezo.jparedu.app.page.adapter.listener;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * Taps on the views of an adapter's rows as an Observable: the adapter's click handlers call
 * {@code getListener().onItemClick(position, which, view, item)}, {@code which} telling the row's
 * views apart, and every subscriber gets an {@link RxMultipleViewItemClickEvent}. A tap with no
 * subscriber is dropped.
 */
public class RxOnMultipleViewItemClickListener<T> extends Observable<RxMultipleViewItemClickEvent<T>> {

    private final PublishSubject<RxMultipleViewItemClickEvent<T>> clicks = PublishSubject.create();
    private final OnItemClickListener<T> listener =
            (position, which, view, data) -> clicks.onNext(new RxMultipleViewItemClickEvent<>(position, which, data));

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    @Override
    protected void subscribeActual(Observer<? super RxMultipleViewItemClickEvent<T>> observer) {
        clicks.subscribe(observer);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, int which, View view, T data);
    }
}
