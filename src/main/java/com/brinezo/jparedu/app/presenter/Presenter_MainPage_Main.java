/*
 * Loads each block of the home main tab: banner, book-order activity, hot and home
 * recommendations, the activity switch and images, radio, local resource and the limited course.
 * Each goes through requestForView with a success callback into the view. Every one except
 * checkLocalResource wraps its failure callback with noNetworkOr. Besides server calls, it records
 * analytics events, opens the radio list screen, and wires a horizontal course list whose item
 * clicks open course detail. Where the server returns a list but the view takes a single item, the
 * first element is passed, or null when the list is empty.
 */
package com.brinezo.jparedu.app.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.adapter.Adapter_MainHotRecommend;
import com.brinezo.jparedu.app.presenter.contract.Contract_MainPage_Main;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class Presenter_MainPage_Main extends RxPresenter<Contract_MainPage_Main.View>
        implements Contract_MainPage_Main.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_MainPage_Main(ApiService api) {
        this.api = api;
    }

    /** 完善资料对话框的点击统计，事件名末尾是 clickType（1 课堂消息，0 本地资源） */
    @Override
    public void clickAlertDialogReportCancel(int clickType) {
        // Event names are built by appending clickType, so clickType 1 gives
        // "sy_childData_cancel_1"; the enter variant below follows the same rule.
        MobclickAgent.onEvent(ApplicationMine.getInstance(), "sy_childData_cancel_" + clickType);
    }

    @Override
    public void clickAlertDialogReportEnter(int clickType) {
        MobclickAgent.onEvent(ApplicationMine.getInstance(), "sy_childData_enter_" + clickType);
    }

    @Override
    public void checkLocalResource() {
        // A false answer and any request error both lead to checkLocalResourceRefuse, so the view
        // treats an unreachable server as a refusal.
        requestForView(api.checkLocalResource(), allow -> {
            if (allow) {
                mView.checkLocalResourceAllow();
            } else {
                mView.checkLocalResourceRefuse();
            }
        }, e -> mView.checkLocalResourceRefuse());
    }

    @Override
    public void intentSubscriptionRadioList(Activity activity) {
        // Only starts Activity_Radio; nothing is fetched here.
        IntentUtil.startActivity(activity, Activity_Radio.class);
    }

    @Override
    public void getBanner() {
        requestForView(api.getMainBanner(), carousels -> {
            mView.setUpBanner(carousels);
            // 第三方广告轮播图：这里没有广告服务，不需要
            mView.checkNeedGetThirdPartBannerBack(false);
        }, noNetworkOr(msg -> mView.getBannerFailed(msg)));
    }

    /** 第三方广告轮播图：广告服务不在这份代码里，没有广告 */
    @Override
    public void getThirdPartBanner(String imei) {
    }

    @Override
    public void getBookOrderActivity() {
        // The view gets the first activity, or null for an empty list, so it must accept null; the
        // failure callback inside noNetworkOr is empty.
        requestForView(api.getBookOrderActivity(), list -> mView.getBookOrderActivityBack(list.isEmpty() ? null : list.get(0)),
                noNetworkOr(msg -> {
                }));
    }

    @Override
    public void getHotRecommend() {
        requestForView(api.getHotRecommend(), list -> mView.getHotRecommendSuccess(list),
                noNetworkOr(msg -> mView.getHotRecommendFail(msg)));
    }

    @Override
    public void getHomeRecommend() {
        // Only the list inside the returned object is handed on; the response's other fields are
        // dropped.
        requestForView(api.getHomeRecommend(), course -> mView.getGoodCourse(course.getList()),
                noNetworkOr(msg -> mView.getGoodCourseFail(msg)));
    }

    @Override
    public void getActivitiesOpen() {
        requestForView(api.getActivitiesOpen(), open -> {
            // A false answer is dropped, so the view only hears about the open case.
            if (open) {
                mView.getActivitiesOpen();
            }
        }, noNetworkOr(msg -> {
        }));
    }

    @Override
    public void getActivitiesImgs() {
        requestForView(api.getActivitiesInfo(), info -> mView.getActivitiesImgsSuccess(info),
                noNetworkOr(msg -> mView.getActivitiesImgsFail(msg)));
    }

    @Override
    public void getMainRadio() {
        requestForView(api.getMainRadio(), list -> mView.getMainRadioSuccess(list),
                noNetworkOr(msg -> mView.getMainRadioFail(msg)));
    }

    @Override
    public void getMainLocalResource() {
        requestForView(api.getMainLocalResource(), resource -> mView.getMainResourceSuccess(resource),
                noNetworkOr(msg -> mView.getMainResourceFail(msg)));
    }

    /** 本地课程：横向列表，点一门课打开课程详情 */
    @Override
    public void getLocalResources(Context context, RecyclerView recyclerView, List<MainCourseHotBean> courses) {
        // Each call builds a new adapter on courses and adds one more click subscription through
        // addSubscribe.
        Adapter_MainHotRecommend adapter = new Adapter_MainHotRecommend(courses);
        addSubscribe(adapter.getRxOnItemClickListener().compose(RxUtil.operateDelay())
                .subscribe(click -> IntentUtil.startActivityWithOperation(context, Activity_CourseDetail.class, intent -> {
                    // The clicked item's course id and cover image URL travel to the detail screen
                    // as the intent extras courseId and courseImageUrl.
                    intent.putExtra("courseId", click.data().getCourseId());
                    intent.putExtra("courseImageUrl", click.data().getCoverImgSrc());
                })));
        // Items scroll horizontally, in normal (not reversed) order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getLimitCourseAllow() {
        requestForView(api.getLimitCourseAllow(), allow -> {
            // A false answer triggers nothing; only errors call getLimitCourseFail.
            if (allow) {
                mView.getLimitCourseAllowSuccess();
            }
        }, noNetworkOr(msg -> mView.getLimitCourseFail(msg)));
    }

    @Override
    public void getLimitCourse() {
        // The same first-or-null rule as the book-order activity applies, and errors share
        // getLimitCourseFail with getLimitCourseAllow.
        requestForView(api.getLimitCourse(), list -> mView.getLimitCourseSuccess(list.isEmpty() ? null : list.get(0)),
                noNetworkOr(msg -> mView.getLimitCourseFail(msg)));
    }

    @Override
    public void getRadioDetail(String radioId) {
        // A successful result goes straight to startPlayRadio.
        requestForView(api.getRadioDetail(radioId), radio -> mView.startPlayRadio(radio),
                noNetworkOr(msg -> mView.getRadioDetailFailed(msg)));
    }
}
