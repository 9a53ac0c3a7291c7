/*
 * Binds each notice's title, content and time into a row and marks unread ones. A status of "1"
 * counts as read: the dot is hidden and the title turns gray; anything else shows the dot with a
 * black title. Row taps go out through the lazily created Rx listener, which must exist before
 * rows bind. refreshReadStatus lets a caller flip one row to read and redraw it.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MyNotice;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_MyNotice extends BaseQuickAdapter<MyNotice, BaseViewHolder> {

	public Adapter_MyNotice(List<MyNotice> data) {
		super(R.layout.layout_item_my_notice_new, data);

	}

	@Override
	protected void convert(BaseViewHolder holder, MyNotice item) {
		holder.setText(R.id.textView_item_myNotice_title, item.getPushTitle()); // 标题
		holder.setText(R.id.textView_item_myNotice_content, item.getPushContent()); // 内容
		holder.setText(R.id.textView_item_myNotice_time, DateFormat.format("MM-dd kk:mm", item.getCreateTime())); // 发布时间

		if ("1".equals(item.getStatus())) {
			holder.getView(R.id.view_item_myNotice_point).setVisibility(View.GONE);
			holder.setTextColor(R.id.textView_item_myNotice_title, Color.parseColor("#666666"));
		} else {
			holder.getView(R.id.view_item_myNotice_point).setVisibility(View.VISIBLE);
			holder.setTextColor(R.id.textView_item_myNotice_title, Color.parseColor("#000000"));
		}

		// Decided at bind time: rows bound while no listener exists keep a null tap handler until
		// they are rebound.
		if (listener == null) {
			holder.getView(R.id.linearLayout_item_myNotice_root).setOnClickListener(null);
		} else {
			holder.getView(R.id.linearLayout_item_myNotice_root).setOnClickListener(view -> {
					listener.getListener().onItemClick(holder.getAdapterPosition(), view, item);
			});
		}
	}

	private RxOnItemClickListener<MyNotice> listener;

	public Observable<RxItemClickEvent<MyNotice>> getRxOnItemClickListener() {
		if (listener == null) {
			listener = new RxOnItemClickListener<>();
		}

		return listener;
	}

	/**
	 * 刷新阅读状态
	 * @param position
	 */
	public void refreshReadStatus(int position) {
		if (CheckEmptyUtil.isEmpty(mData)) {
			return;
		}

		// Out-of-range positions are ignored; for a list of 3, positions 0 to 2 update while 3 or
		// -1 do nothing. notifyItemChanged reruns convert so the dot and title color change.
		if (position >= 0 && position < mData.size()) {
			mData.get(position).setStatus("1");
			notifyItemChanged(position);
		}

	}

}
