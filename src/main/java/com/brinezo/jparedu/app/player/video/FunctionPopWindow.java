/*
 * Builds a focusable pop-up from a fixed layout and swaps the collect icon when the item is
 * already liked. Its three rows share one PopFunctionClick callback, and each row reports its
 * index in the ids array. showDown anchors the pop-up below a given view.
 */
package com.brinezo.jparedu.app.player.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brinezo.jparedu.R;

/**
 * 视频页"更多"菜单（竖屏）：收藏 0、下载 1、随堂测试 2；点一项先关闭菜单再回调。全屏时的同一菜单是 VideoFunctionDialog
 */
public class FunctionPopWindow extends PopupWindow {

    public interface PopFunctionClick {
        void click(int type);
    }

    private PopFunctionClick popFunctionClick;

    public FunctionPopWindow(Context context, boolean isLiked) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_function_all, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        if (isLiked) {
            ((ImageView) view.findViewById(R.id.collect_image)).setImageResource(R.drawable.video_course_collected_blue);
        }
        // Together with the focusable flag passed to super, this lets a touch outside the pop-up
        // dismiss it.
        setOutsideTouchable(true);
        int[] ids = {R.id.collect_rl, R.id.download_rl, R.id.test_rl};
        for (int type = 0; type < ids.length; type++) {
            // A per-iteration copy is needed because a lambda can only capture effectively final
            // locals, and the loop variable changes.
            int clicked = type;
            view.findViewById(ids[type]).setOnClickListener(v -> {
                dismiss();
                // With no callback set, a click only dismisses the pop-up.
                if (popFunctionClick != null) {
                    popFunctionClick.click(clicked);
                }
            });
        }
    }

    public void setPopFunctionClick(PopFunctionClick popFunctionClick) {
        this.popFunctionClick = popFunctionClick;
    }

    /** 显示在 anchor 下方 */
    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }
}
