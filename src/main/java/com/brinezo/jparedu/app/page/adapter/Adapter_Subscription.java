/*
 * Binds Subscription rows of layout_item_subscription. Each bind sets the title, the price
 * description, a type tag drawn left of the speaker name, the subscriber count, the author, the
 * phase text, a price label, the cover image and a row click. The title goes through
 * StrUtils.changeTextColor when a key and color were given. The price label is decided by isFree
 * first and only then by the price string. Click events are published through the
 * RxOnItemClickListener, which must be created by getRxOnItemClickListener before rows bind for
 * their clicks to be reported.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Subscription;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Subscription extends BaseQuickAdapter<Subscription, BaseViewHolder> {

    private RxOnItemClickListener<Subscription> listener;
    private String key;
    private int color;
    private static final String TAG = "Adapter_Subscription";

    public Adapter_Subscription(List<Subscription> datas) {
        super(R.layout.layout_item_subscription, datas);
    }

    /**
     * A null key or a color of 0 makes convert fall back to plain title text.
     */
    public Adapter_Subscription(List<Subscription> datas, String key, int color) {
        super(R.layout.layout_item_subscription, datas);
        this.key = key;
        this.color = color;
    }

    public Observable<RxItemClickEvent<Subscription>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Subscription item) {
        if (key != null && color != 0) {
            TextView view = helper.getView(R.id.textView_item_subscription_title);
            StrUtils.changeTextColor(mContext, item.getTitle(), key, view, color);
        } else
            helper.setText(R.id.textView_item_subscription_title, item.getTitle());
        helper.setText(R.id.real_price_tv, item.getPriceDesc());

        // Only the string "0" selects the video tag; any other value, including null, gets the
        // music tag.
        if ("0".equals(item.getCourseType())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.subscription_video_tag);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables uses the bounds set just above. The speaker text set later by
            // setText keeps this left drawable.
            TextView mTv = helper.getView(R.id.textView_item_subscription_speakerName);
            mTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.subscription_music_tag);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView mTv = helper.getView(R.id.textView_item_subscription_speakerName);
            mTv.setCompoundDrawables(drawable, null, null, null);
        }
        // A null or empty order number shows as "0人订阅". Otherwise the raw string is prefixed to
        // the suffix, so "15" gives "15人订阅".
        if (TextUtils.isEmpty(item.getOrderNumber())) {
            helper.setText(R.id.textView_item_subscription_orderNum, 0 + "人订阅");
        } else
            helper.setText(R.id.textView_item_subscription_orderNum, item.getOrderNumber() + "人订阅");
        helper.setText(R.id.textView_item_subscription_speakerName, item.getAuthor());
        helper.setText(R.id.textView_item_subscription_sectionNum, item.getPhaseContent());

        // isFree takes precedence over the price. When it is false, only the exact string "0.0"
        // still counts as free, so "0" or "0.00" would be shown as a paid price.
        if (item.isFree()) {
            helper.setText(R.id.textView_item_subscription_price,
                    mContext.getString(R.string.subscription_tab_free));
            helper.setTextColor(R.id.textView_item_subscription_price, Color.parseColor("#00CC66"));
        } else {
            Log.d(TAG, "price = : " + item.getPrice());
            if ("0.0".equals(item.getPrice())) {
                helper.setText(R.id.textView_item_subscription_price,
                        mContext.getString(R.string.subscription_tab_free));
                helper.setTextColor(R.id.textView_item_subscription_price, Color.parseColor("#00CC66"));
            } else {
                // The raw price string is shown unformatted after the ¥ sign, so "19.9" shows as
                // "¥ 19.9".
                helper.setText(R.id.textView_item_subscription_price, "¥ " +
                        item.getPrice());
                helper.setTextColor(R.id.textView_item_subscription_price, Color.parseColor("#fa3c34"));
            }
        }
        // Loads the cover from the base URL plus the image path, showing the course-list
        // placeholder while loading and on error.
        Glide.with(mContext).load("https://resource.example/" + item.getImageUrl())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .crossFade()
                .into((ImageView) helper.getView(R.id.imageView_item_subscription_img));
        // Reset when no listener exists, since a reused holder could still carry a handler from a
        // previous item.
        if (listener == null) {
            helper.getView(R.id.relativeLayout_item_subscription_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_item_subscription_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }

    }
}
