/*
 * Contract for the course main screen. It has six fetches, each answered by its own Success and
 * Fail pair on View, with the error as a message string. It also has helpers that work directly on
 * the study-time and Tb course widgets.
 */
package com.brinezo.jparedu.app.presenter.contract;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.ColumnCourseBean;
import com.brinezo.jparedu.app.repository.bean.CourseCompulsoryBean;
import com.brinezo.jparedu.app.repository.bean.CourseMainAllBean;
import com.brinezo.jparedu.app.repository.bean.MinePosterBean;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.bean.SynchroCourseMainBean;

import java.util.List;

/**
 * 课程学院
 */
public interface Contract_Course_Main {

    interface View extends BaseContract.BaseView {
        void getCompulsoryCourseSuccess(List<CourseCompulsoryBean> courseCompulsoryBeanList);

        void getCompulsoryCourseFail(String errMessage);

        void getTbCourseSuccess(SynchroCourseMainBean synchroCourseMainBean);

        void getTbCourseFail(String errMessage);

        void getAllCourseAllTypeSuccess(List<CourseMainAllBean> allCourseList);

        void getAllCourseAllTypeFail(String errMessage);

        void getStudyTimeSuccess(MinePosterBean minePosterBean);

        void getStudyTimeFail(String errMessage);

        void getExpertCourseSuccess(List<ColumnCourseBean> columnCourseList);

        void getExpertCourseFail(String errMessage);

        void getRadioDetailSuccess(RadioDetail radioDetail);

        void getRadioDetailFail(String errMessage);
    }

    /**
     * getRadioDetail is the only fetch that takes an argument; the other five take none.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCompulsoryCourse();

        void getTbCourse();

        void getAllCourseAllType();

        void getStudyTime();

        void getExpertCourse();

        void getRadioDetail(String radioId);

        /** 已登录且没有看过或关闭过家长的一封信 */
        boolean allowParentLetterVisible();

        /**
         * The three helpers receive a Context and widgets and write into those widgets instead of
         * calling back through View. changeFailStudyTimeColor gets no bean to read from.
         */
        void tbCourseDataProcessing(Context context, SynchroCourseMainBean bean, ImageView imageView, TextView textView);

        void changeStudyTimeColor(Context context, MinePosterBean bean, TextView textView, ImageView imageView);

        void changeFailStudyTimeColor(Context context, TextView textView, ImageView imageView);
    }
}
