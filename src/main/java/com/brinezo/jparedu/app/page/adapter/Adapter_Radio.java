/*
 * Binds each RadioInfo to a radio-course list row. The row shows the name, with the keyword
 * recoloured when a key and colour are set, and a formatted course-number line. It also shows a
 * continued or finished badge whose text and background follow the state, the author, and a cover
 * image loaded by Glide with a corner transform. Row clicks reach subscribers only through the
 * Observable from getRxOnItemClickListener. Because convert checks for the listener at bind time,
 * that method must be called before rows are bound, or the rows get no click handler.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.RadioInfo;
import com.brinezo.jparedu.app.widget.RoundedCornersTransform;
import com.brinezo.jparedu.utils.ScreenUtil;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Radio extends BaseQuickAdapter<RadioInfo, BaseViewHolder> {
    /**
     * Created lazily by getRxOnItemClickListener. Convert reads it on each bind to decide whether
     * the row root gets a click handler.
     */
    private RxOnItemClickListener<RadioInfo> listener;
    /**
     * The keyword to recolour in the name. The recolour path in convert needs this to be non-null
     * and color to be non-zero.
     */
    private String key;
    /**
     * The colour for the keyword. It stays 0 when the one-argument constructor is used, and 0
     * turns recolouring off.
     */
    private int color;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Adapter_Radio(List<RadioInfo> data) {
        super(R.layout.layout_item_radio, data);
    }

    public Adapter_Radio(List<RadioInfo> data, String key, int color) {
        super(R.layout.layout_item_radio, data);
        this.key = key;
        this.color = color;
    }

    /**
     * Creates the listener on the first call only, so every call returns the same instance.
     */
    public Observable<RxItemClickEvent<RadioInfo>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RadioInfo radio) {
        // Both conditions are needed. After the one-argument constructor, color is 0, so the plain
        // name is shown even if setKey was called.
        if (key != null && color != 0) {
            TextView radio_name = holder.getView(R.id.textView_item_radio_name);
            StrUtils.changeTextColor(mContext, radio.getName(), key, radio_name, color);
        } else {
            holder.setText(R.id.textView_item_radio_name, radio.getName());
        }

        holder.setText(R.id.textView_item_radio_viewNum, String.format(mContext.getString(R.string.radio_course_number), radio.getStatesMsg()));
        // A states value of 0 selects the continued label and background. Every other value
        // selects the finished pair.
        if (radio.getStates() == 0) {
            holder.setText(R.id.radio_state_tv, mContext.getString(R.string.radio_state_continued));
            RelativeLayout relativeLayout = holder.getView(R.id.finish_bg_rl);
            relativeLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radio_course_continued_bg));
        } else {
            holder.setText(R.id.radio_state_tv, mContext.getString(R.string.radio_course_finish));
            RelativeLayout relativeLayout = holder.getView(R.id.finish_bg_rl);
            relativeLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radio_course_finish_bg));
        }
        holder.setText(R.id.radio_author_tv, radio.getAuthor());
        // The corner radius is 10 dp, converted to pixels by ScreenUtil.dp2px with the application
        // instance.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtil.dp2px(ApplicationMine.getInstance(), 10.0F));
        // Of the four corner flags, only the second is set to true.
        transform.setNeedCorner(false, true, false, false);
        // The bean's image path is appended to a fixed base URL. The same placeholder drawable is
        // shown while loading and on error.
        Glide
                .with(mContext)
                .load("https://resources.example/" + radio.getImgUrl())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .bitmapTransform(transform)
                .into((ImageView) holder.getView(R.id.imageView_item_radio_img));

        if (listener != null) {
            holder.getView(R.id.relativeLayout_item_radio_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, so it stays correct after
                    // rows above are inserted or removed. RecyclerView returns NO_POSITION (-1) if
                    // the row is being removed.
                    listener.getListener().onItemClick(holder.getAdapterPosition(), view, radio);
                }
            });
        } else {
            holder.getView(R.id.relativeLayout_item_radio_root).setOnClickListener(null);
        }
    }
}
