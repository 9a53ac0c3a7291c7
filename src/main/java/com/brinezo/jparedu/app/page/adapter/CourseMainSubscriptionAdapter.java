/*
 * Lists the courses of an expert column as text-only rows, and reports row taps as
 * RxItemClickEvent values carrying a ColumnCourseBean.CoursesListBean.
 */
package com.brinezo.jparedu.app.page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.ColumnCourseBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 课程学院：专家专栏里的课程（课名）
 */
public class CourseMainSubscriptionAdapter extends BaseQuickAdapter<ColumnCourseBean.CoursesListBean, BaseViewHolder> {

    private RxOnItemClickListener<ColumnCourseBean.CoursesListBean> listener;

    public CourseMainSubscriptionAdapter(List<ColumnCourseBean.CoursesListBean> data) {
        super(R.layout.item_course_name, data);
    }

    /**
     * One click source per adapter, made on first call; subscribers only see taps on rows bound
     * after it exists.
     */
    public Observable<RxItemClickEvent<ColumnCourseBean.CoursesListBean>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ColumnCourseBean.CoursesListBean item) {
        holder.setText(R.id.course_name_tv, item.getCourseName());
        // With no source yet, the row's click handler is set to null rather than left over from an
        // earlier bind.
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.getListener().onItemClick(holder.getAdapterPosition(), v, item));
    }
}
