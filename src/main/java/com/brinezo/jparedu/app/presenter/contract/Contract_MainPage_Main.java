/*
 * Declares the home feed's contract. The Presenter has one request per home section: banner,
 * third-party banner, book-order activity, recommendations, activities, radio, local resources,
 * limited-time course and radio detail. The View has callbacks named after them, mostly as success
 * and failure pairs. Most requests take no arguments. The exceptions are the two dialog clicks
 * (int clickType), intentSubscriptionRadioList (an Activity), getThirdPartBanner (an imei string),
 * getRadioDetail (a radio id) and getLocalResources.
 */
package com.brinezo.jparedu.app.presenter.contract;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.Carousel;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;
import com.brinezo.jparedu.app.repository.bean.MainActivityInfoBean;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;
import com.brinezo.jparedu.app.repository.bean.MainLocalResourse;
import com.brinezo.jparedu.app.repository.bean.MainRadioBean;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;

import java.util.List;

/**
 * 首页
 */
public interface Contract_MainPage_Main {

    interface View extends BaseContract.BaseView {
        void getClazzNoticeNumBack(int num);

        void startPlayRadio(RadioDetail radioDetail);

        void getRadioDetailFailed(String msg);

        void setUpBanner(List<Carousel> carousels);

        void getBannerFailed(String msg);

        /**
         * Carries only a boolean answer about fetching a third-party banner, with no banner data.
         */
        void checkNeedGetThirdPartBannerBack(boolean getThird);

        /**
         * Receives a single Carousel rather than a list; on Carousel, a reserver1 value of 100
         * marks a third-party ad.
         */
        void addThirdPartBanner(Carousel carousel);

        /** 没有正在进行的订货会时为 null */
        void getBookOrderActivityBack(BookOrder_ActivityAlert bookOrder);

        void getMainResourceSuccess(MainLocalResourse localResources);

        void getMainResourceFail(String msg);

        /**
         * This and checkLocalResourceRefuse carry no data; only getMainResourceSuccess delivers a
         * MainLocalResourse.
         */
        void checkLocalResourceAllow();

        void checkLocalResourceRefuse();

        void getGoodCourse(List<GoodCourseBean> courses);

        void getGoodCourseFail(String msg);

        void getHotRecommendSuccess(List<MainCourseHotBean> courseHotBeans);

        void getHotRecommendFail(String msg);

        /** 没有限时免费课程时为 null */
        void getLimitCourseSuccess(MainCourseHotBean mainCourseHotBean);

        void getLimitCourseFail(String msg);

        void getLimitCourseAllowSuccess();

        /**
         * Shares its name with the Presenter's getActivitiesOpen but takes no arguments, so on the
         * View side it only signals.
         */
        void getActivitiesOpen();

        void getActivitiesImgsSuccess(MainActivityInfoBean mainActivityInfoBean);

        void getActivitiesImgsFail(String msg);

        void getMainRadioSuccess(List<MainRadioBean> mainRadioBeans);

        void getMainRadioFail(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /** clickType：1 课堂消息，0 本地资源 */
        void clickAlertDialogReportCancel(int clickType);

        void clickAlertDialogReportEnter(int clickType);

        void checkLocalResource();

        void intentSubscriptionRadioList(Activity activity);

        void getBanner();

        void getThirdPartBanner(String imei);

        void getBookOrderActivity();

        void getHotRecommend();

        void getHomeRecommend();

        void getActivitiesOpen();

        void getActivitiesImgs();

        void getMainRadio();

        void getMainLocalResource();

        /**
         * The only Presenter method here that is handed UI objects: a Context, the RecyclerView
         * and the course list. It is void, so nothing comes back to the caller.
         */
        void getLocalResources(Context context, RecyclerView recyclerView, List<MainCourseHotBean> courses);

        void getLimitCourseAllow();

        void getLimitCourse();

        void getRadioDetail(String radioId);
    }
}
