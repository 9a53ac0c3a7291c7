/*
 * Binds SubscriptionDetailInfor entries of layout_item_subscription_detail. It sets the title and
 * detail text and, based on the type string, a trial icon with its label. No click handling is
 * attached to these rows.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.SubscriptionDetailInfor;

import java.util.List;

public class Adapter_Subscription_Detail extends BaseQuickAdapter<SubscriptionDetailInfor, BaseViewHolder> {
    public Adapter_Subscription_Detail(List<SubscriptionDetailInfor> datas) {
        super(R.layout.layout_item_subscription_detail, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscriptionDetailInfor item) {
        ImageView mIconIv = helper.getView(R.id.icon_item_subscription);
        helper.setText(R.id.textView_item_subscription_title, item.getTitle());
        helper.setText(R.id.textView_item_subscription_detail, item.getDetail());


        // Only "video" and "audio" set the icon and the label. An empty or other type leaves both
        // empty.
        mIconIv.setImageDrawable(null);
        // The icon and label are cleared before the type check because holders are reused. Without
        // this, a row of another type would show the previous row's icon and label.
        helper.setText(R.id.textView_item_subscription, "");
        String type = item.getType();
        if (!TextUtils.isEmpty(type)) {
            // Matching is exact and case-sensitive, so "Video" falls into the no-icon case.
            if ("video".equals(type)) {
                mIconIv.setImageResource(R.drawable.icon_free_view_big);
                helper.setText(R.id.textView_item_subscription, "试看");
            } else if ("audio".equals(type)) {
                mIconIv.setImageResource(R.drawable.icon_free_listen);
                helper.setText(R.id.textView_item_subscription, "试听");
            }
        }

    }

}
