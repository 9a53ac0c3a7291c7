/*
 * Implements the local activity detail presenter on top of RxPresenter, using an injected
 * ApiService. getLocalAcDetails passes the API call to the inherited requestForView. A success is
 * forwarded to the view's getDetailsSuccess, and a failure is forwarded to getDetailsFail.
 * startAcList opens the local activity list screen.
 */
package com.brinezo.jparedu.app.page.activity.local.presenter;

import android.app.Activity;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Main;
import com.brinezo.jparedu.app.page.activity.local.contract.Contract_Local_Ac_Details;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.IntentUtil;

import javax.inject.Inject;

public class Presenter_Local_Ac_Details extends RxPresenter<Contract_Local_Ac_Details.View>
        implements Contract_Local_Ac_Details.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Local_Ac_Details(ApiService api) {
        this.api = api;
    }

    @Override
    public void getLocalAcDetails(String id) {
        // The failure callback forwards the exception's getMessage(), which Java allows to be null
        // when the exception carries no message.
        requestForView(api.getLocalActivityDetails(id), details -> mView.getDetailsSuccess(details),
                e -> mView.getDetailsFail(e.getMessage()));
    }

    @Override
    public void startAcList(Activity activity) {
        // No extras are added, which matches the list screen being opened without parameters.
        IntentUtil.startActivity(activity, Activity_Local_Main.class);
    }
}
