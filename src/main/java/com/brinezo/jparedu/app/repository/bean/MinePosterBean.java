/*
 * Holds one int, the study time in minutes, which reads 0 when absent.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 我的学习数据：学习时长（分钟）
 */
public class MinePosterBean {

    private int studyTime;

    public int getStudyTime() {
        return studyTime;
    }
}
