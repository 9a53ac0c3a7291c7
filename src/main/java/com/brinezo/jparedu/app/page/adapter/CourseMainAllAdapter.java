/*
 * Binds the all-courses entries to cover cells with name and image, and reports taps as
 * RxItemClickEvent values to subscribers of getRxOnItemClickListener.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseMainAllBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 课程学院：全部课程（图片与名称）
 */
public class CourseMainAllAdapter extends BaseQuickAdapter<CourseMainAllBean, BaseViewHolder> {

    private RxOnItemClickListener<CourseMainAllBean> listener;

    public CourseMainAllAdapter(List<CourseMainAllBean> data) {
        super(R.layout.item_course_cover, data);
    }

    /**
     * Creates the click source on first use and reuses it afterwards; convert checks for it on
     * every bind.
     */
    public Observable<RxItemClickEvent<CourseMainAllBean>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseMainAllBean item) {
        holder.setText(R.id.course_name_tv, item.getName());
        // Image path follows a fixed static host; centerCrop fills the cell and the square
        // placeholder shows until the load ends.
        Glide.with(mContext).load("https://static.example/" + item.getImgUrl())
                .placeholder(R.drawable.place_holder_squre).centerCrop().into((ImageView) holder.getView(R.id.course_image));
        // The item is captured per bind, so a recycled cell reports the entry it shows now.
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(holder.getAdapterPosition(), v, item));
    }
}
