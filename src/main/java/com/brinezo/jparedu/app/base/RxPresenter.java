/*
 * Base presenter that holds the attached view and sends server calls through request. Each
 * Observable of HttpResponse is unwrapped by RxUtil.handleResult and put on schedulers by
 * RxUtil.rxSchedulerHelper. It is then observed by a RepositoryObserver whose Disposable joins
 * compositeDisposable. detachView clears that container, so pending requests end with the view.
 * The error helpers route a RepositoryException by its code: NOT_SIGNED goes to notSigned, the
 * rest to showMessage or to a caller's callback.
 */
package com.brinezo.jparedu.app.base;

import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.http.HttpResponse;
import com.brinezo.jparedu.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有界面，收集订阅并在界面解绑时取消
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    /** 请求结果与失败的回调 */
    protected interface Callback<R> {
        /**
         * One method serves both results and errors, so callers can pass lambdas.
         */
        void on(R r);
    }

    /**
     * Null before attachView and after detachView.
     */
    protected T mView;
    /**
     * detachView uses clear rather than dispose, so the container still accepts subscriptions
     * after the view attaches again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * 请求失败的默认处理：未登录交给 notSigned，其余显示错误信息
     */
    protected void handleError(RepositoryException e) {
        // A failure that arrives after detach is dropped.
        if (mView == null) {
            return;
        }
        if (e.getCode() == RepositoryException.NOT_SIGNED) {
            mView.notSigned();
        } else {
            mView.showMessage(e.getMessage());
        }
    }

    /**
     * 失败处理：未登录交给 handleError，其余把信息交给 failed
     */
    protected Callback<RepositoryException> notSignedOr(Callback<String> failed) {
        // Example: with code NOT_SIGNED this calls handleError and then mView.notSigned; any other
        // code passes only the message to failed.
        return e -> {
            if (e.getCode() == RepositoryException.NOT_SIGNED) {
                handleError(e);
            } else {
                failed.on(e.getMessage());
            }
        };
    }

    /**
     * 失败处理：同 notSignedOr，另把连不上服务器（1003/1004）交给 noNetwork
     */
    protected Callback<RepositoryException> noNetworkOr(Callback<String> failed) {
        return e -> {
            // mView is called directly here, so the view must be attached when this runs;
            // requestForView ensures that.
            if (e.getCode() == 1003 || e.getCode() == 1004) {
                mView.noNetwork();
            } else {
                // Builds a new notSignedOr wrapper for each error and applies it at once.
                notSignedOr(failed).on(e);
            }
        };
    }

    /**
     * 请求服务器：结果交给 onNext，失败交给 onError；订阅在界面解绑时取消
     */
    protected <R> void request(Observable<HttpResponse<R>> call, Callback<R> onNext,
                               Callback<RepositoryException> onError) {
        // handleResult comes before the scheduler helper, so the observer receives plain R values
        // and RepositoryException errors.
        call.compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper()).subscribe(new RepositoryObserver<R>() {
            @Override
            protected void _onError(RepositoryException e) {
                onError.on(e);
            }

            @Override
            protected void _onNext(R r) {
                onNext.on(r);
            }

            @Override
            protected void _onSubscribe(Disposable d) {
                // Registering on subscribe lets detachView cancel a request that is still in
                // flight.
                addSubscribe(d);
            }
        });
    }

    /**
     * 后台请求（上报、统计等）：结果不用，失败不提示
     */
    protected <R> void request(Observable<HttpResponse<R>> call) {
        // Both callbacks are empty, so even a NOT_SIGNED failure is ignored.
        request(call, r -> {
        }, e -> {
        });
    }

    /**
     * 同 request，但界面已解绑（mView 为 null）时不再回调
     */
    protected <R> void requestForView(Observable<HttpResponse<R>> call, Callback<R> onNext,
                                      Callback<RepositoryException> onError) {
        request(call, r -> {
            // mView is checked when the result arrives, not when the request starts.
            if (mView != null) onNext.on(r);
        }, e -> {
            if (mView != null) onError.on(e);
        });
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // Disposes every tracked subscription, so no callback arrives after this.
        compositeDisposable.clear();
    }
}
