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
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.MinePosterBean;
import com.brinezo.jparedu.app.repository.bean.SynchroCourseMainBean;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpResponse;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.SPUtils;

import java.util.function.Consumer;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class Presenter_CourseMain extends RxPresenter<Contract_Course_Main.View> implements Contract_Course_Main.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_CourseMain(ApiService api) {
        this.api = api;
    }

    @Override
    public void getCompulsoryCourse() {
        request(api.getCompulsoryCourse(), list -> mView.getCompulsoryCourseSuccess(list), msg -> mView.getCompulsoryCourseFail(msg));
    }

    @Override
    public void getTbCourse() {
        request(api.getTbCourse(), bean -> mView.getTbCourseSuccess(bean), msg -> mView.getTbCourseFail(msg));
    }

    @Override
    public void getAllCourseAllType() {
        request(api.getAllCourseAllType(), list -> mView.getAllCourseAllTypeSuccess(list), msg -> mView.getAllCourseAllTypeFail(msg));
    }

    @Override
    public void getStudyTime() {
        request(api.getStudyTime(), bean -> mView.getStudyTimeSuccess(bean), msg -> mView.getStudyTimeFail(msg));
    }

    @Override
    public void getExpertCourse() {
        request(api.getExpertCourse(), list -> mView.getExpertCourseSuccess(list), msg -> mView.getExpertCourseFail(msg));
    }

    @Override
    public void getRadioDetail(String radioId) {
        request(api.getRadioDetail(radioId), radio -> mView.getRadioDetailSuccess(radio), msg -> mView.getRadioDetailFail(msg));
    }

    @Override
    public boolean allowParentLetterVisible() {
        UserInfo user = ApplicationMine.getInstance().getCurrentUser();
        return user != null && !SPUtils.getInstance(user.getId()).getBoolean("course_parent_letter", false);
    }

    @Override
    public void tbCourseDataProcessing(Context context, SynchroCourseMainBean bean, ImageView imageView, TextView textView) {
        Glide.with(context)
                .load("https://static.example/" + bean.getImgUrl())
                .error(R.drawable.place_holder_squre)
                .placeholder(R.drawable.place_holder_squre)
                .centerCrop()
                .into(imageView);
        textView.setText(context.getString(R.string.course_tb_num, bean.getCourseNum()));
        textView.setVisibility(View.VISIBLE);
    }

    /** 学过的时长用主色显示并点亮标记，没学过时为灰色 */
    @Override
    public void changeStudyTimeColor(Context context, MinePosterBean bean, TextView textView, ImageView imageView) {
        boolean studied = bean.getStudyTime() > 0;
        textView.setText(context.getString(R.string.course_study_time, bean.getStudyTime()));
        textView.setTextColor(ContextCompat.getColor(context, studied ? R.color.colorPrimary : R.color.commonTextColor_gray));
        imageView.setSelected(studied);
    }

    @Override
    public void changeFailStudyTimeColor(Context context, TextView textView, ImageView imageView) {
        textView.setText(R.string.course_study_time_none);
        textView.setTextColor(ContextCompat.getColor(context, R.color.commonTextColor_gray));
        imageView.setSelected(false);
    }

    /**
     * 每个请求的失败（未登录、连不上服务器也一样）都交给它自己的失败回调
     */
    private <T> void request(Observable<HttpResponse<T>> call, Consumer<T> success, Consumer<String> failed) {
        call.compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper()).subscribe(new RepositoryObserver<T>() {
            @Override
            protected void _onError(RepositoryException e) {
                if (mView != null) {
                    failed.accept(e.getMessage());
                }
            }

            @Override
            protected void _onNext(T t) {
                if (mView != null) {
                    success.accept(t);
                }
            }

            @Override
            protected void _onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
