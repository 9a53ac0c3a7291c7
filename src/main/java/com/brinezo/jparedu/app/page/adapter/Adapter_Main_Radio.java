/*
 * Binds radio album items to cards with a cover image and album name; taps reach subscribers of
 * getRxOnItemClickListener as RxItemClickEvent values holding the row position and item.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainRadioBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页电台推荐：封面与专辑名
 */
public class Adapter_Main_Radio extends BaseQuickAdapter<MainRadioBean, BaseViewHolder> {
    private RxOnItemClickListener<MainRadioBean> listener;

    public Adapter_Main_Radio(List<MainRadioBean> data) {
        super(R.layout.layout_item_main_radio, data);
    }

    /**
     * Lazily creates one shared click source; convert only attaches a handler when it exists, so
     * subscribe before the list is shown.
     */
    public Observable<RxItemClickEvent<MainRadioBean>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MainRadioBean item) {
        helper.setText(R.id.textView_item_main_radio_name, item.getName());
        // Image URL is the item's path after a fixed host, with the course-list placeholder for
        // both loading and error.
        Glide.with(mContext)
                .load("https://cdn.example/" + item.getImgUrl())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .into((ImageView) helper.getView(R.id.imageView_item_main_radio_img));
        // Position comes from getAdapterPosition at tap time, not at bind time.
        helper.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(helper.getAdapterPosition(), v, item));
    }
}
