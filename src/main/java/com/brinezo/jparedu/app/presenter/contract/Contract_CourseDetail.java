/*
 * Declares the two sides of the course detail screen: the Presenter calls that start work and the
 * View callbacks through which results arrive. Most results come as a success and failed pair, the
 * failed side carrying an error message. checkCourseIsLikedBack, getLocalSettingBack and
 * startSubscription have no failed partner. Besides server requests, the Presenter covers the
 * learning timer, analytics reports keyed by jumpType, and shared helpers: a TaskScoreManager and
 * a Gson.
 */
package com.brinezo.jparedu.app.presenter.contract;

import android.app.Activity;
import android.widget.TextView;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.OrderInfo;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;
import com.brinezo.jparedu.utils.TaskScoreManager;
import com.google.gson.Gson;

/**
 * 课程详情页：学习权限、课程详情、收藏、随堂测试、下单、学习时长与各项上报
 */
public interface Contract_CourseDetail {

    /**
     * Course, tip and subscription orders each return an OrderInfo, so the view receives the
     * created order whichever kind it was.
     */
    interface View extends BaseContract.BaseView {
        void getCourseInfoBack(CourseInfoBean courseInfo);

        void getCourseInfoFailed(String errorMsg);

        void getLearnPermissionBack(boolean hasPermission);

        void getLearnPermissionFailed(String errorMsg);

        void getLocalSettingBack(DB_LocalSetting setting);

        void checkQuestionnaireInLessonBack(boolean have);

        void checkQuestionnaireInLessonFailed(String errorMsg);

        void checkCourseIsLikedBack(boolean like);

        void addOrCancelCourseBack(boolean isLike);

        void addOrCancelCourseFailed(String errorMsg);

        void createOderSuccess(OrderInfo data);

        void createOrderFailed(String errorMsg);

        void createTipOrderSuccess(OrderInfo orderInfo);

        void createTipOrderFailed(String message);

        void checkTheSubscriptionOwnedBack(boolean hasSubscribe);

        void checkTheSubscriptionOwnedFailed(String message);

        void createSubscriptionOderSuccess(OrderInfo data);

        void createSubscriptionOrderFailed(String errorMsg);

        void startSubscription();
    }

    /**
     * Almost every call returns nothing and answers through View; only getFinishNum,
     * getTaskScoreManager and getGson return values directly.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCourseInfo(String courseId);

        void getCourseLearnPermission(String courseId);

        void getLocalSetting();

        void notifyCourseClicked(String courseId);

        void notifyCourseLearned(String courseId, String lessonId);

        void notifyCourseShared(String courseId);

        void notifyNotificationRead(String pushId);

        /**
         * learnTime and position are longs, while isFinish is passed as a String, so callers
         * convert the finished flag to text.
         */
        void uploadCourseLearnTime(String lessonId, long learnTime, String isFinish, long position);

        void addUserLabelScore(String courseId);

        void delUserLabelScore(String courseId);

        void addOrCancelCourseLike(String courseId);

        void checkCourseIsLiked(String courseId);

        void checkQuestionnaireInLesson(String lessonId);

        void createTheCourseOrder(String courseId);

        void createTheTipOrder(String courseId, float amount);

        void checkTheSubscriptionOwned(String columnId);

        void createTheSubscriptionOrder(String columnId);

        /**
         * Takes Android objects directly, so the implementation works on the given TextView rather
         * than through View callbacks.
         */
        void initLoginTextViewClick(Activity activity, TextView textView);

        void startTimer();

        void stopTimer();

        int getFinishNum();

        /**
         * Every report method takes jumpType; clickSpeedReport also takes speedType.
         */
        void showReport(int jumpType);

        void shareReport(int jumpType);

        void clickSpeedReport(int speedType, int jumpType);

        void courseTestReport(int jumpType);

        void downloadReport(int jumpType);

        void collectReport(int jumpType);

        void pauseReport(int jumpType);

        TaskScoreManager getTaskScoreManager();

        Gson getGson();
    }
}
