/*
 * One category as returned by getTbTags; cateCode is the kind of value a category course list
 * request takes.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.io.Serializable;

/**
 * 同步课堂的一个分类：分类代码、标题、简介和标签（以全角逗号"，"分隔）
 */
public class TbTagBean implements Serializable {

    private String cateCode;
    private String tabTitle;
    private String tabBrief;
    /**
     * Several labels packed in one string; split on the full-width comma, because an ASCII comma
     * will not split it.
     */
    private String tabLabel;

    public String getCateCode() {
        return cateCode;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTabBrief() {
        return tabBrief;
    }

    public String getTabLabel() {
        return tabLabel;
    }
}
