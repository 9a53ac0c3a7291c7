/*
 * A getter-only category whose two fields, including the type key, are both strings.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 精选好课的分类：type 传给分类列表，name 是标签页标题
 */
public class GoodCourseType {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
