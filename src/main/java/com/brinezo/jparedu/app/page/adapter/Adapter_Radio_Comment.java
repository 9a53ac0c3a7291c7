/*
 * Binds top-level comments on a radio course. Each row shows the publisher name, a short date, the
 * like count, a circular avatar loaded by Glide, the URL-decoded text and a like icon that follows
 * the item's mark flag. A reply-info row is hidden when the reply count is 0. Subscribers to
 * getRxOnItemClickListener get two kinds of taps, told apart by an index: 0 for the whole row and
 * 1 for the like area. changeAgreement flips one item's like state in memory and rebinds only that
 * row, so the icon and count update without reloading the list.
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

public class Adapter_Radio_Comment extends BaseQuickAdapter<RadioComment, BaseViewHolder> {
    /**
     * Created on the first call to getRxOnItemClickListener. While it is null, convert removes
     * both click handlers.
     */
    private RxOnMultipleViewItemClickListener<RadioComment> listener;

    public Adapter_Radio_Comment(List<RadioComment> data) {
        super(R.layout.layout_item_radio_comment, data);
    }


    public Observable<RxMultipleViewItemClickEvent<RadioComment>> getRxOnItemClickListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    /**
     * Toggles the mark flag and moves agreeNum by one in the same direction. An unmarked comment
     * with 5 likes becomes marked with 6, and a second call brings it back to 5. Empty data or a
     * position past the last index returns with no change. The position must be 0 or more.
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
        // Rebinds only this row, so convert redraws the new icon and count.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RadioComment item) {
        String content;
        helper.setText(R.id.textView_item_radioComment_publisherName, item.getUserName());
        // The kk pattern counts hours from 1 to 24, so five past midnight on 7 March prints as
        // 03/07 24:05.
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

        // A reply count of 0 hides the whole reply-info row. Otherwise the row shows the latest
        // reply name and the total, filled into a formatted string resource.
        if (item.getReplyNum() == 0) {
            helper
                    .getView(R.id.linearLayout_item_radioComment_subCommentInfo)
                    .setVisibility(View.GONE);
        } else {
            helper
                    .getView(R.id.linearLayout_item_radioComment_subCommentInfo)
                    .setVisibility(View.VISIBLE);
            helper.setText(R.id.textView_item_radioComment_subCommenterName, item.getReplyName());
            helper.setText(R.id.textView_item_radioComment_subCommentNum, mContext.getString(R.string.radioComment_commentNumAll, item.getReplyNum()));
        }

        if (item.isIsmark()) {
            helper.setImageResource(R.id.imageView_item_radioComment_like, R.drawable.icon_main_favor);
        } else {
            helper.setImageResource(R.id.imageView_item_radioComment_like, R.drawable.icon_main_favor_no);
        }
        // The stored text is URL-encoded, so "a+b%21" decodes to "a b!". A null value or a
        // malformed sequence such as a lone "%" throws, and the row then shows empty text.
        try {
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
            // Index 0 marks a tap anywhere on the row.
            helper.getView(R.id.relativeLayout_item_radioComment_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), 0, view, item);
                }
            });

            // Index 1 marks a tap on the like area. The adapter does not change the like state
            // here; only changeAgreement does.
            helper.getView(R.id.linearLayout_item_radioComment_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getListener().onItemClick(helper.getAdapterPosition(), 1, view, item);
                }
            });
        }
    }
}
