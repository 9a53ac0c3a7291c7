/*
 * Loads the courses of one synchronous-course category, chosen by the courseType string. The View
 * gets them as CourseTbDataBean items or as an error message.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.CourseTbDataBean;

import java.util.List;

/**
 * 同步课堂：一个分类的课程
 */
public interface Contract_Tb_Course_Bottom {

    interface View extends BaseContract.BaseView {
        void getTbCourseDataSuccess(List<CourseTbDataBean> data);

        void getTbCourseDataFail(String errMessage);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTbCourseData(String courseType);
    }
}
