package com.brinezo.jparedu.app.player.music.service;

import com.brinezo.jparedu.app.player.music.info.Music;

/**
 * 播放进度、状态的回调（都在主线程）
 */
public interface OnPlayerEventListener {

    /** 切换了歌曲 */
    void onChange(Music music);

    /** 开始播放 */
    void onPlayerStart();

    /** 暂停 */
    void onPlayerPause();

    /** 播放进度（毫秒） */
    void onPublish(int progress);

    /** 缓冲百分比 */
    void onBufferingUpdate(int percent);

    /** 音频加载失败 */
    void onInitMusicError();

    /** 播放列表改变 */
    void onMusicListUpdate();
}
