package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_MusicPlayer;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.utils.RxUtil;
import com.google.gson.Gson;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class Presenter_MusicPlayer extends RxPresenter<Contract_MusicPlayer.View>
        implements Contract_MusicPlayer.Presenter {

    private final ApiService api;
    private final Gson gson = new Gson();

    @Inject
    public Presenter_MusicPlayer(ApiService api) {
        this.api = api;
    }

    @Override
    public void addOrCancelRadioCollect(String radioId) {
        api.addOrCancelRadioCollect(radioId).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Boolean>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (e.getCode() == RepositoryException.NOT_SIGNED) {
                            handleError(e);
                        } else {
                            mView.addOrCancelRadioCollectFailed(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(Boolean favored) {
                        mView.addOrCancelRadioCollectSuccess();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void addRadioComment(String radioId, String comment) {
        api.addRadioComment(radioId, comment).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new RepositoryObserver<Object>() {
                    @Override
                    protected void _onError(RepositoryException e) {
                        if (e.getCode() == RepositoryException.NOT_SIGNED) {
                            handleError(e);
                        } else {
                            mView.showRadioCommentFailMessage(e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(Object o) {
                        mView.addCommentSuccess();
                    }

                    @Override
                    protected void _onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public Gson getGson() {
        return gson;
    }
}
