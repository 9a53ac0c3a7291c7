/*
 * Binds a list of children to rows of the adapter_child_name layout, one row per ChildInfo,
 * filling two text fields.
 */
package com.brinezo.jparedu.app.page.adapter;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.ChildInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 孩子的姓名与班级，一人一行
 */
public class Adapter_Child_Name extends BaseQuickAdapter<ChildInfo, BaseViewHolder> {

    public Adapter_Child_Name(List<ChildInfo> data) {
        super(R.layout.adapter_child_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildInfo item) {
        // Name and class come straight from the item, with no formatting or fallback.
        helper.setText(R.id.child_name_tv, item.getChildName());
        helper.setText(R.id.child_class_tv, item.getClassName());
    }
}
