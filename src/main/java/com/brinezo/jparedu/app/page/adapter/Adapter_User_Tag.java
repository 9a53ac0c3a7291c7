/*
 * Shows one label per UserTagBean in adapter_user_tag rows and reports taps on the label view
 * through an RxOnItemClickListener. The listener must be obtained from getRxOnItemClickListener
 * before rows bind, because convert attaches a handler only when it already exists.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.UserTagBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 用户选择标签的适配器
 */
public class Adapter_User_Tag extends BaseQuickAdapter<UserTagBean, BaseViewHolder> {
    private final static String TAG = "Adapter_User_Tag";
    private RxOnItemClickListener<UserTagBean> listener;

    public Adapter_User_Tag(List<UserTagBean> datas) {
        super(R.layout.adapter_user_tag, datas);
    }

    public Observable<RxItemClickEvent<UserTagBean>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final UserTagBean item) {
        // The label name becomes the text of course_tag_checkbox, which is also the click target
        // below.
        helper.setText(R.id.course_tag_checkbox, item.getLabelName());

        // With no listener the handler is cleared, so a recycled row cannot report a previous
        // item.
        if (listener == null) {
            helper.getView(R.id.course_tag_checkbox).setOnClickListener(null);
        } else
            helper.getView(R.id.course_tag_checkbox).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These checks only log; the event is still sent with whatever v and item
                    // hold.
                    if (null == v) {
                        Log.i(TAG, "view == null");
                    }
                    if (null == item) {
                        Log.i(TAG, "catalogDetails == null");
                    }
                    // The adapter position is read at tap time rather than captured at bind time.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
    }
}
