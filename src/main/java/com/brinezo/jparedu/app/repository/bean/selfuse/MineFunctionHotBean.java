/*
 * One entry's flag from getFunctionHot; id picks the entry and serviceStatus decides the mark.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * “我的”页功能入口的“热”标记：serviceStatus 1 时显示
 */
public class MineFunctionHotBean {

    private int id;
    private int serviceStatus;

    public int getId() {
        return id;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }
}
