/*
 * Shows the details of one local activity. start reads a caller tag and the activity id from the
 * intent and asks the presenter for details, and getDetailsSuccess loads the first item's image
 * into local_ac_image and puts its title in the toolbar. Sharing is a chain: the share button
 * requests both storage permissions, judgePermission waits for both answers, and once the image
 * has loaded initBottomSheet saves it on a background thread. The result returns through an
 * EventBus Event_SaveImage, whose main-thread handler builds and shows the share dialog. Click and
 * permission subscriptions are handed to the presenter's subscription store.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.page.activity.local.contract.Contract_Local_Ac_Details;
import com.brinezo.jparedu.app.page.activity.local.presenter.Presenter_Local_Ac_Details;
import com.brinezo.jparedu.app.repository.bean.LocalActivityDetailsBean;
import com.brinezo.jparedu.app.repository.bean.ShareBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_SaveImage;
import com.brinezo.jparedu.app.widget.AlertDialog_Share_Default;
import com.brinezo.jparedu.utils.FileUtil;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.ShareUtils;
import com.brinezo.jparedu.utils.SystemBarHelper;
import com.brinezo.jparedu.utils.TaskScoreManager;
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

public class Activity_Local_Ac_Details extends BaseActivity<Presenter_Local_Ac_Details> implements Contract_Local_Ac_Details.View {

    private String TAG = Activity_Local_Ac_Details.class.getSimpleName();
    /**
     * Starts as the empty string rather than null, so the equals checks in the click handler never
     * see null; start replaces it only with a non-empty extra.
     */
    private String from = "";
    private String id;
    private List<LocalActivityDetailsBean> localActivityDetailsBean;
    /**
     * Set only when Glide delivers the image; until then, a granted share request does nothing, so
     * the share flow never works on the placeholder.
     */
    private boolean imageLoadFinish =false;

    @BindView(R.id.imageViewButton_mdToolbar_leftOperation)
    ImageButton imageView_back;//返回
    @BindView(R.id.imageViewButton_mdToolbar_rightOperation)
    ImageButton imageView_share;//分享
    @BindView(R.id.textView_mdToolbar_title)
    TextView textView_mdToolbar_title;//标题

    @BindView(R.id.local_all_ac_tv)
    TextView local_all_ac_tv;

    @BindView(R.id.local_ac_image)
    ImageView local_ac_image;
    @BindView(R.id.webView_web)
    WebView webView_web;
    /**
     * 等待弹窗
     */
    private AlertDialog dialog_wait;

    /**
     * Turns on script and DOM storage, a wide viewport with overview fit, and pinch zoom without
     * the on-screen controls; caching is off, so each load goes to the network. Then it loads a
     * fixed page.
     */
    private void setupWebView() {
        WebSettings settings = webView_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        // Mixed-content mode exists only from Lollipop on, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself instead of passing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so the page does not load over that
                // connection.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

        });


        webView_web.loadUrl("http://192.168.1.128:8081/paredu_web/jsp/share/activity.jsp?id=27&user_id=13800000000");
    }



    @Override
    protected void initToolbar() {
        imageView_back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_back_new));
        imageView_back.setVisibility(View.VISIBLE);
        imageView_share.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_share_new));
        imageView_share.setVisibility(View.VISIBLE);
        // This title holds until getDetailsSuccess replaces it with the first item's title.
        textView_mdToolbar_title.setText(getResources().getString(R.string.local_activity));

        SystemBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public void initEvent() {

        // Registering here pairs with the unregister in onDestroy; onRefresh receives
        // Event_SaveImage only while the activity is registered.
        EventBus.getDefault().register(this);

        Disposable disposable = RxView.clicks(imageView_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        Disposable disposable1 = RxView.clicks(local_all_ac_tv).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // From search or the main page, the presenter opens the activity list and this
                // screen closes. From the list, from a finish page or with no tag, the screen only
                // closes. Any other tag leaves the click without effect.
                if (from.equals("local_activity_details_from_search") || from.equals("local_activity_details_from_main")){
                    presenter.startAcList(Activity_Local_Ac_Details.this);
                    finish();
                }else if (TextUtils.isEmpty(from) || from.equals("local_activity_details_from_List") || from.equals("local_activity_details_from_finish")){
                    finish();
                }
            }
        });
        Disposable disposable2 = RxView.clicks(imageView_share).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkPermission();
            }
        });

        // The presenter holds all three disposables, so their lifetime follows its subscription
        // store.
        presenter.addSubscribe(disposable1);
        presenter.addSubscribe(disposable2);
        presenter.addSubscribe(disposable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Results of the current request; judgePermission reads index 0 as READ and index 1 as WRITE,
     * the order passed to requestEach.
     */
    private List<Permission> list_permission;

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Clearing the list means each request starts from zero results, so a retry from the
        // request dialog is judged only on its own answers.
        if (list_permission == null) {
            list_permission = new ArrayList<>();
        } else {
            list_permission.clear();
        }

        Disposable disposable = rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        list_permission.add(permission);
                        judgePermission();
                    }
                });
        presenter.addSubscribe(disposable);
    }

    /**
     * 对权限结果做分析
     */
    private void judgePermission() {
        // Fewer than two results means the second answer is still pending; the first emission
        // returns here, and the decision waits for the second.
        if (list_permission.size() < 2) {
            return;
        }

        // With both granted, sharing starts only if the image has finished loading; otherwise
        // nothing happens, and the user has to tap share again later.
        if (list_permission.get(0).granted && list_permission.get(1).granted) {
            if (imageLoadFinish){
                initBottomSheet();
            }

        } else {
            //没有授权
            if (!list_permission.get(0).shouldShowRequestPermissionRationale
                    && !list_permission.get(1).shouldShowRequestPermissionRationale) {
                //选择了不在询问，帮助用户打开权限设置页面
                showDialog_openPermissionSetting();
                return;
            }

            //未点击不再询问，可请求权限
            //提示请求权限
            showDialog_requestPermission();
        }
    }

    /**
     * 开启应用权限设置页面弹窗
     */
    private AlertDialog dialog_openPermissionSetting;

    /**
     * The dialog is built once and reused; a call while it is showing returns, so no second copy
     * stacks up.
     */
    private void showDialog_openPermissionSetting() {
        if (dialog_openPermissionSetting != null && dialog_openPermissionSetting.isShowing()) {
            return;
        }
        if (dialog_openPermissionSetting == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_write_neverAsk)
                    .setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IntentUtil.toApplicationSettingPage(Activity_Local_Ac_Details.this);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog_openPermissionSetting = builder.create();
        }
        dialog_openPermissionSetting.show();
    }

    /**
     * 权限未赋予，提示去主动请求弹窗
     */
    private AlertDialog dialog_requestPermission;

    /**
     * Uses the same build-once pattern as the settings dialog. Its positive button calls
     * checkPermission again, which clears the old results and asks the system anew.
     */
    private void showDialog_requestPermission() {
        if (dialog_requestPermission != null && dialog_requestPermission.isShowing()) {
            return;
        }
        if (dialog_requestPermission == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_needPermission)
                    .setMessage(R.string.need_permission_write_neverAsk)
                    .setPositiveButton(R.string.providePermission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkPermission();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog_requestPermission = builder.create();
        }
        dialog_requestPermission.show();
    }

    private RxPermissions rxPermissions;

    @Override
    public void start() {
        // Created before any share click can reach checkPermission, which depends on it.
        rxPermissions = new RxPermissions(this);

        // The tag is taken only when non-empty, so a missing extra leaves from as the empty
        // string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("local_activity_details_from"))){
            from = getIntent().getStringExtra("local_activity_details_from");
        }
        id = getIntent().getStringExtra("local_activity_details_id");
        // Without an id no request is made, and the screen keeps its placeholder title and image.
        if (!TextUtils.isEmpty(id)){
            presenter.getLocalAcDetails(id);
        }

    }

    /**
     * 显示等待弹窗
     */
    public void showWaitingDialog() {
        // Returns early if the dialog is already visible. The dialog is built once and made
        // non-cancelable, so a back press cannot close it while the image is being saved.
        if (dialog_wait != null && dialog_wait.isShowing()) {
            return;
        }

        if (dialog_wait == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_view_dialog_content_progress, null);
            builder.setView(view);
            builder.setCancelable(false);
            dialog_wait = builder.create();
        }
        dialog_wait.show();
    }

    /**
     * 隐藏等待弹窗
     */
    private void hideWaitingDialog() {
        // Before any dialog has been built, this returns without effect.
        if (dialog_wait == null) {
            return;
        }
        if (dialog_wait.isShowing()) {
            dialog_wait.dismiss();
        }
    }

    private AlertDialog_Share_Default dialog_share;

    private void initBottomSheet() {
        // The first share builds the dialog: the waiting dialog shows, the image is saved off the
        // main thread, and on success onRefresh builds and shows the share dialog. Later shares
        // reuse the built dialog and skip the save.
        if (dialog_share == null) {
            showWaitingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The ImageView holding the loaded image is passed in, so what is saved is
                    // what the screen shows.
                    boolean saved = FileUtil.saveImage(Activity_Local_Ac_Details.this,local_ac_image);
                    if (saved) {
                        Event_SaveImage event_saveImage = new Event_SaveImage();
                        event_saveImage.setImageUrl(FileUtil.getCacheShareImageUrl());
                        // Posting carries control back to onRefresh on the main thread.
                        EventBus.getDefault().post(event_saveImage);
                    } else {
                        // On failure the waiting dialog is closed and no share dialog appears.
                        hideWaitingDialog();
                    }
                }
            }).start();
            return;
        }

        dialog_share.show();
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, which it needs because the event comes
     * from the saving thread. An empty URL only dismisses the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event_SaveImage bean) {
        hideWaitingDialog();
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            startInitDialog();
            dialog_share.show();
        }
    }

    /**
     * Builds the share dialog for the cached image through ShareUtils, passing taskScoreManager;
     * the listener's callbacks do nothing.
     */
    private void startInitDialog(){
        ShareBean share = new ShareBean();
        share.setImageUrl(FileUtil.getCacheShareImageUrl());
        dialog_share = ShareUtils.getShareDialogByImage(this, share, taskScoreManager, new ShareUtils.ShareDataListenr() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCancel() {

            }

        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_local_ac_details;
    }

    @Override
    public void notSigned() {

    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Set by the member injector, separately from the presenter.
     */
    @Inject
    TaskScoreManager taskScoreManager;

    @Override
    public void getDetailsSuccess(List<LocalActivityDetailsBean> localActivityDetailsBeans) {
        // Null or empty results return at once, which leaves the placeholder title and image in
        // place.
        if (localActivityDetailsBeans == null || localActivityDetailsBeans.size() == 0){
            return;
        }
        localActivityDetailsBean = localActivityDetailsBeans;
        // Only the first item is used: its activity URL is appended to a fixed resource base, and
        // the result loads into a custom target.
        Glide.with(this).load("https://resource.example/" + localActivityDetailsBeans.get(0).getActivityUrl())
                .error(R.drawable.bg_place_holder_home_letter_image)
                .placeholder(R.drawable.bg_place_holder_home_letter_image)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        local_ac_image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        local_ac_image.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        local_ac_image.setImageDrawable(resource);
                        // Only a delivered image sets the flag; a failed load leaves sharing
                        // blocked.
                        imageLoadFinish = true;
                    }
                });
        textView_mdToolbar_title.setText(localActivityDetailsBeans.get(0).getTitle());
    }

    @Override
    public void getDetailsFail(String message) {
        // A failure shows the presenter's message as an error toast, and the screen keeps its
        // placeholders.
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }
}
