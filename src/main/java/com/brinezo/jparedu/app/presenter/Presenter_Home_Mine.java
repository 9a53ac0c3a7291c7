package com.brinezo.jparedu.app.presenter;

import android.content.Context;
import android.widget.TextView;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Home_Mine;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpResponse;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class Presenter_Home_Mine extends RxPresenter<Contract_Home_Mine.View> implements Contract_Home_Mine.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Home_Mine(ApiService api) {
        this.api = api;
    }

    private interface Callback<T> {
        void on(T t);
    }

    /**
     * 发起请求：成功交给 onNext，失败交给 onError；界面解绑时取消
     */
    private <T> void request(Observable<HttpResponse<T>> call, Callback<T> onNext, Callback<RepositoryException> onError) {
        call.compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<T>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (mView != null) onError.on(e);
                    }

                    @Override
                    protected void _onNext(T t) {
                        if (mView != null) onNext.on(t);
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 服务器上的资料（含孩子）存为当前用户，界面再从当前用户取
     */
    @Override
    public void getDetailUserData() {
        request(api.getUserDetail(), user -> {
            ApplicationMine.getInstance().setCurrentUser(user);
            mView.getUserDetailSuccess(user);
        }, e -> mView.getUserDetailFailed(e.getMessage()));
    }

    @Override
    public void getUserRankData() {
        request(api.getUserRank(), rank -> mView.getUserRankSuccess(rank), this::handleError);
    }

    @Override
    public void feedBackIsNotRead() {
        request(api.getUnreadNoticeCount(), count -> mView.getNoteNumberSuccess(count), this::handleError);
    }

    @Override
    public void checkUserSignIn() {
        request(api.checkUserSignIn(), sign -> mView.checkUserSignInSuccess(sign), e -> mView.checkUserSignInFail(e.getMessage()));
    }

    @Override
    public void doUserSign() {
        request(api.doUserSign(), sign -> mView.doUserSign(sign), e -> mView.doUserSignFail(e.getMessage()));
    }

    @Override
    public void getSignRule() {
        request(api.getSignRule(), rules -> mView.getSignRuleSuccess(rules), e -> mView.getSignRuleFail(e.getMessage()));
    }

    @Override
    public void getAlertStates(boolean isLogin) {
        request(api.getMineActivity(), ac -> mView.getAlertStatesSuccess(ac, isLogin), e -> mView.getAlertStatesFail(e.getMessage()));
    }

    /**
     * 今天关闭过这个活动的弹窗就不再弹出
     */
    @Override
    public boolean allowAcTodayShow(String activityId) {
        return !today().equals(SPUtils.getInstance().getString("ac_close_day_" + activityId, ""));
    }

    @Override
    public void addAlertStates(String activityId) {
        request(api.joinMineActivity(activityId), o -> {
        }, e -> {
        });
    }

    @Override
    public void saveAcClickTime(String activityId) {
        SPUtils.getInstance().put("ac_close_day_" + activityId, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 清除签到日上的“已签”图标
     */
    @Override
    public void resetTextViews(Context context, List<TextView> dayViews) {
        for (TextView day : dayViews) {
            day.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 用户点击检查时才提示失败，启动时的检查不打扰用户
     */
    @Override
    public void checkUpdateVersion(int type, boolean isClick) {
        request(api.checkVersion(type), update -> mView.checkVersionSuccess(update, isClick), e -> {
            if (isClick) mView.checkVersionFail(e.getMessage());
        });
    }

    /**
     * 没有进行中的活动（或取不到）时交给界面 null，显示默认文字
     */
    @Override
    public void getBookOrderInfo() {
        request(api.getBookOrderActivity(), list -> mView.getBookOrderInfoBack(list.isEmpty() ? null : list.get(0)),
                e -> mView.getBookOrderInfoBack(null));
    }

    @Override
    public void getFunctionHot() {
        request(api.getFunctionHot(), hot -> mView.getFunctionHotSuccess(hot), this::handleError);
    }

    @Override
    public void getBanner() {
        request(api.getMineBanner(), banners -> mView.setUpBanner(banners), e -> mView.getBannerFailed(e.getMessage()));
    }

    @Override
    public void clickAlertDialogReportCancel() {
        MobclickAgent.onEvent(ApplicationMine.getInstance(), "my_childData_cancel");
    }

    @Override
    public void clickAlertDialogReportEnter() {
        MobclickAgent.onEvent(ApplicationMine.getInstance(), "my_childData_enter");
    }
}
