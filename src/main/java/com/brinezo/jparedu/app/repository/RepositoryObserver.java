/*
 * Adapts RxJava's Observer to three abstract hooks for subclasses. Subscription and each item pass
 * straight through, while every error is logged and then turned into a RepositoryException before
 * it reaches _onError.
 */
package com.brinezo.jparedu.app.repository;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Repository 观察者基类
 */
public abstract class RepositoryObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "RepositoryObserver-onError");
        // The checks run in order and the first match wins. A RepositoryException passes through
        // unchanged, and any other throwable falls back to code 1002.
        if (e instanceof ConnectException)
            _onError(new RepositoryException(1004, "服务器君不见了 (#°Д°)"));
        else if (e instanceof SocketTimeoutException)
            _onError(new RepositoryException(1003, "连接超时啦 (*´Д｀*)"));
        else if (e instanceof JsonSyntaxException)
            _onError(new RepositoryException(1006, "参数解析错误 ⊙ˍ⊙"));
        else if (e instanceof RepositoryException) {
            _onError((RepositoryException) e);
        } else
            _onError(new RepositoryException(1002, "发生了一点错误 ⊙ˍ⊙"));
    }

    @Override
    public void onComplete() {

    }

    /**
     * Every failure arrives here already wrapped, so subclasses only need to handle
     * RepositoryException.
     */
    protected abstract void _onError(RepositoryException e);

    protected abstract void _onNext(T t);

    protected abstract void _onSubscribe(Disposable d);

}
