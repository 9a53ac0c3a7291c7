/*
 * Shows a course's authors, one row each with a circle-cropped avatar loaded from a fixed resource
 * base, the author's name and a description. A multi-view click Observable is created lazily on
 * request.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_Author_Course extends BaseQuickAdapter<CourseInfoBean.AuthorBean,BaseViewHolder>{
    /**
     * Stays null until getRxItemClickedListener is first called.
     */
    private RxOnMultipleViewItemClickListener<CourseInfoBean.AuthorBean> listener;

    public Adapter_Author_Course(List<CourseInfoBean.AuthorBean> data) {
        super(R.layout.course_author_item, data);
    }

    /**
     * Repeated calls hand back the same instance, so all subscribers share one stream.
     */
    public Observable<RxMultipleViewItemClickEvent<CourseInfoBean.AuthorBean>> getRxItemClickedListener(){
        if (listener == null){
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.AuthorBean item) {
        // The expert head image serves as the placeholder during loading and as the fallback if
        // the avatar fails.
        Glide.with(mContext)
                .load("https://resource.example/" + item.getImgUrl())
                .error(R.drawable.expert_head_image)
                .placeholder(R.drawable.expert_head_image)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into((ImageView) helper.getView(R.id.author_head_image));
        helper.setText(R.id.author_tv,item.getName());
        helper.setText(R.id.author_describe_tv,item.getDescription());
    }

}
