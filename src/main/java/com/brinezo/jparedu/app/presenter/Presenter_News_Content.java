/*
 * Pages through a news category for first load, refresh and load-more, sending each to its own
 * pair of view callbacks, and fetches a single news detail. Every list request goes through page.
 * That helper always sends PAGE_SIZE and turns typeTag into a sort keyword.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_News_Content;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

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
        // First load and refresh both ask for page 1; they differ only in which view callbacks get
        // the result.
        requestForView(page(categoryId, 1, typeTag), list -> mView.setUpNewsData(list),
                noNetworkOr(msg -> mView.getNewsDataFailed(msg)));
    }

    @Override
    public void refreshNewsData(String categoryId, int typeTag) {
        requestForView(page(categoryId, 1, typeTag), list -> mView.refreshNewsData(list),
                noNetworkOr(msg -> mView.refreshNewsDataFailed(msg)));
    }

    @Override
    public void addMoreNewsData(String categoryId, int page, int typeTag) {
        // The caller supplies the page number; this presenter keeps no paging state.
        requestForView(page(categoryId, page, typeTag), list -> mView.addMoreNewsData(list),
                noNetworkOr(msg -> mView.addMoreNewsDataFailed(msg)));
    }

    @Override
    public void getNewsDetailData(String newsId) {
        requestForView(api.getNewsDetail(newsId), detail -> mView.getNewsDetailDataSuccess(detail),
                noNetworkOr(msg -> mView.getNewsDetailDataFailed(msg)));
    }

    @Override
    public int getPageSize() {
        // Returns the same value that every list request sends as its size.
        return PAGE_SIZE;
    }

    /** typeTag 0 按时间（"latest"），1 按阅读数（"hot"） */
    private Observable<HttpResponse<List<NewsInfo>>> page(String categoryId, int page, int typeTag) {
        // Any typeTag other than 1, including 0 and unexpected values, yields "latest".
        return api.getNewsList(categoryId, typeTag == 1 ? "hot" : "latest", page, PAGE_SIZE);
    }
}
