/*
 * Shows an agreement page in a WebView. initToolbar reads the "agreement_title" and "URL" intent
 * extras, sets the title and makes the left toolbar icon a close button. start then configures the
 * WebView and loads either the passed URL or one of three fixed pages chosen by the
 * "agreement_type" extra. A click on the close icon finishes the activity, and that subscription
 * is handed to the presenter through addSubscribe. The presenter callbacks for not signed, no
 * network and messages do nothing here.
 */
package com.brinezo.jparedu.app.page.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.presenter.Presenter_WebView_PrivacyPolicy;
import com.brinezo.jparedu.app.presenter.contract.Contract_WebView_PrivacyPolicy;
import com.brinezo.jparedu.utils.SystemBarHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @describe 协议界面
 */

public class Activity_Privacy_Policy extends BaseActivity<Presenter_WebView_PrivacyPolicy>
        implements Contract_WebView_PrivacyPolicy.View {

    /**
     * Values accepted in the "agreement_type" extra; AGREEMENT_PRIVATE is also the default when
     * the extra is absent.
     */
    public static final int AGREEMENT_PRIVATE = 0;
    public static final int AGREEMENT_SERVICE = 1;
    public static final int AGREEMENT_DELETE = 2;

    @BindView(R.id.privacy_policy_web)
    WebView webView;//隐私协议控件

    /**
     * Set from the "URL" extra in initToolbar; when it is non-null, start loads it and ignores
     * "agreement_type".
     */
    private String url;//URL控制

    private String TAG = "Activity_Privacy_Policy";


    @Override
    public int getLayout() {
        return R.layout.activity_privacy_policy;
    }


    @Override
    protected void initToolbar() {

        /* 状态栏字体改为黑色 */
        SystemBarHelper.setStatusBarDarkMode(this);
        setupToolbar(R.id.toolbar_subjectDetail);
        toolbar.getLeftOperationView().setImageResource(R.drawable.privacy_policy_close);
        toolbar.getLeftOperationView().setVisibility(android.view.View.VISIBLE);

        /* 标题赋值 */
        String title = getIntent().getStringExtra("agreement_title");
        /* 跳转的url */
        url =  getIntent().getStringExtra("URL");
        /* 抬头信息处理 */
        if(TextUtils.isEmpty(title)){
            toolbar.setTitle(R.string.privacy_policy_q);
        }else{
            toolbar.setTitle(title);
        }
    }

    @Override
    public void initEvent() {
        // Each click on the close icon finishes the activity; the subscription is registered with
        // the presenter rather than kept in a field.
        Disposable disposable = RxView.clicks(toolbar.getLeftOperationView())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        presenter.addSubscribe(disposable);
    }

    /**
     * 开始界面
     */
    @Override
    public void start() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        // setMixedContentMode only exists from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // With LOAD_NO_CACHE the page is fetched from the network on each load rather than served
        // from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // If initToolbar has not run yet, url is still null here and the type extra decides which
        // page loads.
        if(null !=url){
            /* 有url的情况下，根据网络获取数据 */
            webView.loadUrl(url);
            return;
        }
        // A type outside 0 to 2, for example 3, matches no case, so nothing is loaded and the
        // WebView stays blank.
        int type = getIntent().getIntExtra("agreement_type", AGREEMENT_PRIVATE);
        switch (type) {
            case AGREEMENT_PRIVATE:
                /* 隐私协议 */
                privateAgreement();
                break;
            case AGREEMENT_SERVICE:
                /* 用户协议 */
                serviceAgreement();
                break;
            case AGREEMENT_DELETE:
                /* 注销协议 */
                deleteAgreement();
                break;
        }
    }

    /**
     * 用户隐私
     */
    private void privateAgreement() {
        // Any exception from loadUrl is logged and swallowed, leaving the WebView without content.
        try {
            String url = "https://resource.vendor.example/privacy/indexq.html";
            webView.loadUrl(url);
        } catch (Exception e) {
           Log.i(TAG, "file error");
        }
    }

    /**
     * 用户服务协议
     */
    private void serviceAgreement() {
        try {
            String url = "https://resource.vendor.example/service/service_qj.html";
            webView.loadUrl(url);

        } catch (Exception e) {
            Log.i(TAG, "file error");
        }
    }

    private void deleteAgreement() {
        try {
            String url = "https://resource.vendor.example/logout/logout_qj.html";
            webView.loadUrl(url);

        } catch (Exception e) {
            Log.i(TAG, "file error");
        }
    }

    /**
     * Reads a whole asset file as text; if opening fails, the stack trace is printed and an empty
     * string is returned.
     */
    public String readAssertResource(Context context, String strAssertFileName) {
        AssetManager assetManager = context.getAssets();
        String strResponse = "";
        try {
            InputStream ims = assetManager.open(strAssertFileName);
            strResponse = getStringFromInputStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    /**
     * Concatenates the stream's lines with their line breaks removed, so "a\nb" comes back as
     * "ab"; a read error ends the loop and returns whatever was read so far.
     */
    private String getStringFromInputStream(InputStream a_is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // InputStreamReader without a charset decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(a_is));
            while (null != (line = br.readLine())) {
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            // The reader is closed in finally so the asset stream is released even after a read
            // error; a failure to close is ignored.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
        return sb.toString();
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
}
