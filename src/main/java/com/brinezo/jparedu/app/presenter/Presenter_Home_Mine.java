/*
 * Drives the personal page. Most methods make one ApiService call through requestForView and send
 * the result or the exception message to a matching view method; a few send failures to
 * handleError instead. The user detail response also replaces the application's current user.
 * Activity pop-ups are limited to once a day through a preference key per activity id that stores
 * the closing date. Two methods only record analytics events.
 */
package com.brinezo.jparedu.app.presenter;

import android.content.Context;
import android.widget.TextView;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Home_Mine;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class Presenter_Home_Mine extends RxPresenter<Contract_Home_Mine.View> implements Contract_Home_Mine.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Home_Mine(ApiService api) {
        this.api = api;
    }

    /**
     * 服务器上的资料（含孩子）存为当前用户，界面再从当前用户取
     */
    @Override
    public void getDetailUserData() {
        requestForView(api.getUserDetail(), user -> {
            // Stored before the view is told, so view code that reads the current user already
            // sees the new data.
            ApplicationMine.getInstance().setCurrentUser(user);
            mView.getUserDetailSuccess(user);
        }, e -> mView.getUserDetailFailed(e.getMessage()));
    }

    @Override
    public void getUserRankData() {
        requestForView(api.getUserRank(), rank -> mView.getUserRankSuccess(rank), this::handleError);
    }

    @Override
    public void feedBackIsNotRead() {
        requestForView(api.getUnreadNoticeCount(), count -> mView.getNoteNumberSuccess(count), this::handleError);
    }

    @Override
    public void checkUserSignIn() {
        requestForView(api.checkUserSignIn(), sign -> mView.checkUserSignInSuccess(sign),
                e -> mView.checkUserSignInFail(e.getMessage()));
    }

    @Override
    public void doUserSign() {
        requestForView(api.doUserSign(), sign -> mView.doUserSign(sign), e -> mView.doUserSignFail(e.getMessage()));
    }

    @Override
    public void getSignRule() {
        requestForView(api.getSignRule(), rules -> mView.getSignRuleSuccess(rules),
                e -> mView.getSignRuleFail(e.getMessage()));
    }

    @Override
    public void getAlertStates(boolean isLogin) {
        requestForView(api.getMineActivity(), ac -> mView.getAlertStatesSuccess(ac, isLogin),
                e -> mView.getAlertStatesFail(e.getMessage()));
    }

    /**
     * 今天关闭过这个活动的弹窗就不再弹出
     */
    @Override
    public boolean allowAcTodayShow(String activityId) {
        // A missing key reads as an empty string, which never equals a date, so an activity that
        // was never closed is shown; one closed today stays hidden until the date changes.
        return !today().equals(SPUtils.getInstance().getString("ac_close_day_" + activityId, ""));
    }

    @Override
    public void addAlertStates(String activityId) {
        // Joining an activity ignores both the result and any error.
        requestForView(api.joinMineActivity(activityId), o -> {
        }, e -> {
        });
    }

    @Override
    public void saveAcClickTime(String activityId) {
        SPUtils.getInstance().put("ac_close_day_" + activityId, today());
    }

    private static String today() {
        // The day text uses the device's default time zone, so the daily limit turns over at local
        // midnight; the fixed locale keeps the stored text comparable across device languages.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 清除签到日上的“已签”图标
     */
    @Override
    public void resetTextViews(Context context, List<TextView> dayViews) {
        for (TextView day : dayViews) {
            // All four compound drawables are cleared, so any icon on the day view is removed.
            day.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 用户点击检查时才提示失败，启动时的检查不打扰用户
     */
    @Override
    public void checkUpdateVersion(int type, boolean isClick) {
        // Success is always forwarded with isClick, so the view can tell a manual check from the
        // automatic one.
        requestForView(api.checkVersion(type), update -> mView.checkVersionSuccess(update, isClick), e -> {
            if (isClick) mView.checkVersionFail(e.getMessage());
        });
    }

    /**
     * 没有进行中的活动（或取不到）时交给界面 null，显示默认文字
     */
    @Override
    public void getBookOrderInfo() {
        // Only the first activity is used; an empty list and a failed request both give the view
        // null.
        requestForView(api.getBookOrderActivity(), list -> mView.getBookOrderInfoBack(list.isEmpty() ? null : list.get(0)),
                e -> mView.getBookOrderInfoBack(null));
    }

    @Override
    public void getFunctionHot() {
        requestForView(api.getFunctionHot(), hot -> mView.getFunctionHotSuccess(hot), this::handleError);
    }

    @Override
    public void getBanner() {
        requestForView(api.getMineBanner(), banners -> mView.setUpBanner(banners),
                e -> mView.getBannerFailed(e.getMessage()));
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
