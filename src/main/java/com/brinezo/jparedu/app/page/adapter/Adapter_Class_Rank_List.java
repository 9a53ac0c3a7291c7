/*
 * Fills one row per ranked child in a class score list, showing avatar, score, name and rank. The
 * avatar path is appended to a fixed base address and cropped by GlideCircleTransformer, with a
 * placeholder while loading and on failure. The rank decides between a medal picture and a plain
 * number.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.repository.bean.UserClassRankBean;
import com.brinezo.jparedu.utils.GlideCircleTransformer;

import java.util.List;

public class Adapter_Class_Rank_List extends BaseQuickAdapter<UserClassRankBean, BaseViewHolder> {

    /**
     * Rows use a single fixed layout and appear in the order of the given list; nothing here sorts
     * them.
     */
    public Adapter_Class_Rank_List(List<UserClassRankBean> data) {
        super(R.layout.class_child_rank_item, data);
    }

    @Override

    protected void convert(BaseViewHolder holder, UserClassRankBean item) {
        ImageView imageView = holder.getView(R.id.head_image);

        Glide.with(ApplicationMine.getInstance()).load("https://files.example/" + item.getImgUrl())
                .error(R.drawable.place_holder_avatar)
                .placeholder(R.drawable.place_holder_avatar)
                .bitmapTransform(new GlideCircleTransformer(ApplicationMine.getInstance()))
                .into(imageView);
        // Score and name are set on every bind, so a recycled row is fully overwritten.
        holder.setText(R.id.child_score_tv, item.getScore());
        holder.setText(R.id.child_name_tv, item.getUserName());

        // rowNum is parsed as an int; non-numeric text throws NumberFormatException. Ranks 1 to 3
        // show a medal image and hide the number. An empty rowNum hides both, so a recycled row
        // keeps nothing of its earlier state.
        if (!TextUtils.isEmpty(item.getRowNum())) {
            int rowNum = Integer.valueOf(item.getRowNum());
            switch (rowNum) {
                case 1:
                    holder.setVisible(R.id.number_tv, false);
                    holder.setVisible(R.id.point_number_image, true);
                    holder.setImageResource(R.id.point_number_image, R.drawable.score_list_rank_first);
                    break;
                case 2:
                    holder.setVisible(R.id.number_tv, false);
                    holder.setVisible(R.id.point_number_image, true);
                    holder.setImageResource(R.id.point_number_image, R.drawable.score_list_rank_two);

                    break;
                case 3:
                    holder.setVisible(R.id.number_tv, false);
                    holder.setVisible(R.id.point_number_image, true);
                    holder.setImageResource(R.id.point_number_image, R.drawable.score_list_rank_three);

                    break;
                default:
                    holder.setVisible(R.id.number_tv, true);
                    // INVISIBLE rather than GONE keeps the medal view's space, so numbered rows
                    // line up with medal rows. The shown text is the raw rowNum, so "07" parses as
                    // 7 but displays as "07".
                    holder.getView(R.id.point_number_image).setVisibility(View.INVISIBLE);
                    holder.setText(R.id.number_tv, item.getRowNum());
                    break;
            }

        } else {
            holder.setVisible(R.id.number_tv, false);
            holder.setVisible(R.id.point_number_image, false);
        }
    }
}
