/*
 * Shows a list of ExpertEvaluation entries. Each row has the user name, the URL-decoded comment
 * text, a month/day time stamp, a circular avatar and a five-star rating. convert decodes the
 * content, formats the time, and loads the avatar with Glide. It then rounds the score half up to
 * a whole number and sets all five star images from that number. If decoding fails, the row still
 * binds with the raw text, so one bad entry does not stop the rest of the list.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.ExpertEvaluation;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的-我的评价-列表的适配器
 */

public class Adapter_Advisory_ExpertEvaluation extends BaseQuickAdapter<ExpertEvaluation, BaseViewHolder> {

    private RxOnItemClickListener<ExpertEvaluation> listener;

    public Observable<RxItemClickEvent<ExpertEvaluation>> getRxOnItemClickListener() {
        if (listener == null)
            listener = new RxOnItemClickListener<>();
        return listener;
    }

    public Adapter_Advisory_ExpertEvaluation(List<ExpertEvaluation> data) {
        super(R.layout.layout_item_advisory_expert_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpertEvaluation evaluation) {
        holder.setText(R.id.textView_item_myEvaluation_parentName, evaluation.getUserName());
        // content starts empty but is replaced in both paths, by the decoded text or, when
        // decoding throws, by the raw value.
        String content = "";
        try {
            // Decoding turns %XX escapes into characters and '+' into a space, so "a+b%2C" shows
            // "a b,". Malformed escapes or a null value throw and end up in the catch.
            content = URLDecoder.decode(evaluation.getContent(), "UTF-8"); //将编码的url参数解码
        } catch (Exception e) {
            content = evaluation.getContent();
            // The failure is logged and the raw text is shown as it is.
            Logger.e(e, "decode failed.");
        }
        holder.setText(R.id.textView_item_myEvaluation_content, content);
        // The pattern shows month, day, hour and minute, with no year.
        holder.setText(R.id.textView_item_myEvaluation_time, DateFormat.format("MM/dd kk:mm", evaluation.getScoreTime()));

        // The placeholder covers both loading and error, and the image is cropped to a circle.
        Glide
                .with(mContext)
                .load("https://cdn.example/" + evaluation.getImgUrl())
                .placeholder(R.drawable.place_holder_avatar)
                .error(R.drawable.place_holder_avatar)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) holder.getView(R.id.imageView_item_myEvaluation_parentAvatar));

        int score = 0;

        // The BigDecimal is built from the float's decimal string, so rounding works on the digits
        // the float prints as rather than on its full binary value.
        BigDecimal bigDecimal = new BigDecimal(Float.valueOf(evaluation.getScore()).toString());
        // HALF_UP to zero places turns 3.5 into 4 and 2.4 into 2, which light four stars and two
        // stars.
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        score = bigDecimal.intValue();

        // Each case sets all five images, lit from the left, so a recycled row keeps nothing from
        // an earlier score; for example, case 3 lights rate_0 to rate_2. Values outside 0 to 5
        // match no case, and the star images are left unchanged.
        switch (score) {
            case 0: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate_no);
                break;
            }
            case 1: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate_no);
                break;
            }
            case 2: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate_no);
                break;
            }
            case 3: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate_no);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate_no);
                break;
            }
            case 4: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate_no);
                break;
            }
            // A score of 5, for example 4.5 after rounding, lights all five stars.
            case 5: {
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_0, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_1, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_2, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_3, R.drawable.icon_expert_rate);
                holder.setImageResource(R.id.imageView_item_myEvaluation_rate_4, R.drawable.icon_expert_rate);
                break;
            }
        }
    }

}
