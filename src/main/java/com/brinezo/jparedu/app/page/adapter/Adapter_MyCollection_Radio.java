/*
 * Binds each MyCollectData entry as a list row with its title, click count and an image with
 * rounded corners of radius 8, then turns row gestures into Rx events. A long press reveals a
 * delete overlay, a tap on the overlay hides it, and the overlay's delete button hides it and
 * emits kind 1; a row tap emits kind 0. Call getRxItemClickedListener before rows bind, because
 * convert wires the row tap only when the listener already exists.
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

import io.reactivex.Observable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_MyCollection_Radio extends BaseQuickAdapter<MyCollectData, BaseViewHolder> {
	/**
	 * Shared by every row's handlers and created on the first getRxItemClickedListener call; while
	 * it is null, delete taps emit nothing and rows get no tap handler.
	 */
	private RxOnMultipleViewItemClickListener<MyCollectData> listener;

	public Observable<RxMultipleViewItemClickEvent<MyCollectData>> getRxItemClickedListener() {
		if (listener == null) {
			listener = new RxOnMultipleViewItemClickListener<>();
		}

		return listener;
	}

	public Adapter_MyCollection_Radio(List<MyCollectData> data) {
		super(R.layout.layout_item_my_collection_radio, data);

	}

	@Override
	protected void convert(BaseViewHolder holder, final MyCollectData item) {
		holder.setText(R.id.textView_item_myCollection_radio_name, item.getTitle()); // 录音标题
		holder.setText(R.id.textView_item_myCollection_radio_viewNum, item.getClickNum() + ""); // 点击率

		// 图片
		Glide.with(mContext).load("https://resource.example/" + item.getImgUrl())
			.bitmapTransform(new RoundedCornersTransformation(mContext, 8, 0))
			.into((ImageView) (holder.getView(R.id.imageView_item_myCollection_radio_img)));

		// 长按标记删除
		holder.getView(R.id.relativeLayout_item_myCollection_radio_root).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so it does not also count as a tap; an
				// overlay that is already showing is left alone.
				if (holder.getView(R.id.frameLayout_item_myCollection_radio_delete).getVisibility() == View.VISIBLE) {
					return true;
				}
				holder.getView(R.id.frameLayout_item_myCollection_radio_delete).setVisibility(View.VISIBLE);
				return true;
			}
		});

		// 点击消失
		holder.getView(R.id.frameLayout_item_myCollection_radio_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.getView(R.id.frameLayout_item_myCollection_radio_delete).getVisibility() != View.VISIBLE) {
					return;
				}
				holder.getView(R.id.frameLayout_item_myCollection_radio_delete).setVisibility(View.GONE);
			}
		});

		// 删除按钮
		holder.getView(R.id.textView_item_myCollection_radio_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overlay is hidden before the event is sent, so the row leaves delete mode
				// even when no listener exists.
				holder.getView(R.id.frameLayout_item_myCollection_radio_delete).setVisibility(View.GONE);
				if (listener != null)
					listener.getListener().onItemClick(holder.getAdapterPosition(), 1, v, item);
			}
		});

		// item点击
		if (listener == null) {
			holder.getView(R.id.relativeLayout_item_myCollection_radio_root).setOnClickListener(null);
		} else {
			holder.getView(R.id.relativeLayout_item_myCollection_radio_root).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// getAdapterPosition is read at tap time, so the index follows the row after
					// items above it are added or removed.
					listener.getListener().onItemClick(holder.getAdapterPosition(), 0, view, item);
				}
			});
		}
	}

}
