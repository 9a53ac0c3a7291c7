/*
 * Turns each MainQNA in the list into one inflated row. Each row shows the author name, a
 * formatted date, a URL-decoded title, like and comment counts, and a circular avatar loaded with
 * Glide. getRxOnItemClickListener lazily creates the click listener, and getViews attaches row
 * handlers only if it already exists, so subscription must come first. Each click reports the row
 * index, the clicked view and that row's MainQNA.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainQNA;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Holder_MainQNA {
    private List<MainQNA> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until getRxOnItemClickListener runs. While it is null, rows built by getViews get no
     * click handler.
     */
    private RxOnItemClickListener<MainQNA> listener;

    public Holder_MainQNA(Context context, List<MainQNA> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Lazily creates the listener once, then keeps returning the same instance.
     */
    public Observable<RxItemClickEvent<MainQNA>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        // An empty list produces an empty list of views.
        for (int i = 0; i < data.size(); i++) {
            final MainQNA item = data.get(i);
            View view = inflater.inflate(R.layout.layout_item_main_qna, null, false);
            final RelativeLayout relativeLayout = view.findViewById(R.id.layout_container);
            ((TextView) view.findViewById(R.id.textView_item_main_qna_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.textView_item_main_qna_date)).setText(DateFormat.format("MM/dd kk:mm", item.getDate()));
            // Titles are URL-decoded, so "a+b%21" becomes "a b!". If decoding throws, the
            // exception is printed and the raw title is shown instead.
            try {
                ((TextView) view.findViewById(R.id.textView_item_main_qna_title)).setText(URLDecoder.decode(item.getTitle(), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                ((TextView) view.findViewById(R.id.textView_item_main_qna_title)).setText(item.getTitle());
            }
            // Null or empty counts display as "0" instead of blank text. Non-empty values are
            // shown as-is, without parsing.
            if (TextUtils.isEmpty(item.getLikeNum())) {
                ((TextView) view.findViewById(R.id.textView_item_main_qna_likeNum)).setText("0");
            } else {
                ((TextView) view.findViewById(R.id.textView_item_main_qna_likeNum)).setText(item.getLikeNum());
            }
            // Same rule for the comment count: null or empty shows "0".
            if (TextUtils.isEmpty(item.getCommentNum())) {
                ((TextView) view.findViewById(R.id.textView_item_main_qna_commentNum)).setText("0");
            } else {
                ((TextView) view.findViewById(R.id.textView_item_main_qna_commentNum)).setText(item.getCommentNum());
            }
            // The avatar path is appended to a fixed prefix and the image is cropped to a circle.
            // The placeholder shows while loading and on failure.
            Glide.with(context).load("https://resource.example/" + item.getAvatarUrl()).crossFade(300).placeholder(R.drawable.place_holder_avatar).error(R.drawable.place_holder_avatar).bitmapTransform(new CropCircleTransformation(context)).into((ImageView) view.findViewById(R.id.imageView_item_main_qna_avatar));
            // Adding the view before the click wiring is fine, because the list holds the same
            // view object that is configured below.
            views.add(view);
            // Final copy of the loop index for the anonymous handler to capture.
            final int position = i;
            // No listener means the container is explicitly left unclickable.
            if (listener == null) {
                relativeLayout.setOnClickListener(null);
            } else {
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(position, v, item);
                    }
                });
            }
        }
        return views;
    }

}
