/*
 * Extends the GSY standard player with a custom layout that holds a quality label and three
 * controls shown only in full screen. setUp(title, rates) keeps the list of qualities and starts
 * on the first one. The label opens a picker that restarts playback on the chosen quality at the
 * saved position. Speed, share and more are hidden in the normal window and shown after
 * startWindowFullscreen, and their actions reach the hosting Activity_CourseDetail only when the
 * player's context is that activity.
 */
package com.brinezo.jparedu.app.player.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.widget.VideoFunctionDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 课程视频播放器：切换清晰度（switchSize，保持播放位置）；全屏时另有倍速、分享和"更多"（收藏 / 下载 / 随堂测试），
 * 交给所在的课程详情页处理
 */
public class RDPlayer extends StandardGSYVideoPlayer {

    /**
     * Order of the speed cycle; nextSpeed finds the current speed here by exact float match.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private final TextView switchSize;
    private final TextView speedView;
    private final View shareView;
    private final View moreView;
    /**
     * Set by setUp and null until then, which makes the quality picker do nothing.
     */
    private List<RDVideoRate> rates;
    /**
     * Index in rates of the quality now playing; switchRate skips a pick equal to it.
     */
    private int rateIndex;
    private String title;
    /**
     * Passed to the more dialog so it can show the collected state; it changes only through
     * setLiked.
     */
    private boolean liked;

    public RDPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchSize = findViewById(R.id.switchSize);
        speedView = findViewById(R.id.textView_rdPlayer_speed);
        shareView = findViewById(R.id.imageView_rdPlayer_share);
        moreView = findViewById(R.id.imageView_rdPlayer_more);
        switchSize.setOnClickListener(v -> chooseRate());
        speedView.setOnClickListener(v -> nextSpeed());
        shareView.setOnClickListener(v -> {
            if (host() != null) {
                host().clickShare();
            }
        });
        moreView.setOnClickListener(v -> showMore());
        // Starts in normal-window mode with the full-screen controls hidden.
        showFullscreenTools(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_rd_player;
    }

    /**
     * 设置要播放的章节：从第一种清晰度开始
     */
    public boolean setUp(String title, List<RDVideoRate> rates) {
        this.title = title;
        this.rates = rates;
        rateIndex = 0;
        // rates must hold at least one entry, because index 0 is read without a check.
        switchSize.setText(rates.get(0).getRate());
        return setUp(rates.get(0).getUrl(), true, title);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        showFullscreenTools(true);
        return player;
    }

    @Override
    public void clearFullscreenLayout() {
        super.clearFullscreenLayout();
        showFullscreenTools(false);
    }

    private void showFullscreenTools(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        speedView.setVisibility(visibility);
        shareView.setVisibility(visibility);
        moreView.setVisibility(visibility);
    }

    private Activity_CourseDetail host() {
        // Null when the player sits in another context; share, the speed report and the more menu
        // then skip their host calls.
        return getContext() instanceof Activity_CourseDetail ? (Activity_CourseDetail) getContext() : null;
    }

    private void chooseRate() {
        if (rates == null) {
            return;
        }
        String[] labels = new String[rates.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = rates.get(i).getRate();
        }
        new AlertDialog.Builder(getContext()).setItems(labels, (dialog, which) -> switchRate(which)).show();
    }

    /** 换一种清晰度，从当前位置接着播 */
    private void switchRate(int index) {
        if (index == rateIndex) {
            return;
        }
        // The position is captured before the new source is set up, then passed to setSeekOnStart
        // ahead of startPlayLogic so the new quality resumes there.
        long position = getCurrentPositionWhenPlaying();
        rateIndex = index;
        switchSize.setText(rates.get(index).getRate());
        setUp(rates.get(index).getUrl(), true, title);
        setSeekOnStart(position);
        startPlayLogic();
    }

    /** 倍速 1.0 → 1.25 → 1.5 → 2.0 → 1.0 */
    private void nextSpeed() {
        // Defaults to index 0, so a speed not in SPEEDS resets to 1.0; e.g. 1.5 matches i = 2 and
        // gives index 3 (2.0), while 2.0 matches i = 3 and wraps to 0.
        int next = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == getSpeed()) {
                next = (i + 1) % SPEEDS.length;
            }
        }
        // The speed change applies even without a host; only the report needs one.
        setSpeedPlaying(SPEEDS[next], true);
        speedView.setText(getContext().getString(R.string.rdPlayer_speed, SPEEDS[next]));
        if (host() != null) {
            host().clickSpeedReport(SPEEDS[next]);
        }
    }

    private void showMore() {
        VideoFunctionDialog.Builder builder = new VideoFunctionDialog.Builder(getContext(), liked);
        builder.setSeekDialogClick(tag -> {
            Activity_CourseDetail host = host();
            if (host == null) {
                return;
            }
            // Tag 0 collects, 1 downloads, and any other value opens the test.
            if (tag == 0) {
                host.clickCollect();
            } else if (tag == 1) {
                host.clickDownload();
            } else {
                host.clickTest();
            }
        });
        builder.create().show();
    }
}
