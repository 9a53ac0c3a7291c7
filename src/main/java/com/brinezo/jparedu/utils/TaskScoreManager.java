/*
 * Asks the server to credit points for a finished comment task and tells the listener which
 * outcome came back. The reply goes through RxUtil.handleResult, so a non-zero code becomes an
 * error. Then rxSchedulerHelper runs the request on io and calls the listener on the main thread.
 * A positive score is also written to CacheConstants.SCORE_TASK_COMMENT_NUMBER.
 */
package com.brinezo.jparedu.utils;

import com.brinezo.jparedu.app.others.CacheConstants;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.http.ApiService;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * 积分任务：完成一次任务后向服务器领取积分
 */
public class TaskScoreManager {

    /** 任务类型：评论 */
    public static final int TASK_COMMENT = 5;
    /** 任务类型：观看视频 */
    public static final int TASK_VIDEO = 3;

    /**
     * doCommentScore calls onNext or onComment for a reply with code 0, and onError for a failed
     * one.
     */
    public interface addScoreListener {
        /** 得到了积分 */
        void onNext();

        /** 评论成功，但今日的评论积分已领满 */
        void onComment();

        void onError();
    }

    private final ApiService api;

    /**
     * Built by the injection graph with the app's ApiService.
     */
    @Inject
    public TaskScoreManager(ApiService api) {
        this.api = api;
    }

    public void doCommentScore(addScoreListener listener) {
        api.addTaskScore(TASK_COMMENT).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Integer>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        listener.onError();
                    }

                    @Override
                    protected void _onNext(Integer score) {
                        // A score of 0 or less means the call succeeded but nothing was credited.
                        // Only a positive score overwrites the cached number.
                        if (score > 0) {
                            CacheConstants.SCORE_TASK_COMMENT_NUMBER = score;
                            listener.onNext();
                        } else {
                            listener.onComment();
                        }
                    }

                    // The Disposable is not kept, so nothing here can cancel a request in flight.
                    @Override
                    protected void _onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 退出登录时清除用户的任务数据；积分都记在服务器上，这里没有保存什么
     */
    public void resetData() {
    }
}
