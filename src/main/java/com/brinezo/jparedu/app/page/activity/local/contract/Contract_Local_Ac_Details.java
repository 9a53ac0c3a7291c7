/*
 * Pairs a view that receives either the local activity detail list or a failure message with a
 * presenter that loads details by id and opens the local activity list.
 */
package com.brinezo.jparedu.app.page.activity.local.contract;

import android.app.Activity;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;

import java.util.List;

/**
 * 本地活动详情
 */
public interface Contract_Local_Ac_Details {

    interface View extends BaseContract.BaseView {
        /**
         * The details arrive as a list of LocalActivityDetailsBean rather than as a single object.
         */
        void getDetailsSuccess(List<LocalActivityDetailsBean> localActivityDetailsBeans);

        void getDetailsFail(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The id is passed to the API as a string and is not parsed here.
         */
        void getLocalAcDetails(String id);

        /** 打开本地活动列表 */
        void startAcList(Activity activity);
    }
}
