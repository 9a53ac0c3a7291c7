/*
 * Sets up the Umeng analytics and push SDKs and registers device-maker push channels. preInit
 * passes only the app key, with a null channel. initSDK then does the full initialization,
 * switches page tracking to automatic, registers the device with PushAgent and installs the
 * notification click handler. It ends with registerPhonePush, which picks vendor channels by the
 * ROM name from RomUtil. isMainProcess exposes the SDK's own main-process check.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.push.PushUmengNotificationClickHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushHelper {

    private static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        //预初始化
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", null);
    }

    public static void initSDK(Context context) {

        // Unlike preInit, this passes a fixed channel name and the message secret, and marks the
        // device type as phone.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Paredu_Default",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // AUTO lets the analytics SDK record page views by itself, without manual page start and
        // end calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        final PushAgent mPushAgent = PushAgent.getInstance(context);

        // Registration completes asynchronously; the device token is only written to the log here
        // and is not stored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG, "register failure：--> " + "code:" + code + ",desc:" + desc);
            }
        });
        // Clicks on received push notifications are routed to PushUmengNotificationClickHandler.
        mPushAgent.setNotificationClickHandler(new PushUmengNotificationClickHandler());
        registerPhonePush(context);
    }

    /**
     * 注册其他厂商通道
     */
    private static void registerPhonePush(Context context) {
        String phoneVersion = RomUtil.getVersion();
        String phoneName = RomUtil.getName();
        // The version is only logged; the channel choice below depends on the name alone.
        if (!TextUtils.isEmpty(phoneVersion)) {
            Log.i(TAG, "phoneVersion   " + phoneVersion);
        }
        if (!TextUtils.isEmpty(phoneName)) {
            Log.i(TAG, "phoneName   " + phoneName);
        }
        // An empty ROM name and any unrecognized name both register all five vendor channels,
        // while a recognized name registers only its own one. Names are matched with
        // case-sensitive equals, so a value such as lowercase emui falls through to the
        // register-all branch.
        if (TextUtils.isEmpty(phoneName)) {
            // This register call receives the Application singleton instead of the passed context.
            HuaWeiRegister.register(ApplicationMine.getInstance());
            OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
            VivoRegister.register(context);
            MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } else if (phoneName.equals("EMUI")) {
            HuaWeiRegister.register(ApplicationMine.getInstance());
        } else if (phoneName.equals("MIUI")) {
            MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } else if (phoneName.equals("OPPO")) {
            OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        } else if (phoneName.equals("VIVO")) {
            VivoRegister.register(context);
        } else if (phoneName.equals("FLYME")) {
            MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        } else {
            HuaWeiRegister.register(ApplicationMine.getInstance());
            OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
            VivoRegister.register(context);
            MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {

        // Delegates to the SDK utility, which decides whether the current process is the app's
        // main process.
        return UMUtils.isMainProgress(context);
    }

}
