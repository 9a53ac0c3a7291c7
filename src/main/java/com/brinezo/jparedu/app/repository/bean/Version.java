package com.brinezo.jparedu.app.repository.bean;

/**
 * 服务器上的最新版本（与“我的”页版本检查的 UpdateBean 是同一数据）
 */
public class Version extends UpdateBean {
}
