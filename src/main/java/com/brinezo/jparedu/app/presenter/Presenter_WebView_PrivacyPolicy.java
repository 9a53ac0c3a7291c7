/*
 * Has no fields or methods of its own; everything it does comes from RxPresenter.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_WebView_PrivacyPolicy;

import javax.inject.Inject;

/**
 * 协议界面：只收集界面的订阅
 */
public class Presenter_WebView_PrivacyPolicy extends RxPresenter<Contract_WebView_PrivacyPolicy.View>
        implements Contract_WebView_PrivacyPolicy.Presenter {

    /**
     * A no-argument injectable constructor, so the injector needs nothing to build it.
     */
    @Inject
    public Presenter_WebView_PrivacyPolicy() {
    }
}
