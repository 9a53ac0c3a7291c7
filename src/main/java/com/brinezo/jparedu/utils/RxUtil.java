/*
 * Supplies three ObservableTransformers to chain with compose. handleResult turns a server reply
 * into its data or an error. rxSchedulerHelper runs the upstream on the io scheduler and delivers
 * on the Android main thread. operateDelay thins out rapid repeat events. TaskScoreManager applies
 * handleResult first, then rxSchedulerHelper.
 */
package com.brinezo.jparedu.utils;

import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.http.HttpResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 工具
 */
public class RxUtil {

    /**
     * 点击防抖：1 秒内只取第一次
     */
    public static <T> ObservableTransformer<T, T> operateDelay() {
        // throttleFirst passes an item, then drops everything in the next second. Taps at 0 ms and
        // 1200 ms pass; taps at 300 ms and 900 ms are dropped.
        return upstream -> upstream.throttleFirst(1, TimeUnit.SECONDS);
    }

    /**
     * 在 io 线程执行，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取出服务器返回的 data；code 不为 0 时转为 RepositoryException
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        // Only code 0 counts as success. Any other code, negative ones too, becomes a
        // RepositoryException with the code and msg, which ends the stream through onError.
        return upstream -> upstream.flatMap(response -> response.getCode() == 0
                ? Observable.just(response.getData())
                : Observable.error(new RepositoryException(response.getCode(), response.getMsg())));
    }
}
