/*
 * Declares the main page's View and a Presenter typed to it. Every View method is a void callback,
 * some with no data at all, such as getAdvertising and startFlipperAndBanner. All Presenter
 * requests take no arguments except the two banner methods, addAdvertising and doCloseBanner.
 */
package com.brinezo.jparedu.app.presenter.contract;

import android.app.Activity;
import android.view.ViewGroup;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.Version;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 主页：底部页签（咨询开关、新课程提示）、横幅广告与启动时的统计、积分
 */
public interface Contract_MainPage {

    interface View extends BaseContract.BaseView {
        void getAdvertising();

        void startFlipperAndBanner();

        void checkVersionSuccess(Version data);

        void checkVersionFailed(String message);

        void isShowZiXun(boolean isShow);

        void checkCourseNewSuccess();

        void checkCourseNewFailed(String message);

        void clearTipsSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void addLoginScore();

        void doStatistics();

        void isShowZiXun();

        void countUserScoreRankingCity();

        /**
         * The only Presenter method with a result. It receives the caller's current
         * UnifiedBannerView along with the container and listener, and returns a UnifiedBannerView
         * that doCloseBanner can later take together with a container.
         */
        UnifiedBannerView addAdvertising(Activity activity, ViewGroup container, UnifiedBannerView current,
                                         UnifiedBannerADListener listener);

        void doCloseBanner(ViewGroup container, UnifiedBannerView bannerView);

        void checkGuideFirst();

        void checkCourseNew();

        void clearTips();

        void getUsersTag();
    }
}
