/*
 * Binds parent-question records into list rows and lets the hosting screen update single rows in
 * place after user actions. convert decodes the URL-encoded content and title, optionally
 * highlights a search key in the content, formats like, reply and join counts, and loads a
 * circular avatar. The change methods edit the item in mData and call notifyItemChanged, so only
 * that row is rebound. Clicks go out through a lazily created observable listener, with a view
 * index that tells the share, collect and row actions apart.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_Question;
import com.brinezo.jparedu.app.widget.MyClickableSpan;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.StrUtils;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Advisory_Question extends BaseQuickAdapter<Advisory_Question, BaseViewHolder> {
    private RxOnMultipleViewItemClickListener<Advisory_Question> listener;
    /**
     * Text to highlight in the question content; highlighting happens only when this is non-null
     * and color is non-zero.
     */
    private String key;
    /**
     * Color value passed to StrUtils.changeTextColor. It stays 0 with the one-argument
     * constructor, and 0 switches highlighting off.
     */
    private int color;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Adapter_Advisory_Question(List<Advisory_Question> data) {
        super(R.layout.layout_item_parent_question, data);
    }

    public Adapter_Advisory_Question(List<Advisory_Question> list, String key, int color) {
        super(R.layout.layout_item_parent_question, list);
        this.key = key;
        this.color = color;
    }

    /**
     * Created on the first call; convert attaches click handlers only if this has been called
     * before the row is bound.
     */
    public Observable<RxMultipleViewItemClickEvent<Advisory_Question>> getRxItemClickedListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    /**
     * Flips the favored flag and moves the favorite count by one in the same direction. For
     * example, unfavored with 5 becomes favored with 6, and a second call returns it to unfavored
     * with 5. An empty list and positions past the end are ignored.
     */
    public void changeCollection(int position) {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position > mData.size() - 1) {
            return;
        }

        //更改本地收藏逻辑
        mData.get(position).setFavored(!mData.get(position).isFavored());
        if (mData.get(position).isFavored()) {
            mData.get(position).setFavoredNumber(mData.get(position).getFavoredNumber() + 1);
        } else {
            mData.get(position).setFavoredNumber(mData.get(position).getFavoredNumber() - 1);
        }
        notifyItemChanged(position);
    }

    /**
     * Likes go up by one when add is true. Otherwise they go down by one but never below zero: 3
     * becomes 2, while 1 and 0 both become 0.
     */
    public void changeZanNumber(int position, boolean add) {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position > mData.size() - 1) {
            return;
        }
        Advisory_Question question = mData.get(position);
        if (add) {
            question.setZanNumber(question.getZanNumber() + 1);
        } else {
            if (question.getZanNumber() - 1 > 0)
                question.setZanNumber(question.getZanNumber() - 1);
            else question.setZanNumber(0);
        }
        notifyItemChanged(position);
    }

    /**
     * Sets the favored flag to a given value without touching the favorite count, unlike
     * changeCollection.
     */
    public void changeAdapterCollect(int position, boolean collect) {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position > mData.size() - 1) {
            return;
        }

        mData.get(position).setFavored(collect);
        notifyItemChanged(position);
    }

    /**
     * Adds one to the comment count that convert shows in reply_tv.
     */
    public void changeCommentNumber(int position) {
        if (CheckEmptyUtil.isEmpty(mData)) {
            return;
        }
        if (position > mData.size() - 1) {
            return;
        }
        Advisory_Question question = mData.get(position);
        question.setCommentNum(question.getCommentNum() + 1);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_Question data) {
        holder.setText(R.id.textView_advisoryQuestion_parentName, data.getAskerName());        //家长姓名

        //设置已参与的颜色
        initClickNumberColor(holder, data);

        String content;     //问题标题
        try {
            //解码失败时使用原始内容
            content = URLDecoder.decode(data.getContent(), "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "decode failed.");
            content = data.getContent();
        }

        // When the content lacks the key, or highlighting is off, plain text is set. This also
        // replaces any highlighted text that a recycled row still carries.
        if (key != null && color != 0) {
            TextView textView = holder.getView(R.id.textView_advisoryQuestion_questionTitle);
            if (content.contains(key)) {
                StrUtils.changeTextColor(mContext, content, key, textView, color);
            } else {
                holder.setText(R.id.textView_advisoryQuestion_questionTitle, content);
            }
        } else {
            holder.setText(R.id.textView_advisoryQuestion_questionTitle, content);
        }

        String titleNew;     //问题标题
        try {
            //这里如果出现异常，即问题标题为null或者类型不是string，直接拿其他字段替
            titleNew = URLDecoder.decode(data.getTitleNew(), "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "decode failed.");
            titleNew = data.getTitle();
        }
        // The title comes from titleNew when it decodes, and falls back to the raw title field
        // otherwise.
        holder.setText(R.id.question_title_tv, titleNew);

        // Each count string fills the number into a format resource.
        holder.setText(R.id.zan_tv, String.format(mContext.getString(R.string.parent_click_zan), data.getZanNumber()));
        holder.setText(R.id.reply_tv, String.format(mContext.getString(R.string.parent_question_reply), data.getCommentNum()));
        holder.setText(R.id.textView_advisoryQuestion_publishTime, DateFormat.format("yyyy-MM-dd kk:mm", data.getPublishTime()));

        Glide.with(mContext)   //家长头像
                .load("https://resource.example/" + data.getAskerAvatarUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_advisoryQuestion_parentAvatar));

        //初始化收藏
        if (data.isFavored()) {
            // Favored rows get the blue icon, the active color and the collected label. Both
            // branches set all three, so a recycled row never keeps the other state.
            holder.setImageResource(R.id.imageView_item_advisoryQuestion_favor, R.drawable.parent_collect_blue);
            holder.setTextColor(R.id.collect_tv, ContextCompat.getColor(mContext, R.color.tabColor_active));
            holder.setText(R.id.collect_tv, mContext.getString(R.string.parent_question_details_collected));
        } else {
            holder.setImageResource(R.id.imageView_item_advisoryQuestion_favor, R.drawable.parent_collect_gray);
            holder.setTextColor(R.id.collect_tv, ContextCompat.getColor(mContext, R.color.commonTextColor_subtitle3));
            holder.setText(R.id.collect_tv, mContext.getString(R.string.parent_collect_tv));
        }

        // Clicks report index 2 for share, 1 for collect and 0 for the whole row. The holder's
        // adapter position is read at click time rather than at bind time.
        if (listener == null) {
            holder.getView(R.id.collect_rl).setOnClickListener(null);
            holder.getView(R.id.relativeLayout_item_advisoryQuestion_root).setOnClickListener(null);
            holder.getView(R.id.share_rl).setOnClickListener(null);
        } else {
            holder.getView(R.id.share_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 2, v, data);
                }
            });
            holder.getView(R.id.collect_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, data);
                }
            });

            holder.getView(R.id.relativeLayout_item_advisoryQuestion_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getListener().onItemClick(holder.getAdapterPosition(), 0, v, data);
                }
            });
        }
    }

    /**
     * 设置已参与人数中数字的颜色，已参与时与未参与时颜色不同
     *
     * @param holder 条目的holder
     * @param data   问题数据
     */
    private void initClickNumberColor(BaseViewHolder holder, final Advisory_Question data) {
        String numberStr = String.valueOf(data.getJoinNumber());
        String joinNumberStr = String.format(mContext.getString(R.string.click_number_advisory), data.getJoinNumber());
        SpannableString spannableString = new SpannableString(joinNumberStr);
        // The span covers the first place the number's digits occur in the formatted text. For
        // example, a join number of 12 colors the two characters where "12" first appears.
        int startPost = joinNumberStr.indexOf(numberStr);
        MyClickableSpan clickableSpan;
        // A joinStatus of 0 picks tabColor_active; every other value picks click_number_red.
        if (data.getJoinStatus() == 0) {
            clickableSpan = new MyClickableSpan(mContext, numberStr, R.color.tabColor_active);
        } else {
            clickableSpan = new MyClickableSpan(mContext, numberStr, R.color.click_number_red);
        }
        spannableString.setSpan(clickableSpan, startPost, startPost + numberStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.click_number_tv, spannableString);
    }
}
