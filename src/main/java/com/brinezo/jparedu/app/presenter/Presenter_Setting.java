/*
 * Reads and updates the locally stored settings record, and asks the server to invalidate the
 * login token.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Setting;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.SPUtils;

import javax.inject.Inject;

public class Presenter_Setting extends RxPresenter<Contract_Setting.View> implements Contract_Setting.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Setting(ApiService api) {
        this.api = api;
    }

    @Override
    public void getLocalSetting() {
        mView.getLocalSettingBack(DB_LocalSetting.load());
    }

    @Override
    public void setLocalOptions(boolean canPlayNotWifi) {
        // The whole record is loaded, one field is changed, and the record is saved back, so other
        // stored settings keep their values.
        DB_LocalSetting setting = DB_LocalSetting.load();
        setting.setCanPlayNotWifi(canPlayNotWifi);
        setting.save();
    }

    /**
     * 通知服务器注销 token。token 在此处先取出（界面随即清除本地登录信息）
     */
    @Override
    public void logOut() {
        // With no stored token the empty default is sent; the success callback is empty, so only
        // errors are handled, by handleError.
        request(api.logOut(SPUtils.getInstance().getString("user_token", "")), o -> {
        }, this::handleError);
    }
}
