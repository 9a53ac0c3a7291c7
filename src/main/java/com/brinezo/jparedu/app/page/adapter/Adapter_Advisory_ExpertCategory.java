/*
 * Shows Advisory_ExpertCategory cells, each with a name and a circular image, and answers lookups
 * by position for other code. Items whose id is "empty" stay in the data but are drawn invisible
 * and cannot be clicked. Clicks on a visible cell's image go to subscribers of the lazily created
 * Observable listener. Each event carries the adapter position, the view and the category.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_ExpertCategory;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 升学咨询-专家分类列表的适配器
 */

public class Adapter_Advisory_ExpertCategory extends BaseQuickAdapter<Advisory_ExpertCategory, BaseViewHolder> {

    private RxOnItemClickListener<Advisory_ExpertCategory> listener;

    public Adapter_Advisory_ExpertCategory(List<Advisory_ExpertCategory> data) {
        super(R.layout.layout_item_advisory_category, data);
    }


    /**
     * The same listener is returned on every call. Only cells bound after the first call get a
     * click handler.
     */
    public Observable<RxItemClickEvent<Advisory_ExpertCategory>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }


    /**
     * Names come out in data order, one per item including the "empty" ones, so index i matches
     * getCategoryIdByPosition(i). When CheckEmptyUtil reports mData empty, the method returns null
     * rather than an empty array.
     */
    public String[] getCategoryNameArray() {
        if (CheckEmptyUtil.isEmpty(mData))
            return null;

        String[] strings = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            strings[i] = mData.get(i).getName();
        }

        return strings;
    }

    public String getCategoryIdByPosition(int position) {
        if (CheckEmptyUtil.isEmpty(mData))
            return null;

        // A position past the end gives null. A negative position passes this check and makes the
        // list lookup throw.
        if (position >= mData.size())
            return null;

        return mData.get(position).getId();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_ExpertCategory category) {
        holder.getView(R.id.linearLayout_item_advisoryCategory_root).setVisibility(View.INVISIBLE);
        // A null id does not count as a placeholder, because equals is called on the literal.
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
        if ("empty".equals(category.getId())) {
            holder.getView(R.id.linearLayout_item_advisoryCategory_root).setVisibility(View.INVISIBLE);
            holder.getView(R.id.imageView_item_advisoryCategory_img).setClickable(false);
        } else {
            holder.getView(R.id.linearLayout_item_advisoryCategory_root).setVisibility(View.VISIBLE);

            holder.setText(R.id.textView_item_advisoryCategory_name, category.getName());
            Glide
                    .with(mContext)
                    .load("https://cdn.example/" + category.getImgUrl())
                    .error(R.drawable.place_holder_avatar)
                    .placeholder(R.drawable.place_holder_avatar)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) holder.getView(R.id.imageView_item_advisoryCategory_img));

            // Clickable is turned back on because a recycled view may have been a placeholder
            // before.
            holder.getView(R.id.imageView_item_advisoryCategory_img).setClickable(true);

            if (listener != null) {
                holder.getView(R.id.imageView_item_advisoryCategory_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.getListener().onItemClick(
                                holder.getAdapterPosition(),
                                view,
                                category
                        );
                    }
                });
            } else {
                // With no subscriber the handler is cleared, so a recycled cell does not fire an
                // old one.
                holder.getView(R.id.imageView_item_advisoryCategory_img).setOnClickListener(null);
            }
        }

    }

}
