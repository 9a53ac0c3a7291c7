/*
 * Binds book-order activities to rows showing the name, an area restriction, a time range, a
 * status badge and a rounded cover image. The area text joins whichever province, city, area and
 * school names are present. One formatter held by the adapter prints the time range for every row.
 * Row taps go to subscribers of the lazily created click Observable; rows bound before it exists
 * get no handler until they are rebound.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.BookOrder_ActivityInfo;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.DisplayUtil;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_BookOrderActivity extends BaseQuickAdapter<BookOrder_ActivityInfo, BaseViewHolder> {


    /**
     * Shared by every bind; the 24-hour HH pattern prints two in the afternoon as 14:00.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    private RxOnItemClickListener<BookOrder_ActivityInfo> listener;

    public Adapter_BookOrderActivity(List<BookOrder_ActivityInfo> data) {
        super(R.layout.layout_item_book_order_activity, data);
    }

    public Observable<RxItemClickEvent<BookOrder_ActivityInfo>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }

        return listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookOrder_ActivityInfo item) {
        helper.setText(R.id.textView_item_bookOrderActivity_name, item.getActivityName());
        // Names are concatenated with no separator and empty ones are skipped: province P and
        // school S give "PS".
        StringBuilder sb = new StringBuilder();
        if (!CheckEmptyUtil.isEmpty(item.getActivityArea_provinceName())) {
            sb.append(item.getActivityArea_provinceName());
        }
        if (!CheckEmptyUtil.isEmpty(item.getActivityArea_cityName())) {
            sb.append(item.getActivityArea_cityName());
        }
        if (!CheckEmptyUtil.isEmpty(item.getActivityArea_areaName())) {
            sb.append(item.getActivityArea_areaName());
        }
        if (!CheckEmptyUtil.isEmpty(item.getActivityArea_schoolName())) {
            sb.append(item.getActivityArea_schoolName());
        }
        if(sb.length()>0){
            // The restriction prefix is added only when at least one name was found, so an
            // activity with no area shows a blank field.
            sb.insert(0,"限");
        }
        helper.setText(R.id.textView_item_bookOrderActivity_area, sb.toString());

        // Start and end use the same pattern and are joined by a single connector character.
        helper.setText(R.id.textView_item_bookOrderActivity_time, dateFormat.format(item.getActivityStartTime()) + "至" + dateFormat.format(item.getActivityEndTime()));

        // Statuses 0 and 1 both use the red badge with different labels; any other value is
        // treated as ended and gets the gray badge.
        if (item.getActivityStatus() == 0) {
            helper.setText(R.id.textView_item_bookOrderActivity_status, "未开始");
            helper.getView(R.id.textView_item_bookOrderActivity_status).setBackgroundResource(R.drawable.style_background_oval_red_2dp);
        } else if (item.getActivityStatus() == 1) {
            helper.setText(R.id.textView_item_bookOrderActivity_status, "正在进行");
            helper.getView(R.id.textView_item_bookOrderActivity_status).setBackgroundResource(R.drawable.style_background_oval_red_2dp);
        } else {
            helper.setText(R.id.textView_item_bookOrderActivity_status, "已结束");
            helper.getView(R.id.textView_item_bookOrderActivity_status).setBackgroundResource(R.drawable.style_background_oval_gray_2dp);
        }

        // The cover gets a 4dp corner radius, converted to pixels for the screen density, with
        // zero margin on all four corners; the activity placeholder covers both loading and
        // failure.
        Glide.with(mContext)
                .load("https://resource.example/" + item.getImgUrl())
                .error(R.drawable.place_holder_book_order_activity)
                .placeholder(R.drawable.place_holder_book_order_activity)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new RoundedCornersTransformation(
                        mContext,
                        DisplayUtil.dp2px(mContext, 4),
                        0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.imageView_item_bookOrderActivity_img));

        // Clearing the handler when no listener exists keeps a recycled row from reusing an old
        // one.
        if (listener == null) {
            helper.getView(R.id.relativeLayout_item_bookOrderActivity_root).setOnClickListener(null);
        } else {
            // The lambda reads the adapter position at tap time, not at bind time.
            helper.getView(R.id.relativeLayout_item_bookOrderActivity_root)
                    .setOnClickListener(v -> listener.getListener()
                            .onItemClick(helper.getAdapterPosition(), v, item));
        }
    }
}
