/*
 * Receives the WeChat SDK's login callback and turns a successful authorization into an access
 * token and openid. onCreate builds the IWXAPI and hands the launching intent to handleIntent,
 * which calls back onResp. A denied, cancelled or failed result just finishes the activity, while
 * success passes the authorization code to getAccessToken. That method requests the token with
 * OkHttp asynchronously. On a parsable reply it stores the values in access and openId, posts a
 * WXRequestResult on the default EventBus and finishes.
 */
package com.brinezo.jparedu.wxapi;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.WXRequestResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI iwxapi;
    private AlertDialog dialog_wait;
    /**
     * Hold the token and openid from the last successful token reply; both start empty and are set
     * only in getAccessToken's response callback.
     */
    String access = "";
    String openId = "";

    // 登录中的等待对话框
    private ProgressDialog mProgressDialog;
    private WXEntryActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent dispatches the incoming intent to this activity's onReq or onResp.
        iwxapi.handleIntent(getIntent(), this);
    }

    private void createProgressDialog() {
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Both flags keep the spinner up until code dismisses it; neither the back key nor an
        // outside touch can close it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("登录中，请稍后");
        // 显示ProgressDialog
        mProgressDialog.show();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {

        // Only ERR_OK continues the login; every other code, including denial and user cancel,
        // closes the activity at once.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes every successful response that reaches here is an authorization
                // response; its code is the one-time credential exchanged for a token.
                String code = ((SendAuth.Resp) resp).code;
                getAccessToken(code);
                Log.d("fantasychongwxlogin", "" + code.toString());
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 通过code 获取授权 access_token
     *
     * @param code 用户授权凭证
     */
    private void getAccessToken(String code) {
        // 用于拼接获取Access_token 的地址
        StringBuffer urlBuffer = new StringBuffer();
        // 拼接地址
        urlBuffer.append(System.getProperty("jparedu.wechat_oauth_token", getString(R.string.wechat_oauth_token)));
        // The base address comes from the jparedu.wechat_oauth_token system property when it is
        // set, and otherwise from the wechat_oauth_token string resource. The query parameters are
        // appended without URL encoding, so the app id, secret and code are sent exactly as given.
        urlBuffer.append("?appid=");
        urlBuffer.append("YOUR_WECHAT_APP_ID");
        urlBuffer.append("&secret=");
        urlBuffer.append("YOUR_WECHAT_APP_SECRET");
        urlBuffer.append("&code=");
        urlBuffer.append(code);
        urlBuffer.append("&grant_type=authorization_code");

        // A new OkHttpClient is built for each call.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlBuffer.toString())
                .get()
                .build();

        // enqueue runs the request off the main thread and invokes these callbacks on an OkHttp
        // worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                // A network failure dismisses the progress dialog if one is showing and always
                // clears the reference in finally. It then closes the activity without posting any
                // result.
                try {
                    //判断ProgressDialog是否正在显示
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        //如果ProgressDialog处于显示状态，则销毁之
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e1) {
                } finally {
                    //不论是否成功销毁都把ProgressDialog置为空对象
                    mProgressDialog = null;
                }
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is captured as a string before parsing.
                String strResult = response.body().string();
                Log.d("fan12", "onResponse: " + response.code());
                try {
                    // getString throws JSONException when a key is missing, so a reply such as an
                    // error object without access_token posts nothing; the activity still finishes
                    // below.
                    JSONObject object = new JSONObject(strResult);
                    // 获取access_token
                    access = object.getString("access_token");
                    // 获取微信给予当前用户的openid
                    openId = object.getString("openid");

                    // Subscribers receive the token and openid through this event rather than
                    // through an activity result.
                    EventBus.getDefault().post(new WXRequestResult(access, openId));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 获取微信用户信息
     */
    private void getUserInfo(final String access_token, final String open_id) {

        // 拼接获取用户信息的接口地址
        StringBuffer urlBuffe = new StringBuffer();
        // Builds the user-info request from a token and openid, such as those obtained in
        // getAccessToken.
        urlBuffe.append("https://api.weixin.qq.com/sns/userinfo");
        urlBuffe.append("?access_token=");
        urlBuffe.append(access_token);
        urlBuffe.append("&openid=");
        urlBuffe.append(open_id);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlBuffe.toString())
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; unlike the token request, it does not finish the
                // activity.
                Log.d("fan12", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strResult = response.body().string();
                Log.d("fan123", "onResponse: " + strResult);

                // Mode 0 is MODE_PRIVATE; the raw JSON reply is saved whole under responseInfo in
                // the userInfo preferences.
                SharedPreferences userInfo = getSharedPreferences("userInfo", 0);
                SharedPreferences.Editor editor = userInfo.edit();
                editor.putString("responseInfo", strResult);
                // commit writes synchronously on this worker thread, so the data is stored before
                // finish is called.
                editor.commit();

                finish();
            }
        });
    }
}
