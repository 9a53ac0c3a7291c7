/*
 * Shows downloadable course chapters with a check mark on each row, and keeps a selectAll flag
 * that records whether every chapter is checked. Tapping a row's mark toggles that chapter,
 * recomputes the flag through changeAllSelectStatus, redraws the row and emits the flag to the
 * listener's stream. selectAll toggles the whole list, getSelectAllStatus reports the flag, and
 * getSelectedChapter collects the checked chapters in list order.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseChapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Course_DownloadList extends BaseQuickAdapter<CourseChapter, BaseViewHolder> {
    private RxOnItemClickListener<Boolean> listener;
    /**
     * Holds the result of the last check of whether every chapter is checked. A list changed
     * outside this adapter can leave it out of date, which is why selectAll rescans the list when
     * the flag is true.
     */
    private boolean selectAll = false;//是否全选

    public Observable<RxItemClickEvent<Boolean>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    public Adapter_Course_DownloadList(List<CourseChapter> data) {
        super(R.layout.layout_item_course_download_chapter, data);
    }

    /**
     * 切换全选/全不选，取决于当前的状态
     */
    public void selectAll() {
        // With the flag true, a full scan decides: if every chapter is checked, all are cleared;
        // otherwise all are checked. An empty list counts as all checked, so the flag flips to
        // false.
        if (selectAll) {//全选的状态下，检查是选择状态还是不选状态
            boolean isSelectAll = true;
            for (CourseChapter chapter : mData) {
                if (!chapter.isChecked()) {//如果有一个不为选中状态
                    isSelectAll = false;
                    break;
                }
            }
            if (!isSelectAll) {//如果不是全选状态，转为全选
                for (CourseChapter chapter : mData) {
                    chapter.setChecked(true);
                }
                selectAll = true;
            } else {//如果已经是全选状态，转为全不选
                for (CourseChapter chapter : mData) {
                    chapter.setChecked(false);
                }
                selectAll = false;
            }
        } else {//非全选，全置为全选
            for (CourseChapter chapter : mData) {
                chapter.setChecked(true);
            }
            selectAll = true;
        }
        // Every row's mark is redrawn, since any number of chapters may have changed.
        notifyDataSetChanged();
    }

    /**
     * 获取所有是否选中的全选状态
     */
    public boolean getSelectAllStatus() {
        return selectAll;
    }

    /**
     * 获取已选中的课程列表
     */
    public List<CourseChapter> getSelectedChapter() {
        // Builds a new list on each call, so changing the result does not touch the adapter's
        // data; an empty result means nothing is checked.
        List<CourseChapter> chapters = new ArrayList<>();
        for (CourseChapter chapter : mData) {
            if (chapter.isChecked())
                chapters.add(chapter);
        }
        return chapters;
    }

    /**
     * 判断是否修改当前全选的状态
     */
    private void changeAllSelectStatus() {
        // An empty list leaves isAll true.
        boolean isAll = true;
        for (CourseChapter chapter : mData) {
            if (!chapter.isChecked()) {
                isAll = false;
                break;
            }
        }
        selectAll = isAll;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseChapter item) {
        helper.setText(R.id.textView_item_course_downloadChapter_name, item.getSourceName());
        //是否选择标记
        helper.getView(R.id.imageView_item_course_downloadChapter_selectMark).setSelected(item.isChecked());
        helper.getView(R.id.imageView_item_course_downloadChapter_selectMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is recomputed before the row is redrawn and the event is emitted, so
                // the event carries the state after this tap.
                item.setChecked(!item.isChecked());
                changeAllSelectStatus();
                notifyItemChanged(helper.getAdapterPosition());
                // The payload is the select-all flag, not the chapter; a caller that needs the
                // chapters reads them with getSelectedChapter.
                listener.getListener().onItemClick(helper.getAdapterPosition(), v, selectAll);
            }
        });
    }
}
