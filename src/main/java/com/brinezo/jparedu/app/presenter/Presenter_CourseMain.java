/*
 * Loads the course home sections through RxPresenter's requestForView. Each call has a success
 * handler that hands the result to the view and a failure handler that passes only the exception
 * message. The rest works locally: a per-user preference decides whether the parent letter may
 * show, and helpers fill the cover, course count and study-time views.
 */
package com.brinezo.jparedu.app.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Course_Main;
import com.brinezo.jparedu.app.repository.bean.MinePosterBean;
import com.brinezo.jparedu.app.repository.bean.SynchroCourseMainBean;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.SPUtils;

import javax.inject.Inject;

public class Presenter_CourseMain extends RxPresenter<Contract_Course_Main.View> implements Contract_Course_Main.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_CourseMain(ApiService api) {
        this.api = api;
    }

    @Override
    public void getCompulsoryCourse() {
        requestForView(api.getCompulsoryCourse(), list -> mView.getCompulsoryCourseSuccess(list),
                e -> mView.getCompulsoryCourseFail(e.getMessage()));
    }

    @Override
    public void getTbCourse() {
        requestForView(api.getTbCourse(), bean -> mView.getTbCourseSuccess(bean),
                e -> mView.getTbCourseFail(e.getMessage()));
    }

    @Override
    public void getAllCourseAllType() {
        requestForView(api.getAllCourseAllType(), list -> mView.getAllCourseAllTypeSuccess(list),
                e -> mView.getAllCourseAllTypeFail(e.getMessage()));
    }

    @Override
    public void getStudyTime() {
        requestForView(api.getStudyTime(), bean -> mView.getStudyTimeSuccess(bean),
                e -> mView.getStudyTimeFail(e.getMessage()));
    }

    @Override
    public void getExpertCourse() {
        requestForView(api.getExpertCourse(), list -> mView.getExpertCourseSuccess(list),
                e -> mView.getExpertCourseFail(e.getMessage()));
    }

    @Override
    public void getRadioDetail(String radioId) {
        requestForView(api.getRadioDetail(radioId), radio -> mView.getRadioDetailSuccess(radio),
                e -> mView.getRadioDetailFail(e.getMessage()));
    }

    @Override
    public boolean allowParentLetterVisible() {
        UserInfo user = ApplicationMine.getInstance().getCurrentUser();
        // Needs a signed-in user. Preferences are opened per user id, so each account has its own
        // course_parent_letter flag, and a missing flag allows showing.
        return user != null && !SPUtils.getInstance(user.getId()).getBoolean("course_parent_letter", false);
    }

    @Override
    public void tbCourseDataProcessing(Context context, SynchroCourseMainBean bean, ImageView imageView, TextView textView) {
        // The relative image path is appended to a fixed base; the same placeholder is used while
        // loading and on error, and the image is center-cropped.
        Glide.with(context)
                .load("https://static.example/" + bean.getImgUrl())
                .error(R.drawable.place_holder_squre)
                .placeholder(R.drawable.place_holder_squre)
                .centerCrop()
                .into(imageView);
        textView.setText(context.getString(R.string.course_tb_num, bean.getCourseNum()));
        // The count view is made visible here, after its text is set.
        textView.setVisibility(View.VISIBLE);
    }

    /** 学过的时长用主色显示并点亮标记，没学过时为灰色 */
    @Override
    public void changeStudyTimeColor(Context context, MinePosterBean bean, TextView textView, ImageView imageView) {
        // Any positive study time counts: 0 leaves the text gray and the marker unselected, while
        // 1 or more uses the primary color and selects the marker.
        boolean studied = bean.getStudyTime() > 0;
        textView.setText(context.getString(R.string.course_study_time, bean.getStudyTime()));
        textView.setTextColor(ContextCompat.getColor(context, studied ? R.color.colorPrimary : R.color.commonTextColor_gray));
        imageView.setSelected(studied);
    }

    @Override
    public void changeFailStudyTimeColor(Context context, TextView textView, ImageView imageView) {
        // The failure path matches the zero case: fixed text, gray color and an unselected marker.
        textView.setText(R.string.course_study_time_none);
        textView.setTextColor(ContextCompat.getColor(context, R.color.commonTextColor_gray));
        imageView.setSelected(false);
    }
}
