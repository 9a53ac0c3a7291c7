/*
 * Binds course comment items to rows showing a circular avatar, the author name, a formatted time,
 * URL-decoded text, the like count, a reply summary and a five-star score, and routes taps on the
 * row or its like area to an Rx event stream. getRxOnItemClickListener creates the listener on its
 * first call, and convert attaches click handlers only when that listener exists, so the stream
 * must be requested before rows are bound. changeComment replaces an item matched by id, and
 * changeCollection flips an item's mark flag and adjusts its like count. Both change mData in
 * place and refresh the affected row, which convert then redraws from the item's fields.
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
import com.brinezo.jparedu.app.repository.bean.CourseComment;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 课程评论列表Adapter
 */
public class Adapter_Course_Comment extends BaseQuickAdapter<CourseComment, BaseViewHolder> {
    /**
     * Null until getRxOnItemClickListener is first called; convert reads it on every bind to
     * decide whether rows get click handlers.
     */
    private RxOnMultipleViewItemClickListener<CourseComment> listener;

    /**
     * Creates the listener once and returns that same object on every later call, so every caller
     * receives the one object that convert reports taps through.
     */
    public Observable<RxMultipleViewItemClickEvent<CourseComment>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    public Adapter_Course_Comment(List<CourseComment> data) {
        super(R.layout.layout_item_course_comment, data);
    }

    /**
     * 变更某个评论的内容
     *
     * @param course_Comment 新的评论内容
     */
    public void changeComment(CourseComment course_Comment) {
        int index = -1;
        // The loop never breaks, so if several items share the id, the last match is replaced; an
        // id that is not found leaves index at -1 and nothing changes.
        for (int i = 0; i < mData.size(); i++) {
            if (course_Comment.getId().equals(mData.get(i).getId())) {
                index = i;
            }
        }
        if (index > -1) {
            // Replaces the item at the matched index through the base adapter, so the new object
            // takes the old one's place in mData.
            setData(index, course_Comment);
        }
    }

    public void changeCollection(int position) {
        // An empty list, or a position past the end, returns without change, so a position held
        // from before the list shrank does nothing.
        if (CheckEmptyUtil.isEmpty(mData))
            return;
        if (position > mData.size() - 1)
            return;
        // The flag flips first and the like count then moves the same way: marking at 12 likes
        // gives 13, and unmarking at 13 gives 12.
        mData.get(position).setIsmark(!mData.get(position).isIsmark());
        if (mData.get(position).isIsmark()) {
            mData.get(position).setLikeCount(mData.get(position).getLikeCount() + 1);
        } else {
            mData.get(position).setLikeCount(mData.get(position).getLikeCount() - 1);
        }
        // Redraws only this row; convert picks the heart icon from isIsmark and shows the updated
        // count.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CourseComment item) {
        // The avatar is loaded from a fixed base plus the item's relative image path, shows the
        // placeholder avatar while loading and on failure, and is cropped to a circle.
        Glide.with(mContext)
                .load("https://resource.courses.example/" + item.getImgUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()//指定图片的缩放类型为centerCrop
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_course_evaluation_avatar));
        holder.setText(R.id.textView_item_course_evaluation_name, item.getCreatName());
        // A creation date of 0 means no time is known, so the no-time string is shown instead of
        // the epoch; any other value is read as milliseconds and formatted as year, month, day and
        // 24-hour time.
        if (item.getCreatDate() != 0L) {
            holder.setText(R.id.textView_item_course_evaluation_commentTime, DateFormat.format("yyyy年MM月dd日 kk:mm:ss", item.getCreatDate()));
        } else {
            holder.setText(R.id.textView_item_course_evaluation_commentTime, mContext.getString(R.string.course_comment_noTime));
        }
        if (!CheckEmptyUtil.isEmpty(item.getComment())) {
            // Starts empty, so a failed decode, such as a malformed percent escape, leaves the
            // content blank instead of showing the encoded text.
            String decode = "";
            try {
                decode = URLDecoder.decode(item.getComment(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.textView_item_course_evaluation_content, decode);
        } else {
            holder.setText(R.id.textView_item_course_evaluation_content, "");
        }

        holder.setText(R.id.textView_item_course_evaluation_likeNum, "" + item.getLikeCount());

        // With no replies the summary row is hidden; otherwise it shows the reply author's name
        // and the reply count.
        if (item.getReplyNum() == 0) {
            holder.getView(R.id.linearLayout_item_course_evaluation_subCommentInfo).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.linearLayout_item_course_evaluation_subCommentInfo).setVisibility(View.VISIBLE);
            holder.setText(R.id.textView_item_course_evaluation_subCommenterName, item.getReplyName());
            holder.setText(R.id.textView_item_course_evaluation_subCommentNum, mContext.getString(R.string.radioComment_commentNumAll, item.getReplyNum()));
        }
        // The score is divided by 20 in whole numbers to get the number of stars: 73 gives 3, 59
        // gives 2 and 100 gives 5. Any quotient outside 0 to 5 falls to the default branch, which
        // lights all five stars.
        switch (item.getScore() / (100 / 5)) {//计算星星的显示数量
            case 0:
                // Every branch sets all five stars, because a recycled row still holds the star
                // state of the comment bound to it before.
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(false);
                break;
            case 1:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(false);
                break;
            case 2:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(false);
                break;
            case 3:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(false);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(false);
                break;
            case 4:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(false);
                break;
            case 5:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(true);
                break;
            default:
                holder.getView(R.id.imageView_course_evaluation_star_1).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_2).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_3).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_4).setSelected(true);
                holder.getView(R.id.imageView_course_evaluation_star_5).setSelected(true);
                break;
        }
        if (item.isIsmark()) {
            holder.setImageResource(R.id.imageView_item_course_evaluation_like, R.drawable.icon_main_favor);
        } else {
            holder.setImageResource(R.id.imageView_item_course_evaluation_like, R.drawable.icon_main_favor_no);
        }
        // Handlers are attached only after the stream has been requested; until then both
        // clickable areas are cleared.
        if (listener == null) {
            holder.getView(R.id.linearLayout_item_course_evaluation_like).setOnClickListener(null);
            holder.getView(R.id.relativeLayout_item_course_evaluation_root).setOnClickListener(null);
        } else {
            holder.getView(R.id.linearLayout_item_course_evaluation_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 marks a tap on the like area. The adapter position is read at tap
                    // time, so it reflects any moves since the row was bound.
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, item);
                }
            });
            holder.getView(R.id.relativeLayout_item_course_evaluation_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 marks a tap anywhere else on the row root.
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, item);
                }
            });
        }
    }
}
