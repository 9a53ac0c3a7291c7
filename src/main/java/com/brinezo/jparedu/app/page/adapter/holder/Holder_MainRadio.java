/*
 * Builds one inflated row for each MainRadio, showing course name, author, click count, price
 * label and a cover image. The cover's height is set from the image's laid-out width. The cover
 * goes through a custom Glide target rather than straight into the ImageView, so the drawable is
 * applied only after the row has been measured. Click handlers are attached only if
 * getRxOnItemClickListener created the listener before getViews runs. A click reports the row
 * index, the tapped view and the MainRadio.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MainRadio;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Holder_MainRadio {
    private List<MainRadio> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until getRxOnItemClickListener is first called. getViews checks it once per row, and
     * each handler reads it again when clicked.
     */
    private RxOnItemClickListener<MainRadio> listener;


    public Holder_MainRadio(Context context, List<MainRadio> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the same lazily created listener on every call after the first.
     */
    public Observable<RxItemClickEvent<MainRadio>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final MainRadio item = data.get(i);
            // Declared final because the Glide callback below posts work to this view after
            // getViews has already returned.
            final View view = inflater.inflate(R.layout.layout_item_main_radio, null, false);
            final LinearLayout linearLayout = view.findViewById(R.id.layout_container);
            ((TextView) view.findViewById(R.id.textView_item_main_radio_name)).setText(item.getCourse_name());
            ((TextView) view.findViewById(R.id.textView_item_main_radio_speaker)).setText(item.getAuthor());
            ((TextView) view.findViewById(R.id.textView_item_main_radio_viewNum)).setText(String.format(context.getString(R.string.main_course_viewNum), Integer.valueOf(item.getClick())));

            // Only a non-empty price other than the exact string "0" counts as paid. Null, "" and
            // "0" show the free label. "0.00" is not equal to "0", so it is shown as a price.
            if (!TextUtils.isEmpty(item.getPrice()) && !"0".equals(item.getPrice())) {
                ((TextView) view.findViewById(R.id.textView_item_main_radio_price)).setTextColor(Color.parseColor("#FA3C34"));
                ((TextView) view.findViewById(R.id.textView_item_main_radio_price)).setText(String.format(context.getString(R.string.price_empty), item.getPrice()));
            } else {
                ((TextView) view.findViewById(R.id.textView_item_main_radio_price)).setTextColor(Color.parseColor("#00CC66"));
                ((TextView) view.findViewById(R.id.textView_item_main_radio_price)).setText(R.string.main_course_free);
            }

            // The last row hides its divider but keeps the divider's space, and shows the bottom
            // spacer. Earlier rows remove the spacer entirely with GONE.
            if (i == data.size() - 1) {
                view.findViewById(R.id.view_item_main_radio_split).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.view_item_main_radio_bottomSpace).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.view_item_main_radio_split).setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_item_main_radio_bottomSpace).setVisibility(View.GONE);
            }

            ((ImageView) view.findViewById(R.id.imageView_item_main_radio_icon_viewNum)).setImageResource(R.drawable.icon_main_listener);

            // Loads into a SimpleTarget instead of the ImageView. Glide hands the drawable to
            // onResourceReady, and this code then decides when and at what size to show it.
            Glide.with(context).load("https://resource.example/" + item.getCover_image_src()).crossFade().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // Looked up inside the callback, through the row view captured from the loop
                    // iteration that started this load.
                    final ImageView imageView = view.findViewById(R.id.imageView_item_main_radio_img);
                    // Resize to a 4:3 aspect ratio once the view has been laid out
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cast requires the ImageView's parent in the layout to be a
                            // RelativeLayout. Otherwise it throws ClassCastException.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            // Posting first means getWidth returns the laid-out width. A 400 px
                            // wide image gets a height of 300, and the int cast truncates, so a
                            // width of 333 gives 249.
                            params.height = (int) (imageView.getWidth() * 0.75);
                            imageView.setLayoutParams(params);
                            // The drawable is set after the resize, so it first appears at its
                            // final height.
                            imageView.setImageDrawable(resource);
                        }
                    });
                }
            });
            views.add(view);
            // Final copy of the index captured by the click handler.
            final int position = i;
            // Without a listener the container's click handler is cleared, so the row is
            // unclickable.
            if (listener == null) {
                linearLayout.setOnClickListener(null);
            } else {
                linearLayout.setOnClickListener(new View.OnClickListener() {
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
