/*
 * Robolectric tests for the phone-and-code login screen, opened the way the app does, through
 * IntentUtil.jumpLogin from a bare host activity. A successful sign-in reads the code from the
 * Backend rule's server, sets the current user and the stored token, posts one AfterLogin event on
 * the default EventBus, and closes the screen. A missing phone or a wrong code leaves the user
 * signed out and the screen open. A stopped server's failure reaches the screen as a toast.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.utils.IntentUtil;
import com.brinezo.jparedu.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_RetrievePasswordTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Collects the AfterLogin events delivered to onLogin while this test object is registered
     * with EventBus.
     */
    private final List<AfterLogin> logins = new ArrayList<>();

    @Subscribe
    public void onLogin(AfterLogin event) {
        logins.add(event);
    }

    /** Opens the login screen the way the app does, through IntentUtil.jumpLogin. */
    private Activity_RetrievePassword openLogin() {
        // A plain Activity hosts the call, so the login screen is built from the exact intent
        // jumpLogin starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.jumpLogin(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_RetrievePassword.class, intent).setup().get();
    }

    @Test
    public void codeThenLogOnSignsInStoresTokenPostsAfterLoginAndCloses() {
        // Registered only around the login steps and unregistered before the assertions, so just
        // this sign-in's events are counted.
        EventBus.getDefault().register(this);
        Activity_RetrievePassword login = openLogin();
        login.editText_mobile.setText("13912345678");
        login.textView_getVerificationCode.performClick();
        Backend.idle();
        // After a successful request, the code button is disabled; after the failed request in the
        // last test, it stays enabled.
        assertFalse(login.textView_getVerificationCode.isEnabled());

        // lastCode gives the code the server issued for this phone, so the correct code is
        // entered.
        login.editText_verificationCode.setText(backend.server.lastCode("13912345678"));
        login.findViewById(R.id.button_retrieve_doLogon).performClick();
        Backend.idle();
        EventBus.getDefault().unregister(this);

        assertEquals("13912345678", ApplicationMine.getInstance().getCurrentUser().getPhone());
        assertEquals(ApplicationMine.getInstance().getCurrentUser().getToken(),
                SPUtils.getInstance().getString("user_token", ""));
        assertEquals(1, logins.size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeOrEmptyPhoneShowsTheMessageAndStays() {
        Activity_RetrievePassword login = openLogin();
        // With no phone entered, the screen toasts the input prompt before any request is made.
        login.findViewById(R.id.button_retrieve_doLogon).performClick();
        assertEquals(login.getString(R.string.login_input_mobile), ShadowToast.getTextOfLatestToast());

        login.editText_mobile.setText("13800000001");
        login.textView_getVerificationCode.performClick();
        Backend.idle();
        // Whatever code was issued, the entered code differs from it: 111111 if the issued code is
        // 000000, otherwise 000000.
        login.editText_verificationCode.setText("000000".equals(backend.server.lastCode("13800000001")) ? "111111" : "000000");
        login.findViewById(R.id.button_retrieve_doLogon).performClick();
        Backend.idle();

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(ApplicationMine.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverDownReachesTheViewAsTheConnectErrorMessage() {
        // Stopping the server before the screen opens makes the code request fail to connect.
        backend.server.stop();
        Activity_RetrievePassword login = openLogin();
        login.editText_mobile.setText("13912345678");
        login.textView_getVerificationCode.performClick();
        Backend.idle();
        assertEquals("服务器君不见了 (#°Д°)", ShadowToast.getTextOfLatestToast());
        assertTrue(login.textView_getVerificationCode.isEnabled());
    }
}
