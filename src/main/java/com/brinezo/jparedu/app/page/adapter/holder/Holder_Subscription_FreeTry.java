/*
 * Inflates one row for each Subscription_ItemMix, showing name, intro and time, plus a type label
 * and icon chosen from the item's type. getRxOnItemClickListener lazily creates the click
 * listener. getView attaches row handlers only if that listener exists when it runs, so callers
 * must subscribe first. A click reports the row index, the tapped view and that item.
 */
package com.brinezo.jparedu.app.page.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Subscription_ItemMix;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Holder_Subscription_FreeTry {
    private List<Subscription_ItemMix> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until getRxOnItemClickListener is first called. Rows built while it is null stay
     * unclickable.
     */
    private RxOnItemClickListener<Subscription_ItemMix> listener;


    public Holder_Subscription_FreeTry(Context context, List<Subscription_ItemMix> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the listener once, and later calls return the same instance.
     */
    public Observable<RxItemClickEvent<Subscription_ItemMix>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public List<View> getView() {
        // A null list returns null rather than an empty list, so callers must check the result. An
        // empty list returns an empty list.
        if (data == null) return null;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final Subscription_ItemMix item = data.get(i);
            // Inflated without a parent, so each row must be attached by the caller.
            View view = inflater.inflate(R.layout.layout_item_subscription_item_free, null, false);
            ((TextView) view.findViewById(R.id.textView_subscription_item_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.textView_subscription_item_intro)).setText(item.getIntro());
            ((TextView) view.findViewById(R.id.textView_subscription_item_time)).setText(item.getTime());
            // Type 0 selects the video label and icon. Every other value, such as 1 or -1, selects
            // the audio pair.
            if (item.getType() == 0) {
                ((TextView) view.findViewById(R.id.textView_subscription_item_typeText)).setText(R.string.subscription_freeTry_video);
                ((ImageView) view.findViewById(R.id.imageView_subscription_item_typeIcon)).setImageResource(R.drawable.icon_free_view_big);
            } else {
                ((TextView) view.findViewById(R.id.textView_subscription_item_typeText)).setText(R.string.subscription_freeTry_audio);
                ((ImageView) view.findViewById(R.id.imageView_subscription_item_typeIcon)).setImageResource(R.drawable.icon_free_listen);
            }
            // Without a listener the root's click handler is cleared, so the row ignores taps.
            if (listener == null) {
                view.findViewById(R.id.relativeLayout_subscription_item_root).setOnClickListener(null);
            } else {
                // Final copy of the loop index for the handler. With three items, the second row
                // reports position 1.
                final int position = i;
                view.findViewById(R.id.relativeLayout_subscription_item_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.getListener().onItemClick(position, v, item);
                    }
                });
            }
            views.add(view);
        }
        return views;
    }

}
