package com.brinezo.jparedu.app.repository.bean;

/**
 * 修改个人资料后的事件
 */
public class AfterChangeSelfData {
}
