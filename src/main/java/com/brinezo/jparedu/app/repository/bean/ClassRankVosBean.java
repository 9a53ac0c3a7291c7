/*
 * Holds the rank as a string, so numeric ordering needs parsing first.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 在一个班级里的名次
 */
public class ClassRankVosBean {

    private String rowNum;

    public String getRowNum() {
        return rowNum;
    }
}
