/*
 * Contract for the mine page: the Presenter starts each load, and View receives the outcome. Book
 * order info, user rank, note number and function hot have no failure callback, so a failure there
 * has no way to reach View through this contract. Most other results come with a failure method
 * that takes an error string.
 */
package com.brinezo.jparedu.app.presenter.contract;

import android.content.Context;
import android.widget.TextView;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityAlert;
import com.brinezo.jparedu.app.repository.bean.MessageCountData;
import com.brinezo.jparedu.app.repository.bean.MineAcBean;
import com.brinezo.jparedu.app.repository.bean.MineBannerBean;
import com.brinezo.jparedu.app.repository.bean.SignInBean;
import com.brinezo.jparedu.app.repository.bean.SignRuleBean;
import com.brinezo.jparedu.app.repository.bean.UpdateBean;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.bean.UserRankInfoBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.MineFunctionHotBean;

import java.util.List;

/**
 * “我的”页：用户资料、积分排名、消息、签到、活动弹窗、功能标记、轮播图、图书订购与版本检查
 */
public interface Contract_Home_Mine {

    interface View extends BaseContract.BaseView {
        void getUserDetailSuccess(UserInfo userInfo);

        void getUserDetailFailed(String err);

        void setUpMessageData(MessageCountData data);

        void getMessageCountFailed(String err);

        void getBookOrderInfoBack(BookOrder_ActivityAlert activityAlert);

        void getUserRankSuccess(UserRankInfoBean userRankInfoBean);

        void getNoteNumberSuccess(int number);

        void getAlertStatesSuccess(MineAcBean beans, boolean isLogin);

        void getAlertStatesFail(String err);

        void checkUserSignInSuccess(SignInBean signInBean);

        void checkUserSignInFail(String err);

        /**
         * doUserSign delivers the same SignInBean type as checkUserSignInSuccess.
         */
        void doUserSign(SignInBean signInBean);

        void doUserSignFail(String err);

        void getSignRuleSuccess(List<SignRuleBean> signRuleBeans);

        void getSignRuleFail(String err);

        void getFunctionHotSuccess(List<MineFunctionHotBean> beans);

        void checkVersionSuccess(UpdateBean updateBean, boolean isClick);

        void checkVersionFail(String err);

        void setUpBanner(List<MineBannerBean> bannerBeans);

        void getBannerFailed(String err);
    }

    /**
     * Only allowAcTodayShow returns a value; every other call returns nothing and answers, if at
     * all, through View.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getDetailUserData();

        void getUserRankData();

        void feedBackIsNotRead();

        void checkUserSignIn();

        void doUserSign();

        void getSignRule();

        void getAlertStates(boolean isLogin);

        /**
         * allowAcTodayShow, addAlertStates and saveAcClickTime are all keyed by the activity id
         * string.
         */
        boolean allowAcTodayShow(String activityId);

        void addAlertStates(String activityId);

        void saveAcClickTime(String activityId);

        /**
         * Receives the day TextViews together with a Context and resets them directly, not through
         * View.
         */
        void resetTextViews(Context context, List<TextView> dayViews);

        /**
         * Both type and isClick are passed in; checkVersionSuccess also carries an isClick flag
         * alongside the update data.
         */
        void checkUpdateVersion(int type, boolean isClick);

        void getBookOrderInfo();

        void getFunctionHot();

        void getBanner();

        void clickAlertDialogReportCancel();

        void clickAlertDialogReportEnter();
    }
}
