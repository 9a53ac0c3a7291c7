/*
 * Adapter whose player callbacks for prepare, auto-complete, stop, resume, and entering or leaving
 * full screen all do nothing and ignore the url and extra arguments.
 */
package com.brinezo.jparedu.app.player.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放器回调的空实现，使用处只覆盖需要的回调
 */
public class RDPlayerListener implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
