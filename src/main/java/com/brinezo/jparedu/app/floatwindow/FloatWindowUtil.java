package com.brinezo.jparedu.app.floatwindow;

/**
 * 电台的悬浮播放窗（属于程序的其他部分）：这里没有悬浮窗，初始化不显示任何窗口，播放照常在播放服务里进行
 */
public class FloatWindowUtil {

    public static void initFloatWindow() {
    }
}
