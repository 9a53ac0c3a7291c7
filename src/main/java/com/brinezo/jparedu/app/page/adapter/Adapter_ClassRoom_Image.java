/*
 * Shows a grid of images, one per full address string, and serves Adapter_ClassRoom rows that have
 * several images. Each cell loads its image with a short fade. A tap reports the cell's adapter
 * position with code 3, but only after getRxItemClickedListener has created the listener; until
 * then taps do nothing.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_ClassRoom_Image extends BaseQuickAdapter<String, BaseViewHolder> {


    LayoutInflater inflater;
    private RxOnMultipleViewItemClickListener<String> listener;
    public Adapter_ClassRoom_Image(List<String> data, Context mContext) {
        super( R.layout.adapter_classroom_item,data);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns one shared listener, created on the first call. Adapter_ClassRoom subscribes to it
     * and re-sends each tap with code 1.
     */
    public Observable<RxMultipleViewItemClickEvent<String>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        ImageView imageView = holder.getView(R.id.head_image);

        Glide.with(mContext).load(item)
                .crossFade(300)
                .into(imageView);

        holder.getView(R.id.head_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.getListener().onItemClick(holder.getAdapterPosition(),3, v,item);


            }
        });
    }
}
