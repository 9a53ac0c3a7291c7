/*
 * Binds comments on a question into list rows: decoded text, author, time, like count and state, a
 * reply summary and an avatar. Comments from experts (userIdentity "2") get badges, a tinted
 * background and, when recommended, a column card with its own click. changeCollection toggles an
 * item's like state and count, and it expects an adapter position one greater than the mData
 * index. Clicks go out through a lazily created observable listener, with a view index for each
 * action.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_QuestionComment;
import com.brinezo.jparedu.app.repository.bean.ColumnInfoVOBean;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Advisory_QuestionComment extends BaseQuickAdapter<Advisory_QuestionComment, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<Advisory_QuestionComment> listener;
    /**
     * When true, convert makes the like and reply areas visible. When false, convert leaves their
     * visibility as it already is.
     */
    private boolean isShowZan = false;//是否显示点赞/回复

    public Adapter_Advisory_QuestionComment(List<Advisory_QuestionComment> data) {
        super(R.layout.layout_item_advisory_question_comment, data);
    }

    public Adapter_Advisory_QuestionComment(List<Advisory_QuestionComment> data, boolean isShowZan) {
        super(R.layout.layout_item_advisory_question_comment, data);
        this.isShowZan = isShowZan;
    }

    /**
     * Created on the first call; rows bound before that get no like, reply or row click handlers.
     */
    public Observable<RxMultipleViewItemClickEvent<Advisory_QuestionComment>> getRxItemClickedListener(){
        if (listener == null) listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    /**
     * The position is taken as an adapter position offset by one, so the item index is position -
     * 1. Position 1 edits mData[0] and position mData.size() edits the last item, while 0 and
     * anything above the size are ignored. The favored flag is flipped and likeNumber moves with
     * it, so unfavored with 3 likes becomes favored with 4. notifyItemChanged gets the unshifted
     * position so the same row refreshes.
     */
    public void changeCollection(int position){
        if(CheckEmptyUtil.isEmpty(mData)) return;
        if (position - 1 < 0) return;
        if (position > mData.size()) return;

        Advisory_QuestionComment questionComment = mData.get(position - 1);
        boolean currentState = questionComment.isFavored();

        if(currentState){
            //由收藏变未收藏
            questionComment.setFavored(false);
            questionComment.setLikeNumber(questionComment.getLikeNumber() - 1);
        }else {
            //由未收藏变收藏
            questionComment.setFavored(true);
            questionComment.setLikeNumber(questionComment.getLikeNumber() + 1);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_QuestionComment data) {

        //评论内容
        String content;
        try {
            // URLDecoder turns percent escapes into characters and "+" into a space; if it throws,
            // the raw text is shown.
            content = URLDecoder.decode(data.getContent(), "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "decode failed.");
            content = data.getContent();
        }
        holder.setText(R.id.textView_item_advisoryQuestionComment_content, content);

        //名字
        holder.setText(R.id.textView_item_advisoryQuestionComment_name, data.getPublisherName());

        //评论时间
        holder.setText(R.id.textView_item_advisoryQuestionComment_publishTime, DateFormat.format("yyyy-MM-dd kk:mm", data.getPublishTime()));

        if (isShowZan) {
            holder.getView(R.id.zan_click_rl).setVisibility(View.VISIBLE);
            holder.getView(R.id.comment_click_rl).setVisibility(View.VISIBLE);
        }
        // The like count is set on every bind, whether or not the like area is visible.
        holder.setText(R.id.zan_number_tv, data.getLikeNumber() + "");

        //初始化点赞状态
        if (data.isFavored()) {
            // isFavored drives the like icon and the count color here. Both branches set both
            // values, so a recycled row does not keep the other look.
            holder.setImageResource(R.id.imageView_item_advisoryQuestionComment_favor, R.drawable.parent_question_detail_zan_blue);
            holder.setTextColor(R.id.zan_number_tv, ContextCompat.getColor(mContext, R.color.tabColor_active));
        } else {
            holder.setImageResource(R.id.imageView_item_advisoryQuestionComment_favor, R.drawable.parent_question_detail_zan_gray);
            holder.setTextColor(R.id.zan_number_tv, ContextCompat.getColor(mContext, R.color.commonTextColor_subtitle3));

        }

        //识别userType
        if ("2".equals(data.getUserIdentity())) {
            //2专家
            //设置专家标识
            holder.getView(R.id.expert_red_text_image).setVisibility(View.VISIBLE);
            //评论色条
            holder.getView(R.id.expert_big_tag_image).setVisibility(View.VISIBLE);
            // The expert background is set here and the non-expert branch resets it to white,
            // because holders are reused between both kinds.
            holder.setBackgroundColor(R.id.relativeLayout_item_advisoryQuestionComment_root, ContextCompat.getColor(mContext, R.color.expert_white_bg));

            // The column card is shown only for expert comments with a non-zero recommendType, and
            // hidden otherwise. columnInfoVO is read without a null check, so it must be present
            // in that case.
            if (data.getRecommendType() != 0) {
                final ColumnInfoVOBean columnInfoVOBean = data.getColumnInfoVO();
                holder.getView(R.id.cv_demo).setVisibility(View.VISIBLE);
                //图片
                Glide.with(mContext)
                        .load("https://resource.example/" + columnInfoVOBean.getImageUrl())
                        .crossFade(300)
                        .into((ImageView) holder.getView(R.id.imageView_item_subscription_img));

                //订阅人数
                holder.setText(R.id.textView_item_subscription_orderNum, String.format(mContext.getString(R.string.number_subscription), columnInfoVOBean.getSubscribeNumber()));
                //课程标题
                holder.setText(R.id.textView_item_subscription_title, columnInfoVOBean.getColumnName());
                //已更新至多少期
                holder.setText(R.id.textView_item_subscription_sectionNum, columnInfoVOBean.getColumnContent());
                //讲师名称
                holder.setText(R.id.textView_item_subscription_speakerName, columnInfoVOBean.getTeacher());
                //设置tag颜色
                holder.getView(R.id.recommend_tag_rl).setBackgroundResource(R.drawable.recommend_orange_bg_left);


                //跳转课程listener
                holder.getView(R.id.cv_demo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 3 marks a click on the column card.
                        listener.getListener().onItemClick(holder.getAdapterPosition(), 3, v, data);
                    }
                });
            } else {
                // Expert comments without a recommendation hide the card, so a recycled row does
                // not show another comment's column.
                holder.getView(R.id.cv_demo).setVisibility(View.GONE);
            }
        } else {
            // Non-experts always hide the column card, whatever their recommendType.
            holder.getView(R.id.cv_demo).setVisibility(View.GONE);
            //设置专家标识
            holder.getView(R.id.expert_red_text_image).setVisibility(View.GONE);
            //评论色条
            holder.getView(R.id.expert_big_tag_image).setVisibility(View.GONE);
            holder.setBackgroundColor(R.id.relativeLayout_item_advisoryQuestionComment_root, ContextCompat.getColor(mContext, R.color.white));
        }

        // replyNum is a string compared to literals. "0" hides the reply line, "1" uses the
        // single-person wording, and every other value, including null, shows the line with the
        // several-people wording. Both shown cases format the count into the same template.
        if ("0".equals(data.getReplyNum())) {
            //为0不显示回复信息
            holder.getView(R.id.linearLayout_item_advisoryQuestionComment_replyInfo).setVisibility(View.GONE);
        } else if ("1".equals(data.getReplyNum())) {
            holder.getView(R.id.linearLayout_item_advisoryQuestionComment_replyInfo).setVisibility(View.VISIBLE);

            holder.setText(R.id.textView_item_advisoryQuestionComment_replyName, data.getReplyName());
            holder.setText(R.id.textView_item_advisoryQuestionComment_replyName_s, mContext.getString(R.string.advisory_questionDetail_comment_theone));
            holder.setText(R.id.textView_item_advisoryQuestionComment_replyNum, String.format(mContext.getString(R.string.advisory_questionDetail_comment_replyNum), data.getReplyNum()));
        } else {
            holder.getView(R.id.linearLayout_item_advisoryQuestionComment_replyInfo).setVisibility(View.VISIBLE);

            holder.setText(R.id.textView_item_advisoryQuestionComment_replyName, data.getReplyName());
            holder.setText(R.id.textView_item_advisoryQuestionComment_replyName_s, mContext.getString(R.string.advisory_questionDetail_comment_someone));
            holder.setText(R.id.textView_item_advisoryQuestionComment_replyNum, String.format(mContext.getString(R.string.advisory_questionDetail_comment_replyNum), data.getReplyNum()));
        }

        //发布者头像
        Glide.with(mContext)
                .load("https://resource.example/" + data.getPublisherAvatarUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .crossFade(300)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_advisoryQuestionComment_avatar));

        // Without a listener, the like, reply and row handlers are cleared for recycled holders.
        // Otherwise clicks report 1 for like, 2 for reply and 0 for the row, each with the adapter
        // position read at click time.
        if (listener == null) {
            holder.getView(R.id.zan_click_rl).setOnClickListener(null);
            holder.getView(R.id.comment_click_rl).setOnClickListener(null);
            holder.getView(R.id.relativeLayout_item_advisoryQuestionComment_root).setOnClickListener(null);
        } else {

            holder.getView(R.id.zan_click_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, data);
                }
            });
            holder.getView(R.id.comment_click_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 2, v, data);
                }
            });

            holder.getView(R.id.relativeLayout_item_advisoryQuestionComment_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, data);
                }
            });
        }
    }
}
