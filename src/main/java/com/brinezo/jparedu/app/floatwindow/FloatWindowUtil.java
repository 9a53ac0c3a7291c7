/*
 * Single entry point for showing the floating window; it also sets FloatWindowConstant.isShow,
 * which only this method writes.
 */
package com.brinezo.jparedu.app.floatwindow;

import com.brinezo.jparedu.app.ApplicationMine;

/**
 * 电台的悬浮播放窗：电台开始播放时显示（第一次时创建，之后再显示同一个）
 */
public class FloatWindowUtil {

    public static void initFloatWindow() {
        FloatWindow.show(ApplicationMine.getInstance());
        FloatWindowConstant.isShow = true;
    }
}
