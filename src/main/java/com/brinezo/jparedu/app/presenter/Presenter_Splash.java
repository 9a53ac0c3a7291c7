package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.others.Constants;
import com.brinezo.jparedu.app.presenter.contract.Contract_Splash;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.AdvertisementBean;
import com.brinezo.jparedu.app.repository.bean.GuidePageData;
import com.brinezo.jparedu.app.repository.bean.HotTag;
import com.brinezo.jparedu.app.repository.bean.TreatyStatusBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.PrefUtil;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class Presenter_Splash extends RxPresenter<Contract_Splash.View> implements Contract_Splash.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Splash(ApiService api) {
        this.api = api;
    }

    @Override
    public void getPrivateAgreement() {
        api.getPrivateAgreement().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<TreatyStatusBean>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        mView.getPrivateAgreementFail(e.getMessage());
                    }

                    @Override
                    protected void _onNext(TreatyStatusBean treatyStatusBean) {
                        mView.getPrivateAgreementSuccess(treatyStatusBean);
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void getSdkAdvList() {
        api.getSdkAdvList().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<AdvertisementBean>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        mView.getSdkAdvListFail(e.getMessage());
                    }

                    @Override
                    protected void _onNext(List<AdvertisementBean> list) {
                        mView.getSdkAdvListSuccess(list);
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 热词存入 Constants.LIST_HOT_TAG（首页搜索框用）；失败时保留原有热词，启动照常继续
     */
    @Override
    public void getHotSearchKeyword() {
        api.getHotSearchKeyword().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<HotTag>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        mView.getHotSearchKeywordBack();
                    }

                    @Override
                    protected void _onNext(List<HotTag> list) {
                        Constants.LIST_HOT_TAG = list;
                        mView.getHotSearchKeywordBack();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 首次安装取引导页，之后取启动图。首次安装的引导页取到后记下 isAppFirstInstalled = false
     */
    @Override
    public void getGuideImage(boolean isAppFirstInstalled) {
        api.getGuideImage(isAppFirstInstalled).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<GuidePageData>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        mView.getGuideImageFailed(e.getMessage());
                    }

                    @Override
                    protected void _onNext(List<GuidePageData> list) {
                        if (isAppFirstInstalled) {
                            PrefUtil.setBooleanPref(ApplicationMine.getInstance(), "isAppFirstInstalled", false);
                        }
                        mView.setUpGuideImage(list);
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 每秒显示剩余秒数（seconds … 1），到 0 时跳过
     */
    @Override
    public void countDown(int seconds) {
        addSubscribe(Observable.range(0, seconds + 1)
                .concatMap(tick -> Observable.just(tick).delay(tick == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .subscribe(tick -> {
                    int left = (int) (seconds - tick);
                    if (left > 0) {
                        mView.setIntegerValue(left);
                    } else {
                        mView.doSkip();
                    }
                }));
    }

    @Override
    public void prepareDataAndTurnPage() {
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
