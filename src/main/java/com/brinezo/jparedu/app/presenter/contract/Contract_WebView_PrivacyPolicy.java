/*
 * An empty View and Presenter pair for the agreement screen; nothing is declared beyond
 * BaseContract.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;

/**
 * 协议界面
 */
public interface Contract_WebView_PrivacyPolicy {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
