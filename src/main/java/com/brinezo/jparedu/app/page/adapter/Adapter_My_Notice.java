/*
 * Binds status notices into rows from a caller-supplied layout, showing the content, a full date
 * and time, and an icon picked by status type.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.NoticeInfo;

import java.util.List;

public class Adapter_My_Notice extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {

	public Adapter_My_Notice(int layoutResId, List<NoticeInfo> data) {
		super(layoutResId, data);

	}

	@Override
	protected void convert(BaseViewHolder holder, NoticeInfo item) {
		holder.setText(R.id.textView_item_myNotice_statusDetail, item.getContent()); // 状态内容
		// 按状态类型显示图标
		ImageView imageViewStatus = holder.getView(R.id.imageView_item_myNotice_statusImg);
		// A default icon is set on every bind, so a recycled row never keeps the previous status
		// icon; the switch below only overrides it.
		imageViewStatus.setImageResource(R.drawable.icon_mine_notice);
		holder.setText(R.id.textView_item_myNotice_date, DateFormat.format("yyyy-MM-dd kk:mm", item.getCreatDate())); // 状态更新时间
		// Codes 1 and 2 share the success icon, 3 and 4 share the timeout icon, and 0 gets the
		// failure icon; other codes keep the default.
		switch (item.getStatusType()) {
			case 0:
				imageViewStatus.setImageResource(R.drawable.icon_my_notice_failed);
				break;
			case 1:
				imageViewStatus.setImageResource(R.drawable.icon_my_notice_success);
				break;
			case 2:
				imageViewStatus.setImageResource(R.drawable.icon_my_notice_success);
				break;
			case 3:
				imageViewStatus.setImageResource(R.drawable.icon_my_notice_timeout);
				break;
			case 4:
				imageViewStatus.setImageResource(R.drawable.icon_my_notice_timeout);
				break;
		}
	}
}
