package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_Tb_Course_Bottom;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.CourseTbDataBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_Tb_Bottom extends RxPresenter<Contract_Tb_Course_Bottom.View> implements Contract_Tb_Course_Bottom.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_Tb_Bottom(ApiService api) {
        this.api = api;
    }

    @Override
    public void getTbCourseData(String courseType) {
        api.getTbCourseData(courseType).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<CourseTbDataBean>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (mView != null) {
                            mView.getTbCourseDataFail(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(List<CourseTbDataBean> data) {
                        if (mView != null) {
                            mView.getTbCourseDataSuccess(data);
                        }
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
