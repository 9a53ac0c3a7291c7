/*
 * Binds required-course items to square cover cells with the course name, publishing taps as
 * RxItemClickEvent values through the lazily made click source.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseCompulsoryBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 课程学院：必修基础课（封面与课名）
 */
public class CourseCompulsoryAdapter extends BaseQuickAdapter<CourseCompulsoryBean, BaseViewHolder> {

    private RxOnItemClickListener<CourseCompulsoryBean> listener;

    public CourseCompulsoryAdapter(List<CourseCompulsoryBean> data) {
        super(R.layout.item_course_cover, data);
    }

    /**
     * Same source on every call; rows bound before the first call stay without a click handler
     * until the list rebinds them.
     */
    public Observable<RxItemClickEvent<CourseCompulsoryBean>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseCompulsoryBean item) {
        holder.setText(R.id.course_name_tv, item.getCourseName());
        // Cover path is appended to a fixed static host and center-cropped to fill the cell, with
        // a square placeholder while loading.
        Glide.with(mContext).load("https://static.example/" + item.getCoverImgSrc())
                .placeholder(R.drawable.place_holder_squre).centerCrop().into((ImageView) holder.getView(R.id.course_image));
        // A null listener clears any handler a recycled row may still carry from an earlier bind.
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(holder.getAdapterPosition(), v, item));
    }
}
