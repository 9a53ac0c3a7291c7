/*
 * Lists radio chapters, each with a selectable mark, for choosing which chapters to download. Each
 * chapter's checked flag lives on the RadioChapter object. The adapter keeps a selectAll flag,
 * recomputed after each tap and set by selectAll(). A tap on a mark emits the new selectAll value
 * through the listener. getSelectedChapter collects the checked chapters in list order.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.RadioChapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Radio_DownloadList extends BaseQuickAdapter<RadioChapter, BaseViewHolder> {
    /**
     * The event payload is the select-all flag, not a chapter. The tap handler calls this listener
     * directly, so getRxOnItemClickListener must be called before any mark is tapped.
     */
    private RxOnItemClickListener<Boolean> listener;
    private boolean selectAll = false;

    public Adapter_Radio_DownloadList(List<RadioChapter> data) {
        super(R.layout.layout_item_course_download_chapter, data);
    }

    public Observable<RxItemClickEvent<Boolean>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    /**
     * Works as a toggle. If every chapter is already checked while the flag is true, all are
     * unchecked and the flag becomes false; otherwise all are checked and the flag becomes true.
     * With 3 of 4 checked, one call checks all 4, and a second call clears all 4.
     */
    public void selectAll() {
        if (selectAll) {
            boolean isAllSelected = true;
            for (RadioChapter chapter : mData) {
                if (!chapter.isChecked()) {
                    isAllSelected = false;
                    break;
                }
            }
            if (isAllSelected) {
                for (RadioChapter chapter : mData) {
                    chapter.setChecked(false);
                }
                selectAll = false;
            } else {
                for (RadioChapter chapter : mData) {
                    chapter.setChecked(true);
                }
                selectAll = true;
            }
        } else {
            for (RadioChapter chapter : mData) {
                chapter.setChecked(true);
            }
            selectAll = true;
        }
        // Redraws every row, because any checked flag may have changed.
        notifyDataSetChanged();
    }

    public boolean getSelectAllStatus() {
        return selectAll;
    }

    /**
     * Builds a new list on each call but holds the same chapter objects, so changing them changes
     * the adapter's state.
     */
    public List<RadioChapter> getSelectedChapter() {
        List<RadioChapter> chapters = new ArrayList<>();
        for (RadioChapter chapter : mData) {
            if (chapter.isChecked()) {
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    /**
     * Recomputes the flag from scratch. An empty list counts as all selected.
     */
    private void changeAllSelectStatus() {
        boolean isAllSelected = true;
        for (RadioChapter chapter : mData) {
            if (!chapter.isChecked()) {
                isAllSelected = false;
                break;
            }
        }
        selectAll = isAllSelected;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RadioChapter item) {
        helper.setText(R.id.textView_item_course_downloadChapter_name, item.getName());

        // The selected state picks the mark's checked or unchecked drawable state.
        helper.getView(R.id.imageView_item_course_downloadChapter_selectMark).setSelected(item.isChecked());

        helper.getView(R.id.imageView_item_course_downloadChapter_selectMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle happens before the flag is recomputed, so the value emitted below
                // already reflects this tap.
                item.setChecked(!item.isChecked());
                changeAllSelectStatus();
                notifyItemChanged(helper.getAdapterPosition());

                listener.getListener().onItemClick(helper.getAdapterPosition(), view, selectAll);
            }
        });
    }
}
