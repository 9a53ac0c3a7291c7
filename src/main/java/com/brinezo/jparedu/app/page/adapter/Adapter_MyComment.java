/*
 * Feeds MyComment items into rows inflated from layout_item_my_comment through BaseQuickAdapter;
 * convert sets nothing, so every row shows that layout exactly as inflated.
 */
package com.brinezo.jparedu.app.page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.MyComment;

import java.util.List;

public class Adapter_MyComment extends BaseQuickAdapter<MyComment, BaseViewHolder> {

	public Adapter_MyComment(List<MyComment> data) {
		super(R.layout.layout_item_my_comment, data);

	}

	@Override
	protected void convert(BaseViewHolder holder, MyComment item) {
	}

}
