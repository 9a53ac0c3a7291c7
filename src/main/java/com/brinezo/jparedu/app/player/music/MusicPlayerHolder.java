/*
 * Keeps one process-wide player state: the play service reference, the shared playlist, the play
 * mode and the current radio item. Callers set an init listener and then call startPlayService.
 * The service reports itself through setPlayService, and either path ends with the listener being
 * called on the main thread.
 */
package com.brinezo.jparedu.app.player.music;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.player.music.service.OnPlayerInitSuccessListener;
import com.brinezo.jparedu.app.player.music.service.PlayService;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台播放的全局入口：播放服务、播放列表、播放模式和当前专辑
 */
public class MusicPlayerHolder {

    /** 列表循环：最后一首播完后从第一首继续 */
    public static final int PLAY_MODE_LIST_LOOP = 3;

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final MusicPlayerHolder INSTANCE = new MusicPlayerHolder();

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread calls
     * setPlayService.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Final and never replaced, so a reference taken from getMusicList stays the live list.
     */
    private final List<Music> musicList = new ArrayList<>();
    private PlayService playService;
    private OnPlayerInitSuccessListener initSuccessListener;
    /**
     * Starts as list loop until setCurrentPlayMode changes it.
     */
    private int currentPlayMode = PLAY_MODE_LIST_LOOP;
    private RadioDetail currentRadio;

    public static MusicPlayerHolder getInstance() {
        return INSTANCE;
    }

    /**
     * 启动播放服务；服务可用后（已在运行时也一样）在主线程回调 onInitSuccess
     */
    public void startPlayService() {
        if (playService != null) {
            // The service is already present, so the listener is notified right away instead of
            // starting the service again.
            notifyInitSuccess();
        } else {
            ApplicationMine context = ApplicationMine.getInstance();
            // No callback here. It comes when the service passes itself to setPlayService.
            context.startService(new Intent(context, PlayService.class));
        }
    }

    /**
     * 由播放服务在创建时（传入自己）和退出时（传入 null）调用
     */
    public void setPlayService(PlayService playService) {
        this.playService = playService;
        // A null service only clears the reference and notifies no one.
        if (playService != null) {
            notifyInitSuccess();
        }
    }

    private void notifyInitSuccess() {
        mainHandler.post(() -> {
            // The listener is read when the posted task runs, so a listener set after the post but
            // before the task runs is still called. With no listener set, the notice is dropped.
            if (initSuccessListener != null) {
                initSuccessListener.onInitSuccess();
            }
        });
    }

    /** 服务未启动时为 null */
    public PlayService getPlayService() {
        return playService;
    }

    public void setInitSuccessListener(OnPlayerInitSuccessListener initSuccessListener) {
        this.initSuccessListener = initSuccessListener;
    }

    /** 播放列表，与播放服务共用 */
    public List<Music> getMusicList() {
        return musicList;
    }

    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    public void setCurrentPlayMode(int currentPlayMode) {
        this.currentPlayMode = currentPlayMode;
    }

    public RadioDetail getCurrentRadio() {
        return currentRadio;
    }

    public void setCurrentRadio(RadioDetail currentRadio) {
        this.currentRadio = currentRadio;
    }
}
