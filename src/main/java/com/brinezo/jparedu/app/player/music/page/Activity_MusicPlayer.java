/*
 * Shows the item the shared player holder is currently playing and lets the user control it: play
 * or pause, previous and next, seeking, favoriting, commenting, sharing and downloading the whole
 * radio. Taps arrive as RxView click streams, and their disposables are handed to the presenter.
 * Player state comes back through an OnPlayerEventListener that is set on the play service in
 * onResume, and changeMusicImpl repaints every track-level view from it. Presenter results come
 * back through the Contract_MusicPlayer.View callbacks. Downloading first passes through a storage
 * permission flow whose per-permission results are gathered in list_permission and judged once
 * both have arrived.
 */
package com.brinezo.jparedu.app.player.music.page;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.Toast.ToastUtil;
import com.brinezo.jparedu.app.base.BaseFragmentActivity;
import com.brinezo.jparedu.app.others.CacheConstants;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio_Comment;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio_Download;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.player.music.service.OnPlayerEventListener;
import com.brinezo.jparedu.app.player.music.utils.MusicPlayerUtil;
import com.brinezo.jparedu.app.presenter.Presenter_MusicPlayer;
import com.brinezo.jparedu.app.presenter.contract.Contract_MusicPlayer;
import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_MusicStateChanged;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;
import com.brinezo.jparedu.app.widget.CommentDialog;
import com.brinezo.jparedu.app.widget.RoundedCornersTransform;
import com.brinezo.jparedu.app.widget.dialog.ApplyPermissionDialog;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.ScreenUtil;
import com.brinezo.jparedu.utils.ShareUtils;
import com.brinezo.jparedu.utils.SystemBarHelper;
import com.brinezo.jparedu.utils.TaskScoreManager;
import com.brinezo.jparedu.utils.UIUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The View side of the music player contract: the presenter drives network actions, and its
 * callbacks hide the waiting dialog and show the outcome.
 */
public class Activity_MusicPlayer extends BaseFragmentActivity<Presenter_MusicPlayer> implements Contract_MusicPlayer.View {
    private static final String TAG = "Activity_MusicPlayer";

    /**
     * Set by changeMusicImpl each time the track changes; showShareDialog reads the album title,
     * id, intro and cover from it.
     */
    private Music music;
    /**
     * Built lazily on first use, then reused; shown while a favor request is in flight and
     * dismissed by whichever presenter callback answers it.
     */
    private AlertDialog dialog_wait;
    private CommentDialog commentDialog;

    @BindView(R.id.imageViewButton_mdToolbar_leftOperation)
    ImageButton imageView_back;
    @BindView(R.id.imageViewButton_mdToolbar_rightOperation)
    ImageButton imageView_share;
    @BindView(R.id.textView_mdToolbar_title)
    TextView textView_name;
    @BindView(R.id.imageView_musicPlayer_previous)
    ImageView imageView_previous;
    @BindView(R.id.imageView_musicPlayer_next)
    ImageView imageView_next;
    @BindView(R.id.imageView_musicPlayer_cover)
    ImageView imageView_cover;
    @BindView(R.id.textView_musicPlayer_currentTime)
    TextView textView_currentTime;
    @BindView(R.id.textView_musicPlayer_allTime)
    TextView textView_allTime;
    @BindView(R.id.imageView_musicPlayer_playAndPause)
    ImageView imageView_playAndPause;
    @BindView(R.id.seekbar_musicPlayer_progress)
    AppCompatSeekBar seekbar;
    @BindView(R.id.imageView_musicPlayer_list_rl)
    RelativeLayout imageView_musicPlayer_list_rl;
    @BindView(R.id.imageView_musicPlayer_favor)
    ImageView imageView_favor;
    @BindView(R.id.imageView_musicPlayer_download)
    ImageView imageView_download;

    /**
     * Created once on first open, then only shown and hidden; isInfoFragmentShow tracks its
     * visibility so repeated opens or closes do not stack transactions.
     */
    private Fragment_MusicInfo infoFragment;
    private boolean isInfoFragmentShow = false;
    private OnPlayerEventListener playerEventListener;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so progress pushed by the service
     * does not yank the thumb away from the user's finger.
     */
    private boolean isDraggingProgress;
    @BindView(R.id.textView_musicPlayer_commentNum)
    TextView textView_commentNum;
    @BindView(R.id.musicPlayer_commentNum_rl)
    RelativeLayout musicPlayer_commentNum_rl;
    @BindView(R.id.submit_comment_click_rl)
    RelativeLayout submit_comment_click_rl;
    private RxPermissions rxPermissions;
    /**
     * Collects the Permission results emitted by requestEach for the two storage permissions;
     * judgePermission acts only once both are present.
     */
    private List<Permission> list_permission;
    private AlertDialog dialog_openPermissionSetting;
    private AlertDialog dialog_requestPermission;
    private ApplyPermissionDialog applyPermissionDialog;
    private AlertDialog_Share_Default dialog_share;
    /**
     * Injected; passed to the share dialog and used after a successful comment to award task
     * score.
     */
    @Inject
    TaskScoreManager taskScoreManager;

    @Override
    protected void initToolbar() {
        SystemBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        // The pre-request dialog is built here once, but only shown from checkPermission, which
        // also creates list_permission before the dialog can be agreed to.
        rxPermissions = new RxPermissions(this);
        applyPermissionDialog = new ApplyPermissionDialog(this);
        applyPermissionDialog.setContentAndListener("当前属于音频下载功能，需要用到您的手机存储权限。不授权上述权限，不影响APP其他功能使用", new ApplyPermissionDialog.PrivacyListener() {
            @Override
            public void agree() {
                applyPermissionDialog.dismiss();
                // requestEach emits one Permission per name, so this consumer runs twice per
                // request, appending each result and letting judgePermission wait for the second.
                Disposable disposable = rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                list_permission.add(permission);
                                judgePermission();
                            }
                        });
                presenter.addSubscribe(disposable);

            }
        });
    }

    /**
     * Starts a fresh permission round for downloading. The list is cleared because stale entries
     * would break judgePermission: after an earlier round left two results, a new first result
     * would make the size three and indexes 0 and 1 would still hold the old answers.
     */
    private void checkPermission() {
        if (list_permission == null) {
            list_permission = new ArrayList<>();
        }
        list_permission.clear();
        // 用户在申请弹窗中同意授权后，才去申请权限，否则弹自定义弹窗，要求用户手动同意授权
        boolean isApplyPermission = UIUtil.isApplyPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isApplyPermission) {
            applyPermissionDialog.show();
        } else {
            Disposable disposable = rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            list_permission.add(permission);
                            judgePermission();
                        }
                    });
            presenter.addSubscribe(disposable);
        }
    }

    /**
     * Decides once both storage results are in. If both are granted, it opens the download page
     * for the current radio. If either permission may still be asked for (rationale true), it
     * offers to ask again. Otherwise both are denied with no rationale, so only the system
     * settings page can grant them.
     */
    private void judgePermission() {
        if (list_permission.size() < 2) {
            return;
        }
        if (list_permission.get(0).granted && list_permission.get(1).granted) {
            IntentUtil.startActivityWithOperation(Activity_MusicPlayer.this, Activity_Radio_Download.class, new IntentUtil.IntentOperation() {
                @Override
                public void operate(Intent intent) {
                    // The download page receives the current radio's id, name and image URL, plus
                    // its chapter list serialized to JSON with the presenter's Gson.
                    intent.putExtra("radioId", MusicPlayerHolder.getInstance().getCurrentRadio().getId());
                    intent.putExtra("radioName", MusicPlayerHolder.getInstance().getCurrentRadio().getName());
                    intent.putExtra("radioImgUrl", MusicPlayerHolder.getInstance().getCurrentRadio().getImgUrl());
                    String json = presenter.getGson().toJson(MusicPlayerHolder.getInstance().getCurrentRadio().getChapters());
                    intent.putExtra("chapters", json);
                }
            });
        } else if (list_permission.get(0).shouldShowRequestPermissionRationale || list_permission.get(1).shouldShowRequestPermissionRationale) {
            showDialog_requestPermission();
        } else {
            showDialog_openPermissionSetting();
        }
    }

    /**
     * Built once and reused; returns early when already visible so repeated denials do not stack
     * dialogs. Its positive button reruns checkPermission, which clears the list and requests both
     * permissions again.
     */
    private void showDialog_requestPermission() {
        if (dialog_requestPermission != null && dialog_requestPermission.isShowing()) {
            return;
        } else if (dialog_requestPermission == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_sdCard_neverAsk)
                    .setPositiveButton(R.string.providePermission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            checkPermission();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            dialog_requestPermission = builder.create();
        }
        dialog_requestPermission.show();
    }

    /**
     * Used when the system will no longer prompt for the permissions; the positive button opens
     * this app's settings page so the user can grant them by hand.
     */
    private void showDialog_openPermissionSetting() {
        if (dialog_openPermissionSetting != null && dialog_openPermissionSetting.isShowing()) {
            return;
        } else if (dialog_openPermissionSetting == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_sdCard_neverAsk)
                    .setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            IntentUtil.toApplicationSettingPage(Activity_MusicPlayer.this);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            dialog_openPermissionSetting = builder.create();
        }
        dialog_openPermissionSetting.show();
    }

    /**
     * Binds every control. findView runs first so the toolbar icons are visible before their click
     * streams subscribe. The EventBus registration here is paired with the unregister in
     * onDestroy. Every stream except the comment-submit one passes through RxUtil.operateDelay.
     */
    @Override
    public void initEvent() {
        findView();

        EventBus.getDefault().register(this);
        Disposable disposable = RxView.clicks(imageView_back)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        Disposable disposable1 = RxView.clicks(imageView_share)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showShareDialog();
                    }
                });
        Disposable disposable2 = RxView.clicks(imageView_next)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Next and previous only tell the play service; the new title, cover and
                        // times arrive back through the listener's onChange.
                        MusicPlayerHolder.getInstance().getPlayService().next();
                    }
                });
        Disposable disposable3 = RxView.clicks(imageView_previous)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MusicPlayerHolder.getInstance().getPlayService().prev();
                    }
                });
        Disposable disposable4 = RxView.clicks(imageView_playAndPause)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A selected button means playing (see onPlayerStart and changeMusicImpl),
                        // so the icon is flipped before toggling: a playing track becomes
                        // unselected because playPause is about to pause it.
                        if (MusicPlayerHolder.getInstance().getPlayService().isPlaying()) {
                            imageView_playAndPause.setSelected(false);
                        } else {
                            imageView_playAndPause.setSelected(true);
                        }
                        MusicPlayerHolder.getInstance().getPlayService().playPause();
                    }
                });
        Disposable disposable5 = RxView.clicks(imageView_favor)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The waiting dialog is shown before the request and hidden by
                        // addOrCancelRadioCollectSuccess or Failed, or by noNetwork, notSigned or
                        // showMessage.
                        showWaitingDialog();
                        presenter.addOrCancelRadioCollect(MusicPlayerHolder.getInstance().getCurrentRadio().getId());
                    }
                });
        Disposable disposable6 = RxView.clicks(imageView_download)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Downloading requires a signed-in user; without one the notSigned toast
                        // appears and no permission is requested.
                        if (ApplicationMine.getInstance().getCurrentUser() == null) {
                            notSigned();
                            return;
                        }
                        checkPermission();
                    }
                });
        Disposable disposable7 = RxView.clicks(imageView_musicPlayer_list_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the info fragment with which set to 0; showInfoFragment ignores
                        // the tap if the fragment is already visible.
                        showInfoFragment(0);
                    }
                });
        Disposable disposable8 = RxView.clicks(musicPlayer_commentNum_rl)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both guards return silently, with no toast, when there is no current
                        // radio or no signed-in user.
                        if (MusicPlayerHolder.getInstance().getCurrentRadio() == null) {
                            return;
                        }
                        if (ApplicationMine.getInstance().getCurrentUser() == null) {
                            return;
                        }
                        IntentUtil.startActivityWithOperation(Activity_MusicPlayer.this, Activity_Radio_Comment.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("radio", presenter.getGson().toJson(MusicPlayerHolder.getInstance().getCurrentRadio()));
                            }
                        });

                    }
                });
        // This stream is not composed with RxUtil.operateDelay; the comment dialog is built on the
        // first tap and reused after that.
        Disposable disposable9 = RxView.clicks(submit_comment_click_rl)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (commentDialog == null) {
                            commentDialog = initCommentDialog();
                        }
                        commentDialog.show();
                    }
                });
        // All ten click disposables go to the presenter; the order of these calls has no effect.
        presenter.addSubscribe(disposable9);
        presenter.addSubscribe(disposable);
        presenter.addSubscribe(disposable1);
        presenter.addSubscribe(disposable2);
        presenter.addSubscribe(disposable3);
        presenter.addSubscribe(disposable4);
        presenter.addSubscribe(disposable7);
        presenter.addSubscribe(disposable5);
        presenter.addSubscribe(disposable6);
        presenter.addSubscribe(disposable8);

        // Runs last, after the views are bound, because it reads the playing music's duration for
        // the bar's maximum.
        setupSeekbar();
    }

    /**
     * Builds the comment dialog and also stores it in commentDialog. Empty text is ignored;
     * otherwise the presenter posts the comment for the current radio and answers through
     * addCommentSuccess or showRadioCommentFailMessage.
     */
    private CommentDialog initCommentDialog() {
        CommentDialog.Builder builder = new CommentDialog.Builder(this);
        builder.setItemClickListener(new CommentDialog.OnSubmitCommentListener() {
            @Override
            public void onSubmitComment(String comment) {
                if (TextUtils.isEmpty(comment)) {
                    return;
                }
                presenter.addRadioComment(MusicPlayerHolder.getInstance().getCurrentRadio().getId(), comment);
            }
        });
        commentDialog = builder.create();
        return commentDialog;
    }

    /**
     * The share dialog is built only on the first tap, from the music held at that moment. After
     * that the same dialog is reused, so it keeps the album data it was built with.
     */
    private void showShareDialog() {
        if (dialog_share == null) {
            ShareBean mShareBean = new ShareBean();
            mShareBean.setTitle(music.getAlbumTitle());
            mShareBean.setUrl("https://www.radio-share.example/app/web/radio.html?pageType=1&id=" + music.getAlbumId());
            mShareBean.setText(music.getAlbumIntro());
            mShareBean.setImageUrl(music.getAlbumCoverUrl());
            dialog_share = ShareUtils.getShareDialog(this, mShareBean, taskScoreManager, new ShareUtils.ShareDataListenr() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError() {

                }
            });
        }
        dialog_share.show();
    }

    /**
     * The dialog is non-cancelable, so the user cannot dismiss it while a request is pending; a
     * second call while it is visible does nothing.
     */
    public void showWaitingDialog() {
        if (dialog_wait != null && dialog_wait.isShowing()) {
            return;
        } else if (dialog_wait == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.layout_view_content_progress_dialog);
            builder.setCancelable(false);
            dialog_wait = builder.create();
        }
        dialog_wait.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so every presenter
     * callback can call it unconditionally.
     */
    private void hideWaitingDialog() {
        if (dialog_wait == null) {
            return;
        } else if (dialog_wait.isShowing()) {
            dialog_wait.dismiss();
        }
    }

    /**
     * On the first call the fragment gets which through setShowWhich before it is attached, and
     * replaces the content root. On later calls the existing instance gets showWhich and is simply
     * shown. Only an enter animation is set. commitAllowingStateLoss lets the commit proceed even
     * after the activity's state has been saved.
     */
    private void showInfoFragment(int which) {
        if (isInfoFragmentShow) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_radio_info_up, 0);
        if (infoFragment == null) {
            infoFragment = new Fragment_MusicInfo();
            infoFragment.setShowWhich(which);
            transaction.replace(android.R.id.content, infoFragment);
        } else {
            infoFragment.showWhich(which);
            transaction.show(infoFragment);
        }
        transaction.commitAllowingStateLoss();
        isInfoFragmentShow = true;
    }

    /**
     * Hides rather than removes the fragment, with only an exit animation, so the next
     * showInfoFragment reuses the same instance.
     */
    private void hidePlayingFragment() {
        if (!isInfoFragmentShow) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.anim_radio_info_down);
        transaction.hide(infoFragment);
        transaction.commitAllowingStateLoss();
        isInfoFragmentShow = false;
    }

    /**
     * The progress value last written to the current-time label; it throttles label updates in
     * onProgressChanged.
     */
    private int mLastProgress;

    /**
     * Progress values are treated as milliseconds: the maximum is the playing music's duration
     * cast to int, and changes are compared against one second.
     */
    private void setupSeekbar() {
        seekbar.setIndeterminate(false);
        seekbar.setProgress(1);
        seekbar.setMax((int) MusicPlayerHolder.getInstance().getPlayService().getPlayingMusic().getMusicDuration());
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label only after at least one second of change in either direction.
                // For example, with mLastProgress at 5000, a progress of 5600 differs by 600 and
                // is skipped, while 6000 differs by 1000, updates the label and stores 6000.
                if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                    textView_currentTime.setText(formatTime(progress));
                    mLastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDraggingProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The user's position is sent to the service only when a track is playing or
                // paused; otherwise the thumb snaps back to 0.
                isDraggingProgress = false;
                if (MusicPlayerHolder.getInstance().getPlayService().isPlaying()
                        || MusicPlayerHolder.getInstance().getPlayService().isPausing()) {
                    int progress = seekBar.getProgress();
                    MusicPlayerHolder.getInstance().getPlayService().seekTo(progress);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Repaints every track-level view; null is ignored. The maximum is set before the progress so
     * the service's current position is not clamped to the previous track's length. Progress is
     * taken from the service so reopening the page mid-track shows the right spot. The buffer bar
     * is reset to 0 for the new track.
     */
    private void changeMusicImpl(Music music) {
        if (music == null) {
            return;
        }
        this.music = music;
        textView_name.setText(music.getMusicTitle());
        textView_allTime.setText(formatTime(music.getMusicDuration()));
        textView_currentTime.setText(R.string.musicPlayer_defaultTime);
        seekbar.setSecondaryProgress(0);
        seekbar.setMax((int) music.getMusicDuration());
        seekbar.setProgress((int) MusicPlayerHolder.getInstance().getPlayService().getCurrentPosition());

        RoundedCornersTransform transform = new RoundedCornersTransform(this, ScreenUtil.dp2px(this, 4.0F));
        transform.setNeedCorner(true, true, true, true);
        Glide
                .with(this)
                .load(music.getAlbumCoverUrl())
                .error(R.drawable.bg_place_holder_home_letter_image)
                .placeholder(R.drawable.bg_place_holder_home_letter_image)
                .crossFade()
                .centerCrop()
                .into(imageView_cover);
        // The button is selected whenever the service is not pausing, matching onPlayerStart and
        // onPlayerPause.
        imageView_playAndPause.setSelected(!MusicPlayerHolder.getInstance().getPlayService().isPausing());
        imageView_favor.setSelected(MusicPlayerHolder.getInstance().getCurrentRadio().getIsFavored());
        // Shows the comment count capped for space: 0 or less shows nothing, 42 shows "42", and
        // 150 shows "99+".
        if (MusicPlayerHolder.getInstance().getCurrentRadio().getCommentNum() > 0) {
            if (MusicPlayerHolder.getInstance().getCurrentRadio().getCommentNum() > 99) {
                textView_commentNum.setText("99+");
            } else {
                textView_commentNum.setText(MusicPlayerHolder.getInstance().getCurrentRadio().getCommentNum() + "");
            }
        } else {
            textView_commentNum.setText("");
        }
    }

    /**
     * The listener is created once and set on the play service on every onResume, so this page
     * repaints from service events whenever it is in front; onDestroy clears it by passing null.
     */
    private void setupPlayerEventListener() {
        // 同步刷新
        if (playerEventListener == null) {
            playerEventListener = new OnPlayerEventListener() {

                @Override
                public void onChange(Music music) {
                    changeMusicImpl(music);
                }

                @Override
                public void onPlayerStart() {
                    imageView_playAndPause.setSelected(true);
                }

                @Override
                public void onPlayerPause() {
                    imageView_playAndPause.setSelected(false);
                }

                @Override
                public void onPublish(int progress) {
                    // While the user drags, pushed progress is dropped so it does not fight the
                    // thumb; the log line still records it.
                    if (!isDraggingProgress) {
                        seekbar.setProgress(progress);
                    }
                    Log.i(TAG, formatTime(progress));
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    // Buffering arrives as a percentage and is scaled to the bar's maximum.
                    // Multiplying before dividing keeps integer precision: a maximum of 200000 and
                    // 25 percent gives 50000.
                    if (percent == 0) {
                        seekbar.setSecondaryProgress(0);
                    } else {
                        seekbar.setSecondaryProgress(seekbar.getMax() * percent / 100);
                    }
                }

                @Override
                public void onInitMusicError() {
                    // Shows a short error toast when the service fails to load the audio.
                    Toasty.error(Activity_MusicPlayer.this, "获取音频失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onMusicListUpdate() {

                }
            };
        }
        MusicPlayerHolder.getInstance().getPlayService().setOnPlayEventListener(playerEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupPlayerEventListener();
    }

    /**
     * Playback is paused whenever this page leaves the foreground, so audio does not continue
     * behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (MusicPlayerHolder.getInstance().getPlayService().isPlaying()) {
            MusicPlayerHolder.getInstance().getPlayService().playPause();
        }
    }

    /**
     * Clears the listener before quitting the service, so no events reach this destroyed activity,
     * then undoes the EventBus registration from initEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicPlayerHolder.getInstance().getPlayService().setOnPlayEventListener(null);
        MusicPlayerHolder.getInstance().getPlayService().quit();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the page from whatever the play service is currently playing, through the same path
     * used for track changes.
     */
    @Override
    public void start() {
        changeMusicImpl(MusicPlayerHolder.getInstance().getPlayService().getPlayingMusic());
    }

    @Override
    public int getLayout() {
        return R.layout.music_page_activity_player;
    }

    /**
     * Swaps in this page's back and share icons and makes both toolbar buttons visible.
     */
    private void findView() {
        imageView_back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_back_new));
        imageView_back.setVisibility(View.VISIBLE);
        imageView_share.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_share_new));
        imageView_share.setVisibility(View.VISIBLE);
    }

    /**
     * Each presenter failure or message callback hides the waiting dialog before toasting, so a
     * pending favor request never leaves the screen blocked.
     */
    @Override
    public void noNetwork() {
        hideWaitingDialog();
        Toasty.warning(this, getString(R.string.noNetwork)).show();
    }

    @Override
    public void notSigned() {
        hideWaitingDialog();
        Toasty.warning(this, getString(R.string.notSigned)).show();
    }

    @Override
    public void showMessage(String message) {
        hideWaitingDialog();
        Toasty.info(this, message).show();
    }


    /**
     * All times on this page, including the log line, use the minutes:seconds pattern through
     * MusicPlayerUtil.
     */
    private String formatTime(final long time) {
        return MusicPlayerUtil.formatTime("mm:ss", time);
    }

    /**
     * Back first closes the info fragment if it is showing; only a second press reaches the normal
     * back handling.
     */
    @Override
    public void onBackPressedSupport() {
        if (infoFragment != null && isInfoFragmentShow) {
            hidePlayingFragment();
            return;
        }
        super.onBackPressedSupport();
    }

    /**
     * On success the local favored flag is inverted rather than re-read from the server, and the
     * toast text follows the icon's new selected state.
     */
    @Override
    public void addOrCancelRadioCollectSuccess() {
        MusicPlayerHolder.getInstance().getCurrentRadio().setIsFavored(!MusicPlayerHolder.getInstance().getCurrentRadio().getIsFavored());
        imageView_favor.setSelected(MusicPlayerHolder.getInstance().getCurrentRadio().getIsFavored());
        Toast.makeText(this, imageView_favor.isSelected() ? "已收藏" : "已取消", Toast.LENGTH_SHORT).show();
        hideWaitingDialog();
    }

    @Override
    public void addOrCancelRadioCollectFailed(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
        hideWaitingDialog();
    }

    @Override
    public void showRadioCommentFailMessage(String message) {
        Toasty.info(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * TaskScoreManager decides which branch runs: onNext shows the success toast with the comment
     * task's score, onComment shows a plain success toast, and onError shows nothing.
     */
    @Override
    public void addCommentSuccess() {
        taskScoreManager.doCommentScore(new TaskScoreManager.addScoreListener() {
            @Override
            public void onNext() {
                String string = getString(R.string.comment_success);
                ToastUtil.showToastForCommon(Activity_MusicPlayer.this, string, CacheConstants.SCORE_TASK_COMMENT_NUMBER, 1);
            }

            @Override
            public void onComment() {
                String string = getString(R.string.comment_success);
                Toasty.success(Activity_MusicPlayer.this, string).show();

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 音频管理器播放内容改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStatedChange(Event_MusicStateChanged event) {
        // Delivered on the main thread. If something is playing, it is paused first, and the
        // requested position is played only when it differs, so choosing the current item acts as
        // pause. When nothing is playing, the position is always played, including a paused
        // current item.
        int position = event.getPosition();
        Log.d(TAG, "onMusicStatedChange: position = " + position);
        if (MusicPlayerHolder.getInstance().getPlayService().isPlaying()) {
            MusicPlayerHolder.getInstance().getPlayService().playPause();
            if (position != MusicPlayerHolder.getInstance().getPlayService().getPlayingPosition()) {
                MusicPlayerHolder.getInstance().getPlayService().play(position);
            }
        } else {
            MusicPlayerHolder.getInstance().getPlayService().play(position);
        }
    }
}
