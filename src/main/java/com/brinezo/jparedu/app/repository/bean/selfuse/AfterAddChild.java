package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 添加孩子后的事件
 */
public class AfterAddChild {
}
