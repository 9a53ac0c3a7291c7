package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_TBCourse;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.TbTagBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_TBCourse extends RxPresenter<Contract_TBCourse.View> implements Contract_TBCourse.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_TBCourse(ApiService api) {
        this.api = api;
    }

    @Override
    public void getTbTags() {
        api.getTbTags().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<TbTagBean>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (mView != null) {
                            mView.getTbTagsFail(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(List<TbTagBean> tags) {
                        if (mView != null) {
                            mView.getTbTagsSuccess(tags);
                        }
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
