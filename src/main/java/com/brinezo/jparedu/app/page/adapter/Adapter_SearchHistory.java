/*
 * Keeps search history as a list of strings with the newest first. Each row tap emits that row's
 * string through the listener. addRecord moves an existing entry to the top instead of adding a
 * duplicate, and clearRecord empties the list.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_SearchHistory extends BaseQuickAdapter<String, BaseViewHolder> {
    private RxOnItemClickListener<String> listener;

    public Adapter_SearchHistory(List<String> data) {
        super(R.layout.layout_item_search_history, data);
    }
    public Observable<RxItemClickEvent<String>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive, and str must not be null. With [b,
     * a, c], adding "a" gives [a, b, c], and adding "d" gives [d, b, a, c].
     */
    public void addRecord(String str) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (str.equals(mData.get(i))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mData.remove(index);
        }
        mData.add(0, str);
        notifyDataSetChanged();
    }

    public void clearRecord() {
        // Empties mData in place and redraws the now empty list.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.textView_item_searchHistory_searchContent, item);
        // With no listener, the row root has any handler cleared on each bind.
        if (listener == null) {
            helper.getView(R.id.linearLayout_item_searchHistory_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.linearLayout_item_searchHistory_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), view, item);
                }
            });
        }
    }
}
