/*
 * Binds course summaries to single-course rows showing the title, the lecturer, a click count
 * shortened by getNumber, a cover image, and either a two-decimal price or a free label, and
 * forwards row taps to an Rx listener. The listener is created lazily by getRxOnItemClickListener,
 * and rows bound while it is null get no click handler. handleLoadmoreEvent expects the new
 * courses to be appended to mData already, and tells the view which positions were inserted,
 * counting header rows.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseInfo;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 课程列表
 */
public class Adapter_Course_New extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    /**
     * Null until getRxOnItemClickListener is first called; convert checks it on every bind.
     */
    private RxOnItemClickListener<CourseInfo> listener;

    public Observable<RxItemClickEvent<CourseInfo>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    public Adapter_Course_New(List<CourseInfo> data) {
        super(R.layout.layout_item_course_index_type_single, data);
    }

    /**
     * 数据转化工具
     *
     * @param rawData 源数据
     * @return 修改后的字符串数据
     */
    private String getNumber(int rawData) {
        //num不小于10万，用万为单位
        if (rawData < 100000) {
            // Below 100000 the count is shown in full, for example 99999.
            return "" + rawData;
        } else {
            // Integer division drops the remainder: 123456 / 10000 gives 12, shown as 12万.
            return (rawData / 10000) + "万";
        }
    }

    /**
     * 加载更多时向列表中添加新数据
     *
     * @param loadedNum 新加载的数据量
     */
    public void handleLoadmoreEvent(int loadedNum) {
        // The new items sit at the end of mData, so they start at size minus loadedNum, shifted by
        // the header rows: with one header, 30 items and 10 just loaded, 10 rows are inserted from
        // position 21.
        notifyItemRangeInserted(mData.size() - loadedNum + getHeaderLayoutCount(), loadedNum);
        // When the loaded batch is the whole list, as on a first page, the whole list is refreshed
        // as well.
        if ((mData == null ? 0 : mData.size()) == loadedNum)
            notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseInfo item) {
        helper.setText(R.id.tv_title, item.getCourseName());
        helper.setText(R.id.tv_lecturer, item.getAuthor() == null ? "" : item.getAuthor());
        helper.setText(R.id.tv_lessons, mContext.getString(R.string.course_lessons, getNumber(item.getClick())));
        //课程封面
        Glide.with(mContext)
                .load("https://resource.courses.example/" + item.getCoverImgSrc())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .crossFade()
                .into((ImageView) helper.getView(R.id.sdv_course_img));
        //显示价格还是免费标识
        if (item.getPrice() == 0) {
            // A zero price hides the currency sign and shows the free label in a fixed color. Any
            // other price keeps the sign and is shown with two decimals, so 12 shows as 12.00.
            helper.setVisible(R.id.textView_item_course_signsOfRMB, false);
            helper.setTextColor(R.id.textView_item_course_price, Color.parseColor("#00cc2b"));
            helper.setText(R.id.textView_item_course_price, "免费");
        } else {
            helper.setVisible(R.id.textView_item_course_signsOfRMB, true);
            helper.setTextColor(R.id.textView_item_course_price, Color.parseColor("#fa3c34"));
            DecimalFormat df = new DecimalFormat("0.00");
            helper.setText(R.id.textView_item_course_price, df.format(item.getPrice()));
        }
        // The row root gets a handler only once the listener exists; a tap reports the position at
        // tap time and the bound course.
        if (listener == null) {
            helper.getView(R.id.LinearLayout_Course_Root).setOnClickListener(null);
        } else {
            helper.getView(R.id.LinearLayout_Course_Root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }
    }
}
