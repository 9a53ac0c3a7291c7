/*
 * The Presenter fetches the privacy-agreement status, the SDK ad switches, hot search words and
 * guide images, and runs a countdown before prepareDataAndTurnPage. The View can be sent to
 * toSignPage or toMainPage. Besides its per-request failure callbacks, it also has getDataFailed
 * and certInvalid.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.AdvertisementBean;
import com.brinezo.jparedu.app.repository.bean.GuidePageData;
import com.brinezo.jparedu.app.repository.bean.TreatyStatusBean;

import java.util.List;

/**
 * 启动页：隐私政策版本、广告开关、搜索热词、引导页图片、倒计时，然后进入下一页
 */
public interface Contract_Splash {

    interface View extends BaseContract.BaseView {
        void toSignPage();

        void toMainPage();

        void getDataFailed(String error);

        void setUpGuideImage(List<GuidePageData> list);

        void getSdkAdvListSuccess(List<AdvertisementBean> list);

        void getSdkAdvListFail(String error);

        void getPrivateAgreementSuccess(TreatyStatusBean treatyStatusBean);

        void getPrivateAgreementFail(String error);

        void getGuideImageFailed(String error);

        /**
         * Receives a seconds value as a boxed Integer, while countDown takes a primitive int.
         */
        void setIntegerValue(Integer second);

        void doSkip();

        void certInvalid();

        void getHotSearchKeywordBack();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPrivateAgreement();

        void getSdkAdvList();

        void getHotSearchKeyword();

        void getGuideImage(boolean isAppFirstInstalled);

        void countDown(int seconds);

        void prepareDataAndTurnPage();

        void logOut();
    }
}
