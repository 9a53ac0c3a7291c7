/*
 * Binds SubjectCourse rows of layout_item_subject_course: a watched marker, the title, a price or
 * free label with its color, the click count, the cover image and a row click. Every view is set
 * in both branches of each check, because BaseQuickAdapter reuses holders and a value left over
 * from an earlier row would otherwise show. Clicks go to the lazily created RxOnItemClickListener,
 * and only rows bound after it exists report to it.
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
import com.brinezo.jparedu.app.repository.bean.SubjectCourse;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

public class Adapter_Subject_Course extends BaseQuickAdapter<SubjectCourse, BaseViewHolder> {
    private RxOnItemClickListener<SubjectCourse> listener;

    public Adapter_Subject_Course(List<SubjectCourse> subjectCourses) {
        super(R.layout.layout_item_subject_course, subjectCourses);
    }

    public Observable<RxItemClickEvent<SubjectCourse>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectCourse course) {
        // Only a value of exactly 1 shows the marker. Any other value hides it with GONE, which
        // also frees its space.
        if (course.getUserIsLook() == 1) {
            holder.getView(R.id.user_look_image).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.user_look_image).setVisibility(View.GONE);
        }

        // When CheckEmptyUtil reports the name as empty, the unknown string resource is shown
        // instead.
        if (!CheckEmptyUtil.isEmpty(course.getCourseName()))
            holder.setText(R.id.textView_item_subjectCourse_title, course.getCourseName());
        else
            holder.setText(R.id.textView_item_subjectCourse_title, R.string.unknown);

        // A price above 0 is treated as paid and shown in red; 0 or below is shown as free in
        // green. DecimalFormat("0.00") keeps two decimals, so 12.5 becomes "12.50" and 3 becomes
        // "3.00" before filling the subjectDetail_price format string.
        if (course.getPrice() > 0) {
            holder.setTextColor(R.id.textView_item_subjectCourse_price, Color.parseColor("#fa3c34"));
            holder.setText(R.id.textView_item_subjectCourse_price,
                    String.format(mContext.getString(R.string.subjectDetail_price),
                            new DecimalFormat("0.00")
                                    .format(course.getPrice())));
        } else {
            holder.setTextColor(R.id.textView_item_subjectCourse_price, Color.parseColor("#6bc366"));
            holder.setText(R.id.textView_item_subjectCourse_price, R.string.subjectDetail_free);
        }
        // The count is joined to the 人 suffix, so 42 clicks shows as "42人".
        holder.setText(R.id.textView_item_subjectCourse_viewNum, course.getClick() + "人");
        // The placeholder shows while the image loads, and the same drawable replaces it if the
        // load fails.
        Glide.with(mContext).load("https://resource.example/" + course.getCoverImgSrc())
                .error(R.drawable.place_holder_course_list)
                .placeholder(R.drawable.place_holder_course_list)
                .crossFade()
                .into((ImageView) holder.getView(R.id.imageView_item_subjectCourse_img));
        // Cleared when no listener exists, so a recycled holder does not keep a handler from an
        // earlier bind.
        if (listener == null) {
            holder.getView(R.id.relativeLayout_item_subjectCourse).setOnClickListener(null);
        } else {
            holder.getView(R.id.relativeLayout_item_subjectCourse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), v, course);
                }
            });
        }
    }
}
