/*
 * Binds each expert record into a list row: name, strengths, consultation count, current price and
 * a rounded avatar loaded with Glide from a fixed base address plus the record's avatar path. Row
 * clicks are published through an observable listener that getRxItemClickedListener creates, and
 * convert reads that same field while binding. The observable must therefore be obtained before
 * rows are bound, or their click handlers are not attached.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_Expert;
import com.brinezo.jparedu.app.widget.RoundedCornersTransform;
import com.brinezo.jparedu.utils.ScreenUtil;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Advisory_Expert_All extends BaseQuickAdapter<Advisory_Expert, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<Advisory_Expert> listener;

    public Adapter_Advisory_Expert_All(List<Advisory_Expert> data) {
        super(R.layout.activity_expert_list_item, data);
    }

    /**
     * Creates the listener on the first call and returns the same instance afterwards; rows bound
     * before the first call get no click handlers until they are bound again.
     */
    public Observable<RxMultipleViewItemClickEvent<Advisory_Expert>> getRxItemClickedListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_Expert data) {
        holder.setText(R.id.expert_name_tv, data.getName());
        holder.setText(R.id.expert_detail_tv, mContext.getString(R.string.advisory_expert_goodAt) + data.getStrongPoint());
        holder.setText(R.id.advisory_number_tv, String.format(mContext.getString(R.string.advisory_number), data.getAdvisoryNum()));
        TextView princeTv = holder.getView(R.id.prince_tv);
        princeTv.setText(data.getCurrentPrice());
        holder.setVisible(R.id.prince_tag_tv, false);    //不显示标签
        // A corner radius of 4 dp is converted to pixels for the current screen, and all four
        // corners are rounded.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtil.dp2px(mContext, 4.0F));
        transform.setNeedCorner(true, true, true, true);
        Glide.with(mContext).load("https://resource.example/" + data.getAvatarUrl()).bitmapTransform(transform)
                .into((ImageView) holder.getView(R.id.expert_image));

        // Handlers are cleared when no listener exists because the holder may be recycled from a
        // row that had them. Clicks report view index 1 for the consult button and 0 for the whole
        // row, with the holder's adapter position read at click time.
        if (listener == null) {
            holder.getView(R.id.go_advisory_expert_tv).setOnClickListener(null);
            holder.getView(R.id.root_rl).setOnClickListener(null);
        } else {
            holder.getView(R.id.go_advisory_expert_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, data);
                }
            });
            holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, data);
                }
            });

        }
    }

}
