/*
 * Binds a user's comments into list rows in one of two layouts chosen by the type string given at
 * construction. For "mine" the row shows the commented target's title, a label for its kind and a
 * delete icon; for "toMe" it shows the replier's name and the replied-to text and hides the delete
 * icon; any other type hides only the delete icon. Every row also gets a circular avatar, the
 * content and the time. Row taps emit kind 0 and delete icon taps kind 1 through a lazily created
 * Rx listener.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.UserComment;

import io.reactivex.Observable;

import java.net.URLDecoder;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter_My_Comment extends BaseQuickAdapter<UserComment, BaseViewHolder> {

	// 评论的父类型mine toMe
	private String type;

	public Adapter_My_Comment(int layoutResId, List<UserComment> data,String type) {
		super(layoutResId, data);
		this.type = type;
	}

	/**
	 * Null until getRxItemClickedListener runs; convert reads it at bind time, so call that getter
	 * before rows are bound.
	 */
	private RxOnMultipleViewItemClickListener<UserComment> listener;

	public Observable<RxMultipleViewItemClickEvent<UserComment>> getRxItemClickedListener() {
		if (listener == null) {
			listener = new RxOnMultipleViewItemClickListener<>();
		}

		return listener;
	}

	@Override
	protected void convert(BaseViewHolder helper, UserComment item) {
		LinearLayout linearLayoutMine = helper.getView(R.id.linearLayout_item_myComment_commenterInfo_mines);
		RelativeLayout linearLayoutMine2Me = helper.getView(R.id.linearLayout_item_myComment_commenterInfo_toMes);

		// 说明是自己的评论
		if ("mine".equals(type)){
			// 显示控件
			linearLayoutMine.setVisibility(View.VISIBLE);
			linearLayoutMine2Me.setVisibility(View.GONE);
			// An empty title is written as empty text, so a recycled row drops the previous title.
			if (TextUtils.isEmpty(item.getCommentTitle())){
				helper.setText(R.id.textView_item_myComment_targetCourse,"");
			}else {
				// Titles are decoded as URL-encoded UTF-8; if decoding throws, the raw text is
				// shown so the view is still updated.
				try {
					helper.setText(R.id.textView_item_myComment_targetCourse, URLDecoder.decode(item.getCommentTitle(), "UTF-8"));
				}
				catch (Exception e){
					e.printStackTrace();
					helper.setText(R.id.textView_item_myComment_targetCourse, item.getCommentTitle());
				}
			}
			// 评论对象的类型名称
			switch (item.getType()){
				// Maps type codes 1 to 5 and 99 to fixed labels; any other code sets no label.
				case 1:
					helper.setText(R.id.text_target,"课程");
					break;
				case 2:
					helper.setText(R.id.text_target,"电台");
					break;
				case 3:
					helper.setText(R.id.text_target,"家长互助");
					break;
				case 4:
					helper.setText(R.id.text_target,"资讯");
					break;
				case 5:
					helper.setText(R.id.text_target,"班级");
					break;
				case 99:
					helper.setText(R.id.text_target,"评论");
					break;
			}
			helper.getView(R.id.imageView_item_myComment_delete).setVisibility(View.VISIBLE);
		}else if ("toMe".equals(type)){
			// 显示控件
			linearLayoutMine.setVisibility(View.GONE);
			linearLayoutMine2Me.setVisibility(View.VISIBLE);
			helper.setText(R.id.textView_item_myComment_replier, "用户："+item.getUserName()); // 回复人昵称
			// Decodes the replied-to text the same way, falling back to the raw value when
			// decoding throws.
			try{
				helper.setText(R.id.textView_item_myComment_targetCommentContent, URLDecoder.decode(item.getCommentTitle(), "UTF-8")); // 被评论回复内容
			}
			catch (Exception e){
				e.printStackTrace();
				helper.setText(R.id.textView_item_myComment_targetCommentContent, item.getCommentTitle());
			}

			helper.getView(R.id.imageView_item_myComment_delete).setVisibility(View.GONE);
		}else {
			// Other types hide the delete icon but leave both layouts at whatever visibility they
			// already had.
			helper.getView(R.id.imageView_item_myComment_delete).setVisibility(View.GONE);
		}

		ImageView imageViewAvatar = helper.getView(R.id.imageView_item_myComment_avatar);
		Glide.with(mContext).load("https://resource.example/" + item.getImgUrl())
			.placeholder(R.drawable.place_holder_avatar).centerCrop().crossFade().bitmapTransform(new CropCircleTransformation(mContext)).into(imageViewAvatar);
		// Content uses the same decode fallback; for example "Hi+there%21" decodes to "Hi there!".
		try{
			helper.setText(R.id.textView_item_myComment_content, URLDecoder.decode(item.getCommentContent(), "UTF-8")); // 内容
		}
		catch (Exception e){
			e.printStackTrace();
			helper.setText(R.id.textView_item_myComment_content, item.getCommentContent()); // 内容
		}
		helper.setText(R.id.textView_item_myComment_publishTime, DateFormat.format("MM/dd HH:mm", item.getCreateTime())); // 发布时间

		// Both handlers are cleared when there is no listener, so neither the icon nor the row
		// reacts to taps.
		if (listener == null) {
			helper.getView(R.id.imageView_item_myComment_delete).setOnClickListener(null);
			helper.getView(R.id.linearLayout_item_myComment_root).setOnClickListener(null);
		} else {
			helper.getView(R.id.imageView_item_myComment_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.getListener().onItemClick(helper.getAdapterPosition(), 1, v, item);
				}
			});

			helper.getView(R.id.linearLayout_item_myComment_root).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.getListener().onItemClick(helper.getAdapterPosition(), 0, v, item);
				}
			});

		}
	}
}
