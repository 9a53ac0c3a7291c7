package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 隐藏咨询入口的事件
 */
public class HideZiXun {
}
