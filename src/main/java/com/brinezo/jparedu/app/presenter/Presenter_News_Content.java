package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_News_Content;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.RepositoryObserver;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpResponse;
import com.brinezo.jparedu.utils.RxUtil;

import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class Presenter_News_Content extends RxPresenter<Contract_News_Content.View>
        implements Contract_News_Content.Presenter {

    private static final int PAGE_SIZE = 10;

    private final ApiService api;

    @Inject
    public Presenter_News_Content(ApiService api) {
        this.api = api;
    }

    @Override
    public void getNewsData(String categoryId, int typeTag) {
        request(page(categoryId, 1, typeTag), list -> mView.setUpNewsData(list), msg -> mView.getNewsDataFailed(msg));
    }

    @Override
    public void refreshNewsData(String categoryId, int typeTag) {
        request(page(categoryId, 1, typeTag), list -> mView.refreshNewsData(list), msg -> mView.refreshNewsDataFailed(msg));
    }

    @Override
    public void addMoreNewsData(String categoryId, int page, int typeTag) {
        request(page(categoryId, page, typeTag), list -> mView.addMoreNewsData(list), msg -> mView.addMoreNewsDataFailed(msg));
    }

    @Override
    public void getNewsDetailData(String newsId) {
        request(api.getNewsDetail(newsId), detail -> mView.getNewsDetailDataSuccess(detail),
                msg -> mView.getNewsDetailDataFailed(msg));
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /** typeTag 0 按时间（"latest"），1 按阅读数（"hot"） */
    private Observable<HttpResponse<List<NewsInfo>>> page(String categoryId, int page, int typeTag) {
        return api.getNewsList(categoryId, typeTag == 1 ? "hot" : "latest", page, PAGE_SIZE);
    }

    /**
     * 未登录交给 notSigned，连不上服务器交给 noNetwork，其余交给各自的失败回调
     */
    private <T> void request(Observable<HttpResponse<T>> call, Consumer<T> success, Consumer<String> failed) {
        call.compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper()).subscribe(new RepositoryObserver<T>() {
            @Override
            protected void _onError(RepositoryException e) {
                if (mView == null) {
                    return;
                }
                if (e.getCode() == RepositoryException.NOT_SIGNED) {
                    mView.notSigned();
                } else if (e.getCode() == 1003 || e.getCode() == 1004) {
                    mView.noNetwork();
                } else {
                    failed.accept(e.getMessage());
                }
            }

            @Override
            protected void _onNext(T t) {
                if (mView != null) {
                    success.accept(t);
                }
            }

            @Override
            protected void _onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
