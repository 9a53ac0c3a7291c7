/*
 * Builds one inflated row view for each MainCourse in the supplied list. Each row gets its title,
 * speaker, view count and price label, and a cover image that Glide loads from a fixed resource
 * prefix plus the item's image path. Click handling is opt-in: getRxOnItemClickListener lazily
 * creates the RxOnItemClickListener, and getViews only wires row clicks when that listener already
 * exists, so callers must subscribe before building views. Each click reports the row's index, the
 * clicked view and its MainCourse.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainCourse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Holder_MainCourse {
    private static final String TAG = "Holder_MainCourse";
    private List<MainCourse> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until getRxOnItemClickListener is first called. getViews reads it to decide whether
     * rows get click handlers, and each handler reads it again at click time.
     */
    private RxOnItemClickListener<MainCourse> listener;


    public Holder_MainCourse(Context context, List<MainCourse> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the listener on the first call and returns that same instance on every later call.
     */
    public Observable<RxItemClickEvent<MainCourse>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final MainCourse item = data.get(i);
            // Inflated with no parent, so each returned view is unattached and the caller must add
            // it to a container.
            View view = inflater.inflate(R.layout.layout_item_main_course, null, false);
            final LinearLayout linearLayout = view.findViewById(R.id.layout_container);
            ((TextView) view.findViewById(R.id.textView_item_main_course_name)).setText(item.getCourseTitle());
            ((TextView) view.findViewById(R.id.textView_item_main_course_speaker)).setText(item.getSpeakerName());
            ((TextView) view.findViewById(R.id.textView_item_main_course_viewNum)).setText(String.format(context.getString(R.string.main_course_viewNum), Integer.parseInt(item.getViewNum())));

            // A price that parses to zero, such as "0" or "0.00", shows the free label. A null
            // price falls to the paid branch. A non-numeric price makes parseFloat throw before
            // either branch runs.
            if (item.getPrice() != null && Float.parseFloat(item.getPrice()) == 0) {
                ((TextView) view.findViewById(R.id.textView_item_main_course_price)).setTextColor(Color.parseColor("#00CC66"));
                ((TextView) view.findViewById(R.id.textView_item_main_course_price)).setText(R.string.main_course_free);
            } else {
                ((TextView) view.findViewById(R.id.textView_item_main_course_price)).setTextColor(Color.parseColor("#FA3C34"));
                // If formatting the paid label throws, the exception is printed and the price text
                // keeps its layout default.
                try {
                    ((TextView) view.findViewById(R.id.textView_item_main_course_price)).setText(String.format(context.getString(R.string.price_empty), item.getPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With three items only index 2 takes this branch. Its divider is hidden but still
            // occupies space, and the spacer below is shown. Earlier rows set the spacer to GONE
            // so it takes no room.
            if (i == data.size() - 1) {
                view.findViewById(R.id.view_item_main_course_split).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.view_item_main_course_bottomSpace).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.view_item_main_course_split).setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_item_main_course_bottomSpace).setVisibility(View.GONE);
            }

            // The placeholder shows while loading and also on failure. The image is center-cropped
            // and fades in over 300 ms.
            Glide.with(context).load("https://resource.example/" + item.getCourseImgUrl()).error(R.drawable.bg_place_holder_home_letter_image).placeholder(R.drawable.bg_place_holder_home_letter_image).centerCrop().crossFade(300).into((ImageView) view.findViewById(R.id.imageView_item_main_course_img));
            // Copied to a final local so the anonymous click handler captures this row's index
            // rather than the changing loop variable.
            final int position = i;
            // Clearing the handler explicitly leaves the row unclickable when nobody has asked for
            // click events.
            if (listener == null) {
                linearLayout.setOnClickListener(null);
            } else {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "linearLayout onClick: ");
                        listener.getListener().onItemClick(position, v, item);
                    }
                });
            }
            views.add(view);
        }
        return views;
    }

}
