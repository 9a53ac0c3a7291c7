/*
 * Binds one stage's synced-class courses to cover cells and reports taps as
 * RxMultipleViewItemClickEvent values through a click source made on the first call to
 * getRxItemClickedListener.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseTbDataBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 同步课堂：一个阶段的课程（封面与课名），点击整行（which 0）
 */
public class TbCourseItemAdapter extends BaseQuickAdapter<CourseTbDataBean, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<CourseTbDataBean> listener;

    public TbCourseItemAdapter(List<CourseTbDataBean> data) {
        super(R.layout.item_course_cover, data);
    }

    /**
     * Returns the same source on each call; cells bound before the first call get no click handler
     * until rebound.
     */
    public Observable<RxMultipleViewItemClickEvent<CourseTbDataBean>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseTbDataBean item) {
        holder.setText(R.id.course_name_tv, item.getCourseName());
        // Cover path goes after a fixed static host, center-cropped, with a square placeholder
        // while loading.
        Glide.with(mContext).load("https://static.example/" + item.getCoverImgSrc())
                .placeholder(R.drawable.place_holder_squre).centerCrop().into((ImageView) holder.getView(R.id.course_image));
        // The whole cell is the only tap target, so which is always 0 here; subscribers that tell
        // views apart will see only that value.
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, item));
    }
}
