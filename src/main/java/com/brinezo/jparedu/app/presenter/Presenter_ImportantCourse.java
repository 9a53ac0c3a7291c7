package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_ImportantCourse;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.GoodCourseType;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_ImportantCourse extends RxPresenter<Contract_ImportantCourse.View>
        implements Contract_ImportantCourse.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_ImportantCourse(ApiService api) {
        this.api = api;
    }

    @Override
    public void getGoodCourseTypes() {
        api.getGoodCourseTypes().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<GoodCourseType>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (mView != null) {
                            mView.getGoodCourseTypesFail(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(List<GoodCourseType> types) {
                        if (mView != null) {
                            mView.getGoodCourseTypesSuccess(types);
                        }
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
