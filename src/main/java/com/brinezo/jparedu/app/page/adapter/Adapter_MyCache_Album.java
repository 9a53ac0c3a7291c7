/*
 * Lists cached albums as swipeable rows showing a name, a chapter-count line and a cover image,
 * with a delete action revealed by swiping. Swipe state is tracked per album id through one shared
 * helper, and getItemData looks items up by that same id. Clicks on the row (code 0) and on delete
 * (code 1) go through a lazily created listener exposed as an Observable, which must be obtained
 * before rows bind for them to be clickable.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.selfuse.CacheAlbumInfo;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_MyCache_Album
        extends BaseQuickAdapter<CacheAlbumInfo, BaseViewHolder> {

    /**
     * One helper serves the whole adapter, so the open or closed state of each swipe row is
     * remembered by album id as views are recycled.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public Adapter_MyCache_Album(List<CacheAlbumInfo> albumList) {
        super(R.layout.layout_item_cache_album, albumList);
    }

    private RxOnMultipleViewItemClickListener<CacheAlbumInfo> listener;

    public Observable<RxMultipleViewItemClickEvent<CacheAlbumInfo>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    /**
     * A linear scan returns the first album whose id equals albumID, or null when none matches;
     * albumID must not be null because equals is called on it.
     */
    public CacheAlbumInfo getItemData(String albumID) {
        for (CacheAlbumInfo album : mData) {
            if (albumID.equals(album.getAlbumId())) {
                return album;
            }
        }
        return null;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CacheAlbumInfo item) {
        // The binding is keyed by album id, so two albums with the same id would share one swipe
        // state.
        viewBinderHelper.bind((SwipeRevealLayout) helper.getView(R.id.swipeLayout_item_cache_album),
                item.getAlbumId());
        helper.setText(R.id.textView_item_cache_album_name, item.getAlbumName());
        // The format string receives the total chapter count first and the cached count second,
        // for example 12 and 5 for an album with 5 of its 12 chapters stored.
        helper.setText(R.id.textView_item_cache_album_numInfo,
                String.format(mContext.getString(R.string.myCache_numInfo),
                        item.getAllChapterNum(), item.getCachedChapterNum()));
        Glide.with(mContext)
                .load(item.getAlbumImgUrl())
                .placeholder(R.drawable.place_holder_course_list)
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.bg_place_holder_home_letter_image)
                .crossFade(300)
                .into((ImageView) helper.getView(R.id.imageView_item_cache_album_img));
        // Handlers are cleared when no listener exists, so recycled rows do not keep callbacks
        // tied to an earlier album.
        if (listener == null) {
            helper.getView(R.id.textView_item_cache_album_delete).setOnClickListener(null);
            helper.getView(R.id.relativeLayout_item_cache_album_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.textView_item_cache_album_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, and the event also carries the album
                    // itself under code 1.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), 1, view, item);
                }
            });

            helper.getView(R.id.relativeLayout_item_cache_album_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), 0, v, item);
                }
            });
        }
    }
}
