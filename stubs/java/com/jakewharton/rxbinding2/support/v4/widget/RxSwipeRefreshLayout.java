package com.jakewharton.rxbinding2.support.v4.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;

/**
 * Stand-in for RxBinding 2's RxSwipeRefreshLayout (the served rxbinding-support-v4 takes the old
 * support-library view; the app passes the androidx one): emits each pull to refresh.
 */
public final class RxSwipeRefreshLayout {

    private static final Object REFRESH = new Object();

    private RxSwipeRefreshLayout() {
    }

    /** Sets the view's refresh listener while subscribed and clears it on dispose. */
    public static Observable<Object> refreshes(final SwipeRefreshLayout view) {
        return Observable.create(emitter -> {
            view.setOnRefreshListener(() -> emitter.onNext(REFRESH));
            emitter.setCancellable(() -> view.setOnRefreshListener(null));
        });
    }
}
