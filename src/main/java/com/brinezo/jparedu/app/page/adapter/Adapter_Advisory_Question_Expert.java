/*
 * Binds each expert-view advisory question into a single row layout: asker name and circular
 * avatar, URL-decoded title and publish time, with the comment count and favourite icon hidden.
 * Row taps reach subscribers of the lazily created click Observable, but only on rows bound after
 * it was first requested.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_Question_Expert;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Advisory_Question_Expert extends BaseQuickAdapter<Advisory_Question_Expert, BaseViewHolder> {

    /**
     * Null until getRxItemClickedListener runs; convert checks it on every bind.
     */
    private RxOnItemClickListener<Advisory_Question_Expert> listener;

    public Adapter_Advisory_Question_Expert(List<Advisory_Question_Expert> data) {
        super(R.layout.layout_item_advisory_question, data);
    }

    public Observable<RxItemClickEvent<Advisory_Question_Expert>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnItemClickListener<>();
        }

        return listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Advisory_Question_Expert item) {
        // The comment count is hidden even though its text is still filled in below, so the value
        // is set but never shown.
        helper.getView(R.id.textView_advisoryQuestion_commentNum).setVisibility(View.GONE);
        helper.setText(R.id.textView_advisoryQuestion_parentName, item.getAskerName());
        String title = item.getTitle();
        try {
            // A title that fails to decode is logged and shown as stored.
            title = URLDecoder.decode(title, "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "decode failed.");
        }
        helper.setText(R.id.textView_advisoryQuestion_questionTitle, title);
        // Month/day with a 1 to 24 hour, e.g. 03/05 14:07.
        helper.setText(R.id.textView_advisoryQuestion_publishTime, DateFormat.format("MM/dd kk:mm", item.getPublishTime()));
        helper.setText(R.id.textView_advisoryQuestion_commentNum, item.getCommentNum() + "");
        Glide.with(mContext)
                .load("https://resource.example/" + item.getAskerAvatarUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) helper.getView(R.id.imageView_item_advisoryQuestion_parentAvatar));
        // The favourite marker from the shared question layout is not shown in this list.
        helper.setVisible(R.id.imageView_item_advisoryQuestion_favor, false);
        if (listener == null) {
            // A recycled row bound while no listener exists loses any earlier handler.
            helper.getView(R.id.relativeLayout_item_advisoryQuestion_root).setOnClickListener(null);
        } else {
            helper.getView(R.id.relativeLayout_item_advisoryQuestion_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's current adapter position at tap time.
                    listener.getListener().onItemClick(helper.getAdapterPosition(), v, item);
                }
            });
        }
    }
}
