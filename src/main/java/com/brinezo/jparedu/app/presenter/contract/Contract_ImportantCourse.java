/*
 * Pairs a View, which gets either a category list or a failure message, with a Presenter typed to
 * that View that offers one request taking no arguments.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.GoodCourseType;

import java.util.List;

/**
 * 精选好课：分类标签页
 */
public interface Contract_ImportantCourse {

    interface View extends BaseContract.BaseView {
        void getGoodCourseTypesSuccess(List<GoodCourseType> types);

        void getGoodCourseTypesFail(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodCourseTypes();
    }
}
