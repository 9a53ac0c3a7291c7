/*
 * Backs the course detail page. Each action becomes an ApiService call passed to RxPresenter's
 * request helper. Some calls have success and failure handlers that forward to the view;
 * notifications, reports and learn-time uploads have none, so their results are dropped. Most
 * failure handlers are wrapped in notSignedOr. A one-second ticker counts watched seconds, claims
 * the video task score at each multiple of 300, and counts successful claims in finishNum.
 */
package com.brinezo.jparedu.app.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.others.CacheConstants;
import com.brinezo.jparedu.app.presenter.contract.Contract_CourseDetail;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.OrderInfo;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.TaskScoreManager;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class Presenter_CourseDetail extends RxPresenter<Contract_CourseDetail.View>
        implements Contract_CourseDetail.Presenter {

    /** 订单类型：课程、专栏、打赏 */
    private static final int ORDER_COURSE = 1;
    private static final int ORDER_SUBSCRIPTION = 2;
    private static final int ORDER_TIP = 3;
    /** 每看满这么多秒完成一次看视频任务 */
    private static final int VIDEO_TASK_SECONDS = 300;

    private final ApiService api;
    private final TaskScoreManager taskScoreManager;
    private final Gson gson = new Gson();
    private Disposable timer;
    /**
     * Seconds counted by the ticker; never reset, so the count carries across stopTimer and
     * startTimer.
     */
    private int watchSeconds;
    /** 在本页完成（得了积分）的看视频任务次数 */
    private int finishNum;

    @Inject
    public Presenter_CourseDetail(ApiService api, TaskScoreManager taskScoreManager) {
        this.api = api;
        this.taskScoreManager = taskScoreManager;
    }

    @Override
    public void getCourseInfo(String courseId) {
        request(api.getCourseInfo(courseId), (CourseInfoBean info) -> mView.getCourseInfoBack(info),
                notSignedOr(message -> mView.getCourseInfoFailed(message)));
    }

    @Override
    public void getCourseLearnPermission(String courseId) {
        request(api.getCourseLearnPermission(courseId), (Boolean has) -> mView.getLearnPermissionBack(has),
                notSignedOr(message -> mView.getLearnPermissionFailed(message)));
    }

    @Override
    public void getLocalSetting() {
        mView.getLocalSettingBack(DB_LocalSetting.load());
    }

    @Override
    public void notifyCourseClicked(String courseId) {
        // One-argument request form with no handlers, so the response never reaches the view.
        request(api.notifyCourseClicked(courseId));
    }

    @Override
    public void notifyCourseLearned(String courseId, String lessonId) {
        request(api.notifyCourseLearned(courseId, lessonId));
    }

    @Override
    public void notifyCourseShared(String courseId) {
        request(api.notifyCourseShared(courseId));
    }

    @Override
    public void notifyNotificationRead(String pushId) {
        request(api.notifyNotificationRead(pushId));
    }

    @Override
    public void uploadCourseLearnTime(String lessonId, long learnTime, String isFinish, long position) {
        request(api.uploadCourseLearnTime(lessonId, learnTime, isFinish, position));
    }

    @Override
    public void addUserLabelScore(String courseId) {
        request(api.addUserLabelScore(courseId));
    }

    @Override
    public void delUserLabelScore(String courseId) {
        request(api.delUserLabelScore(courseId));
    }

    @Override
    public void addOrCancelCourseLike(String courseId) {
        request(api.addOrCancelCourseLike(courseId), (Boolean like) -> mView.addOrCancelCourseBack(like),
                notSignedOr(message -> mView.addOrCancelCourseFailed(message)));
    }

    @Override
    public void checkCourseIsLiked(String courseId) {
        // Failure here goes to handleError rather than to a view callback, unlike the other
        // lookups.
        request(api.checkCourseIsLiked(courseId), (Boolean like) -> mView.checkCourseIsLikedBack(like),
                this::handleError);
    }

    @Override
    public void checkQuestionnaireInLesson(String lessonId) {
        request(api.checkQuestionnaireInLesson(lessonId), (Boolean have) -> mView.checkQuestionnaireInLessonBack(have),
                notSignedOr(message -> mView.checkQuestionnaireInLessonFailed(message)));
    }

    @Override
    public void createTheCourseOrder(String courseId) {
        // Course and subscription orders send an empty string as the amount; only tips send a
        // value.
        request(api.createOrder(ORDER_COURSE, courseId, ""), (OrderInfo order) -> mView.createOderSuccess(order),
                notSignedOr(message -> mView.createOrderFailed(message)));
    }

    @Override
    public void createTheTipOrder(String courseId, float amount) {
        // The float amount is sent as its String.valueOf text, e.g. 9.9f becomes "9.9".
        request(api.createOrder(ORDER_TIP, courseId, String.valueOf(amount)),
                (OrderInfo order) -> mView.createTipOrderSuccess(order),
                notSignedOr(message -> mView.createTipOrderFailed(message)));
    }

    @Override
    public void checkTheSubscriptionOwned(String columnId) {
        request(api.checkTheSubscriptionOwned(columnId), (Boolean owned) -> mView.checkTheSubscriptionOwnedBack(owned),
                notSignedOr(message -> mView.checkTheSubscriptionOwnedFailed(message)));
    }

    @Override
    public void createTheSubscriptionOrder(String columnId) {
        request(api.createOrder(ORDER_SUBSCRIPTION, columnId, ""),
                (OrderInfo order) -> mView.createSubscriptionOderSuccess(order),
                notSignedOr(message -> mView.createSubscriptionOrderFailed(message)));
    }

    @Override
    public void initLoginTextViewClick(Activity activity, TextView textView) {
        // Clicks pass through RxUtil.operateDelay before the login page opens, and the
        // subscription is registered with addSubscribe.
        addSubscribe(RxView.clicks(textView).compose(RxUtil.operateDelay())
                .subscribe(o -> IntentUtil.jumpLogin(activity)));
    }

    /** 看视频计时：每看满 VIDEO_TASK_SECONDS 秒完成一次看视频任务（已在计时则不动） */
    @Override
    public void startTimer() {
        // A live timer makes this a no-op, so repeated calls never start a second ticker.
        if (timer != null && !timer.isDisposed()) {
            return;
        }
        // Ticks are observed on the main thread, so watchSeconds and finishNum are only changed
        // there.
        timer = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Increment first, then test the remainder: claims fire at 300, 600, 900
                    // seconds and so on, e.g. 250 seconds, a stop, then 50 more seconds trigger
                    // one claim at 300.
                    if (++watchSeconds % VIDEO_TASK_SECONDS == 0) {
                        request(api.addTaskScore(TaskScoreManager.TASK_VIDEO), (Integer score) -> {
                            // Only a positive score counts: it is cached in CacheConstants and
                            // finishNum grows by one; failures go to notSignedOr with an empty
                            // handler.
                            if (score > 0) {
                                CacheConstants.SCORE_TASK_VIDEO_NUMBER = score;
                                finishNum++;
                            }
                        }, notSignedOr(message -> {
                        }));
                    }
                });
        addSubscribe(timer);
    }

    @Override
    public void stopTimer() {
        if (timer != null) {
            // Disposing ends the ticks but keeps watchSeconds; a disposed timer lets startTimer
            // create a new one.
            timer.dispose();
        }
    }

    @Override
    public int getFinishNum() {
        return finishNum;
    }

    /**
     * Shared shape of the action reports: an action name, the caller's jumpType, and a value that
     * only the speed report fills while the others send 0.
     */
    private void report(String action, int jumpType, int value) {
        request(api.reportCourseAction(action, jumpType, value));
    }

    @Override
    public void showReport(int jumpType) {
        report("show", jumpType, 0);
    }

    @Override
    public void shareReport(int jumpType) {
        report("share", jumpType, 0);
    }

    @Override
    public void clickSpeedReport(int speedType, int jumpType) {
        report("speed", jumpType, speedType);
    }

    @Override
    public void courseTestReport(int jumpType) {
        report("test", jumpType, 0);
    }

    @Override
    public void downloadReport(int jumpType) {
        report("download", jumpType, 0);
    }

    @Override
    public void collectReport(int jumpType) {
        report("collect", jumpType, 0);
    }

    @Override
    public void pauseReport(int jumpType) {
        report("pause", jumpType, 0);
    }

    @Override
    public TaskScoreManager getTaskScoreManager() {
        return taskScoreManager;
    }

    @Override
    public Gson getGson() {
        return gson;
    }
}
