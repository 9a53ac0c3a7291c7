package com.brinezo.jparedu.app.others;

/**
 * 全局常量
 */
public class CacheConstants {

    /** 每条评论得的积分（与服务端的任务规则一致） */
    public static int SCORE_TASK_COMMENT_NUMBER = 2;

    /** 每完成一次看视频任务得的积分（与服务端的任务规则一致） */
    public static int SCORE_TASK_VIDEO_NUMBER = 5;
}
