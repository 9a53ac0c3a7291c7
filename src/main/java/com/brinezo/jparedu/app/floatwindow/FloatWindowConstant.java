package com.brinezo.jparedu.app.floatwindow;

/**
 * 悬浮窗状态
 */
public class FloatWindowConstant {

    /** 悬浮窗是否正在显示 */
    public static boolean isShow = false;
}
