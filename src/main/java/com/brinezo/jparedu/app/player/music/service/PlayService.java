/*
 * Plays the shared playlist held by MusicPlayerHolder through one MediaPlayer, and keeps its own
 * state (idle, preparing, playing, paused) instead of querying the player. play() resets the
 * player and prepares a track asynchronously, and onPrepared starts it. While playing, a
 * main-looper Runnable reports the position every half second to the single registered
 * OnPlayerEventListener. On completion the service advances or stops according to the holder's
 * play mode, and errors drop it back to idle. The service registers itself with the holder in
 * onCreate, and quit() clears that reference and releases the player.
 */
package com.brinezo.jparedu.app.player.music.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.brinezo.jparedu.app.floatwindow.FloatWindow;
import com.brinezo.jparedu.app.floatwindow.FloatWindowConstant;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;

import java.util.List;

/**
 * 电台播放服务：用 MediaPlayer 播放 MusicPlayerHolder 的播放列表，回调都在主线程
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "PlayService";
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    /** 播放进度的刷新间隔（毫秒） */
    private static final long PUBLISH_INTERVAL = 500;

    /**
     * The progress Runnable is posted to this main-looper handler, so progress reports run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * Every transition goes through play, start, pause, stop or onError, and the other methods
     * branch on this value instead of asking MediaPlayer.
     */
    private int state = STATE_IDLE;
    /**
     * Index of the current track in the holder's list; it is kept after stop, so playPause can
     * restart the same track from idle.
     */
    private int playingPosition = 0;
    private Music playingMusic;
    private OnPlayerEventListener listener;

    /**
     * Self-rescheduling ticker: each run reports the position and reposts itself 500 ms later, and
     * the chain ends on the first run after the state leaves PLAYING.
     */
    private final Runnable publishProgress = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                if (listener != null) {
                    listener.onPublish(player.getCurrentPosition());
                }
                handler.postDelayed(this, PUBLISH_INTERVAL);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        // Clients reach this service through the holder rather than a binder, so the reference is
        // published as soon as the player exists.
        MusicPlayerHolder.getInstance().setPlayService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private List<Music> getMusicList() {
        return MusicPlayerHolder.getInstance().getMusicList();
    }

    /**
     * 播放列表中第 position 首（越界时绕到另一端）
     */
    public void play(int position) {
        List<Music> list = getMusicList();
        // An empty list leaves the state, position and track unchanged.
        if (list.isEmpty()) {
            return;
        }
        // Out-of-range indices wrap: with 3 tracks, -1 becomes 2 and 3 becomes 0, which is how
        // prev and next cycle past the ends.
        if (position < 0) {
            position = list.size() - 1;
        } else if (position >= list.size()) {
            position = 0;
        }
        playingPosition = position;
        playingMusic = list.get(position);
        // Cancels progress ticks from the previous track before the player is reset.
        handler.removeCallbacks(publishProgress);
        try {
            // reset returns the MediaPlayer to its idle state, which setDataSource requires
            // whatever the previous track was doing.
            player.reset();
            player.setDataSource(playingMusic.getMusicPlayUrl());
            player.prepareAsync();
            state = STATE_PREPARING;
            if (listener != null) {
                listener.onChange(playingMusic);
            }
        } catch (Exception e) {
            // On failure playingPosition and playingMusic still point at the failed track, the
            // state is idle, and the listener gets onInitMusicError instead of onChange.
            Log.e(TAG, "play: " + playingMusic.getMusicPlayUrl(), e);
            state = STATE_IDLE;
            if (listener != null) {
                listener.onInitMusicError();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The track starts only if the state is still PREPARING when loading finishes, for example
        // not after a stop() from playPause.
        if (state == STATE_PREPARING) {
            start();
        }
    }

    private void start() {
        player.start();
        state = STATE_PLAYING;
        // post rather than postDelayed, so the first progress report goes out immediately.
        handler.post(publishProgress);
        if (listener != null) {
            listener.onPlayerStart();
        }
    }

    private void pause() {
        player.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishProgress);
        if (listener != null) {
            listener.onPlayerPause();
        }
    }

    /**
     * 播放中则暂停，暂停中则继续，准备中则停止，空闲时重新播放当前这首
     */
    public void playPause() {
        if (state == STATE_PREPARING) {
            stop();
        } else if (state == STATE_PLAYING) {
            pause();
        } else if (state == STATE_PAUSE) {
            start();
        } else {
            // Idle covers never-played, stopped and errored: the track at playingPosition is
            // prepared again from the start.
            play(playingPosition);
        }
    }

    /** 停止播放，保留播放列表 */
    public void stop() {
        // When already idle there is no reset and no listener call, so repeated stops do nothing.
        if (state == STATE_IDLE) {
            return;
        }
        handler.removeCallbacks(publishProgress);
        player.reset();
        state = STATE_IDLE;
        if (listener != null) {
            // A stop is reported as a pause, because the listener has no separate stop callback.
            listener.onPlayerPause();
        }
    }

    public void next() {
        play(playingPosition + 1);
    }

    public void prev() {
        play(playingPosition - 1);
    }

    /** 跳到 msec 毫秒处（播放或暂停中） */
    public void seekTo(int msec) {
        // Seeks are ignored while idle or preparing; the target is reported at once so the UI does
        // not wait for the next tick.
        if (isPlaying() || isPausing()) {
            player.seekTo(msec);
            if (listener != null) {
                listener.onPublish(msec);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // In list-loop mode every completion moves on, and next wraps from the last track to 0;
        // otherwise playback stops after the last track, e.g. with 3 tracks a completion at index
        // 2 calls stop.
        if (MusicPlayerHolder.getInstance().getCurrentPlayMode() == MusicPlayerHolder.PLAY_MODE_LIST_LOOP
                || playingPosition < getMusicList().size() - 1) {
            next();
        } else {
            stop();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: what=" + what + " extra=" + extra);
        handler.removeCallbacks(publishProgress);
        player.reset();
        state = STATE_IDLE;
        if (listener != null) {
            listener.onInitMusicError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion and no next track starts.
        return true;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public Music getPlayingMusic() {
        return playingMusic;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /** 当前播放位置（毫秒） */
    public long getCurrentPosition() {
        // Returns 0 while idle or preparing, when the player has no position to report.
        return isPlaying() || isPausing() ? player.getCurrentPosition() : 0;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        this.listener = listener;
    }

    /**
     * 停止并释放播放器，结束服务，隐藏悬浮窗；之后 startPlayService 会重新启动它
     */
    public void quit() {
        // stop cancels progress ticks and resets the player before release; the holder reference
        // is then cleared so the released player is not reached again.
        stop();
        player.release();
        MusicPlayerHolder.getInstance().setPlayService(null);
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
            FloatWindowConstant.isShow = false;
        }
        stopSelf();
    }
}
