package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer (not served on Maven Central): what a player tells its listener. Every call gets
 * the URL and, in objects, the title and the player.
 */
public interface VideoAllCallBack {

    /** the source is prepared and plays */
    void onPrepared(String url, Object... objects);

    /** the source played to its end */
    void onAutoComplete(String url, Object... objects);

    /** the user paused it inline */
    void onClickStop(String url, Object... objects);

    /** the user paused it in full screen */
    void onClickStopFullscreen(String url, Object... objects);

    /** the user resumed it inline */
    void onClickResume(String url, Object... objects);

    /** the user resumed it in full screen */
    void onClickResumeFullscreen(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
