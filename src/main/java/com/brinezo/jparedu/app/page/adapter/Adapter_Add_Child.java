/*
 * Shows a list of ChildInfo rows. A row with an empty id is an entry for adding a child; any other
 * row shows the child's avatar, name and shortened class name. convert chooses the branch by id,
 * fills the row, and then wires a click on boot_rl. Clicks are sent through the lazily created
 * Observable listener, tagged 0 for the add entry and 1 for a real child. Each event also carries
 * the adapter position, the clicked view and the item.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.ChildInfo;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Add_Child extends BaseQuickAdapter<ChildInfo, BaseViewHolder> {

    /**
     * Class names are cut at the first occurrence of this string.
     */
    private String key = "(";
    private RxOnMultipleViewItemClickListener<ChildInfo> listener;

    public Adapter_Add_Child(List<ChildInfo> childInfos) {
        super(R.layout.add_child_mine_item, childInfos);
    }

    /**
     * Creates the listener on the first call and returns the same one on later calls. Only rows
     * bound after that first call get click handlers; rows bound earlier have none until they are
     * bound again.
     */
    public Observable<RxMultipleViewItemClickEvent<ChildInfo>> getRxItemClickedListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ChildInfo childInfo) {
        if (!TextUtils.isEmpty(childInfo.getId())) {
            initCommonChild(holder, childInfo);
        } else {
            initAddTag(holder, childInfo);
        }

        if (listener == null) {
            // With no subscriber the handler is cleared, so a recycled row does not keep one from
            // an earlier bind.
            holder.getView(R.id.boot_rl).setOnClickListener(null);
        } else if (TextUtils.isEmpty(childInfo.getId())) {
            // 为添加标识
            holder.getView(R.id.boot_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the click happens, so the position reflects
                    // later inserts and removals rather than the value at bind time.
                    listener.getListener().onItemClick(
                            holder.getAdapterPosition(),
                            0,
                            view,
                            childInfo
                    );
                }
            });
        } else {
            holder.getView(R.id.boot_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(
                            holder.getAdapterPosition(),
                            1,
                            view,
                            childInfo
                    );
                }
            });
        }
    }

    /**
     * Sets only fixed texts and the add icon; the item's own fields are not read.
     */
    private void initAddTag(BaseViewHolder holder, final ChildInfo childInfo) {
        holder.setText(R.id.child_name_tv, mContext.getString(R.string.add_child_text));
        holder.setText(R.id.child_class_tv, mContext.getString(R.string.add_child_click));
        holder.setImageResource(R.id.head_image, R.drawable.mine_add_child_tag);

    }

    private void initCommonChild(BaseViewHolder holder, ChildInfo childInfo) {

        // 1 and 2 choose an avatar. Other values show the plain avatar, so the view keeps
        // nothing of what it last showed.
        if (childInfo.getGender() == 1) {
            holder.setImageResource(R.id.head_image, R.drawable.mine_child_male);
        } else if (childInfo.getGender() == 2) {
            holder.setImageResource(R.id.head_image, R.drawable.mine_child_woman);
        } else {
            holder.setImageResource(R.id.head_image, R.drawable.place_holder_avatar);
        }

        String child_class = null;

        // 班级名称只显示括号前的部分
        if (!TextUtils.isEmpty(childInfo.getClassName())) {
            // For example, "Class 3 (2)" becomes "Class 3 " with its trailing space, and a name
            // that starts with the bracket becomes an empty string. Null or empty names show empty
            // text.
            if (childInfo.getClassName().contains(key)) {
                int index = childInfo.getClassName().indexOf(key);
                child_class = childInfo.getClassName().substring(0, index);
            } else {
                child_class = childInfo.getClassName();
            }
        } else {
            child_class = "";
        }

        holder.setText(R.id.child_name_tv, childInfo.getChildName());
        holder.setText(R.id.child_class_tv, child_class);
    }
}
