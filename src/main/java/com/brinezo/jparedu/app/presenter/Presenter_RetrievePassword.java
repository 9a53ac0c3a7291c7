/*
 * Runs phone-code login in two steps. getVerificationCode asks the server to send a code to the
 * phone, and login exchanges the phone and code for a user. Errors from both steps go to
 * handleError.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_RetrievePassword;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.http.ApiService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class Presenter_RetrievePassword extends RxPresenter<Contract_RetrievePassword.View>
        implements Contract_RetrievePassword.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_RetrievePassword(ApiService api) {
        this.api = api;
    }

    @Override
    public void getVerificationCode(String phone) {
        request(api.sendVerificationCode(phone), o -> mView.sendCodeSuccess(), this::handleError);
    }

    @Override
    public void login(String phone, String code) {
        request(api.loginByCode(phone, code), user -> {
            // The user is stored before AfterLogin is posted, so a handler of that event already
            // finds the new current user; the view is told last.
            ApplicationMine.getInstance().setCurrentUser(user);
            EventBus.getDefault().post(new AfterLogin());
            mView.loginSuccess();
        }, this::handleError);
    }
}
