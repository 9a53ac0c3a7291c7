/*
 * Plays one source per view and moves this same view into full screen and back. GSYVideoPlayer
 * routes its players through one shared GSYVideoManager engine, but every instance here drives a
 * separate MediaPlayer, so nothing stops two players from playing at once.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served on Maven Central): a video view that plays one
 * URL through Android's MediaPlayer, shown on a SurfaceView in the "surface_container" of the layout getLayoutId()
 * names. Its controls are that layout's views with GSY's ids: start, fullscreen, back, title, current, total,
 * progress, lock_screen, layout_top, layout_bottom. States and VideoAllCallBack calls are GSY's (0 normal,
 * 1 preparing, 2 playing, 5 paused, 6 completed, 7 error). Full screen moves this view over the activity's content;
 * there its back button returns it.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final View backButton;
    private final View lockButton;
    private final View topBar;
    private final View bottomBar;
    private final TextView titleView;
    private final TextView currentView;
    private final TextView totalView;
    private final SeekBar progressBar;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int currentState = CURRENT_STATE_NORMAL;
    private String url;
    private String title;
    private long seekOnStart = -1;
    private float speed = 1f;
    private VideoAllCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean ifCurrentIsFullscreen;
    private boolean needLockFull;
    private boolean locked;
    private Activity fullActivity;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (currentState == CURRENT_STATE_PLAYING) {
                postDelayed(this, 1000);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        ((ViewGroup) find("surface_container")).addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = find("start");
        fullscreenButton = find("fullscreen");
        backButton = find("back");
        lockButton = find("lock_screen");
        topBar = find("layout_top");
        bottomBar = find("layout_bottom");
        titleView = find("title");
        currentView = find("current");
        totalView = find("total");
        progressBar = find("progress");
        startButton.setOnClickListener(v -> clickStart());
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        backButton.setOnClickListener(v -> clearFullscreenLayout());
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setSelected(locked);
            topBar.setVisibility(locked ? INVISIBLE : VISIBLE);
            bottomBar.setVisibility(locked ? INVISIBLE : VISIBLE);
            startButton.setVisibility(locked ? INVISIBLE : VISIBLE);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                    mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * seekBar.getProgress() / 100));
                    showProgress();
                }
            }
        });
        showFullscreenState();
    }

    /** the layout with the player's views */
    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String id) {
        return (V) findViewById(getResources().getIdentifier(id, "id", getContext().getPackageName()));
    }

    /**
     * The source to play next and its title; nothing is cached, so cacheWithPlay changes nothing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    /** Prepares the source from the start (or from setSeekOnStart) and plays it. */
    public void startPlayLogic() {
        releaseMedia();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (seekOnStart > 0) {
                mp.seekTo((int) seekOnStart);
                seekOnStart = -1;
            }
            mp.start();
            if (speed != 1f) {
                applySpeed();
            }
            setState(CURRENT_STATE_PLAYING);
            if (callBack != null) {
                callBack.onPrepared(url, title, this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (callBack != null) {
                callBack.onAutoComplete(url, title, this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setState(CURRENT_STATE_PREPAREING);
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
        }
    }

    private void clickStart() {
        if (currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
            if (callBack != null) {
                if (ifCurrentIsFullscreen) {
                    callBack.onClickStopFullscreen(url, title, this);
                } else {
                    callBack.onClickStop(url, title, this);
                }
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            applySpeed();
            setState(CURRENT_STATE_PLAYING);
            if (callBack != null) {
                if (ifCurrentIsFullscreen) {
                    callBack.onClickResumeFullscreen(url, title, this);
                } else {
                    callBack.onClickResume(url, title, this);
                }
            }
        } else if (currentState != CURRENT_STATE_PREPAREING && url != null) {
            startPlayLogic();
        }
    }

    /** Pauses a playing source without telling the listener (the screen went to the background). */
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void release() {
        releaseMedia();
        setState(CURRENT_STATE_NORMAL);
    }

    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /** ms; 0 unless playing or paused */
    public long getCurrentPositionWhenPlaying() {
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** ms; 0 until the source is prepared */
    public long getDuration() {
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_AUTO_COMPLETE ? mediaPlayer.getDuration() : 0;
    }

    /** where the next startPlayLogic begins, in ms; 0 or less for the start */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * Unlike GSYVideoPlayer, soundTouch is ignored here. The speed goes through MediaPlayer's
     * PlaybackParams, which Android offers from API 23 on.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
        if (currentState == CURRENT_STATE_PLAYING) {
            applySpeed();
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    private void setState(int state) {
        currentState = state;
        startButton.setSelected(state == CURRENT_STATE_PLAYING);
        removeCallbacks(progressTicker);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_AUTO_COMPLETE) {
            post(progressTicker);
        }
    }

    private void showProgress() {
        if (mediaPlayer == null || currentState == CURRENT_STATE_PREPAREING) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        progressBar.setProgress(duration > 0 ? (int) (100L * position / duration) : 0);
        currentView.setText(time(position));
        totalView.setText(time(duration));
    }

    private static String time(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        fullscreenButton.setImageResource(enlargeImageRes);
    }

    /** Whether the lock button shows in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        showFullscreenState();
    }

    /**
     * Kept for the caller; this player has no play tags, rotation of its own, animations or drag seeking, and no
     * shrink button (full screen is left through the back button).
     */
    public void setShrinkImageRes(int shrinkImageRes) {
    }

    public void setPlayTag(String playTag) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setSeekRatio(float seekRatio) {
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /**
     * Lays this player over the whole of the activity (hiding the status bar if asked; these screens have no action
     * bar).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // GSYVideoPlayer builds a second player for full screen and returns that copy. This stub
        // moves the view itself instead, so the returned player is always this one and its
        // MediaPlayer, state and listeners carry over unchanged.
        if (ifCurrentIsFullscreen) {
            return this;
        }
        fullActivity = (Activity) context;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ((ViewGroup) fullActivity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            fullActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ifCurrentIsFullscreen = true;
        showFullscreenState();
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    /** Puts a full-screen player back in its place. */
    public void clearFullscreenLayout() {
        if (!ifCurrentIsFullscreen) {
            return;
        }
        if (locked) {
            lockButton.performClick();
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ifCurrentIsFullscreen = false;
        showFullscreenState();
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /**
     * The screen itself enters and leaves full screen as the device turns; nothing is left to do here.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
    }

    /** The enlarge button shows only inline, the lock button only in full screen. */
    private void showFullscreenState() {
        fullscreenButton.setVisibility(ifCurrentIsFullscreen ? GONE : VISIBLE);
        lockButton.setVisibility(ifCurrentIsFullscreen && needLockFull ? VISIBLE : GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
