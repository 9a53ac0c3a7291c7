/*
 * Binds hot-course items to cards with a cover image and course name, and publishes card taps as
 * RxItemClickEvent values through a click source made lazily by getRxOnItemClickListener.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainCourseHotBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页热门推荐（也用于本地课程）：封面与课程名
 */
public class Adapter_MainHotRecommend extends BaseQuickAdapter<MainCourseHotBean, BaseViewHolder> {
    private RxOnItemClickListener<MainCourseHotBean> listener;

    public Adapter_MainHotRecommend(List<MainCourseHotBean> data) {
        super(R.layout.layout_item_main_hot, data);
    }

    /**
     * Creates the click source once and returns it on every call; rows bound before the first call
     * get no click handler until they are rebound.
     */
    public Observable<RxItemClickEvent<MainCourseHotBean>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MainCourseHotBean item) {
        helper.setText(R.id.textView_item_main_hot_name, item.getCourseName());
        // Cover path is appended to a fixed host; the same drawable serves while loading and on
        // failure.
        Glide.with(mContext)
                .load("https://cdn.example/" + item.getCoverImgSrc())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .into((ImageView) helper.getView(R.id.imageView_item_main_hot_img));
        // Position is read at tap time, so it tracks later changes to the list.
        helper.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(helper.getAdapterPosition(), v, item));
    }
}
