/*
 * Handles phone-code sign-in. getVerificationCode takes a phone number and login takes the phone
 * and code. The View declares only success callbacks.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;

/**
 * 手机号 + 验证码登录
 */
public interface Contract_RetrievePassword {

    interface View extends BaseContract.BaseView {
        void sendCodeSuccess();

        void loginSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVerificationCode(String phone);

        void login(String phone, String code);
    }
}
