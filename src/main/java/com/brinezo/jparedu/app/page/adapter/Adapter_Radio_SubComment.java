/*
 * Binds replies under a radio comment, using the same row layout and the same fields as top-level
 * comments: name, date, like count, circular avatar, decoded text and like icon. The reply-info
 * section is always hidden. Only the like area reports taps, with index 1. The row root has its
 * handler cleared on every bind. changeAgreement flips one reply's like state in memory and
 * rebinds that row.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.RadioComment;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Radio_SubComment extends BaseQuickAdapter<RadioComment, BaseViewHolder> {
    /**
     * Created on the first call to getRxOnItemClickListener. Convert checks it on every bind.
     */
    private RxOnMultipleViewItemClickListener<RadioComment> listener;

    public Adapter_Radio_SubComment(List<RadioComment> data) {
        super(R.layout.layout_item_radio_comment, data);
    }


    public Observable<RxMultipleViewItemClickEvent<RadioComment>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    /**
     * Toggles the mark flag and moves agreeNum by one to match. An unmarked reply with 2 likes
     * becomes marked with 3, and a marked one with 3 becomes unmarked with 2. Empty data or a
     * position past the last index returns with no change. The position must not be negative.
     */
    public void changeAgreement(final int position) {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position > mData.size() - 1) {
            return;
        }
        mData.get(position).setIsmark(!mData.get(position).isIsmark());
        if (mData.get(position).isIsmark()) {
            mData.get(position).setAgreeNum(mData.get(position).getAgreeNum() + 1);
        } else {
            mData.get(position).setAgreeNum(mData.get(position).getAgreeNum() - 1);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RadioComment item) {
        String content;
        helper.setText(R.id.textView_item_radioComment_publisherName, item.getUserName());
        // The kk pattern counts hours from 1 to 24, so 00:30 on 2 November prints as 11/02 24:30.
        helper.setText(R.id.textView_item_radioComment_commentTime, DateFormat.format("MM/dd kk:mm", item.getCommentDate()));

        // Appending "" turns the count into text for setText.
        helper.setText(R.id.textView_item_radioComment_likeNum, item.getAgreeNum() + "");

        Glide
                .with(mContext)
                .load("https://resources.example/" + item.getUserImageUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) helper
                        .getView(R.id.imageView_item_radioComment_avatar));


        // Replies reuse the comment layout, so the nested reply-info section is hidden on every
        // bind.
        helper.getView(R.id.linearLayout_item_radioComment_subCommentInfo)
                .setVisibility(View.GONE);


        if (item.isIsmark()) {
            helper.setImageResource(R.id.imageView_item_radioComment_like, R.drawable.icon_main_favor);
        } else {
            helper.setImageResource(R.id.imageView_item_radioComment_like, R.drawable.icon_main_favor_no);
        }
        try {
            // The text is URL-encoded, so "a+b%21" becomes "a b!". A null value or a malformed
            // sequence such as a stray "%" throws, and the row falls back to empty text.
            content = URLDecoder.decode(item.getCommentContent(), "UTF-8");
        } catch (Exception e) {
            content = "";
            e.printStackTrace();
        }
        helper.setText(R.id.textView_item_radioComment_commentContent, content);

        //Function:用listener做个判断
        if (listener == null) {
            helper.getView(R.id.relativeLayout_item_radioComment_root).setOnClickListener(null);
            helper.getView(R.id.linearLayout_item_radioComment_like).setOnClickListener(null);

        } else {
            helper.getView(R.id.relativeLayout_item_radioComment_root).setOnClickListener(null);

            // Index 1 marks a tap on the like area. The emitted position is the one
            // changeAgreement takes.
            helper.getView(R.id.linearLayout_item_radioComment_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), 1, view, item);
                }
            });
        }
    }
}
