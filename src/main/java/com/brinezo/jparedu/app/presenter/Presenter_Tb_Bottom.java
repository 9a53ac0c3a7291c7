/*
 * Loads course data for a course type given by the view and returns either the data or the
 * exception's message.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Tb_Course_Bottom;
import com.brinezo.jparedu.app.repository.http.ApiService;

import javax.inject.Inject;

public class Presenter_Tb_Bottom extends RxPresenter<Contract_Tb_Course_Bottom.View> implements Contract_Tb_Course_Bottom.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Tb_Bottom(ApiService api) {
        this.api = api;
    }

    @Override
    public void getTbCourseData(String courseType) {
        // courseType is sent as given; this presenter keeps no state between calls.
        requestForView(api.getTbCourseData(courseType), data -> mView.getTbCourseDataSuccess(data),
                e -> mView.getTbCourseDataFail(e.getMessage()));
    }
}
