/*
 * Shows news search results, filling each row's title, publish time, read count, comment count and
 * image from a NewsInfo. When both a key and a nonzero color are set, the title is passed with
 * them to StrUtils.changeTextColor instead of being set as plain text. Row clicks are emitted
 * through a lazily created RxOnItemClickListener, returned as an Observable.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.NewsInfo;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_News_Main_Search extends BaseQuickAdapter<NewsInfo,BaseViewHolder>{

    private RxOnItemClickListener<NewsInfo> listener;

    /**
     * Zero, the default when the one-argument constructor is used, means titles are set as plain
     * text.
     */
    private int color;
    private String key;

    public String getKey() {
        return key;
    }

    /**
     * A new key applies only to rows bound after it is set; rows already on screen keep their
     * title until they are bound again.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Created on the first call and reused afterwards; rows bound before that call have no click
     * handler until they are rebound.
     */
    public Observable<RxItemClickEvent<NewsInfo>> getRxOnItemClickListener() {
        if(listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public Adapter_News_Main_Search(List<NewsInfo> data) {
        super(R.layout.layout_item_news_main_search, data);
    }

    public Adapter_News_Main_Search(List<NewsInfo> data,String key,int color) {
        super(R.layout.layout_item_news_main_search, data);
        this.key=key;
        this.color=color;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsInfo item) {
        // Falls back to the plain title when the key is null or the color is 0; an empty but
        // non-null key still takes the StrUtils path.
        if(key==null||color==0)
            helper.setText(R.id.textView_item_news_title, item.getTitle());
        else {
            TextView textView=helper.getView(R.id.textView_item_news_title);
            StrUtils.changeTextColor(mContext,item.getTitle(),key,textView,color);
        }
        helper.setText(R.id.textView_item_news_publishTime, DateFormat.format("yyyy-MM-dd HH:mm",item.getCreatDate()));
        helper.setText(R.id.textView_item_news_readTimes, "" + item.getReadTimes());
        helper.setText(R.id.textView_item_news_commentNum, "" + item.getCommentNum());
        // The full image URL is the fixed host prefix followed by the stored path.
        Glide.with(mContext).load("https://resource.example/" + item.getImgUrl()).crossFade(300).placeholder(R.drawable.place_holder_course_list).into((ImageView) helper.getView(R.id.imageView_item_news_img));
        if (listener == null) {
            // Setting null when there is no listener clears any handler left on a recycled row.
            helper.getView(R.id.relativeLayout_item_news_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_item_news_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows changes made to the list
                    // after the row was bound.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v,item);
                }
            });
        }
    }
}
