/*
 * Presenter for the account and safety view with no methods of its own; its behaviour comes from
 * RxPresenter, and its empty constructor is injectable.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_SafeAndAccount;

import javax.inject.Inject;

public class Presenter_AccountAndSafe extends RxPresenter<Contract_SafeAndAccount.View>
        implements Contract_SafeAndAccount.Presenter {

    @Inject
    public Presenter_AccountAndSafe() {
    }
}
