/*
 * Drives the splash screen. It fetches the privacy agreement, the SDK ad list, hot search words
 * and guide images, runs the skip countdown, and moves on to the main page. Hot words are written
 * to the static Constants.LIST_HOT_TAG. The first-install preference is switched off once guide
 * images arrive. Each network failure reaches the view as the exception message, except for hot
 * words, where both outcomes call the same view method.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.others.Constants;
import com.brinezo.jparedu.app.presenter.contract.Contract_Splash;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.PrefUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class Presenter_Splash extends RxPresenter<Contract_Splash.View> implements Contract_Splash.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Splash(ApiService api) {
        this.api = api;
    }

    @Override
    public void getPrivateAgreement() {
        request(api.getPrivateAgreement(), treatyStatusBean -> mView.getPrivateAgreementSuccess(treatyStatusBean),
                e -> mView.getPrivateAgreementFail(e.getMessage()));
    }

    @Override
    public void getSdkAdvList() {
        request(api.getSdkAdvList(), list -> mView.getSdkAdvListSuccess(list),
                e -> mView.getSdkAdvListFail(e.getMessage()));
    }

    /**
     * 热词存入 Constants.LIST_HOT_TAG（首页搜索框用）；失败时保留原有热词，启动照常继续
     */
    @Override
    public void getHotSearchKeyword() {
        request(api.getHotSearchKeyword(), list -> {
            Constants.LIST_HOT_TAG = list;
            mView.getHotSearchKeywordBack();
        }, e -> mView.getHotSearchKeywordBack());
    }

    /**
     * 取引导页；首次安装的引导页取到后记下 isAppFirstInstalled = false
     */
    @Override
    public void getGuideImage(boolean isAppFirstInstalled) {
        request(api.getGuideImage(), list -> {
            if (isAppFirstInstalled) {
                PrefUtil.setBooleanPref(ApplicationMine.getInstance(), "isAppFirstInstalled", false);
            }
            mView.setUpGuideImage(list);
        }, e -> mView.getGuideImageFailed(e.getMessage()));
    }

    /**
     * 每秒显示剩余秒数（seconds … 1），到 0 时跳过
     */
    @Override
    public void countDown(int seconds) {
        // concatMap runs the delayed ticks one after another: tick 0 fires at once, and each later
        // tick fires one second after the previous one. With seconds 3 the view sees 3, 2 and 1,
        // then doSkip after three seconds. With seconds 0 it skips at once.
        addSubscribe(Observable.range(0, seconds + 1)
                .concatMap(tick -> Observable.just(tick).delay(tick == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .subscribe(tick -> {
                    int left = seconds - tick;
                    if (left > 0) {
                        mView.setIntegerValue(left);
                    } else {
                        mView.doSkip();
                    }
                }));
    }

    @Override
    public void prepareDataAndTurnPage() {
        // Nothing is prepared here; the view is sent straight to the main page.
        mView.toMainPage();
    }

    /**
     * 登录已失效：清除本地登录信息
     */
    @Override
    public void logOut() {
        ApplicationMine.getInstance().loginOut();
    }
}
