/*
 * Filled by Gson from getUserRank; read-only.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 我的总积分、学习时长和孩子所在班级的排名
 */
public class UserRankInfoBean {

    /**
     * Score and duration arrive as strings; parse them before doing any arithmetic.
     */
    private String score;
    private String timeLong;
    private List<ClassRankVosBean> classRankListVOS;

    public String getScore() {
        return score;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public List<ClassRankVosBean> getClassRankListVOS() {
        return classRankListVOS;
    }
}
