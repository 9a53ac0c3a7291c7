/*
 * Shows a news list in which native ad rows from the ad SDK are mixed with ordinary news rows,
 * each view type having its own layout. addAdToPosition wraps the ad data in an otherwise empty
 * NewsInfo and inserts it into the adapter's data. convert then sends each row to initNewsData or
 * initNewsAd according to its view type. Clicks on news rows go out through a lazily created
 * RxOnItemClickListener that callers get as an Observable, while ad rows hand their taps to the ad
 * SDK.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class Adapter_News_Ad extends BaseMultiItemQuickAdapter<NewsInfo, BaseViewHolder>{

    //广告集合
    private TreeSet mADSet = new TreeSet();

    private RxOnItemClickListener<NewsInfo> listener;

    private final static int TYPE_DATA = 0;
    private final static int TYPE_AD = 1;

    /**
     * The listener is created on the first call and the same one is returned afterwards; convert
     * checks it when binding, so rows bound before the first call have no click handler until they
     * are bound again.
     */
    public Observable<RxItemClickEvent<NewsInfo>> getRxOnItemClickListener() {
        if(listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    /**
     * 在指定位置插入广告
     * @param position
     */
    public void addAdToPosition(NativeUnifiedADData nativeUnifiedADData, int position) {
        // Only an index that already holds an item is accepted, so an ad cannot be appended at the
        // end and nothing is inserted into an empty list; with 5 items, positions 0 to 4 work and
        // 5 is ignored.
        if (position >= 0 && position < mData.size()) {
            NewsInfo adItem = new NewsInfo();
            adItem.setAdData(nativeUnifiedADData);
            // addData inserts at this index and moves the item that was there, and every item
            // after it, down by one.
            addData(position, adItem);
            mADSet.add(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        switch (helper.getItemViewType()){
            case TYPE_DATA:
                initNewsData(helper,item);
                break;
            case TYPE_AD:
                initNewsAd(helper,item);
                break;
        }
    }

    /**
     * Registers the two view types with their layouts; convert fills only these two types.
     */
    public Adapter_News_Ad(List<NewsInfo> mList) {
        super(mList);
        addItemType(TYPE_DATA, R.layout.layout_item_news);
        addItemType(TYPE_AD, R.layout.layout_item_news_ad);
    }

    private void initNewsAd(BaseViewHolder holder, NewsInfo item) {
        if (item == null || item.getAdData() == null) {
            return;
        }
        final NativeUnifiedADData adData = item.getAdData();
        // Loading into a SimpleTarget lets the height be set before the drawable is shown. The
        // row's view keeps its target, so a load still running for the ad it showed before is
        // cancelled.
        View adImage = holder.getView(R.id.imageView_item_news_img);
        if (adImage.getTag(R.id.imageView_item_news_img) instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) adImage.getTag(R.id.imageView_item_news_img));
        }
        adImage.setTag(R.id.imageView_item_news_img, Glide.with(mContext).load(adData.getImgUrl()).crossFade(300).placeholder(R.drawable.place_holder_course_list).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                final ImageView img = holder.getView(R.id.imageView_item_news_img);
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the image's parent to be a RelativeLayout. The height
                        // is set to half the width, so a 720 px wide image becomes 360 px tall;
                        // posting defers the resize and the image set to the view's queue, so the
                        // width is read after the row has been laid out.
                        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) img.getLayoutParams();
                        params.height=img.getWidth()/2;
                        img.setLayoutParams(params);
                        img.setImageDrawable(resource);
                    }
                });
            }
        }));
        holder.setText(R.id.textView_item_news_title,adData.getTitle());

        // The row root is passed as the ad's clickable view, so taps on an ad row are handled
        // through bindAdToView and not through the Rx listener.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.getView(R.id.relativeLayout_item_news_root));

        NativeAdContainer container = holder.getView(R.id.NativeAdContainer_boot);
        adData.bindAdToView(mContext, container, null, clickableViews);
    }

    private void initNewsData(BaseViewHolder holder, final NewsInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.textView_item_news_title, item.getTitle());
        holder.setText(R.id.textView_item_news_publishTime, DateFormat.format("yyyy-MM-dd HH:mm",item.getCreatDate()));
        // Concatenating with an empty string turns the count into a String, so the text overload
        // of setText is used.
        holder.setText(R.id.textView_item_news_readTimes, "" + item.getReadTimes());
        holder.setText(R.id.textView_item_news_commentNum, "" + item.getCommentNum());
        // The stored image path is appended to a fixed host prefix to form the full URL.
        Glide.with(mContext).load("https://resource.example/" + item.getImgUrl()).crossFade(300).placeholder(R.drawable.place_holder_course_list).into((ImageView) holder.getView(R.id.imageView_item_news_img));
        // Clearing the handler when there is no listener keeps a recycled row from firing a
        // handler set in an earlier bind.
        if (listener == null) {
            holder.getView(R.id.relativeLayout_item_news_root).setOnClickListener(null);
        } else {
            holder.getView(R.id.relativeLayout_item_news_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index includes ad
                    // rows inserted after this row was bound.
                    listener.getListener().onItemClick(holder.getAdapterPosition(), v,item);
                }
            });
        }
    }
}
