/*
 * Shows one row per Advisory_Expert, with name, strong point, advisory count, price and a circular
 * avatar. convert fills in the texts, chooses either a free label or a formatted price, loads the
 * avatar with Glide, and then wires two click targets. Clicks reach subscribers of the lazily
 * created Observable listener, tagged 1 for the ask button and 0 for the rest of the row. Each
 * event also carries the adapter position, the view and the expert.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_Expert;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 升学咨询-专家列表的适配器
 */

public class Adapter_Advisory_Expert extends BaseQuickAdapter<Advisory_Expert, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<Advisory_Expert> listener;

    public Adapter_Advisory_Expert(List<Advisory_Expert> data) {
        super(R.layout.layout_item_advisory_expert, data);
    }

    /**
     * Returns one listener for the adapter's lifetime, created on the first call. Rows bound
     * before that call have no handlers until they are bound again.
     */
    public Observable<RxMultipleViewItemClickEvent<Advisory_Expert>> getRxItemClickedListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_Expert expert) {

        holder.setText(R.id.textView_item_advisoryExpert_name, expert.getName());
        holder.setText(R.id.textView_item_advisoryExpert_goodAt, expert.getStrongPoint());
        // Appending an empty string turns the count into text for setText.
        holder.setText(R.id.textView_item_advisoryExpert_advisoryNum, expert.getAdvisoryNum() + "");

        // The free label needs both conditions: an expert marked free but priced at 5.0 shows "¥
        // 5.00".
        if (expert.isFree() && (expert.getPrice() == 0.0f)) {
            holder.setText(R.id.textView_item_advisoryExpert_price, mContext.getString(R.string.advisory_expert_free));
            holder.setTextColor(R.id.textView_item_advisoryExpert_price, Color.parseColor("#00cc66"));
        } else {
            // The pattern always keeps two decimals, so 12.5 shows "¥ 12.50" and 8 shows "¥ 8.00".
            holder.setText(R.id.textView_item_advisoryExpert_price, "¥ " + new DecimalFormat("0.00").format(expert.getPrice()));
            holder.setTextColor(R.id.textView_item_advisoryExpert_price, Color.parseColor("#fa3c34"));
        }

        // The avatar path is appended to a fixed base address. The placeholder shows while loading
        // and also on error, and the image is cropped to a circle.
        Glide
                .with(mContext)
                .load("https://cdn.example/" + expert.getAvatarUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade(300)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_advisoryExpert_avatar));

        // With no subscriber both handlers are cleared, so recycled rows drop any set by an
        // earlier bind.
        if (listener == null) {
            holder.getView(R.id.button_item_advisoryExpert_ask).setOnClickListener(null);
            holder.getView(R.id.relativeLayout_item_advisoryExpert_root).setOnClickListener(null);
        } else {
            holder.getView(R.id.button_item_advisoryExpert_ask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(
                            holder.getAdapterPosition(),
                            1,
                            view,
                            expert
                    );
                }
            });

            holder.getView(R.id.relativeLayout_item_advisoryExpert_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(
                            holder.getAdapterPosition(),
                            0,
                            view,
                            expert
                    );
                }
            });
        }

    }

}
