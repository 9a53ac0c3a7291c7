/*
 * Builds one inflated view with two subject slots. Each slot shows a name and an image that Glide
 * loads from a fixed prefix plus the entry's image path. The first entry is read unconditionally,
 * so the list must hold at least one MainSubject, and entries past the second are ignored. If the
 * lazily created listener exists when getView runs, tapping a slot reports index 0 or 1, the
 * tapped view and its MainSubject.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainSubject;

import io.reactivex.Observable;

import java.util.List;

public class Holder_MainSubject {
    private List<MainSubject> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until getRxOnItemClickListener is first called. getView checks it once when wiring both
     * slots.
     */
    private RxOnItemClickListener<MainSubject> listener;

    public Holder_MainSubject(Context context, List<MainSubject> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the listener on the first call and returns that same instance afterwards.
     */
    public Observable<RxItemClickEvent<MainSubject>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public View getView() {
        // Inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.layout_item_main_subject, null, false);
        ((TextView) view.findViewById(R.id.textView_item_main_subject_name1)).setText(data.get(0).getSubjectName());
        Glide.with(context).load("https://resource.example/" + data.get(0).getSubjectImgUrl()).crossFade(300).into((ImageView) view.findViewById(R.id.imageView_item_main_subject_img1));

        // With a single entry the second slot keeps its layout defaults for both name and image.
        if (data.size()>1) {
            ((TextView) view.findViewById(R.id.textView_item_main_subject_name2)).setText(data.get(1).getSubjectName());
            Glide.with(context).load("https://resource.example/" + data.get(1).getSubjectImgUrl()).crossFade(300).into((ImageView) view.findViewById(R.id.imageView_item_main_subject_img2));
        }

        // Both slots have their handlers cleared when nobody has requested click events.
        if (listener == null) {
            view.findViewById(R.id.linearLayout_item_main_subject_1).setOnClickListener(null);
            view.findViewById(R.id.linearLayout_item_main_subject_2).setOnClickListener(null);
        } else {
            view.findViewById(R.id.linearLayout_item_main_subject_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(0, v, data.get(0));
                }
            });
            view.findViewById(R.id.linearLayout_item_main_subject_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(1, v, data.get(1));
                }
            });
            // With one entry, the second slot's handler is removed again, so tapping the empty
            // slot does nothing and never calls data.get(1).
            if (data.size() == 1) {
                view.findViewById(R.id.linearLayout_item_main_subject_2).setOnClickListener(null);
            }
        }
        return view;
    }

}
