/*
 * Binds each MyCollectData entry as a list row with its title and a cover image. The image fades
 * in over 300 ms and has 4 dp corners, converted to pixels by DisplayUtil.dp2px so the rounding
 * matches across screen densities. Gestures follow one pattern: a long press reveals a delete
 * overlay, tapping the overlay hides it, and its delete button hides it and emits kind 1. A row
 * tap emits kind 0, each event carrying the current adapter position, the view and the item.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.MyCollectData;
import com.brinezo.jparedu.utils.DisplayUtil;

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_MyCollection_Subject extends BaseQuickAdapter<MyCollectData, BaseViewHolder> {
	/**
	 * Created lazily and shared by all rows; only rows bound after it exists get a row tap
	 * handler, while the delete button checks it at click time.
	 */
	private RxOnMultipleViewItemClickListener<MyCollectData> listener;

	public Adapter_MyCollection_Subject(List<MyCollectData> data) {
		super(R.layout.layout_item_my_collection_subject, data);

	}

	public Observable<RxMultipleViewItemClickEvent<MyCollectData>> getRxItemClickedListener() {
		if (listener == null) {
			listener = new RxOnMultipleViewItemClickListener<>();
		}

		return listener;
	}

	@Override
	protected void convert(BaseViewHolder holder, final MyCollectData item) {
		holder.setText(R.id.textView_item_myCollection_subject_name, item.getTitle()); // 题库标题
		// 图片
		Glide.with(mContext).load("https://resource.example/" + item.getImgUrl())
			.crossFade(300).bitmapTransform(new RoundedCornersTransformation(
			mContext, DisplayUtil.dp2px(mContext, 4.0F), 0)).into((ImageView) (holder.getView(R.id.imageView_item_myCollection_subject_img)));

		// 长按标记删除
		holder.getView(R.id.relativeLayout_item_myCollection_subject_root).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Both paths return true, consuming the long press so that no tap fires along with
				// it.
				if (holder.getView(R.id.frameLayout_item_myCollection_subject_delete).getVisibility() == View.VISIBLE) {
					return true;
				}
				holder.getView(R.id.frameLayout_item_myCollection_subject_delete).setVisibility(View.VISIBLE);
				return true;
			}
		});

		// 点击消失
		holder.getView(R.id.frameLayout_item_myCollection_subject_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.getView(R.id.frameLayout_item_myCollection_subject_delete).getVisibility() != View.VISIBLE) {
					return;
				}
				holder.getView(R.id.frameLayout_item_myCollection_subject_delete).setVisibility(View.GONE);
			}
		});

		// 删除按钮
		holder.getView(R.id.textView_item_myCollection_subject_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete mode ends on the row before the event goes out, even when nobody is
				// listening.
				holder.getView(R.id.frameLayout_item_myCollection_subject_delete).setVisibility(View.GONE);

				if (listener != null)
					listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, item);
			}
		});

		// item点击
		if (listener == null) {
			holder.getView(R.id.relativeLayout_item_myCollection_subject_root).setOnClickListener(null);
		} else {
			// The handler captures holder and item and takes the position at tap time, so the
			// index stays correct after the list shifts.
			holder.getView(R.id.relativeLayout_item_myCollection_subject_root).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.getListener().onItemClick(holder.getAdapterPosition(), 0, view, item);
				}
			});
		}
	}

}
