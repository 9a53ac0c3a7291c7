package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 个人信息有变动、需要刷新的事件
 */
public class AfterInformation {
}
