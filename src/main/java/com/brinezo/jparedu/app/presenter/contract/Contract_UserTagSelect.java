/*
 * Fetches the interest tags and saves the chosen ones. saveUserTags takes the selected UserTagBean
 * list and getUserTagsBack delivers the list; no failure callbacks are declared.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;

import java.util.List;

/**
 * 首次使用时选择兴趣标签：取标签、保存选择
 */
public interface Contract_UserTagSelect {

    interface View extends BaseContract.BaseView {
        void getUserTagsBack(List<UserTagBean> list);

        void saveUserTagsSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserTags();

        void saveUserTags(List<UserTagBean> tags);
    }
}
