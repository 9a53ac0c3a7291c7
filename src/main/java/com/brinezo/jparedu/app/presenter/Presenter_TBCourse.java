/*
 * Fetches the Tb tag list from the server and hands the view either the tags or the exception's
 * message.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_TBCourse;
import com.brinezo.jparedu.app.repository.http.ApiService;

import javax.inject.Inject;

public class Presenter_TBCourse extends RxPresenter<Contract_TBCourse.View> implements Contract_TBCourse.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_TBCourse(ApiService api) {
        this.api = api;
    }

    @Override
    public void getTbTags() {
        // On failure only the message text reaches the view.
        requestForView(api.getTbTags(), tags -> mView.getTbTagsSuccess(tags), e -> mView.getTbTagsFail(e.getMessage()));
    }
}
