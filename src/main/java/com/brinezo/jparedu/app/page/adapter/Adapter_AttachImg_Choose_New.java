/*
 * Binds attached media items into a caller-supplied layout, loading each item's local original
 * file and overlaying a video icon on video entries. getImages collects the non-video, non-button
 * media, and getSurplusEmptySpace derives the free slots from it against a fixed cap of four.
 * Thumbnail taps go to the lazily created click Observable.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.selfuse.ImageInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AttachImg_Choose_New extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    private RxOnItemClickListener<ImageInfo> listener;

    public Adapter_AttachImg_Choose_New(int layoutResId, List<ImageInfo> data) {
        super(layoutResId, data);
    }

    public Observable<RxItemClickEvent<ImageInfo>> getListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    /**
     * Returns an empty list rather than null when the adapter has no data.
     */
    public ArrayList<MediaBean> getImages() {
        ArrayList<MediaBean> images = new ArrayList<>();
        if (getData() != null && !getData().isEmpty()) {
            for (ImageInfo i : getData()) {
                if (!i.isAddButton() && !i.isVideo()) {
                    images.add(i.getImageInfo());
                }
            }
        }
        return images;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        ImageView imageView = helper.getView(R.id.imageView_item_attachImg_img);
        // Loading with the application context ties the request to the app's lifecycle instead of
        // a screen's.
        Glide.with(ApplicationMine.getInstance())
                .load(item.getImageInfo().getOriginalPath())
                .placeholder(R.drawable.bg_place_holder_home_letter_image)
                .crossFade(300)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        if (item.isVideo()) {
            helper.getView(R.id.icon_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.icon_video).setVisibility(View.GONE);
        }
        // The tap handler dereferences listener directly, so getListener() must be called before
        // rows can be tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
            }
        });
    }

    //获得剩余可以添加的图片空间
    public int getSurplusEmptySpace() {
        // Only still images count toward the four slots: two images and one video leave 4 - 2 = 2.
        return 4 - getImages().size();
    }
}
