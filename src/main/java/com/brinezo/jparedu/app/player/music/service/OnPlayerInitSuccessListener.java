/*
 * One-method callback interface; implementers get a parameterless notification that carries no
 * data.
 */
package com.brinezo.jparedu.app.player.music.service;

/**
 * 播放服务已可用（主线程）
 */
public interface OnPlayerInitSuccessListener {

    void onInitSuccess();
}
