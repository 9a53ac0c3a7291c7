/*
 * Backs the main page with three kinds of work. Some server calls run with no callbacks at all:
 * the daily login score, statistics and the city ranking. Others act on the result: the advisory
 * switch, the new-course check, tip clearing and the user tags. It also swaps a banner ad view
 * inside a container it is given. Two SPUtils flags are written here: one marks that the main page
 * guide was seen, the other that the user already has tags. The presenter keeps no banner of its
 * own; the caller holds the view returned by addAdvertising and passes it back as current on the
 * next call.
 */
package com.brinezo.jparedu.app.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_MainPage;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.SPUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import javax.inject.Inject;


public class Presenter_MainPage extends RxPresenter<Contract_MainPage.View> implements Contract_MainPage.Presenter {

    /** 积分任务：每日登录 */
    private static final int TASK_LOGIN = 1;

    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private static final String GDT_BANNER_POS_ID = "YOUR_GDT_BANNER_POS_ID";

    private final ApiService api;

    @Inject
    public Presenter_MainPage(ApiService api) {
        this.api = api;
    }

    @Override
    public void addLoginScore() {
        // Only the observable is handed over, so the score result never reaches the view.
        request(api.addTaskScore(TASK_LOGIN));
    }

    @Override
    public void doStatistics() {
        request(api.doStatistics());
    }

    /**
     * 服务器的咨询开关；取不到时保持默认的四个页签
     */
    @Override
    public void isShowZiXun() {
        request(api.isShowAdvisory(), open -> mView.isShowZiXun(open), e -> {
        });
    }

    @Override
    public void countUserScoreRankingCity() {
        request(api.countUserScoreRankingCity());
    }

    /**
     * 换下旧的横幅，新建一个放进容器
     */
    @Override
    public UnifiedBannerView addAdvertising(Activity activity, ViewGroup container, UnifiedBannerView current,
                                            UnifiedBannerADListener listener) {
        // Removing the previous banner first leaves at most one banner from this method in the
        // container; on the first call current is null and nothing is removed.
        if (current != null) {
            container.removeView(current);
        }
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, GDT_APP_ID, GDT_BANNER_POS_ID, listener);
        // The new banner spans the container's full width, and its height follows its content.
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerView;
    }

    @Override
    public void doCloseBanner(ViewGroup container, UnifiedBannerView bannerView) {
        container.removeView(bannerView);
    }

    /**
     * 主页已打开过：之后的启动才请求横幅广告
     */
    @Override
    public void checkGuideFirst() {
        SPUtils.getInstance().put("first_guide_main_page", true);
    }

    @Override
    public void checkCourseNew() {
        // A false answer goes to the failure callback with a fixed message, so the view handles
        // "no new course" the same way as a request error.
        request(api.checkCourseNew(), hasNew -> {
            if (hasNew) {
                mView.checkCourseNewSuccess();
            } else {
                mView.checkCourseNewFailed("没有新课程");
            }
        }, e -> mView.checkCourseNewFailed(e.getMessage()));
    }

    @Override
    public void clearTips() {
        request(api.clearCourseTips(), o -> mView.clearTipsSuccess(), e -> {
        });
    }

    /**
     * 登录后取用户在服务器上的标签：已选过标签的用户不必再选
     */
    @Override
    public void getUsersTag() {
        // An empty list leaves select_tag_finish as it was; this method only ever sets it to true.
        request(api.getUsersTag(), tags -> {
            if (!tags.isEmpty()) {
                SPUtils.getInstance().put("select_tag_finish", true);
            }
        }, e -> {
        });
    }
}
