/*
 * Binds each course's name, author and category into a row and loads its cover as a circular
 * image. The layout resource comes from the caller, so it must contain the view ids used here.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.repository.bean.CourseInfo;
import com.brinezo.jparedu.utils.GlideCircleTransformer;

import java.util.List;

public class Adapter_My_Courses extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

	public Adapter_My_Courses(int layoutResId, List<CourseInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, CourseInfo item) {
		// An empty field clears the view, so a recycled row keeps none of the last course's text.
		if (!TextUtils.isEmpty(item.getCourseName()))
			holder.setText(R.id.textView_item_myCourse_title, item.getCourseName());
		else
			holder.setText(R.id.textView_item_myCourse_title, "");

		if (!TextUtils.isEmpty(item.getAuthor()))
			holder.setText(R.id.textView_item_myCourse_lecturer, item.getAuthor());
		else
			holder.setText(R.id.textView_item_myCourse_lecturer, "");

		if (!TextUtils.isEmpty(item.getCateName()))
			holder.setText(R.id.textView_item_myCourse_courseKind, item.getCateName());
		else
			holder.setText(R.id.textView_item_myCourse_courseKind, "");

		// The cover URL is the fixed resource base followed by the course's cover path.
		ImageView imageView = holder.getView(R.id.draweeView_item_myCourse_vedioImg);
		// Glide is bound to the application instance rather than the row's context, so the load
		// follows the app's lifecycle instead of an activity's.
		Glide.with(ApplicationMine.getInstance()).load("https://resource.example/" + item.getCoverImgSrc())
			.centerCrop().crossFade().bitmapTransform(new GlideCircleTransformer(ApplicationMine.getInstance())).into(imageView);
	}

}
