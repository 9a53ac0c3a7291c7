package com.brinezo.jparedu.app.page.activity.local.presenter;

import android.app.Activity;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Main;
import com.brinezo.jparedu.app.page.activity.local.contract.Contract_Local_Ac_Details;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_Local_Ac_Details extends RxPresenter<Contract_Local_Ac_Details.View>
        implements Contract_Local_Ac_Details.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Local_Ac_Details(ApiService api) {
        this.api = api;
    }

    @Override
    public void getLocalAcDetails(String id) {
        api.getLocalActivityDetails(id).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<LocalActivityDetailsBean>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (mView != null) {
                            mView.getDetailsFail(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(List<LocalActivityDetailsBean> details) {
                        if (mView != null) {
                            mView.getDetailsSuccess(details);
                        }
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void startAcList(Activity activity) {
        IntentUtil.startActivity(activity, Activity_Local_Main.class);
    }
}
