package com.brinezo.jparedu.app.others;

import com.brinezo.jparedu.utils.TaskScoreManager;

/**
 * 全局常量
 */
public class CacheConstants {

    /** 每条评论得的积分（与服务端的任务规则一致） */
    public static int SCORE_TASK_COMMENT_NUMBER = 2;

    /** 每完成一次看视频任务得的积分（与服务端的任务规则一致） */
    public static int SCORE_TASK_VIDEO_NUMBER = 5;

    /** 主页注入的积分任务管理，供没有注入的地方使用 */
    public static TaskScoreManager taskScoreManager;
}
