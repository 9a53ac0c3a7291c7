/*
 * Declares three ways to load a category's news list: first load, refresh and load more. Each has
 * its own View success and failure callback, so the View can tell their results apart. A separate
 * request loads one item's detail. addMoreNewsData is the only list request that takes a page
 * number, and getPageSize exposes the Presenter's page size as an int.
 */
package com.brinezo.jparedu.app.presenter.contract;

import com.brinezo.jparedu.app.base.BaseContract;
import com.brinezo.jparedu.app.repository.bean.NewsDetailData;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;

import java.util.List;

/**
 * 家长头条：某一分类的新闻列表
 */
public interface Contract_News_Content {

    interface View extends BaseContract.BaseView {
        void setUpNewsData(List<NewsInfo> newsInfoList);

        void getNewsDataFailed(String message);

        void refreshNewsData(List<NewsInfo> newsInfoList);

        void refreshNewsDataFailed(String message);

        void addMoreNewsData(List<NewsInfo> newsInfoList);

        void addMoreNewsDataFailed(String message);

        void getNewsDetailDataSuccess(NewsDetailData newsDetailData);

        void getNewsDetailDataFailed(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /** typeTag：0 最新，1 最热 */
        void getNewsData(String categoryId, int typeTag);

        void refreshNewsData(String categoryId, int typeTag);

        void addMoreNewsData(String categoryId, int page, int typeTag);

        void getNewsDetailData(String newsId);

        int getPageSize();
    }
}
