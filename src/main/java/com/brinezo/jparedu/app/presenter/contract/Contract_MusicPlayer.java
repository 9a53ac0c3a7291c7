/*
 * Handles collecting a radio and commenting on it, both keyed by radio id. The View gets success
 * callbacks without data and failure callbacks with a message. The Presenter also hands out a Gson
 * instance.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.google.gson.Gson;

/**
 * 电台播放页：收藏、评论
 */
public interface Contract_MusicPlayer {

    interface View extends BaseContract.BaseView {
        void addOrCancelRadioCollectSuccess();

        void addOrCancelRadioCollectFailed(String message);

        void showRadioCommentFailMessage(String message);

        void addCommentSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void addOrCancelRadioCollect(String radioId);

        void addRadioComment(String radioId, String comment);

        Gson getGson();
    }
}
