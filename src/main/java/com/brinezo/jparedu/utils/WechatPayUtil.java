/*
 * Holds one process-wide WeChat API handle, registered with the app id at init, and sends
 * server-made payment parameters to the WeChat client as a PayReq. init must run before
 * getInstance returns anything but null. doPay calls onError with 1 or 2 when the request cannot
 * be handed over. This class never calls onSuccess or onCancel.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;

import com.brinezo.jparedu.app.repository.bean.selfuse.WechatPayParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器生成的支付参数交给微信客户端。没有安装微信（或版本过低）时回调 onError(1)，微信拒收请求时 onError(2)；
 * 支付结果由微信回到应用，这里不会把订单记为已支付
 */
public class WechatPayUtil {

    /** 未安装微信或微信版本过低 */
    private static final int NO_OR_LOW_WX = 1;
    /** 微信没有收下支付请求 */
    private static final int REQUEST_REFUSED = 2;

    /**
     * onError receives NO_OR_LOW_WX (1) or REQUEST_REFUSED (2) from doPay.
     */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    /**
     * Set by init and replaced by each later call; null before the first.
     */
    private static WechatPayUtil instance;

    private final IWXAPI api;

    private WechatPayUtil(Context context, String appId) {
        // Uses the application context, so the handle holds no Activity passed in. The app id goes
        // to registerApp rather than createWXAPI.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        instance = new WechatPayUtil(context, appId);
    }

    public static WechatPayUtil getInstance() {
        return instance;
    }

    public void doPay(WechatPayParam param, WXPayResultCallBack callBack) {
        // Returns before building any request when isWXAppInstalled is false.
        if (!api.isWXAppInstalled()) {
            callBack.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        // Each field is copied unchanged from WechatPayParam, including the server-made sign.
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerId();
        req.prepayId = param.getPrepayId();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNonceStr();
        req.timeStamp = param.getTimeStamp();
        req.sign = param.getSign();
        req.extData = param.getExtData();
        // A true result from sendReq only means WeChat took the request, and no callback is made
        // then.
        if (!api.sendReq(req)) {
            callBack.onError(REQUEST_REFUSED);
        }
    }
}
