/*
 * Binds course summaries to recommended-course rows showing the name, the speaker, a learn-times
 * count shortened by getNumber, a cover image, and a price or a free label, and forwards taps on
 * the row root to an Rx listener. The listener is created lazily by getRxOnItemClickListener. The
 * stream must be requested before rows are bound, because convert leaves rows without a click
 * handler while the listener is null.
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
 * 推荐课程列表
 */
public class Adapter_Course_Recommend extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    /**
     * Null until first requested; read on every bind.
     */
    private RxOnItemClickListener<CourseInfo> listener;

    public Observable<RxItemClickEvent<CourseInfo>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    public Adapter_Course_Recommend(List<CourseInfo> data) {
        super(R.layout.layout_item_course_recommend, data);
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
            // Counts below 100000 are shown in full.
            return "" + rawData;
        } else {
            // Larger counts are divided by 10000 with the remainder dropped, so 250000 shows as
            // 25万.
            return (rawData / 10000) + "万";
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseInfo item) {
        helper.setText(R.id.textView_item_course_recommend_courseName, item.getCourseName());
        helper.setText(R.id.textView_item_course_recommend_courseSpeaker, item.getAuthor() == null ? "" : item.getAuthor());
        // The click count fills the learn-times string resource after shortening.
        helper.setText(R.id.textView_item_course_recommend_courseLearnTimes, mContext.getString(R.string.course_recommend_learnTimes, getNumber(item.getClick())));
        //课程封面
        Glide.with(mContext)
                .load("https://resource.courses.example/" + item.getCoverImgSrc())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .crossFade()
                .into((ImageView) helper.getView(R.id.imageView_item_course_recommend_img));
        //显示价格或免费标识
        if (item.getPrice() == 0) {
            // This row has no currency sign to toggle, so only the color and the text change; a
            // nonzero price of 12 shows as 12.00.
            helper.setTextColor(R.id.textView_item_course_recommend_coursePrice, Color.parseColor("#00cc2b"));
            helper.setText(R.id.textView_item_course_recommend_coursePrice, "免费");
        } else {
            helper.setTextColor(R.id.textView_item_course_recommend_coursePrice, Color.parseColor("#fa3c34"));
            DecimalFormat df = new DecimalFormat("0.00");
            helper.setText(R.id.textView_item_course_recommend_coursePrice, df.format(item.getPrice()));
        }
        // The root gets a handler only once the listener exists, and the tap reads the adapter
        // position at that moment.
        if (listener == null) {
            helper.getView(R.id.relativeLayout_item_course_recommend_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_item_course_recommend_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }
    }
}
