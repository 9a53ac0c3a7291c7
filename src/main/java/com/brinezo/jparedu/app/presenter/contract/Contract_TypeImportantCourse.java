/*
 * First load, load-more and refresh each take a category type string and a page number. Each has
 * its own success and failure callback, so the View knows which kind of load a list came from.
 * getPageSize exposes the page size as an int.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;

import java.util.List;

/**
 * 精选好课：某一分类的课程列表
 */
public interface Contract_TypeImportantCourse {

    interface View extends BaseContract.BaseView {
        void getGoodCourseSuccess(List<GoodCourseBean> list);

        void getGoodCourseFail(String msg);

        void getGoodCourseMoreSuccess(List<GoodCourseBean> list);

        void getGoodCourseMoreFail(String msg);

        void refreshCourseSuccess(List<GoodCourseBean> list);

        void refreshCourseFail(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodCourseType(String type, int page);

        void getGoodCourseMore(String type, int page);

        void refreshCourse(String type, int page);

        int getPageSize();
    }
}
