package com.brinezo.jparedu.app.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.adapter.Adapter_MainHotRecommend;
import com.brinezo.jparedu.app.presenter.contract.Contract_MainPage_Main;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpResponse;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class Presenter_MainPage_Main extends RxPresenter<Contract_MainPage_Main.View>
        implements Contract_MainPage_Main.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_MainPage_Main(ApiService api) {
        this.api = api;
    }

    /** 完善资料对话框的点击统计：统计服务不在这份代码里，不上报 */
    @Override
    public void clickAlertDialogReportCancel(int clickType) {
    }

    @Override
    public void clickAlertDialogReportEnter(int clickType) {
    }

    @Override
    public void checkLocalResource() {
        request(api.checkLocalResource(), allow -> {
            if (allow) {
                mView.checkLocalResourceAllow();
            } else {
                mView.checkLocalResourceRefuse();
            }
        }, msg -> mView.showMessage(msg));
    }

    @Override
    public void intentSubscriptionRadioList(Activity activity) {
        IntentUtil.startActivity(activity, Activity_Radio.class);
    }

    @Override
    public void getBanner() {
        request(api.getMainBanner(), carousels -> {
            mView.setUpBanner(carousels);
            // 第三方广告轮播图：这里没有广告服务，不需要
            mView.checkNeedGetThirdPartBannerBack(false);
        }, msg -> mView.getBannerFailed(msg));
    }

    /** 第三方广告轮播图：广告服务不在这份代码里，没有广告 */
    @Override
    public void getThirdPartBanner(String imei) {
    }

    @Override
    public void getBookOrderActivity() {
        request(api.getBookOrderActivity(), list -> mView.getBookOrderActivityBack(list.isEmpty() ? null : list.get(0)),
                msg -> {
                });
    }

    @Override
    public void getHotRecommend() {
        request(api.getHotRecommend(), list -> mView.getHotRecommendSuccess(list), msg -> mView.getHotRecommendFail(msg));
    }

    @Override
    public void getHomeRecommend() {
        request(api.getHomeRecommend(), course -> mView.getGoodCourse(course.getList()),
                msg -> mView.getGoodCourseFail(msg));
    }

    @Override
    public void getActivitiesOpen() {
        request(api.getActivitiesOpen(), open -> {
            if (open) {
                mView.getActivitiesOpen();
            }
        }, msg -> {
        });
    }

    @Override
    public void getActivitiesImgs() {
        request(api.getActivitiesInfo(), info -> mView.getActivitiesImgsSuccess(info),
                msg -> mView.getActivitiesImgsFail(msg));
    }

    @Override
    public void getMainRadio() {
        request(api.getMainRadio(), list -> mView.getMainRadioSuccess(list), msg -> mView.getMainRadioFail(msg));
    }

    @Override
    public void getMainLocalResource() {
        request(api.getMainLocalResource(), resource -> mView.getMainResourceSuccess(resource),
                msg -> mView.getMainResourceFail(msg));
    }

    /** 本地课程：横向列表 */
    @Override
    public void getLocalResources(Context context, RecyclerView recyclerView, List<MainCourseHotBean> courses) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new Adapter_MainHotRecommend(courses));
    }

    @Override
    public void getLimitCourseAllow() {
        request(api.getLimitCourseAllow(), allow -> {
            if (allow) {
                mView.getLimitCourseAllowSuccess();
            }
        }, msg -> mView.getLimitCourseFail(msg));
    }

    @Override
    public void getLimitCourse() {
        request(api.getLimitCourse(), list -> mView.getLimitCourseSuccess(list.isEmpty() ? null : list.get(0)),
                msg -> mView.getLimitCourseFail(msg));
    }

    @Override
    public void getRadioDetail(String radioId) {
        request(api.getRadioDetail(radioId), radio -> mView.startPlayRadio(radio),
                msg -> mView.getRadioDetailFailed(msg));
    }

    /**
     * 未登录交给 notSigned，连不上服务器交给 noNetwork，其余交给各自的失败回调
     */
    private <T> void request(Observable<HttpResponse<T>> call, Consumer<T> success, Consumer<String> failed) {
        call.compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper()).subscribe(new RepositoryObserver<T>() {
            @Override
            protected void _onError(RepositoryException e) {
                if (mView == null) {
                    return;
                }
                if (e.getCode() == RepositoryException.NOT_SIGNED) {
                    mView.notSigned();
                } else if (e.getCode() == 1003 || e.getCode() == 1004) {
                    mView.noNetwork();
                } else {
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
