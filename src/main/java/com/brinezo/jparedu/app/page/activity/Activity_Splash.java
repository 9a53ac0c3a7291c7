/*
 * Runs the launch screen as a chain of presenter callbacks: the privacy-policy check comes first,
 * then the ad-slot list, then either a third-party splash ad or an immediate hand-off, and on
 * first install the task-root check, hot keywords and guide images. The ad SDK reports back
 * through the SplashADListener methods. The canJump flag, toggled by onResume and onPause, makes
 * startMain wait until the activity is in the foreground. Guide pages sit in a ViewPager whose
 * page changes swap the indicator, skip and enter controls. The flow ends in toMainPage, which
 * finishes this screen and opens the main page or the tag picker with the push parameter.
 */
package com.brinezo.jparedu.app.page.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.mob.MobSDK;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.adapter.Adapter_Guide_Image;
import com.brinezo.jparedu.app.presenter.Presenter_Splash;
import com.brinezo.jparedu.app.presenter.contract.Contract_Splash;
import com.brinezo.jparedu.app.repository.bean.AdvertisementBean;
import com.brinezo.jparedu.app.repository.bean.GuidePageData;
import com.brinezo.jparedu.app.repository.bean.TreatyStatusBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.NoticeStartParam;
import com.brinezo.jparedu.app.widget.AlertDialog_PrivacyPolicy;
import com.brinezo.jparedu.app.widget.SimpleButton;
import com.brinezo.jparedu.app.widget.dialog.CancelDialog;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.PrefUtil;
import com.brinezo.jparedu.utils.RxUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.brinezo.jparedu.utils.UmengPushHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as view for the splash presenter, as page listener for the guide pager and as listener for
 * the splash ad, so all three drive the same state fields below.
 */
public class Activity_Splash extends BaseActivity<Presenter_Splash> implements Contract_Splash.View, ViewPager.OnPageChangeListener,
        SplashADListener {

    private static final String TAG = "Activity_Splash";
    @BindView(R.id.frameLayout_boot)
    FrameLayout frameLayout_boot;

    @BindView(R.id.gdt_fragment)
    ViewGroup gdt_fragment_group;
    @BindView(R.id.skip_gd_textView)
    TextView skip_GD_textView;
    @BindView(R.id.guide_viewpager)
    ViewPager viewPager;
    @BindView(R.id.point_image)
    ImageView point_image;
    @BindView(R.id.sb_skip)
    SimpleButton sb_skip;
    @BindView(R.id.text_enter)
    TextView text_enter;

    /**
     * One ImageView per guide entry, filled in setUpGuideImage; its size decides which page counts
     * as last in onPageSelected and whether the enter button shows at once.
     */
    List<View> viewList = new ArrayList<>();
    private SplashAD splashAD;

    /**
     * Set by noNetwork so that onRestart knows to retry the page turn; onRestart clears it before
     * retrying.
     */
    private boolean flag_noNetwork = false; // 没网
    /**
     * Guards doSkip so prepareDataAndTurnPage runs at most once, even when the skip button and
     * startMain both reach it.
     */
    private boolean mIsSkip = false;

    /**
     * Defaults to true but start replaces it from preferences; it chooses between the guide flow
     * and a direct skip in startMain and controls the skip and enter buttons.
     */
    private boolean isAppFirstInstalled = true; // 是否首次进入应用
    private AlertDialog_PrivacyPolicy privacyPolicyDialog;
    private CancelDialog cancelDialog;
    /**
     * Whether consent was stored earlier; read in start and compared in
     * getPrivateAgreementSuccess.
     */
    private boolean privacy_policy = false;
    private int permission_first_click = 0;

    /**
     * Starts at 1, but start overwrites it with the stored version (0 when none).
     * getPrivateAgreementSuccess raises it to the server's version before the dialog stores it.
     */
    private int privacy_policy_version = 1;
    /**
     * Boxed flag read in start; toMainPage unboxes it to choose between the main page and tag
     * selection.
     */
    private Boolean selectTagFinish;

    private AlertDialog dialog_openPermissionSetting;
    private AlertDialog dialog_requestPermission;
    /**
     * Permissions still missing, filled by checkAndRequestPermission and passed to the request
     * call by the dialog's button.
     */
    private String[] requestPermissions;

    // 启动参数
    private String startParamForNotice;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    Adapter_Guide_Image adapter_guide_image;

    /**
     * Moment the ad fetch began, recorded in fetchSplashAD.
     */
    private long fetchSplashADTime = 0;

    /**
     * Milliseconds onNoAD waits before moving on, so a missing ad still leaves the splash visible
     * for two seconds.
     */
    private int minSplashTimeWhenNoAD = 2000;

    @Override
    public void initEvent() {
        // Clicks on the enter button pass through RxUtil's operator before opening the next
        // screen; the disposable is handed to the presenter through addSubscribe.
        Disposable disposable = RxView.clicks(text_enter)
                .compose(RxUtil.operateDelay())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toMainPage();

                    }
                });

        presenter.addSubscribe(disposable);
    }


    @Override
    public void start() {
        // A deep-link URI carrying pushType wins over the intent extra; its three query values are
        // packed into a NoticeStartParam and kept as JSON, so both launch paths give toMainPage
        // the same string form.
        Intent i = getIntent();
        Uri uri = i.getData();
        if (uri != null && uri.getQueryParameter("pushType") != null) {
            String type = uri.getQueryParameter("pushType");
            String resId = uri.getQueryParameter("openId");
            String pushId = uri.getQueryParameter("pushId");

            NoticeStartParam noticeStartParam = new NoticeStartParam();
            noticeStartParam.setPushId(pushId);
            noticeStartParam.setResId(resId);
            noticeStartParam.setType(type);
            startParamForNotice = new Gson().toJson(noticeStartParam);
        } else {
            // Without a pushType link the parameter comes from the extra, and it is null when the
            // extra is absent.
            startParamForNotice = getIntent().getStringExtra("startParamForNotice");
        }

        // Stored state is read before the policy request: first-install flag, tag-selection flag,
        // consent flag and version, and permission-click state.
        isAppFirstInstalled = PrefUtil.getBooleanPref(ApplicationMine.getInstance(), "isAppFirstInstalled", true);
        selectTagFinish = SPUtils.getInstance().getBoolean("select_tag_finish", false);
        privacy_policy = SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", false);
        privacy_policy_version = SPUtils.getInstance().getInt("Privacy_Policy_Splash_Version", 0);
        permission_first_click = SPUtils.getInstance().getInt("save_permission_click_state", 0);
        Log.d(TAG, "getSdkAdvList: run");
        // The server's policy version is asked first: without stored consent, or with a newer
        // version, the dialog shows and agreeing stores that version.
        presenter.getPrivateAgreement();
    }

    /**
     * Continues the first-install path only when this activity is the task root; otherwise it
     * finishes, so a splash started on top of an existing task does not run the startup chain.
     */
    private void startAppRun(){
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Log.d(TAG, "initEvent: isTaskRoot()");
        startContinue();
    }

    /**
     * Collects which of four runtime permissions are not granted. With none missing it goes on at
     * once, to startMain when the ad was ruled out and to the ad fetch otherwise; with some
     * missing it keeps the array for the explanation dialog, whose button requests them with code
     * 1024.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            if(notAd){
                startMain();
            }else{
                fetchSplashAD(this, gdt_fragment_group, skip_GD_textView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
            }
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            this.requestPermissions = requestPermissions;
            showDialog_requestPermission();
        }
    }

    /**
     * Both outcomes continue the same way; only the stored click state differs, 1 when the code is
     * 1024 and every result is granted, 2 in any other case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult run");
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            SPUtils.getInstance().put("save_permission_click_state", 1);
            if(notAd){
               startMain();
            }else{
                Log.i(TAG, "fetchSplashAD run");
                fetchSplashAD(this, gdt_fragment_group, skip_GD_textView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
            }


        } else {
            SPUtils.getInstance().put("save_permission_click_state", 2);
            if(notAd){
                startMain();
            }else{
                Log.i(TAG, "fetchSplashAD run");
                fetchSplashAD(this, gdt_fragment_group, skip_GD_textView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
            }

        }
    }

    /**
     * Built once and reused; a call while it is showing does nothing. It cannot be cancelled, so
     * its button is the only way on.
     */
    private void showDialog_requestPermission() {
        if (dialog_requestPermission != null && dialog_requestPermission.isShowing()) {
            return;
        }

        if (dialog_requestPermission == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_for_main)
                    .setCancelable(false)
                    .setPositiveButton(R.string.permissions_for_next, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            requestPermissions(requestPermissions, 1024);
                            dialog.dismiss();
                        }
                    });
            dialog_requestPermission = builder.create();
        }
        dialog_requestPermission.show();
    }

    /**
     * Offers the app's settings page; both buttons finish this activity, so the launch does not
     * continue from here.
     */
    private void showDialog_openPermissionSetting() {
        if (dialog_openPermissionSetting != null && dialog_openPermissionSetting.isShowing()) {
            return;
        }

        if (dialog_openPermissionSetting == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_for_main_unauthorized)
                    .setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            IntentUtil.toApplicationSettingPage(Activity_Splash.this);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    });
            dialog_openPermissionSetting = builder.create();
        }
        dialog_openPermissionSetting.show();
    }

    /**
     * Returns false at the first denied result; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initToolbar() {
    }


    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Shows the skip view before the ad so it can serve as the SDK's skip container, then
        // requests the ad and shows it in adContainer; outcomes come back through this activity's
        // listener methods.
        fetchSplashADTime = System.currentTimeMillis();
        skipContainer.setVisibility(View.VISIBLE);
        GlobalSetting.setAgreePrivacyStrategy(false);
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
        Log.i(TAG, "fetchAndShowIn run");

    }

    /**
     * 隐私政策
     */
    private void showPrivateDialog() {
        // Created once. Refusing opens the confirmation dialog rather than quitting; agreeing
        // starts the push and gallery setup, stores consent with the version chosen in
        // getPrivateAgreementSuccess, reports the grant to MobSDK and asks for the ad list, which
        // resumes the launch chain.
        if (privacyPolicyDialog == null) {
            AlertDialog_PrivacyPolicy.Builder builder = new AlertDialog_PrivacyPolicy.Builder(this);
            builder.setItemClickListener(new AlertDialog_PrivacyPolicy.OnOrderListener() {
                @Override
                public void cancel() {
                    showPrivateAlertDialog();
                }

                @Override
                public void agree() {
                    UmengPushHelper.initSDK(ApplicationMine.getInstance());
                    ApplicationMine.getInstance().initGalleryFinal();
                    SPUtils.getInstance().put("Privacy_Policy_Splash", true);
                    SPUtils.getInstance().put("Privacy_Policy_Splash_Version", privacy_policy_version);
                    MobSDK.submitPolicyGrantResult(true, null);
                    presenter.getSdkAdvList();
                }
            });
            privacyPolicyDialog = builder.create();
        }
        privacyPolicyDialog.show();
    }

    /**
     * 隐私政策提示框
     */
    private void showPrivateAlertDialog() {
        // Second chance after a refusal: cancel closes the splash and agree returns to the policy
        // dialog, so the two dialogs alternate until the user decides.
        if (cancelDialog == null) {
            CancelDialog.Builder builder = new CancelDialog.Builder(this);
            builder.setItemClickListener(new CancelDialog.OnOrderListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void agree() {
                    showPrivateDialog();
                }
            });
            cancelDialog = builder.create();
        }
        cancelDialog.show();
    }

    ///////////////////////////////////////////////////////////////
    ////////////////// 初始化 ////////////////////////
    ///////////////////////////////////////////////////////////////
    private void startContinue() {
        // First step of the data chain; its callback getHotSearchKeywordBack then requests the
        // guide images.
        Log.d(TAG, "start: ");
        presenter.getHotSearchKeyword();
    }

    /**
     * 判断App是否安装.
     */
    private boolean isAppInstalled(Context context, String uri) {
        // A package that cannot be found leaves packageInfo null, so the exception path returns
        // false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public void toSignPage() {
        // Opens the main page without finishing this screen.
        IntentUtil.startActivity(this, Activity_MainPage.class);

    }

    @Override
    public void toMainPage() {
        // The page listener is removed first so onPageSelected no longer changes views while the
        // activity closes. The target depends on whether tag selection was completed, and both
        // targets get the push parameter.
        viewPager.removeOnPageChangeListener(this);
        finish();
        if (selectTagFinish) {
            IntentUtil.startActivityWithOperation(this, Activity_MainPage.class, intent -> intent.putExtra("startParamForNotice", startParamForNotice));
        } else {
            IntentUtil.startActivityWithOperation(this, Activity_UserTagSelect.class, intent -> intent.putExtra("startParamForNotice", startParamForNotice));
        }
        overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
    }

    @Override
    public void getDataFailed(String error) {
        // Failures do not block the launch; they fall through to the page turn.
        presenter.prepareDataAndTurnPage();
    }

    @Override
    public void setUpGuideImage(List<GuidePageData> list) {
        // An empty guide list skips the pager and turns the page at once.
        if (CheckEmptyUtil.isEmpty(list)) {
            presenter.prepareDataAndTurnPage();
        } else {

            //点击跳过计时器
            sb_skip.setVisibility(View.VISIBLE);
            // Returning users get a countdown of 5 from the presenter; first-time users get a
            // plain skip button and the first-page indicator.
            if (!isAppFirstInstalled) {
                sb_skip.setClickable(true);
                presenter.countDown(5);
            } else {
                sb_skip.setClickable(true);
                // This listener replaces the one bound through @OnClick; both lead to doSkip.
                sb_skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doSkip();
                    }
                });
                point_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_one_point));
            }

            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Each image path is joined to a fixed host prefix, and the boot background shows
            // until the load finishes.
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(LayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load("https://static.example/" + list.get(i).getImageUrl())
                        .placeholder(R.drawable.bg_boot)
                        .into(imageView);
                viewList.add(imageView);
            }
            //初始化视图页面的适配器
            viewPager.setAdapter(new Adapter_Guide_Image(viewList));
            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(0);
            // On first install a single page gets the enter button at once, since no later page
            // will be selected to show it; with more pages it waits for the last one.
            if (isAppFirstInstalled) {
                if (!CheckEmptyUtil.isEmpty(viewList)) {
                    if (viewList.size() == 1) {
                        text_enter.setVisibility(View.VISIBLE);
                    } else {
                        text_enter.setVisibility(View.GONE);
                    }
                }
                // First install shows a fixed label with no countdown number.
                sb_skip.setText("跳过");
            } else {
                text_enter.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void getSdkAdvListSuccess(List<AdvertisementBean> list) {
        Log.i(TAG, "getSdkAdvListSuccess run");
        // Id 6 drives the banner flag and id 5 the splash ad, each by its own status; a status of 1
        // enables. A list without id 5 (or none) shows no splash ad and goes on.
        boolean splashListed = false;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                AdvertisementBean adv = list.get(i);
                //首页Banner
                if (adv.getId() == 6) {
                    // The banner flag changes only when the list has more than one entry; with id
                    // 6 alone it keeps its previous value.
                    if (list.size() > 1) {
                        if (adv.getStatus() == 1) {
                            CommonConstants.allowBannerAdvertising = true;
                        } else {
                            CommonConstants.allowBannerAdvertising = false;
                        }
                    }
                } else if (adv.getId() == 5) {   //开屏广告
                    splashListed = true;
                    if (adv.getStatus() == 1) {
                        CommonConstants.allowScreenAdvertising = true;
                        // Status 1 fetches the ad, whose dismissal or absence later leads to
                        // startMain.
                        fetchSplashAD(this, gdt_fragment_group, skip_GD_textView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
                    } else {
                        // Any other status hides the ad views, marks notAd and continues without
                        // an ad.
                        CommonConstants.allowScreenAdvertising = false;
                        gdt_fragment_group.setVisibility(View.GONE);
                        skip_GD_textView.setVisibility(View.GONE);
                        frameLayout_boot.setVisibility(View.VISIBLE);
                        notAd = true;
                        Log.i(TAG, "fetchSplashAD run");
                        startMain();
                    }
                }
            }
        }
        if (!splashListed) {
            CommonConstants.allowScreenAdvertising = false;
            gdt_fragment_group.setVisibility(View.GONE);
            skip_GD_textView.setVisibility(View.GONE);
            frameLayout_boot.setVisibility(View.VISIBLE);
            notAd = true;
            startMain();
        }
    }

    @Override
    public void getSdkAdvListFail(String error) {
        // Clears both flags, unlike the success path, which touches the banner flag only under the
        // conditions above.
        CommonConstants.allowScreenAdvertising = false;
        CommonConstants.allowBannerAdvertising = false;
        gdt_fragment_group.setVisibility(View.GONE);
        skip_GD_textView.setVisibility(View.GONE);
        frameLayout_boot.setVisibility(View.VISIBLE);
        notAd = true;
        startMain();
    }

    @Override
    public void getPrivateAgreementSuccess(TreatyStatusBean treatyStatusBean) {
        // Example: stored version 2 with server version 3 shows the dialog again even though
        // consent was given, while stored 3 with server 3 goes straight to the ad list.
        if (treatyStatusBean == null) {
            showPrivateDialog();
        } else {
            if (treatyStatusBean.getVersion() > privacy_policy_version || !privacy_policy) {
                privacy_policy_version = treatyStatusBean.getVersion();
                showPrivateDialog();
            } else {
                presenter.getSdkAdvList();
            }
        }
    }

    @Override
    public void getPrivateAgreementFail(String error) {
        // Without an answer the dialog is shown, so consent is asked for rather than assumed.
        showPrivateDialog();
    }

    @Override
    public void getGuideImageFailed(String error) {
        presenter.prepareDataAndTurnPage();
    }

    @Override
    public void setIntegerValue(Integer second) {
        // Appends the remaining count to the skip label, so 3 gives "跳过 3".
        sb_skip.setText("跳过 " + second);
    }

    @Override
    public void doSkip() {
        // Only the first call turns the page; later ones are ignored.
        if (!mIsSkip) {
            mIsSkip = true;
            presenter.prepareDataAndTurnPage();
        }
    }

    @Override
    public void certInvalid() {
        presenter.logOut();
    }


    @Override
    public void getHotSearchKeywordBack() {
        // Next link of the chain; the first-install flag is passed to the guide request.
        presenter.getGuideImage(isAppFirstInstalled);
    }

    @OnClick({R.id.sb_skip})
    public void onClick(View view) {
        // Butterknife route for the skip button; on first install setUpGuideImage replaces it with
        // its own listener.
        switch (view.getId()) {
            case R.id.sb_skip:
                doSkip();
                break;
            default:
                break;
        }
    }

    @Override
    public void noNetwork() {
        // The flag makes the next onRestart retry the page turn.
        flag_noNetwork = true;
        toMainPage();
    }

    @Override
    public void notSigned() {
        // Indefinite snackbar whose action listener is empty, so tapping the action only dismisses
        // it.
        Snackbar.make(findViewById(R.id.coordinatorLayout_splash), R.string.notSigned, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.goSignIn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.commonTextColor_white))
                .show();
    }

    @Override
    public void showMessage(String msg) {
        Snackbar.make(findViewById(R.id.coordinatorLayout_splash), msg, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a restart after noNetwork does anything; the flag is cleared first so the retry
        // happens once.
        if (!flag_noNetwork) {
            return;
        }
        flag_noNetwork = false;
        presenter.prepareDataAndTurnPage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: ");
        // Only two indicator drawables exist, for positions 0 and 1; later positions keep whatever
        // image was shown.
        if (position == 0) {
            point_image.setVisibility(View.VISIBLE);
            point_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_one_point));
        } else if (position == 1) {
            point_image.setVisibility(View.VISIBLE);
            point_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_two_point));
        }

        // On the last page the skip button and indicator are hidden and, on first install only,
        // the enter button appears. With two pages, position 1 sets the second-point image and
        // then hides it at once.
        if (position == (viewList.size() - 1)) {
            sb_skip.setVisibility(View.GONE);
            point_image.setVisibility(View.GONE);
            if (isAppFirstInstalled) {
                text_enter.setVisibility(View.VISIBLE);
            } else {
                text_enter.setVisibility(View.GONE);
            }
        } else {
            sb_skip.setVisibility(View.VISIBLE);
            text_enter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Foreground gate for startMain: false until the first onResume completes, and false again
     * after each onPause.
     */
    public boolean canJump = false;

    @Override
    protected void onResume() {
        super.onResume();
        // True here only when startMain ran while paused and set the flag, so the deferred call is
        // repeated now; for example an ad dismissed while the app was in the background continues
        // the launch on return.
        if (canJump) {
            startMain();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onADDismissed() {
        // Both a dismissed ad and, after the delay in onNoAD, a failed one end here.
        startMain();
    }

    /**
     * Set once the splash ad has been ruled out, so the permission paths go straight to startMain
     * instead of fetching an ad.
     */
    private boolean notAd = false;

    private void startMain() {
        // Runs only in the foreground; called while paused it just sets canJump so the next
        // onResume repeats the call. First install continues into the data chain, later launches
        // go straight to doSkip.
        if (canJump) {
            gdt_fragment_group.setVisibility(View.GONE);
            skip_GD_textView.setVisibility(View.GONE);
            frameLayout_boot.setVisibility(View.VISIBLE);
            if (isAppFirstInstalled) {
                startAppRun();
            } else {
                doSkip();
            }

        } else {
            canJump = true;
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Waits minSplashTimeWhenNoAD, 2000 ms, before treating the missing ad as dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onADDismissed();
            }
        }, minSplashTimeWhenNoAD);
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked() {
        // When getExt returns null an empty click URL is logged.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }


    @Override
    public void onADTick(long millisUntilFinished) {
        // Adding 1 ms before rounding to seconds moves the boundary: 4499 ms becomes 4500 and
        // rounds to 5, where 4499 alone would round to 4. The result is formatted into the
        // click_finish string.
        millisUntilFinished = millisUntilFinished + 1;
        if (skip_GD_textView != null) {
            skip_GD_textView.setBackground(ContextCompat.getDrawable(this, R.drawable.background_circle));
            String text = getString(R.string.click_finish);
            skip_GD_textView.setText(String.format(text, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }

    @Override
    public void onADPresent() {

    }


}
