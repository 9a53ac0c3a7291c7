/*
 * Tests the WeChat entry activity by sending it a SendAuth response through the SDK's
 * MMessageActV2 channel, then building the activity from the intent Robolectric records. Results
 * the activity posts are caught by an EventBus subscriber into a blocking queue, which is
 * registered before and unregistered after each test. A cancel closes the screen at once. An OK
 * code goes to the token service, so the test waits up to five seconds for a result and then polls
 * isFinishing. With the token address pointed at a closed port, the screen must still close.
 */
package com.brinezo.jparedu.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.app.repository.bean.WXRequestResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * EventBus's default POSTING mode delivers on the poster's thread, which can be a network
     * thread, hence a thread-safe queue polled with a timeout.
     */
    private final BlockingQueue<WXRequestResult> results = new LinkedBlockingQueue<>();

    @Subscribe
    public void onResult(WXRequestResult result) {
        results.add(result);
    }

    @Before
    public void register() {
        // Registering before and removing after each test keep this instance from getting events
        // once its test is over.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** WeChat's answer to a sign-in request, sent to the app's entry activity through the SDK's own channel. */
    private WXEntryActivity answer(int errCode, String code) {
        // The response fields as WeChat fills them; code is null for the cancel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response into the bundle the SDK carries to the target activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts an activity on the app, which Robolectric only records; the recorded intent
        // is taken and used to build and set up the entry activity.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void cancelClosesAndAnOkCodeIsExchangedForTokenAndOpenId() throws Exception {
        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancel finishes the activity during setup.
        assertTrue(cancelled.isFinishing());

        WXEntryActivity ok = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // The OK code leads to a posted result within five seconds, and then the screen closes.
        assertNotNull(results.poll(5, TimeUnit.SECONDS));
        assertTrue(closes(ok));

        // the token service cannot be reached: the entry screen closes all the same
        try (ServerSocket closed = new ServerSocket(0)) {
            // The property is set while the socket is open and the try block then closes it, so
            // the exchange with that address fails; the screen must close all the same.
            System.setProperty("jparedu.wechat_oauth_token", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertTrue(closes(answer(BaseResp.ErrCode.ERR_OK, "wx-code-2")));
    }

    /** The token service answers on OkHttp's thread, which closes the screen after posting any result. */
    private static boolean closes(WXEntryActivity activity) throws InterruptedException {
        // Up to 50 waits of 100 ms, about five seconds, ending early once the activity is
        // finishing; the final check returns the state either way.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
        }
        return activity.isFinishing();
    }
}
