/*
 * Builds a single inflated view holding up to three expert slots. Each slot gets a name and a
 * circle-cropped avatar from the first three entries of the list. Slots with no matching entry
 * keep their layout defaults, and entries past the third are ignored. Click wiring depends on
 * getRxOnItemClickListener having been called before getView, because each slot only gets a
 * handler when the lazily created listener already exists. A click reports the slot index 0 to 2,
 * the clicked view and that entry.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainExpert;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Holder_MainExpert {
    private List<MainExpert> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created on demand by getRxOnItemClickListener. If that method is never called, it stays null
     * and every slot stays unclickable.
     */
    private RxOnItemClickListener<MainExpert> listener;

    public Holder_MainExpert(Context context, List<MainExpert> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the listener once and returns the same instance afterwards, typed as the Observable
     * that subscribers use for click events.
     */
    public Observable<RxItemClickEvent<MainExpert>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public View getView() {
        // Inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.layout_item_main_expert, null, false);
        final LinearLayout lin1 = view.findViewById(R.id.linearLayout_item_main_expert_1);
        final LinearLayout lin2 = view.findViewById(R.id.linearLayout_item_main_expert_2);
        final LinearLayout lin3 = view.findViewById(R.id.linearLayout_item_main_expert_3);
        // A null or empty list skips all three blocks and returns the bare layout. Each slot has
        // its own size check, so a two-entry list fills slots 1 and 2 and leaves slot 3 untouched.
        if (data != null && !data.isEmpty()) {
            ((TextView) view.findViewById(R.id.textView_item_main_expert_name1)).setText(data.get(0).getName());
            // The avatar path is appended to a fixed prefix and the image is cropped to a circle.
            // The avatar placeholder shows until the image arrives.
            Glide.with(context).load("https://resource.example/" + data.get(0).getImgUrl()).crossFade().placeholder(R.drawable.place_holder_avatar).bitmapTransform(new CropCircleTransformation(context)).into(((ImageView) view.findViewById(R.id.imageView_item_main_expert_img1)));
            if (listener == null) {
                lin1.setOnClickListener(null);
            } else {
                lin1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads data.get(0) at click time, so the reported entry reflects the
                        // list's contents when tapped, not when the view was built.
                        listener.getListener().onItemClick(0, v, data.get(0));
                    }
                });
            }
        }
        // The second slot is filled only when at least two entries exist, using the same pattern
        // as the first.
        if (data != null && data.size() > 1) {
            ((TextView) view.findViewById(R.id.textView_item_main_expert_name2)).setText(data.get(1).getName());
            Glide.with(context).load("https://resource.example/" + data.get(1).getImgUrl()).crossFade().placeholder(R.drawable.place_holder_avatar).bitmapTransform(new CropCircleTransformation(context)).into(((ImageView) view.findViewById(R.id.imageView_item_main_expert_img2)));
            if (listener == null) {
                lin2.setOnClickListener(null);
            } else {
                lin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(1, v, data.get(1));
                    }
                });
            }
        }
        // The third slot needs at least three entries. Any fourth or later entry is never read.
        if (data != null && data.size() > 2) {
            ((TextView) view.findViewById(R.id.textView_item_main_expert_name3)).setText(data.get(2).getName());
            Glide.with(context).load("https://resource.example/" + data.get(2).getImgUrl()).crossFade().placeholder(R.drawable.place_holder_avatar).bitmapTransform(new CropCircleTransformation(context)).into(((ImageView) view.findViewById(R.id.imageView_item_main_expert_img3)));
            if (listener == null) {
                lin3.setOnClickListener(null);
            } else {
                lin3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(2, v, data.get(2));
                    }
                });
            }
        }
        return view;
    }

}
