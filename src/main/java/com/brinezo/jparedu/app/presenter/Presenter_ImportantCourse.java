/*
 * Asks the server for the good-course type list and reports the outcome to the view through
 * exactly one of two callbacks.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_ImportantCourse;
import com.brinezo.jparedu.app.repository.http.ApiService;

import javax.inject.Inject;

public class Presenter_ImportantCourse extends RxPresenter<Contract_ImportantCourse.View>
        implements Contract_ImportantCourse.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_ImportantCourse(ApiService api) {
        this.api = api;
    }

    @Override
    public void getGoodCourseTypes() {
        // On failure only the exception's message reaches the view, and that message can be null.
        requestForView(api.getGoodCourseTypes(), types -> mView.getGoodCourseTypesSuccess(types),
                e -> mView.getGoodCourseTypesFail(e.getMessage()));
    }
}
