/*
 * Binds one comment detail per row: the poster's name, a month/day time, the decoded content and a
 * circular avatar that falls back to a placeholder while loading or on error.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.MyCommentDetail;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_MyComment_Sub extends BaseQuickAdapter<MyCommentDetail, BaseViewHolder> {

	public Adapter_MyComment_Sub(List<MyCommentDetail> data) {
		super(R.layout.layout_item_my_comment_sub, data);

	}

	@Override
	protected void convert(BaseViewHolder holder, MyCommentDetail item) {
		// 发布人昵称
		holder.setText(R.id.textView_item_myComment_sub_publisherName, item.getUserName());
		// 时间
		holder.setText(R.id.textView_item_myComment_sub_commentTime, DateFormat.format("MM/dd kk:mm", item.getCreateDate()));
		// 内容
		String content = item.getContent();
		// Content is decoded as URL-encoded UTF-8, so "a+b%2C+c" shows as "a b, c"; if decoding
		// throws, the error is logged and the raw string is shown instead.
		try{
			content = URLDecoder.decode(content, "UTF-8");
		}
		catch (Exception e){
			Logger.e(e, "decode failed.");
		}
		holder.setText(R.id.textView_item_myComment_sub_commentContent, content);
		// 评论人图像
		Glide.with(mContext).load("https://resource.example/" + item.getUserImgUrl())
			.error(R.drawable.place_holder_avatar).placeholder(R.drawable.place_holder_avatar)
			.centerCrop().bitmapTransform(new CropCircleTransformation(mContext)).into(
				(ImageView) (holder.getView(R.id.imageView_item_myComment_sub_avatar)));
	}

}
