package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_RetrievePassword;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_RetrievePassword extends RxPresenter<Contract_RetrievePassword.View>
        implements Contract_RetrievePassword.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_RetrievePassword(ApiService api) {
        this.api = api;
    }

    @Override
    public void getVerificationCode(String phone) {
        api.sendVerificationCode(phone).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Object>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        handleError(e);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        mView.sendCodeSuccess();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void login(String phone, String code) {
        api.loginByCode(phone, code).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<UserInfo>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        handleError(e);
                    }

                    @Override
                    protected void _onNext(UserInfo user) {
                        ApplicationMine.getInstance().setCurrentUser(user);
                        EventBus.getDefault().post(new AfterLogin());
                        mView.loginSuccess();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
