/*
 * Renders expert comments on an advisory question in a multi-type list, picking one of three row
 * layouts from the type each item reports. Text rows (types 0 and 1) show a URL-decoded body and
 * the publisher name. Voice rows (type 2) show a loading spinner or a playing icon, driven by a
 * per-item status field. Callers move that status with changeVoicePlayStatus and
 * resetAllPlayStatus, which edit the shared data list and trigger a rebind. Taps on the voice icon
 * reach subscribers of the lazily created click Observable, so it must be requested before rows
 * bind for the handler to be attached.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_QuestionComment_Expert;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Advisory_QuestionComment_Expert extends BaseMultiItemQuickAdapter<Advisory_QuestionComment_Expert, BaseViewHolder> {

    /**
     * Stays null until first requested; while it is null, convert attaches no tap handler to voice
     * rows.
     */
    private RxOnItemClickListener<Advisory_QuestionComment_Expert> listener;

    public Adapter_Advisory_QuestionComment_Expert(List<Advisory_QuestionComment_Expert> data) {
        super(data);
        // These type keys must match the values the items report; type 2 is the voice layout that
        // convert handles separately.
        addItemType(0, R.layout.layout_item_advisory_question_comment_expert);
        addItemType(1, R.layout.layout_item_advisory_question_comment_expert_1);
        addItemType(2, R.layout.layout_item_advisory_question_comment_expert_2);
    }

    /**
     * Repeated calls return the same instance, so every subscriber shares one stream of voice-icon
     * taps.
     */
    public Observable<RxItemClickEvent<Advisory_QuestionComment_Expert>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }

        return listener;
    }

    //status = 0 播放
    //status = 1 显示loading
    //status = 2 显示正在播放
    public void changeVoicePlayStatus(int position, int status) {
        // Only the row at position is rebound; an empty list or a position at or past the end
        // leaves everything untouched.
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position >= mData.size()) {
            return;
        }
        mData.get(position).setStatus(status);
        notifyItemChanged(position);
    }

    //重置播放状态
    public void resetAllPlayStatus() {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }

        // Every item goes back to status 0, so no row keeps a spinner or playing icon; a full
        // refresh follows because any row may have changed.
        for (int i = 0; i < mData.size();i++) {
            mData.get(i).setStatus(0);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Advisory_QuestionComment_Expert item) {
        // The avatar path is appended to a fixed resource base; while loading or on failure the
        // placeholder avatar shows, cropped to a circle.
        Glide.with(mContext)
                .load("https://resource.example/" + item.getPublisherAvatar())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade(300)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) helper.getView(R.id.imageView_item_advisoryQuestionComment_expert_avatar));
        // The kk pattern gives hours 1 to 24, so a comment posted half an hour after midnight on
        // the fifth of March shows as 03/05 24:30.
        helper.setText(R.id.textView_item_advisoryQuestionComment_expert_publishTime, DateFormat.format("MM/dd kk:mm", item.getPublishTime()));
        if (helper.getItemViewType() != 2) {
            String content = item.getContent();
            try {
                // Content is stored URL-encoded, e.g. "a%20b+c" decodes to "a b c"; if decoding
                // throws, the failure is logged and the raw text is shown instead.
                content = URLDecoder.decode(content, "UTF-8");
            } catch (Exception e) {
                Logger.e(e, "decode failed.");
            }
            helper.setText(R.id.textView_item_advisoryQuestionComment_expert_content, content);
            helper.setText(R.id.textView_item_advisoryQuestionComment_expert_name, item.getPublisherName());
        } else {

            // Status 0 hides both indicators, 1 shows only the spinner, and any other value shows
            // only the playing icon.
            if (item.getStatus() == 0) {
                helper.setVisible(R.id.progressBar_item_advisoryQuestionComment_expert2_voice_loading, false);
                helper.setVisible(R.id.imageView_item_advisoryQuestionComment_expert2_voice_playing, false);
            } else if (item.getStatus() == 1) {
                helper.setVisible(R.id.progressBar_item_advisoryQuestionComment_expert2_voice_loading, true);
                helper.setVisible(R.id.imageView_item_advisoryQuestionComment_expert2_voice_playing, false);
            } else {
                helper.setVisible(R.id.progressBar_item_advisoryQuestionComment_expert2_voice_loading, false);
                helper.setVisible(R.id.imageView_item_advisoryQuestionComment_expert2_voice_playing, true);
            }

            if (listener == null) {
                // Clearing the handler keeps a recycled view from firing with an earlier row's
                // item.
                helper.getView(R.id.imageView_item_advisoryQuestionComment_expert2_voice).setOnClickListener(null);
            } else {
                helper.getView(R.id.imageView_item_advisoryQuestionComment_expert2_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it reflects where the row sits now
                        // rather than where it was when bound.
                        listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                    }
                });
            }

        }

    }
}
