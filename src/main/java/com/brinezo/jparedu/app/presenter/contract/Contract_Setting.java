/*
 * The View receives either the stored DB_LocalSetting or an error string. setLocalOptions takes a
 * single boolean for mobile-network playback, and logOut has no View callback of its own.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;

/**
 * 设置：本地设置（移动网络播放）与退出登录
 */
public interface Contract_Setting {

    interface View extends BaseContract.BaseView {
        void getLocalSettingBack(DB_LocalSetting localSetting);

        void getLocalSettingFailed(String errorInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getLocalSetting();

        void setLocalOptions(boolean canPlayNotWifi);

        void logOut();
    }
}
