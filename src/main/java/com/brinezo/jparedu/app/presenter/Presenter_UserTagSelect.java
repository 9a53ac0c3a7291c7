/*
 * Loads the selectable user tags and saves the chosen ones; both calls send their errors to
 * handleError.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_UserTagSelect;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;
import com.brinezo.jparedu.app.repository.http.ApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Presenter_UserTagSelect extends RxPresenter<Contract_UserTagSelect.View> implements Contract_UserTagSelect.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_UserTagSelect(ApiService api) {
        this.api = api;
    }

    @Override
    public void getUserTags() {
        request(api.getUserTags(), list -> mView.getUserTagsBack(list), this::handleError);
    }

    /**
     * 选中的标签 id 以逗号分隔交给服务器
     */
    @Override
    public void saveUserTags(List<UserTagBean> tags) {
        // The ids keep list order and duplicates: tags with ids 3 and 7 give "3,7", and an empty
        // selection sends an empty string.
        List<String> ids = new ArrayList<>();
        for (UserTagBean tag : tags) {
            ids.add(tag.getId());
        }
        // Success is only signaled to the view; nothing is stored locally here.
        request(api.saveUserTags(String.join(",", ids)), o -> mView.saveUserTagsSuccess(), this::handleError);
    }
}
