/*
 * Declares the view callbacks every screen implements and the attach/detach pair the base screens
 * call on every presenter.
 */
package com.brinezo.jparedu.app.base;

/**
 * 各界面契约的公共部分
 */
public interface BaseContract {

    interface BaseView {
        void noNetwork();

        void notSigned();

        void showMessage(String msg);
    }

    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }
}
