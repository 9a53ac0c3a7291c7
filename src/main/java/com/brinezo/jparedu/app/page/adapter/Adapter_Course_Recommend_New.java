/*
 * Binds GoodCourseBean items to the recommend row layout, showing the name, the speaker, a
 * learn-times count shortened by getNumber, a cover image and a price label, and forwards root
 * taps to an Rx listener created lazily by getRxOnItemClickListener. For a zero price the label
 * depends on columnId. A non-empty columnId selects the main_limit_free string and color; a null
 * or empty one selects the main_course_free string with the main_free_green color. Rows bound
 * before the listener is requested get no click handler.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 推荐课程列表
 */
public class Adapter_Course_Recommend_New extends BaseQuickAdapter<GoodCourseBean, BaseViewHolder> {
    /**
     * Null until getRxOnItemClickListener is first called; convert reads it on each bind.
     */
    private RxOnItemClickListener<GoodCourseBean> listener;

    public Observable<RxItemClickEvent<GoodCourseBean>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    public Adapter_Course_Recommend_New(List<GoodCourseBean> data) {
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
            // Counts below 100000 are shown in full, for example 99999.
            return "" + rawData;
        } else {
            // Integer division drops the remainder: 123456 / 10000 gives 12, shown as 12万.
            return (rawData / 10000) + "万";
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodCourseBean item) {
        helper.setText(R.id.textView_item_course_recommend_courseName, item.getCourseName());
        helper.setText(R.id.textView_item_course_recommend_courseSpeaker, item.getAuthor() == null ? "" : item.getAuthor());
        // The shortened count fills the learn-times string resource.
        helper.setText(R.id.textView_item_course_recommend_courseLearnTimes, mContext.getString(R.string.course_recommend_learnTimes, getNumber(item.getClick())));
        //课程封面
        Glide.with(mContext)
                .load("https://resource.courses.example/" + item.getCoverImgSrc())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .crossFade()
                .into((ImageView) helper.getView(R.id.imageView_item_course_recommend_img));
        //显示价格、免费或限免标识
        if (item.getPrice() == 0) {
            // TextUtils.isEmpty treats null and empty the same way, so either one falls to the
            // plain free label.
            if (!TextUtils.isEmpty(item.getColumnId())) {
                helper.setTextColor(R.id.textView_item_course_recommend_coursePrice, ContextCompat.getColor(mContext, R.color.main_limit_free));
                helper.setText(R.id.textView_item_course_recommend_coursePrice, mContext.getString(R.string.main_limit_free));
            } else {
                helper.setTextColor(R.id.textView_item_course_recommend_coursePrice, ContextCompat.getColor(mContext, R.color.main_free_green));
                helper.setText(R.id.textView_item_course_recommend_coursePrice, mContext.getString(R.string.main_course_free));
            }
        } else {
            // A paid course uses a fixed color and two-decimal formatting, so 12 shows as 12.00.
            helper.setTextColor(R.id.textView_item_course_recommend_coursePrice, Color.parseColor("#fa3c34"));
            DecimalFormat df = new DecimalFormat("0.00");
            helper.setText(R.id.textView_item_course_recommend_coursePrice, df.format(item.getPrice()));
        }
        // The row root gets a handler only once the listener exists; otherwise any handler is
        // cleared.
        if (listener == null) {
            helper.getView(R.id.relativeLayout_item_course_recommend_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_item_course_recommend_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects moves since the row was
                    // bound; for a removed row it can be RecyclerView.NO_POSITION.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }
    }
}
