/*
 * Runs the course detail screen: a 16:9 video player area above a container holding a bottom
 * panel, a directory and an introduction fragment, plus subscription and purchase overlays, a
 * native ad banner and the storage-permission steps for downloads. onCreate reads the course id
 * and other extras from the intent and registers with EventBus. start() shows the loading state
 * and asks the presenter for the learn permission; that callback picks the player or the
 * no-permission overlay, adds the fragments and only then requests the course info. Chapters to
 * play arrive as EventBus events and go to playVideo, which sets up the player and its listener. A
 * java.util.Timer counts watched seconds into mWatchVideoTime, which is uploaded with the chapter
 * id when the next chapter starts, when playback completes and in finish().
 */
package com.brinezo.jparedu.app.page.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.Toast.ToastUtil;
import com.brinezo.jparedu.app.base.BaseFragmentActivity;
import com.brinezo.jparedu.app.floatwindow.FloatWindow;
import com.brinezo.jparedu.app.floatwindow.FloatWindowConstant;
import com.brinezo.jparedu.app.floatwindow.IFloatWindowImpl;
import com.brinezo.jparedu.app.others.CacheConstants;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_Subscription_Buy;
import com.brinezo.jparedu.app.page.adapter.Adapter_Tabs;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_CourseDetail_Bottom;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Directory;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Introduction;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.overlay.util.DeviceUtil;
import com.brinezo.jparedu.app.player.video.FunctionPopWindow;
import com.brinezo.jparedu.app.player.video.RDPlayer;
import com.brinezo.jparedu.app.player.video.RDPlayerListener;
import com.brinezo.jparedu.app.player.video.RDVideoRate;
import com.brinezo.jparedu.app.presenter.Presenter_CourseDetail;
import com.brinezo.jparedu.app.presenter.contract.Contract_CourseDetail;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.CourseChapter;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.CourseVideoRate;
import com.brinezo.jparedu.app.repository.bean.OrderInfo;
import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.repository.bean.Subscription_ItemMix;
import com.brinezo.jparedu.app.repository.bean.selfuse.WechatPayParam;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_ChangeFragment;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_CourseNotSubscription;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Course_Introduction;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayCourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayNextCourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_RecordPlayerInfo;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Start_Subscription;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_SubscribeSuccess;
import com.brinezo.jparedu.app.repository.db.DB_LocalSetting;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;
import com.brinezo.jparedu.app.widget.AlertDialog_Tip;
import com.brinezo.jparedu.app.widget.VideoAdvertisementDialog;
import com.brinezo.jparedu.app.widget.dialog.ApplyPermissionDialog;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.DisplayUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.NetworkUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.ShareUtils;
import com.brinezo.jparedu.utils.UIUtil;
import com.brinezo.jparedu.utils.WechatPayUtil;
import com.brinezo.statelayout.StateLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results come back through the Contract_CourseDetail.View callbacks below, and most of
 * them start by hiding the waiting dialog. Because that dialog cannot be cancelled, each request
 * that opens it depends on one of these callbacks to close it again.
 */
public class Activity_CourseDetail extends BaseFragmentActivity<Presenter_CourseDetail> implements Contract_CourseDetail.View {

    private static final String TAG = "Activity_CourseDetail";

    @BindView(R.id.view_mainPage_topPaddingSpace)
    View view_mainPage_topPaddingSpace;

    /**
     * courseId comes from the "courseId" extra and is the key for every presenter request and the
     * filter for incoming play events. subscribeId is only forwarded to the bottom fragment.
     * onNewIntent rereads both.
     */
    private String courseId, subscribeId;
    /**
     * Set only by Event_Start_Subscription. startSubscription and the subscription order callbacks
     * use it, so it is null until that event has arrived.
     */
    private String columnId;
    /**
     * Both default to 0 when the extras are missing and are only forwarded to
     * Fragment_CourseDetail_Bottom.newInstance.
     */
    private int coursetPosition, playCourseType;
    /**
     * 列表数据
     */
    private List<Subscription_ItemMix> result;

    @BindView(R.id.relativeLayout_course_playerArea)
    RelativeLayout layout_playArea;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @BindView(R.id.stateLayout_courseDetail)
    StateLayout stateLayout;

    @BindView(R.id.player_course_video)
    RDPlayer player;

    @BindView(R.id.relativeLayout_course_infoArea)
    RelativeLayout layout_infoArea;

    @BindView(R.id.layout_course_player_noWiFi)
    LinearLayout layout_noWiFi;
    @BindView(R.id.layout_course_player_noPermission)
    LinearLayout layout_noPermission;
    @BindView(R.id.layout_course_not_subscription)
    LinearLayout layout_course_not_subscription;
    @BindView(R.id.subscription_rl)
    RelativeLayout subscription_rl;
    @BindView(R.id.subscription_go_tv)
    TextView subscription_go_tv;
    @BindView(R.id.price_course_tv)
    TextView price_course_tv;
    @BindView(R.id.buy_course_button)
    Button buy_course_button;
    @BindView(R.id.close_image)
    ImageView close_image;
    @BindView(R.id.other_function_image)
    ImageView other_function_image;

    @BindView(R.id.other_function_rl)
    RelativeLayout other_function_rl;

    @BindView(R.id.login_tv)
    TextView login_tv;

    private ImageView subject_catalogue_sort_image;

    /**
     * Stays null until getCourseInfoBack. clickShare, clickTest and clickDownload return early
     * while it is null. It stays null after getLearnPermissionFailed, because that path never
     * requests the course info.
     */
    private CourseInfoBean courseInfo;
    /**
     * The chapter being played, replaced by each play event. Its id is the key for learn-time
     * uploads, the questionnaire check and the learned notification.
     */
    private CourseChapter currentChapter;

    /**
     * Recreated on each playVideo call and enabled only after the player reports onPrepared. It is
     * null until the first chapter plays, which is why the back, lock and fullscreen-exit paths
     * check it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Local settings read through the presenter. While this is null, initPlayerViews requests
     * them, and play events are refused when the device is not on Wi-Fi.
     */
    private DB_LocalSetting settingOption;

    private WechatPayParam payParam;
    private RxPermissions rxPermissions;

    /**
     * Whole seconds of watching. The Timer thread started by initTimer increments it, and the main
     * thread reads and resets it. Uploads multiply it by 1000 to send milliseconds.
     */
    private volatile int mWatchVideoTime;

    private AlertDialog dialog_wait;

    private boolean reserve = false;
    private AlertDialog_Share_Default dialog_share;

    //权限申请相关
    private ApplyPermissionDialog applyPermissionDialog;
    /**
     * Collects the Permission results of one request round. checkPermission clears it, and
     * judgePermission acts only once it holds two entries.
     */
    private List<Permission> list_permission;
    private AlertDialog dialog_requestPermission;
    private AlertDialog dialog_openPermissionSetting;

    //是否有播放课程的权限   注意：这里的播放权限  与用户使用的网络 以及APP设置上的允许播放无WIFI选项无关   单纯用于后台返回的该用户的权限
    private boolean playPermission = false;

    //是否需要重新播放（因为用户点开了另一门课程）
    private boolean needResumePlayer = false;
    //当前播放位置
    private long currentPosition = -1;
    /**
     * Stops launchWechatPay from starting a second payment while one is open. Every pay callback
     * clears it.
     */
    private boolean isPaying = false;
    /**
     * start() rereads it from the intent. When it is non-empty it is used instead of the course
     * cover as the share image.
     */
    private String courseImageUrl = "";
    private static final int AD_COUNT = 1;
    /**
     * True from loadData until either ad callback runs, so loadAd does not send a second request
     * in the meantime.
     */
    private boolean mIsLoading = false;
    private NativeUnifiedAD mAdManager;
    /**
     * The most recently loaded ad, kept so it can be destroyed when the banner is closed or
     * replaced by the next load.
     */
    private NativeUnifiedADData mAdData;
    private static final int MSG_INIT_AD = 0;
    private static final int MSG_VIDEO_START = 1;
    /**
     * 视频mediaView容器
     */
    @BindView(R.id.gdt_media_view)
    MediaView mMediaView;

    /**
     * 一个简单的图片广告控件或者大图片作为视频封面使用
     */
    @BindView(R.id.img_poster)
    ImageView mImagePoster;
    @BindView(R.id.btn_download)
    Button mDownloadButton;

    /**
     * 关闭按钮
     */
    @BindView(R.id.close_button)
    ImageButton mCloseButton;
    @BindView(R.id.native_ad_container)
    NativeAdContainer mContainer;
    private AQuery mAQuery;
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so its
     * messages run on the looper of that thread. Ad data is passed through it before any view is
     * touched.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Entry-source value from the "jump_course_details_type" extra, or -1 when the extra is
     * absent. It is passed to every report call and to all three fragments.
     */
    private int jump_type = -1;
    private boolean redPointClick = false;

    /**
     * 最小学习时长    单位   s
     */
    private int miniWatchTime = 60;
    /**
     * 达到2分钟才开始加积分
     */
    private int miniWatchAddScoreTime = 120;

    /**
     * 上报学习时长时的完成状态
     */
    private String courseFinish = "1";
    private String courseNotFinish = "0";

    private void initOldOnCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        if (presenter == null) {
            Log.e("BaseFragmentActivity", "这个Activity的presenter没有被注入，已退出。");
            finish();
            return;
        }
        setContentView(getLayout());
        unBinder = ButterKnife.bind(this);
        initToolbar();
        initFragments(savedInstanceState);
        presenter.attachView(this);
        initEvent();
        ApplicationMine.getInstance().addActivity(this);
        start();
    }

    public int getJumpType() {
        return jump_type;
    }

    /** 是否有本课程的播放权限；没有时下方的面板不请求播放 */
    public boolean hasPlayPermission() {
        return playPermission;
    }

    /**
     * Creates the ad manager but does not load anything; loadAd requests data later. From a loaded
     * list only the first ad is kept and sent to mHandler as MSG_INIT_AD, so binding and rendering
     * happen in handleMessage. Both outcomes clear mIsLoading.
     */
    private void initAdvertisement() {
        mAdManager = new NativeUnifiedAD(this, "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID", new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                mIsLoading = false;
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                mIsLoading = false;
                if (list != null && list.size() > 0) {
                    Message message = Message.obtain();
                    message.what = MSG_INIT_AD;
                    mAdData = list.get(0);
                    message.obj = mAdData;
                    mHandler.sendMessage(message);
                }
            }
        });
        // The value comes from getVideoPlayPolicy. With the options that getVideoOption builds for
        // a non-null intent, that value is 1.
        mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(getIntent(), this));
        mAdManager.setVideoADContainerRender(1);
    }


    /**
     * Fills the ad layout according to getAdPatternType. Types 1 and 2 show the poster with its
     * icon, title and description. Type 3 fills three image slots from getImgList, reading indexes
     * 0 to 2, so it needs at least three images. Type 4 puts the main image in the logo slot and
     * clears the poster. Any other type leaves the views unchanged.
     */
    private void renderAdUi(NativeUnifiedADData nativeUnifiedADData) {
        int type = nativeUnifiedADData.getAdPatternType();// 获取广告类型
        if (type == 1 || type == 2) {
            mImagePoster.setVisibility(View.VISIBLE);
            mAQuery.id(R.id.img_logo).image(nativeUnifiedADData.getIconUrl(), false, true);
            // The downloaded bitmap is applied only if the poster is still visible when the
            // download finishes. A banner that was hidden in the meantime is not repainted.
            mAQuery.id(R.id.img_poster).image(nativeUnifiedADData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    if (iv.getVisibility() == View.VISIBLE) {
                        iv.setImageBitmap(bm);
                    }
                }
            });
            mAQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
            mAQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
        } else if (type == 3) {
            mAQuery.id(R.id.img_1).image(nativeUnifiedADData.getImgList().get(0), false, true);
            mAQuery.id(R.id.img_2).image(nativeUnifiedADData.getImgList().get(1), false, true);
            mAQuery.id(R.id.img_3).image(nativeUnifiedADData.getImgList().get(2), false, true);
            mAQuery.id(R.id.native_3img_title).text(nativeUnifiedADData.getTitle());
            mAQuery.id(R.id.native_3img_desc).text(nativeUnifiedADData.getDesc());
        } else if (type == 4) {
            mAQuery.id(R.id.img_logo).image(nativeUnifiedADData.getImgUrl(), false, true);
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
            mAQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
        }
    }


    /**
     * Renders the ad and binds it to mContainer with the poster as the only clickable view; the
     * event listener only logs. The final log reads mAdData, which onADLoaded set to the same
     * object that is passed in here.
     */
    private void initAd(NativeUnifiedADData ad) {
        renderAdUi(ad);
        // 数据拉回之后需要重新进行绑定
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mImagePoster);
        ad.bindAdToView(this, mContainer, null, clickableViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: "
                        + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
            }
        });

        Log.d(TAG, "isSkippable : " + mAdData.isSkippable());
    }

    /**
     * 根据自动播放策略得出视频播放策略   1自动  2手动  0未知
     *
     * @param intent
     * @param context
     */
    public static int getVideoPlayPolicy(Intent intent, Context context) {
        // Maps the auto-play policy to a play mode. Null options give 1, and policy 1 gives 1.
        // Policy 0 gives 1 on connected Wi-Fi and 2 otherwise. Policy 2 gives 2 before 22:00 and 1
        // from then on, so at 21:30 the hour is 21 and the result is 2, while at 23:05 the hour is
        // 23 and the result is 1. Any other policy gives 0.
        VideoOption option = getVideoOption(intent);
        if (option == null) {
            return 1;
        }
        int autoPlayPolicy = option.getAutoPlayPolicy();
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            NetworkInfo wifiNetworkInfo = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifiNetworkInfo != null && wifiNetworkInfo.isConnected() ? 1 : 2;
        } else if (autoPlayPolicy == 2) {
            // 22点之前手动播放
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            return hour < 22 ? 2 : 1;
        } else {
            return 0;
        }
    }

    /**
     * Only checks the intent for null and never reads its extras. The builder always fixes policy
     * 1, muted auto-play and an unmuted detail page, so every non-null intent yields the same
     * option.
     */
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        boolean enableDetailPage = true;
        boolean enableUserControl = false;
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)   // 自动播放时，是否静音
                .setDetailPageMuted(false)  // 从列表页进入详情页时，是否静音播放
                .setNeedCoverImage(true)    //视频无I帧，是否需要拉取封面
                .setNeedProgressBar(true)   // 是否需要进度条
                .setEnableDetailPage(enableDetailPage)  //是否可以通过点击view进入详情页
                .setEnableUserControl(enableUserControl);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    //保持屏幕常亮
        // Registered here and unregistered in onDestroy. Every @Subscribe handler below runs on
        // the main thread.
        EventBus.getDefault().register(this);


        // The extras are read before super.onCreate, so courseId and the other fields are already
        // set when the base class runs its setup. onNewIntent rereads the same keys.
        courseId = getIntent().getStringExtra("courseId");
        subscribeId = getIntent().getStringExtra("course_subscribe_id");
        coursetPosition = getIntent().getIntExtra("course_position", 0);
        playCourseType = getIntent().getIntExtra("play_course_type", 0);
        result = (List<Subscription_ItemMix>) getIntent().getSerializableExtra("course_subscribe_list");

        Log.d(TAG, "courseId is : " + courseId);
        // An empty courseId finishes the activity, but onCreate keeps going. start() then returns
        // at once because isFinishing is true, so no request goes out with an empty id. The
        // overridden finish uploads nothing here, because there is no chapter and no id.
        if (CheckEmptyUtil.isEmpty(courseId)) {
            finish();
        }

        super.onCreate(savedInstanceState);

        // checkPermission shows this rationale dialog before the system prompt. Agreeing requests
        // both storage permissions. Each result is appended to list_permission, so judgePermission
        // can decide once both results are in.
        applyPermissionDialog = new ApplyPermissionDialog(this);
        applyPermissionDialog.setContentAndListener("当前属于视频下载功能，需要用到您的手机存储权限。不授权上述权限，不影响APP其他功能使用", new ApplyPermissionDialog.PrivacyListener() {
            @Override
            public void agree() {
                applyPermissionDialog.dismiss();
                Disposable disposable = rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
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

    //初始化顶部边距
    private void initStatusHeight() {
        // Sets the spacer above the content to the top-bar height from DeviceUtil. start() runs
        // this again for each intent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_mainPage_topPaddingSpace.getLayoutParams();
        layoutParams.height = DeviceUtil.getOnlyTopBarHeight(this);
        view_mainPage_topPaddingSpace.setLayoutParams(layoutParams);
    }

    @Override
    public void initEvent() {
        // rxPermissions is created here and used later by checkPermission and by the rationale
        // dialog's agree action, so download requests rely on initEvent having run first.
        rxPermissions = new RxPermissions(this);
        setupStateLayoutEvent();
        // Closing the ad hides the container and the close button and destroys the ad. The player
        // listener also triggers this button's handler on resume and when entering fullscreen.
        Disposable disposable = RxView.clicks(mCloseButton).compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mContainer.setVisibility(View.GONE);
                mCloseButton.setVisibility(View.GONE);
                if (mAdData != null) {
                    mAdData.destroy();
                }
            }
        });
        // The score toast shows SCORE_TASK_VIDEO_NUMBER times the presenter's finish count; for
        // example, 3 finished tasks show three times that constant. finish() runs before
        // player.release() because the overridden finish reads the player's current position for
        // the learn-time upload.
        Disposable disposable1 = RxView.clicks(close_image).compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (presenter.getFinishNum() > 0) {
                    ToastUtil.showToastForVideo(ApplicationMine.getInstance(), CacheConstants.SCORE_TASK_VIDEO_NUMBER * presenter.getFinishNum(), 1);
                }
                Activity_CourseDetail.this.finish();
                player.release();
                presenter.stopTimer();
            }
        });
        Disposable disposable2 = RxView.clicks(other_function_image).compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                initPopWindow();
            }
        });
        Disposable disposable3 = RxView.clicks(buy_course_button).compose(RxUtil.operateDelay()).subscribe(o -> {
            MobclickAgent.onEvent(Activity_CourseDetail.this, "zjkc_spxq_gopay");
            startSubscription();
        });
        Disposable disposable4 = RxView.clicks(subscription_go_tv).compose(RxUtil.operateDelay()).subscribe(o -> {
            startSubscription();
        });
        // A click listener with an empty body, so taps on the bar's own background do nothing.
        // Only subscription_go_tv and buy_course_button start the subscription flow.
        Disposable disposable5 = RxView.clicks(subscription_rl).compose(RxUtil.operateDelay()).subscribe(o -> {

        });
        presenter.addSubscribe(disposable2);
        presenter.addSubscribe(disposable3);
        presenter.addSubscribe(disposable1);
        presenter.addSubscribe(disposable);
        presenter.addSubscribe(disposable4);
        presenter.addSubscribe(disposable5);

    }

    /**
     * 选课分享
     */
    public void clickShare() {
        // The share report is sent before the null check, so it is recorded even when the course
        // info has not loaded and no dialog appears.
        presenter.shareReport(jump_type);
        if (courseInfo == null) {
            return;
        }
        showShareDialog();
    }

    public void clickSpeedReport(float speed) {
        // Exact float matches map each speed to a report code: 1 to 1, 1.25 to 2, 1.5 to 3 and 2.0
        // to 4. Any other speed, such as 0.75, is reported as 0.
        int speedType = 0;
        if (speed == 1) {
            speedType = 1;
        } else if (speed == 1.25f) {
            speedType = 2;
        } else if (speed == 1.5f) {
            speedType = 3;
        } else if (speed == 2.0f) {
            speedType = 4;
        }
        presenter.clickSpeedReport(speedType, jump_type);
    }

    /**
     * 收藏
     */

    public void clickCollect() {
        // Toggles the like on the server. addOrCancelCourseBack then updates the player and the
        // bottom fragment and shows the result toast.
        presenter.addOrCancelCourseLike(courseId);
    }

    /**
     * 随堂测试
     */

    public void clickTest() {
        // The report is always sent. After that, the check needs both the course info and a
        // current chapter. The waiting dialog opened here is closed by
        // checkQuestionnaireInLessonBack or by its failure callback.
        presenter.courseTestReport(jump_type);
        if (courseInfo == null) {
            return;
        }

        if (currentChapter == null) {
            Toasty.warning(this, "没有试题哦", Toast.LENGTH_SHORT).show();
            return;
        }

        showWaitingDialog();
        presenter.checkQuestionnaireInLesson(currentChapter.getId());

    }

    /**
     * 下载
     */
    public void clickDownload() {
        // Without a signed-in user, notSigned only hides the waiting dialog, so nothing visible
        // happens. The download report is sent only for signed-in users, and before the
        // course-info check.
        if (ApplicationMine.getInstance().getCurrentUser() == null) {
            notSigned();
            return;
        }
        presenter.downloadReport(jump_type);
        if (courseInfo == null) {
            return;
        }

        checkPermission();
    }

    /**
     * 功能选择弹窗
     */
    private void initPopWindow() {
        // The popup receives the player's current like state for its collect entry. The type it
        // reports is matched against FUNCTION_COLLECT, FUNCTION_DOWNLOAD and FUNCTION_TEST (0, 1
        // and 2), and any other value is ignored.
        FunctionPopWindow functionPopWindow = new FunctionPopWindow(Activity_CourseDetail.this, player.isLiked());
        functionPopWindow.setPopFunctionClick(new FunctionPopWindow.PopFunctionClick() {
            @Override
            public void click(int type) {
                switch (type) {
                    case FUNCTION_COLLECT:
                        clickCollect();
                        break;
                    case FUNCTION_DOWNLOAD:
                        clickDownload();
                        break;
                    case FUNCTION_TEST:
                        clickTest();
                        break;
                }
            }
        });
        functionPopWindow.showDown(other_function_image);
    }

    /**
     * 功能点
     */
    private static final int FUNCTION_COLLECT = 0;
    private static final int FUNCTION_DOWNLOAD = 1;
    private static final int FUNCTION_TEST = 2;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same score toast as the close button but does not consume the
        // key; super.onKeyDown then handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.getFinishNum() > 0) {
                ToastUtil.showToastForVideo(ApplicationMine.getInstance(), CacheConstants.SCORE_TASK_VIDEO_NUMBER * presenter.getFinishNum(), 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //初始化第一个观察区域的比例展示为16:9
    private void initPlayerAreaRatio() {
        // Shows the player, info and play areas together. It runs whether the course info loads or
        // fails, so the area is sized once the info request returns.
        player.setVisibility(View.VISIBLE);
        layout_infoArea.setVisibility(View.VISIBLE);
        layout_playArea.setVisibility(View.VISIBLE);

        Point metrics = DisplayUtil.getScreenMetrics(this);

        int width = metrics.x;
        // The integer division happens before the multiplication. A 1080-pixel width gives 1080 /
        // 16 = 67, then 67 * 9 = 603, not 607.5. Widths that are multiples of 16 come out exact;
        // for example, 1440 gives 810.
        int height = width / 16 * 9;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        layout_playArea.setLayoutParams(params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because start() and getVideoPlayPolicy read getIntent(). Without it
        // they would still see the previous course's extras.
        setIntent(intent);
        courseId = getIntent().getStringExtra("courseId");
        subscribeId = getIntent().getStringExtra("course_subscribe_id");
        coursetPosition = getIntent().getIntExtra("course_position", 0);
        playCourseType = getIntent().getIntExtra("play_course_type", 0);
        result = (List<Subscription_ItemMix>) getIntent().getSerializableExtra("course_subscribe_list");
        // Clearing the share dialog makes showShareDialog rebuild it with the new course's title,
        // link and image.
        dialog_share = null;

        // start() resets the overlays and repeats the permission, fragment and info sequence for
        // the new course.
        start();
    }

    private List<String> list_title;
    private List<Fragment> list_fragment;

    private Adapter_Tabs adapter;
    private Fragment_CourseDetail_Bottom courseDetailBottomFragment;
    private Fragment_Course_Directory courseDirectoryFragment;
    private Fragment_Course_Introduction courseIntroductionFragment;

    /**
     * All three fragments share the right_fragment container, with only the bottom one shown; those
     * of an earlier start (a new intent) are replaced. Switching between them is done later by
     * show/hide in the Event_ChangeFragment handler.
     */
    private void setupFragments() {
        list_title = new ArrayList<>();
        list_fragment = new ArrayList<>();

        list_title.add(getString(R.string.course_tab_0));

        // start() reads jump_type before the learn-permission request, so by the time this
        // callback builds the fragments it holds the current intent's value.
        courseDetailBottomFragment = Fragment_CourseDetail_Bottom.newInstance(courseId, coursetPosition, subscribeId, playCourseType, jump_type);
        //目录
        courseDirectoryFragment = Fragment_Course_Directory.newInstance(jump_type);
        //简介
        courseIntroductionFragment = Fragment_Course_Introduction.newInstance(jump_type);
        list_fragment.add(courseDetailBottomFragment);


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.right_fragment, courseDetailBottomFragment);
        ft.add(R.id.right_fragment, courseDirectoryFragment);
        ft.add(R.id.right_fragment, courseIntroductionFragment);
        ft.show(courseDetailBottomFragment).hide(courseDirectoryFragment).hide(courseIntroductionFragment);
        ft.commit();
    }

    private void setupStateLayoutEvent() {
        // Both the error view and the no-network view retry only getCourseInfo, not the
        // learn-permission request. The fragments and the player state from the first permission
        // callback are therefore kept.
        Disposable disposable = RxView.clicks(stateLayout.getErrorView()).compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                stateLayout.showLoadingView();
                presenter.getCourseInfo(courseId);
            }
        });
        Disposable disposable1 = RxView.clicks(stateLayout.getNoNetworkView()).compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                stateLayout.showLoadingView();
                presenter.getCourseInfo(courseId);
            }
        });
        presenter.addSubscribe(disposable);
        presenter.addSubscribe(disposable1);

    }

    /**
     * Built once and reused. It cannot be cancelled, so every request that opens it relies on its
     * success or failure callback, or on noNetwork or showMessage, to call hideWaitingDialog.
     */
    public void showWaitingDialog() {
        if (dialog_wait != null && dialog_wait.isShowing()) {
            return;
        }
        if (dialog_wait == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(LayoutInflater.from(this).inflate(R.layout.layout_view_dialog_content_progress, null));
            builder.setCancelable(false);
            dialog_wait = builder.create();
        }
        dialog_wait.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so any callback may call
     * it whether or not the dialog was shown.
     */
    private void hideWaitingDialog() {
        if (dialog_wait == null) {
            return;
        }
        if (dialog_wait.isShowing()) {
            dialog_wait.dismiss();
        }
    }

    private void showAlert_tip() {
        AlertDialog_Tip.Builder builder = new AlertDialog_Tip.Builder(this);
        builder.setItemClickListener(new AlertDialog_Tip.OnTipListener() {
            @Override
            public void onTip(AlertDialog_Tip tip, float amount) {
                tip.dismiss();
                showWaitingDialog();
                presenter.createTheTipOrder(courseId, amount);
            }
        });
        builder.create().show();
    }

    private OrderInfo orderInfo;

    /**
     * 发起微信支付
     */
    private void launchWechatPay() {
        // Expects orderInfo to have been set by createTipOrderSuccess just before. The fixed
        // fields and the five order fields are copied into a new WechatPayParam, WechatPayUtil is
        // initialised with the same app id, and the payment is started. Every callback clears
        // isPaying so a later payment can begin.
        if (isPaying) {
            return;
        }
        isPaying = true;
        payParam = new WechatPayParam();
        payParam.setAppid("YOUR_WECHAT_APP_ID");
        payParam.setExtData("course");
        payParam.setPackageValue("Sign=WXPay");

        payParam.setPartnerId(orderInfo.getPartnerId());
        payParam.setPrepayId(orderInfo.getPrepayId());
        payParam.setNonceStr(orderInfo.getNonceStr());
        payParam.setTimeStamp(orderInfo.getTimeStamp());
        payParam.setSign(orderInfo.getSign());

        WechatPayUtil.init(this, payParam.getAppid());
        WechatPayUtil.getInstance().doPay(payParam, new WechatPayUtil.WXPayResultCallBack() {
            @Override
            public void onSuccess() {//支付成功回调
                isPaying = false;
                hideWaitingDialog();
                Toast.makeText(Activity_CourseDetail.this, "已打赏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {//支付失败回调  1 未安装微信或微信版本过低
                isPaying = false;

                if (error_code == 1) {
                    Toasty.error(Activity_CourseDetail.this, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                } else {
                    Toasty.error(Activity_CourseDetail.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {//支付取消回调

                isPaying = false;
                // showMessage also hides the waiting dialog before showing its toast.
                showMessage("已取消支付");
            }
        });
    }

    @Override
    public void start() {
        if (isFinishing()) {//没有课程 id 时 onCreate 已关闭本页
            return;
        }
        // The overlays are reset first because start() also runs from onNewIntent, where a
        // previous course may have left the no-WiFi, not-subscribed or no-permission layouts
        // visible.
        initViewVisible();
        Log.d(TAG, "onCreate: ");
        // Must be read before the learn-permission request below, because that request's callback
        // passes it to the fragments.
        jump_type = getIntent().getIntExtra("jump_course_details_type", -1);
        initStatusHeight();
        String pushId = getIntent().getStringExtra("pushId");
        if (!CheckEmptyUtil.isEmpty(pushId)) {
            //更新已读标记
            presenter.notifyNotificationRead(pushId);
        }

        courseImageUrl = getIntent().getStringExtra("courseImageUrl");
        // The loading view stays until either learn-permission callback shows the content. Only
        // the success callback goes on to request the course info.
        stateLayout.showLoadingView();
        presenter.getCourseLearnPermission(courseId);
        // Stops any music that is playing so it does not overlap the course video.
        stopRadio();
        // AQuery is rooted at the ad container, so the ids used in renderAdUi are looked up inside
        // it.
        mAQuery = new AQuery(findViewById(R.id.native_ad_container));
        initAdvertisement();
        presenter.showReport(jump_type);
        // The login hint is only hidden here, for a signed-in user.
        // presenter.initLoginTextViewClick wires up its click.
        if (ApplicationMine.getInstance().getCurrentUser() != null) {
            login_tv.setVisibility(View.GONE);
        }
        presenter.initLoginTextViewClick(this, login_tv);

    }

    private void initViewVisible() {
        subscription_rl.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        layout_noWiFi.setVisibility(View.GONE);
        layout_course_not_subscription.setVisibility(View.GONE);
        layout_noPermission.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }

    /**
     * When a music play service exists, it is stopped. A floating window that is shown and is an
     * IFloatWindowImpl is hidden, and the shared FloatWindowConstant.isShow flag is cleared to
     * match.
     */
    private void stopRadio() {
        if (MusicPlayerHolder.getInstance().getPlayService() != null) {
            MusicPlayerHolder.getInstance().getPlayService().stop();
            if (FloatWindow.get() != null && FloatWindowConstant.isShow) {
                if (FloatWindow.get() instanceof IFloatWindowImpl) {
                    ((IFloatWindowImpl) FloatWindow.get()).hide();
                    FloatWindowConstant.isShow = false;
                }
            }
        }
    }

    @Override
    public void getCourseInfoBack(CourseInfoBean courseInfo) {
        // Depends on courseDetailBottomFragment existing. That holds on the normal path, because
        // getLearnPermissionBack runs setupFragments before asking for the course info. The same
        // bean is then posted in Event_Course_Introduction for any subscriber.
        this.courseInfo = courseInfo;
        initPlayerAreaRatio();
        presenter.notifyCourseClicked(courseId);
        courseDetailBottomFragment.setCourseInfo(courseInfo);
        EventBus.getDefault().post(new Event_Course_Introduction(courseInfo));
    }

    @Override
    public void getCourseInfoFailed(String errorMsg) {
        // The player area is still sized, so the layout stays the same. The error view replaces
        // the content, and tapping it retries only this request.
        initPlayerAreaRatio();
        stateLayout.showErrorView();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getLearnPermissionBack(boolean hasPermission) {
        // With permission, the player views depend on the local settings and may fetch them first;
        // without it, the purchase overlay is shown. setupFragments must come before getCourseInfo
        // so that the info callback finds the bottom fragment.
        this.playPermission = hasPermission;
        stateLayout.showContentView();

        if (this.playPermission) {
            initPlayerViews();
        } else {
            setupNoCoursePermissionArea();
        }
        setupFragments();
        presenter.getCourseInfo(courseId);

    }

    @Override
    public void getLearnPermissionFailed(String errorMsg) {
        // A failure is treated as no permission: the purchase overlay and the fragments are shown.
        // Course info is never requested on this path, so courseInfo stays null and share, test
        // and download return early.
        playPermission = false;
        stateLayout.showContentView();
        setupNoCoursePermissionArea();
        setupFragments();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getLocalSettingBack(DB_LocalSetting setting) {
        // Completes the round trip that initPlayerViews started when settingOption was null. The
        // setting is now non-null, so the second call chooses between the player and the no-WiFi
        // overlay.
        settingOption = setting;
        initPlayerViews();
    }

    @Override
    public void checkQuestionnaireInLessonBack(boolean have) {
        hideWaitingDialog();
        // When the chapter has a questionnaire, the questionnaire page opens with the course id
        // and lesson id. Otherwise the same warning toast as in clickTest is shown.
        if (have) {
            IntentUtil.startActivityWithOperation(this, Activity_Course_Questionnaire.class, new IntentUtil.IntentOperation() {
                @Override
                public void operate(Intent intent) {
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("lessonId", currentChapter.getId());
                }
            });
        } else {
            Toasty.warning(this, "没有试题哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkQuestionnaireInLessonFailed(String errorMsg) {
        hideWaitingDialog();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkCourseIsLikedBack(boolean like) {
        // Keeps the player's liked flag, which initPopWindow reads, in step with the bottom
        // fragment. Both are null-checked, because the fragment exists only after setupFragments.
        if (player != null) {
            player.setLiked(like);
        }

        if (courseDetailBottomFragment != null) {
            courseDetailBottomFragment.setCourseLike(like);
        }
    }

    /**
     * 是否收藏
     */
    public void checkCollectState() {
        // The result comes back in checkCourseIsLikedBack.
        presenter.checkCourseIsLiked(courseId);
    }

    @Override
    public void addOrCancelCourseBack(boolean isLike) {
        hideWaitingDialog();
        if (player != null) {
            player.setLiked(isLike);
        }
        if (courseDetailBottomFragment != null) {
            courseDetailBottomFragment.setCourseLike(isLike);
        }
        // The collect report is sent only when the result is a like, not when the like is removed.
        if (isLike == true) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            presenter.collectReport(jump_type);
        } else {
            Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addOrCancelCourseFailed(String errorMsg) {
        hideWaitingDialog();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createOderSuccess(OrderInfo data) {
        // The order is serialised to JSON for the buy page, and then this page finishes. The
        // overridden finish uploads the learn time and settles the label score first.
        hideWaitingDialog();
        IntentUtil.startActivityWithOperation(this, Activity_Course_Buy.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("courseId", courseId);
                intent.putExtra("order", new Gson().toJson(data, OrderInfo.class));
            }
        });
        finish();
    }


    @Override
    public void createOrderFailed(String errorMsg) {
        hideWaitingDialog();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createTipOrderSuccess(OrderInfo orderInfo) {
        hideWaitingDialog();
        this.orderInfo = orderInfo;
        launchWechatPay();
    }

    @Override
    public void createTipOrderFailed(String message) {
        hideWaitingDialog();
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkTheSubscriptionOwnedBack(boolean hasSubscribe) {
        // On the order path, the waiting dialog is hidden and then shown again around
        // createTheSubscriptionOrder, and createSubscriptionOderSuccess or its failure callback
        // closes it. If the subscription is already owned, Event_SubscribeSuccess is posted
        // instead, and onEvent_SubscribeSuccess in this activity receives it as well.
        hideWaitingDialog();
        if (hasSubscribe) {//已订阅 则通知订阅成功
            EventBus.getDefault().post(new Event_SubscribeSuccess());
        } else {//未订阅，则执行创建订单任务
            showWaitingDialog();
            presenter.createTheSubscriptionOrder(columnId);
        }
    }

    @Override
    public void checkTheSubscriptionOwnedFailed(String message) {
        hideWaitingDialog();
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createSubscriptionOderSuccess(OrderInfo data) {
        hideWaitingDialog();
        // Unlike the course order, this opens the subscription buy page and leaves this activity
        // open. The extra course_order_from_type 1 is sent along with the column id and the order
        // JSON.
        IntentUtil.startActivityWithOperation(this, Activity_Subscription_Buy.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("subscriptionId", columnId);
                intent.putExtra("course_order_from_type", 1);
                intent.putExtra("order", new Gson().toJson(data, OrderInfo.class));
            }
        });
    }

    @Override
    public void createSubscriptionOrderFailed(String errorMsg) {
        hideWaitingDialog();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();

    }

    /**
     * 购买 订阅专辑
     */
    @Override
    public void startSubscription() {
        // Requires a signed-in user. The ownership check uses columnId from the last
        // Event_Start_Subscription, and checkTheSubscriptionOwnedBack then chooses between
        // reporting success and creating an order.
        if (ApplicationMine.getInstance().getCurrentUser() == null) {
            showMessage(getString(R.string.notSigned));
            return;
        }
        showWaitingDialog();
        presenter.checkTheSubscriptionOwned(columnId);
    }

    @Override
    public void noNetwork() {
        hideWaitingDialog();
        Toasty.error(this, getString(R.string.noNetwork), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void notSigned() {
        // Only hides the waiting dialog; no sign-in prompt is shown from here.
        hideWaitingDialog();
    }


    @Override
    public void showMessage(String message) {
        hideWaitingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_SubscribeSuccess(Event_SubscribeSuccess event) {
        // Produces the same view state as initViewVisible: the purchase bar is hidden and only the
        // player stays visible. playPermission is not changed, so playVideo still checks the value
        // from the last permission callback.
        subscription_rl.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        layout_noWiFi.setVisibility(View.GONE);
        layout_course_not_subscription.setVisibility(View.GONE);
        layout_noPermission.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInforChangeEvent(AfterLogin afterLogin) {
        // Any AfterLogin event closes this page, and the overridden finish runs its upload first.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_requestPlayVideo(Event_PlayCourseChapter event) {
        // Events for a different courseId are ignored. When the device is not on Wi-Fi, playback
        // needs settingOption to be loaded with non-Wi-Fi play allowed; a chapter that arrives
        // before the setting is dropped, not queued. The chapter plays with needRequest false, so
        // no recorded position is applied.
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!event.getCourseId().equals(courseId)) {
            return;
        }
        if (!NetworkUtil.isWifiConnected() && (settingOption == null || !settingOption.getCanPlayNotWifi())) {//如果是非wifi 但是设置并没有允许该操作（或还没读到设置） 则中断任务
            return;
        }
        currentChapter = event.getChapter();
        player.setVisibility(View.VISIBLE);
        layout_noWiFi.setVisibility(View.GONE);
        layout_course_not_subscription.setVisibility(View.GONE);
        layout_noPermission.setVisibility(View.GONE);
        playVideo(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_requestPlayVideo(Event_PlayNextCourseChapter event) {
        if (event == null) {
            return;
        }
        if (!event.getCourseId().equals(courseId)) {
            return;
        }
        // Before switching chapters, a previous chapter watched for at least miniWatchAddScoreTime
        // seconds earns the label score, and its time is uploaded. For example, 150 counted
        // seconds are sent as 150000 ms with the not-finished flag and the player position in
        // seconds. The counter is reset only when there was a previous chapter.
        if (mWatchVideoTime >= miniWatchAddScoreTime && !TextUtils.isEmpty(courseId)) {
            presenter.addUserLabelScore(courseId);
        }
        if (currentChapter != null && !TextUtils.isEmpty(currentChapter.getId())) {
            presenter.uploadCourseLearnTime(currentChapter.getId(), mWatchVideoTime * 1000, courseNotFinish, player.getCurrentPositionWhenPlaying() / 1000);
            mWatchVideoTime = 0;
        }
        currentChapter = event.getChapter();

        // In landscape the player first leaves fullscreen, and the replay waits 2 seconds on the
        // RxUtil schedulers, with the disposable handed to the presenter. Both paths call
        // playVideo(true), which seeks to currentPosition.
        if (orientationUtils != null && orientationUtils.getIsLand() == 1) {
            //横屏时先退出全屏，延迟后再播放
            GSYVideoManager.backFromWindowFull(this);
            Disposable disposable = Observable.just("")
                    .delay(2, TimeUnit.SECONDS)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            playVideo(true);
                        }
                    });
            presenter.addSubscribe(disposable);
        } else {
            playVideo(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_reocrdPlayerInfo(Event_RecordPlayerInfo event) {
        if (event == null) {
            return;
        }
        if (event.getCourseId().equals(courseId)) {//如果点开的是同一门课程 则不记录信息
            return;
        }

        // needResumePlayer makes onResume replay with a seek. The saved position is the full
        // duration after completion, the live position while playing or paused, and 0 in any other
        // state, such as while the video is still preparing.
        needResumePlayer = true;
        // 播放器状态  6播放完成  2播放中  5暂停
        if (player.getCurrentState() == RDPlayer.CURRENT_STATE_AUTO_COMPLETE) {
            currentPosition = player.getDuration();
        } else if (player.getCurrentState() == RDPlayer.CURRENT_STATE_PLAYING || player.getCurrentState() == RDPlayer.CURRENT_STATE_PAUSE) {
            currentPosition = player.getCurrentPositionWhenPlaying();
        } else {
            currentPosition = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_Start_Subscription(Event_Start_Subscription event) {
        // Shows the purchase bar with the event's price text and stores the column id that
        // startSubscription uses.
        subscription_rl.setVisibility(View.VISIBLE);
        price_course_tv.setText(event.getCoursePrice());
        columnId = event.getColumnId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_CourseNotSubscription(Event_CourseNotSubscription event) {
        // Replaces the player with the not-subscribed layout. The other two overlays are hidden so
        // only one is visible.
        player.setVisibility(View.GONE);
        layout_noWiFi.setVisibility(View.GONE);
        layout_course_not_subscription.setVisibility(View.VISIBLE);
        layout_noPermission.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_ChangeFragment(Event_ChangeFragment event) {
        // Values 0, 1 and 2 show the bottom panel, the directory and the introduction, each time
        // hiding the other two. setCustomAnimations comes first in each case because it applies
        // only to operations added after it. setupFragments has already added all three, so the
        // show/hide branch is the usual one, committed by the single commit at the end. Any other
        // value commits an empty transaction.
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        switch (event.getShowFragment()) {
            case 0:
                ft.setCustomAnimations(R.anim.bottom_silent, R.anim.bottom_out);
                if (!courseDetailBottomFragment.isAdded()) {
                    ft.add(R.id.right_fragment, courseDetailBottomFragment).hide(courseDirectoryFragment).hide(courseIntroductionFragment).show(courseDetailBottomFragment).commit();
                } else {
                    ft.show(courseDetailBottomFragment).hide(courseDirectoryFragment).hide(courseIntroductionFragment);
                }
                break;
            case 1:
                ft.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_silent);
                if (!courseDirectoryFragment.isAdded()) {
                    ft.add(R.id.right_fragment, courseDirectoryFragment).hide(courseDetailBottomFragment).hide(courseIntroductionFragment).show(courseDirectoryFragment).commit();
                } else {
                    ft.show(courseDirectoryFragment).hide(courseDetailBottomFragment).hide(courseIntroductionFragment);
                }
                break;
            case 2:
                ft.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_silent);

                if (!courseIntroductionFragment.isAdded()) {
                    ft.add(R.id.right_fragment, courseIntroductionFragment).hide(courseDetailBottomFragment).hide(courseDirectoryFragment).show(courseIntroductionFragment).commit();
                } else {
                    ft.show(courseIntroductionFragment).hide(courseDetailBottomFragment).hide(courseDirectoryFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();


    }


    //无课程权限   视图设置
    void setupNoCoursePermissionArea() {
        // Used when permission is missing or failed, and by playVideo when playPermission is
        // false. The button inside the overlay requests a course order; createOderSuccess then
        // opens the buy page and closes this one.
        player.setVisibility(View.GONE);
        layout_noWiFi.setVisibility(View.GONE);
        layout_course_not_subscription.setVisibility(View.GONE);
        layout_noPermission.setVisibility(View.VISIBLE);
        Disposable disposable = RxView.clicks(layout_noPermission.findViewById(R.id.button_play_go))
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showWaitingDialog();
                        presenter.createTheCourseOrder(courseId);
                    }
                });
        presenter.addSubscribe(disposable);
    }

    //不允许播放无WIFI网络   视图设置
    void setupNotAllowNoWiFiArea() {
        // The overlay's button opens the settings page and finishes this one, so this page is gone
        // when the user returns from settings.
        player.setVisibility(View.GONE);
        layout_noWiFi.setVisibility(View.VISIBLE);
        layout_course_not_subscription.setVisibility(View.GONE);
        layout_noPermission.setVisibility(View.GONE);
        Disposable disposable = RxView.clicks(layout_noWiFi.findViewById(R.id.button_notwork_go))
                .compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        IntentUtil.startActivity(Activity_CourseDetail.this, Activity_Setting.class);
                        Activity_CourseDetail.this.finish();
                    }
                });
        presenter.addSubscribe(disposable);
    }

    //初始化播放器控件
    private void initPlayerViews() {
        // A null settingOption triggers a presenter read and returns. getLocalSettingBack stores
        // the result and calls back in, so the decision runs once the setting exists. Without
        // Wi-Fi and without the allow flag, the no-WiFi overlay is shown; otherwise the player is
        // shown and the other overlays are hidden.
        if (settingOption == null) {
            presenter.getLocalSetting();
            return;
        }
        boolean allowNotWiFi = settingOption.getCanPlayNotWifi();
        if (!NetworkUtil.isWifiConnected() && !allowNotWiFi) {
            setupNotAllowNoWiFiArea();
            RxView.clicks(layout_noWiFi.findViewById(R.id.button_notwork_go))
                    .compose(RxUtil.operateDelay()).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            IntentUtil.startActivity(Activity_CourseDetail.this, Activity_Setting.class);
                            Activity_CourseDetail.this.finish();
                        }
                    });
        } else {
            player.setVisibility(View.VISIBLE);
            layout_noWiFi.setVisibility(View.GONE);
            layout_noPermission.setVisibility(View.GONE);
            layout_course_not_subscription.setVisibility(View.GONE);
        }
    }
    private void loadAd() {
        // Skipped when banner ads are disabled or a load is already running. The previous ad is
        // destroyed, the container and close button are shown, the policy is set again, and
        // AD_COUNT (one) ad is requested; onADLoaded then renders it through mHandler.
        if (!CommonConstants.allowBannerAdvertising) {
            return;
        }
        if (mIsLoading) {
            return;
        }
        if (mAdData != null) {
            mAdData.destroy();
        }

        mIsLoading = true;
        mContainer.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);
        mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(getIntent(), this));
        mAdManager.setVideoADContainerRender(1);
        mAdManager.loadData(AD_COUNT);
    }

    /**
     * 播放当前章节的视频
     *
     * @param needRequest 是否从记录的播放位置开始播放
     */
    public void playVideo(boolean needRequest) {
        // Refuses to play without playPermission, showing the purchase overlay instead. It also
        // refuses a missing chapter or one without rate entries.
        if (!playPermission) {
            setupNoCoursePermissionArea();
            return;
        }
        if (currentChapter == null) {
            Toasty.warning(this, "未找到该视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CheckEmptyUtil.isEmpty(currentChapter.getList())) {
            Toasty.warning(this, "未找到该视频", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only rates with a non-empty play URL become RDVideoRate entries. A chapter with three
        // rates, one of them missing its URL, gives two entries. If none remain, the same warning
        // is shown.
        List<RDVideoRate> videoRates = new ArrayList<>();
        for (CourseVideoRate rate : currentChapter.getList()) {
            if (!CheckEmptyUtil.isEmpty(rate.getVideoPlayurl())) {
                RDVideoRate rdRate = new RDVideoRate(rate.getVideoPlayurl(), rate.getRate());
                videoRates.add(rdRate);
            }
        }

        if (CheckEmptyUtil.isEmpty(videoRates)) {
            Toasty.warning(this, "未找到该视频", Toast.LENGTH_SHORT).show();
            return;
        }

        // The player is released before setUp so the previous chapter's playback stops; the tag is
        // then set to courseId.
        player.release();
        player.setPlayTag(courseId);
        //先隐藏返回和切换尺寸按钮  全屏时再显示
        player.findViewById(R.id.back).setVisibility(View.GONE);
        player.findViewById(R.id.switchSize).setVisibility(View.GONE);
        player.setEnlargeImageRes(R.drawable.course_open_full);
        player.setShrinkImageRes(R.drawable.icon_player_full_screen_exit);
        player.setUp(currentChapter.getSourceName(), videoRates);
        //屏幕旋转工具  开始播放后才启用
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        player.setRotateViewAuto(false);//横竖屏切换
        player.setLockLand(false);//锁屏
        player.setShowFullAnimation(false);
        player.setNeedLockFull(true);//是否竖屏下的锁屏按钮
        player.setSeekRatio(1);//预览倍速
        // The listener ties playback to the timers, reports and ads. Pausing stops both the
        // presenter timer and the local watch Timer, resuming restarts both, and onPrepared starts
        // them the first time.
        player.setVideoAllCallBack(new RDPlayerListener() {
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                presenter.stopTimer();
                if (timer != null) {
                    timer.cancel();
                }
                // A pause in the normal view loads a banner ad. A pause in fullscreen shows the
                // lazily built ad dialog instead, and only when banner ads are allowed.
                loadAd();
                presenter.pauseReport(jump_type);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                presenter.pauseReport(jump_type);
                presenter.stopTimer();
                if (timer != null) {
                    timer.cancel();
                }

                if (!CommonConstants.allowBannerAdvertising) {
                    return;
                }

                if (dialog == null) {
                    VideoAdvertisementDialog.Builder builder = new VideoAdvertisementDialog.Builder(Activity_CourseDetail.this);

                    dialog = builder.create();
                }
                dialog.show();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                presenter.startTimer();
                // Resuming closes the banner by triggering the ad close button's handler from
                // initEvent.
                mCloseButton.performClick();
                initTimer();
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                presenter.startTimer();
                initTimer();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // isPlay unlocks rotation handling in onConfigurationChanged. Each prepare marks
                // the chapter as learned and restarts the watch Timer, whose count keeps growing
                // until an upload resets it.
                isPlay = true;

                //视频播放一次就代表当前课程已学习
                presenter.notifyCourseLearned(courseId, currentChapter.getId());
                presenter.startTimer();

                //播放时候开始记录时长
                initTimer();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                // On completion the full duration in milliseconds is uploaded as learn time with
                // the finished flag, and duration / 1000 as the position; a 300000 ms video sends
                // 300000 and 300. The label score follows when at least 120 seconds were counted,
                // and then the bottom fragment's playNext runs.
                if (currentChapter != null && player != null) {
                    presenter.uploadCourseLearnTime(currentChapter.getId(), player.getDuration(),
                            courseFinish, player.getDuration() / 1000);
                    if (mWatchVideoTime >= miniWatchAddScoreTime && !TextUtils.isEmpty(courseId)) {
                        presenter.addUserLabelScore(courseId);
                    }
                }

                courseDetailBottomFragment.playNext();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                //全屏了再显示返回按钮
                player.findViewById(R.id.back).setVisibility(View.VISIBLE);
                player.findViewById(R.id.switchSize).setVisibility(View.VISIBLE);
                // Entering fullscreen also closes the banner ad.
                mCloseButton.performClick();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // When leaving fullscreen, OrientationUtils resolves the orientation, the back
                    // and size buttons are hidden again, and the ad dialog is dismissed if it is
                    // showing.
                    orientationUtils.resolveByClick();
                }
                player.findViewById(R.id.back).setVisibility(View.GONE);
                player.findViewById(R.id.switchSize).setVisibility(View.GONE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {//开启全屏并根据屏幕旋转
            @Override
            public void onClick(View view) {
                // OrientationUtils resolves the rotation before the player switches into its
                // fullscreen window.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(Activity_CourseDetail.this, true, true);
            }
        });

        player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the lock is on, rotation handling is turned off, so turning the device
                // does not change the view.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        if (needRequest) {
            // currentPosition is in player milliseconds. It starts at -1, is only set when another
            // course is opened while this one is playing or paused, and is -1 again once replayed.
            player.setSeekOnStart(currentPosition);
        }
        player.startPlayLogic();
    }

    /**
     * isPlay becomes true on the first onPrepared and is never cleared. isPause follows the
     * activity's pause state. onConfigurationChanged rotates only when isPlay is true and isPause
     * is false.
     */
    private boolean isPause;
    private boolean isPlay;

    /**
     * isPause blocks rotation handling until onResume. The player and the watch timer are paused
     * only when its state is 2; a later resume tap starts the timer again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        isPause = true;
        // 2 播放中
        if (player != null && player.getCurrentState() == RDPlayer.CURRENT_STATE_PLAYING) {
            player.onVideoPause();
            if (timer != null) {
                timer.cancel();
            }
        }
        // The presenter timer is stopped on every pause, even when the player was not playing.
        presenter.stopTimer();
    }

    /**
     * The replay after returning from another course happens once, because the flag and the
     * recorded position are cleared straight after.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        //如果需要主动触发一次重新播放视频
        if (needResumePlayer) {
            playVideo(true);
            needResumePlayer = false;
            currentPosition = -1;
            // Only the presenter timer restarts here. The local watch Timer restarts in onPrepared
            // once the replayed video is ready.
            presenter.startTimer();
        }
    }

    @Override
    public void finish() {

        // Runs whenever finish is called, including from the close button, createOderSuccess and
        // the AfterLogin event. The counted seconds are sent as milliseconds, so 90 seconds become
        // 90000 ms. Since 90 is below miniWatchAddScoreTime (120), the label score is then
        // removed, whereas 130 seconds would add it. The player must still exist here.
        if (currentChapter != null) {
            presenter.uploadCourseLearnTime(currentChapter.getId(), mWatchVideoTime * 1000, courseNotFinish,
                    player.getCurrentPositionWhenPlaying() / 1000);
        }
        if (!TextUtils.isEmpty(courseId)) {
            if (mWatchVideoTime >= miniWatchAddScoreTime) {
                presenter.addUserLabelScore(courseId);
            } else {
                presenter.delUserLabelScore(courseId);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, cancels the watch Timer, and then releases the player and the
        // orientation listener.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onStart: ");
        if (timer != null) {
            timer.cancel();
        }
        if (player != null) {
            player.release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressedSupport() {
        if (orientationUtils != null && orientationUtils.getIsLand() == 1) {
            //横屏时先退出全屏
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        // Outside landscape, the player is released before the base handling closes the page.
        if (player != null) {
            player.release();
        }

        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //一定要开始播放了才能进行旋转
        if (isPlay && !isPause) {
            // Landscape enters the player's fullscreen window if it is not already there. Portrait
            // leaves fullscreen and re-enables OrientationUtils. Before the first prepare, or
            // while paused, nothing changes, but the player is still told about the new
            // configuration.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!player.isIfCurrentIsFullscreen()) {
                    player.startWindowFullscreen(this, true, true);
                }
            } else {
                if (player.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
        player.onConfigurationChanged(this, newConfig, orientationUtils);
    }

    /**
     * The share dialog is built on first use and reused until a new intent brings another course.
     * Its title, link and image come from courseInfo and courseImageUrl as they were at that
     * moment, and the intent image is preferred over the cover.
     */
    private void showShareDialog() {
        if (dialog_share == null) {

            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(courseInfo.getCourseName());
            shareBean.setUrl("https://www.app.example/app/web/video.html?pageType=1&id=" + courseInfo.getCourseId());
            shareBean.setText(courseInfo.getDescription());
            if (!TextUtils.isEmpty(courseImageUrl)) {
                shareBean.setImageUrl("https://resource.app.example/" + courseImageUrl);
            } else {
                shareBean.setImageUrl("https://resource.app.example/" + courseInfo.getCoverImg());
            }

            // A completed share notifies the presenter and adds the label score; cancel and error
            // do nothing.
            dialog_share = ShareUtils.getShareDialog(this, shareBean, presenter.getTaskScoreManager(), new ShareUtils.ShareDataListenr() {
                @Override
                public void onComplete() {
                    presenter.notifyCourseShared(courseId);
                    presenter.addUserLabelScore(courseId);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {

                }
            });
        }
        dialog_share.show();
    }

    /**
     * Ad dialog built on the first fullscreen pause and then reused. Quitting fullscreen, or
     * resuming in fullscreen, dismisses it.
     */
    private VideoAdvertisementDialog dialog;
    /**
     * The current watch counter. initTimer replaces it, and pausing, stopping and onDestroy cancel
     * it.
     */
    private Timer timer;

    //每秒累加一次观看时长
    private void initTimer() {
        // Cancelling the previous Timer first means only one counter runs at a time. The task
        // fires after one second and then every second on the Timer's own thread, so 2.5 seconds
        // of play adds 2. The count is not reset here.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mWatchVideoTime++;
            }
        }, 1000, 1000);
    }


    /**
     * 开始检查 写入   无读写权限应弹窗提醒用户
     */
    private void checkPermission() {
        // list_permission is cleared on each attempt, so judgePermission counts only this round's
        // two results. When UIUtil.isApplyPermission reports write access as not granted, the
        // rationale dialog runs first and its agree action makes the request; otherwise
        // requestEach is called directly.
        if (list_permission == null) {
            list_permission = new ArrayList<>();
        }
        list_permission.clear();
        if (!UIUtil.isApplyPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            applyPermissionDialog.show();
        } else {
            Disposable disposable = rxPermissions.requestEach
                    (
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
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

    //权限回调   判断
    private void judgePermission() {
        // Waits until both results are in. If both are granted, the download page opens with the
        // course id, name, cover and the bottom fragment's chapters as JSON. If neither may show a
        // rationale, which Android reports after the user chose not to be asked again, the
        // settings dialog appears. Any other mix offers to ask again.
        if (list_permission.size() < 2) {
            return;
        }
        if (list_permission.get(0).granted && list_permission.get(1).granted) {

            IntentUtil.startActivityWithOperation(Activity_CourseDetail.this, Activity_Course_Download.class, new IntentUtil.IntentOperation() {
                @Override
                public void operate(Intent intent) {
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("courseName", courseInfo.getCourseName());
                    intent.putExtra("courseImgUrl", courseInfo.getCoverImg());
                    intent.putExtra("chapters", presenter.getGson().toJson(courseDetailBottomFragment.getChapters()));
                }
            });
        } else if (!list_permission.get(0).shouldShowRequestPermissionRationale && !list_permission.get(1).shouldShowRequestPermissionRationale) {
            showDialog_openPermissionSetting();
        } else {
            showDialog_requestPermission();
        }
    }

    private void showDialog_requestPermission() {
        // Built once and reused. Its positive button runs checkPermission again, which clears the
        // list and requests both permissions afresh.
        if (dialog_requestPermission != null && dialog_requestPermission.isShowing()) {
            return;
        }
        if (dialog_requestPermission == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_videoRecord)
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

    private void showDialog_openPermissionSetting() {
        // Used when the system will no longer prompt. Its positive button opens this app's
        // settings page through IntentUtil.
        if (dialog_openPermissionSetting != null && dialog_openPermissionSetting.isShowing()) {
            return;
        }
        if (dialog_openPermissionSetting == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_videoRecord_neverAsk)
                    .setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            IntentUtil.toApplicationSettingPage(Activity_CourseDetail.this);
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


    @Override
    public int getLayout() {
        return R.layout.activity_course_detail;
    }

    /**
     * Left empty because the fragments are created in setupFragments, after the learn-permission
     * callback.
     */
    @Override
    protected void initFragments(Bundle savedInstanceState) {

    }

    @Override
    protected void initToolbar() {

    }

    /**
     * Handles messages on the handler's looper. MSG_INIT_AD logs the picture size, binds and
     * renders the ad through initAd, and then logs its eCPM values and video duration.
     */
    private class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD:
                    NativeUnifiedADData data = (NativeUnifiedADData) msg.obj;
                    Log.d(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)",
                            data.getPictureWidth(), data.getPictureHeight()));
                    initAd(data);
                    Log.d(TAG, "eCPM = " + data.getECPM() + " , eCPMLevel = " + data.getECPMLevel()
                            + " , videoDuration = " + data.getVideoDuration());
                    break;
                case MSG_VIDEO_START:
                    mImagePoster.setVisibility(View.GONE);
                    mMediaView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


}
