/*
 * Supplies the three pages of the comment screen to a ViewPager and builds custom tab views for
 * them. Position 0 gets a Fragment_MyQuestion, position 1 a Fragment_MyComment for "toMe", and
 * every other position one for "mine"; getPageTitle and getTabItemView use the same order of
 * titles. Only the tab at position 2 can show an unread badge, taken from messageCount at the
 * moment getTabItemView is called, so setMessageCount has to come first.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.fragment.comment.Fragment_MyComment;
import com.brinezo.jparedu.app.page.fragment.comment.Fragment_MyQuestion;

public class Adapter_MyComment_Tab extends FragmentStatePagerAdapter {
	private Context context;
	private int messageCount = 0;

	public Adapter_MyComment_Tab(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return Fragment_MyQuestion.newInstance();
		} else if (position == 1) {
			return Fragment_MyComment.newInstance("toMe");
		} else {
			return Fragment_MyComment.newInstance("mine");
		}
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// A page belongs to a view when that view is the root view of the fragment object handed
		// back for that page.
		return view == ((Fragment) o).getView();
	}
	// 标题栏显示位置
	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return context.getString(R.string.my_answer_question);
		} else if (position == 1) {
			return context.getString(R.string.myComment_tab_1);
		} else {
			return context.getString(R.string.myComment_tab_2);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public View getTabItemView(int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_view_tab_layout_item_custom, null);
		TextView tvTitle = view.findViewById(R.id.textView_tab_title);
		BGABadgeView bvTitle = view.findViewById(R.id.badgeView_tab_title);
		// 标题修改点
		if (position == 0) {
			tvTitle.setText(R.string.my_answer_question);
		} else if (position == 1) {
			tvTitle.setText(R.string.myComment_tab_1);
		}else{
			tvTitle.setText(R.string.myComment_tab_2);
		}
		// 是不是有未读消息
		if (position == 2) {
			if (messageCount > 0) {
				bvTitle.setVisibility(View.VISIBLE);
				bvTitle.showTextBadge(formatBadgeNumber(messageCount));
			} else {
				bvTitle.setVisibility(View.GONE);
			}
		} else {
			bvTitle.setVisibility(View.GONE);
		}
		return view;
	}

	// 设置未读消息的数量
	public void setMessageCount(int messageCount) {
		// Only stores the count; tab views that are already built keep their badge until
		// getTabItemView is called again.
		this.messageCount = messageCount;
	}

	/**
	 * Caps the badge text: 7 gives "7", 99 gives "99", 100 or more gives "99+", and zero or less
	 * gives null, a value getTabItemView never passes on because it checks messageCount > 0 first.
	 */
	private String formatBadgeNumber(int num) {
		if (num <= 0) {
			return null;
		} else if (num < 100) {
			return Integer.toString(num);
		} else {
			return "99+";
		}
	}
}
