package com.brinezo.jparedu.app.others;

import com.brinezo.jparedu.utils.TaskScoreManager;

/**
 * 全局常量
 */
public class CacheConstants {

    /** 服务器最近一次记给一条评论的积分 */
    public static int SCORE_TASK_COMMENT_NUMBER;

    /** 服务器最近一次记给一次看视频任务的积分 */
    public static int SCORE_TASK_VIDEO_NUMBER;

    /** 主页注入的积分任务管理，供没有注入的地方使用 */
    public static TaskScoreManager taskScoreManager;
}
