package com.brinezo.jparedu.app.page.adapter.listener;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * Row taps of an adapter as an Observable: the adapter's click handlers call
 * {@code getListener().onItemClick(...)} and every subscriber gets an {@link RxItemClickEvent}.
 * A tap with no subscriber is dropped.
 */
public class RxOnItemClickListener<T> extends Observable<RxItemClickEvent<T>> {

    private final PublishSubject<RxItemClickEvent<T>> clicks = PublishSubject.create();
    private final OnItemClickListener<T> listener =
            (position, view, data) -> clicks.onNext(new RxItemClickEvent<>(position, data));

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    @Override
    protected void subscribeActual(Observer<? super RxItemClickEvent<T>> observer) {
        clicks.subscribe(observer);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T data);
    }
}
