package com.brinezo.jparedu.app.base;

import com.brinezo.jparedu.app.repository.RepositoryException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有界面，收集订阅并在界面解绑时取消
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * 请求失败的默认处理：未登录交给 notSigned，其余显示错误信息
     */
    protected void handleError(RepositoryException e) {
        if (mView == null) {
            return;
        }
        if (e.getCode() == RepositoryException.NOT_SIGNED) {
            mView.notSigned();
        } else {
            mView.showMessage(e.getMessage());
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        compositeDisposable.clear();
    }
}
