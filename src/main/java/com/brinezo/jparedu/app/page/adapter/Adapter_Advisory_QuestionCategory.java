/*
 * Binds question categories into name-and-icon cells; items whose id is the string "empty" act as
 * placeholders that show nothing and take no clicks. The helper methods read mData directly: one
 * collects the names of real categories, and the other maps an adapter position back to a category
 * id. Icon clicks go out through a lazily created observable listener.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Advisory_QuestionCategory;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Advisory_QuestionCategory extends BaseQuickAdapter<Advisory_QuestionCategory, BaseViewHolder> {
    private RxOnItemClickListener<Advisory_QuestionCategory> listener;

    public Adapter_Advisory_QuestionCategory(List<Advisory_QuestionCategory> data) {
        super(R.layout.layout_item_advisory_category, data);
    }

    /**
     * Created on the first call; only rows bound afterwards get an icon click handler.
     */
    public Observable<RxItemClickEvent<Advisory_QuestionCategory>> getRxOnItemClickListener(){
        if (listener == null) listener = new RxOnItemClickListener<>();
        return listener;
    }

    /**
     * 这里只拿有效分类的名称，去父类数据集合里将无效分类剔除
     * @return 父类list的名称组成的数组
     */
    public String[] getCategoryNameArray(){
        // Makes two passes over mData. The first counts non-placeholder items to size the array,
        // and the second fills it in order. For ids [a, empty, b] the count is 2 and the result
        // holds the names of a and b, so array indexes shift past placeholders and no longer match
        // adapter positions.
        if(CheckEmptyUtil.isEmpty(mData)) return null;
        //计算有效分类数量
        int validCount = 0;
        for (int i = 0;i<mData.size();i++){
            if(!"empty".equals(mData.get(i).getId())) validCount++;
        }
        String[] categoryNameArray = new String[validCount];   //有效分类名称数组
        for (int i = 0, j = 0;i<mData.size();i++){
            if(!"empty".equals(mData.get(i).getId())) categoryNameArray[j++] = mData.get(i).getName();
        }
        return categoryNameArray;
    }

    /**
     * 通过分类的position查找其对应的id
     * @param categoryPosition 分类在数据集合中的位置
     * @return 返回该分类的Id
     */
    public String getCategoryIdByPosition(int categoryPosition){
        if(CheckEmptyUtil.isEmpty(mData)) return null;
        if(categoryPosition >= mData.size()) return null;
        // The id is returned as stored, so a placeholder position yields "empty".
        return mData.get(categoryPosition).getId();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Advisory_QuestionCategory data) {
        // For a placeholder, the name and image are cleared and clicks on the image are turned
        // off.
        if("empty".equals(data.getId())){
            //如果是空类
            holder.setText(R.id.textView_item_advisoryCategory_name, "");
            // Cancels any pending load and clears the image a recycled holder may still show.
            Glide.clear(holder.getView(R.id.imageView_item_advisoryCategory_img));
            holder.getView(R.id.imageView_item_advisoryCategory_img).setClickable(false);
            holder.getView(R.id.imageView_item_advisoryCategory_img).setOnClickListener(null);
        }else {
            holder.setText(R.id.textView_item_advisoryCategory_name, data.getName());

            //分类图片
            Glide.with(mContext)
                    .load("https://resource.example/" + data.getImgUrl())
                    .error(R.drawable.place_holder_avatar)
                    .placeholder(R.drawable.place_holder_avatar)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) holder.getView(R.id.imageView_item_advisoryCategory_img));

            // Restores the clickability that an earlier placeholder binding on this holder may
            // have switched off.
            holder.getView(R.id.imageView_item_advisoryCategory_img).setClickable(true);
            if (listener == null) {
                holder.getView(R.id.imageView_item_advisoryCategory_img).setOnClickListener(null);

            } else {
                holder.getView(R.id.imageView_item_advisoryCategory_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's adapter position, read at click time, together with
                        // the bound category.
                        listener.getListener().onItemClick(holder.getAdapterPosition(), v, data);
                    }
                });
            }
        }


    }
}
