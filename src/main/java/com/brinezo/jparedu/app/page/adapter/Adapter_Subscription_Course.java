/*
 * Binds Subscription_ItemMix entries of layout_item_subscription_item: name, intro and time text,
 * a state label, a type icon and a row click. The type field chooses both the label wording and
 * the icon, with 0 meaning video and any other value meaning radio. userIsLook decides whether the
 * label is shown at all. Clicks reach the RxOnItemClickListener only for rows bound after it is
 * created.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Subscription_ItemMix;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Subscription_Course extends BaseQuickAdapter<Subscription_ItemMix, BaseViewHolder> {
    private RxOnItemClickListener<Subscription_ItemMix> listener;

    public Adapter_Subscription_Course(List<Subscription_ItemMix> datas) {
        super(R.layout.layout_item_subscription_item, datas);
    }

    public Observable<RxItemClickEvent<Subscription_ItemMix>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Subscription_ItemMix item) {
        helper.setText(R.id.textView_subscription_item_name, item.getName());
        helper.setText(R.id.textView_subscription_item_intro, item.getIntro());
        helper.setText(R.id.textView_subscription_item_time, item.getTime());
        // The label's visibility and text are set together, so a reused holder never shows a stale
        // label. With a flag other than 1, the label is removed with GONE.
        if (item.getUserIsLook() == 1) {
            helper.getView(R.id.state_textView).setVisibility(View.VISIBLE);
            if (item.getType() == 0) {
                helper.setText(R.id.state_textView, R.string.subscribe_state_video);
            } else {
                helper.setText(R.id.state_textView, R.string.subscribe_state_radio);
            }
        } else {
            helper.getView(R.id.state_textView).setVisibility(View.GONE);
        }
        // The icon is set for every item regardless of userIsLook: type 0 gets the big free-view
        // icon and anything else the free-listen icon.
        if (item.getType() == 0) {
            helper.setImageResource(R.id.imageView_subscription_item_typeIcon, R.drawable.icon_free_view_big);
        } else {
            helper.setImageResource(R.id.imageView_subscription_item_typeIcon, R.drawable.icon_free_listen);
        }

        if (listener == null) {
            helper.getView(R.id.relativeLayout_subscription_item_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_subscription_item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder at click time, so later inserts or
                    // removals are reflected.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }
    }
}
