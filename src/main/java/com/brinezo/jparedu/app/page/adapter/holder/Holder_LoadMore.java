/*
 * Points the list library's load-more footer at layout_view_load_more and at the three child views
 * it switches between for the loading, failed and ended states. Each id must exist in that layout.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import com.brinezo.jparedu.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class Holder_LoadMore extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
