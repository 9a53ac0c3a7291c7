/*
 * An empty View and Presenter pair that declares no requests or callbacks beyond BaseContract's.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;

/**
 * 账号与安全
 */
public interface Contract_SafeAndAccount {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
