/*
 * Loads pages of good courses of one type for first load, load-more and refresh. All three go
 * through the private request helper and differ only in which pair of view callbacks gets the
 * outcome.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_TypeImportantCourse;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;
import com.brinezo.jparedu.app.repository.http.ApiService;

import java.util.List;

import javax.inject.Inject;

public class Presenter_Type_Important_Course extends RxPresenter<Contract_TypeImportantCourse.View>
        implements Contract_TypeImportantCourse.Presenter {

    private static final int PAGE_SIZE = 10;

    private final ApiService api;

    @Inject
    public Presenter_Type_Important_Course(ApiService api) {
        this.api = api;
    }

    @Override
    public void getGoodCourseType(String type, int page) {
        // The caller passes the page number; this presenter does not track it, so refresh and
        // first load get whatever page they are given.
        request(type, page, list -> mView.getGoodCourseSuccess(list), msg -> mView.getGoodCourseFail(msg));
    }

    @Override
    public void getGoodCourseMore(String type, int page) {
        request(type, page, list -> mView.getGoodCourseMoreSuccess(list), msg -> mView.getGoodCourseMoreFail(msg));
    }

    @Override
    public void refreshCourse(String type, int page) {
        request(type, page, list -> mView.refreshCourseSuccess(list), msg -> mView.refreshCourseFail(msg));
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /** 每一种失败都交给对应的失败回调：列表据此结束加载或刷新 */
    private void request(String type, int page, Callback<List<GoodCourseBean>> success, Callback<String> failed) {
        // The response object is unwrapped to its list before success runs, and each request asks
        // for PAGE_SIZE (10) items of the given page.
        requestForView(api.getGoodCourseByType(type, page, PAGE_SIZE), course -> success.on(course.getList()),
                e -> failed.on(e.getMessage()));
    }
}
