/*
 * Loads the synchronous-course category tags with one request that takes no arguments. The View
 * gets back a tag list or an error message.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.TbTagBean;

import java.util.List;

/**
 * 同步课堂：分类页
 */
public interface Contract_TBCourse {

    interface View extends BaseContract.BaseView {
        void getTbTagsSuccess(List<TbTagBean> tags);

        void getTbTagsFail(String errMessage);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTbTags();
    }
}
