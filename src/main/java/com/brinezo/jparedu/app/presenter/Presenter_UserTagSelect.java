package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_UserTagSelect;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_UserTagSelect extends RxPresenter<Contract_UserTagSelect.View> implements Contract_UserTagSelect.Presenter {

    private final ApiService api;

    @Inject
    public Presenter_UserTagSelect(ApiService api) {
        this.api = api;
    }

    @Override
    public void getUserTags() {
        api.getUserTags().compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<List<UserTagBean>>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        handleError(e);
                    }

                    @Override
                    protected void _onNext(List<UserTagBean> list) {
                        mView.getUserTagsBack(list);
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 选中的标签 id 以逗号分隔交给服务器
     */
    @Override
    public void saveUserTags(List<UserTagBean> tags) {
        List<String> ids = new ArrayList<>();
        for (UserTagBean tag : tags) {
            ids.add(tag.getId());
        }
        api.saveUserTags(String.join(",", ids)).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Object>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        handleError(e);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        mView.saveUserTagsSuccess();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
