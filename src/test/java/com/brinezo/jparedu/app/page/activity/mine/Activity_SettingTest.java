/*
 * Robolectric tests of Activity_Setting. They cover the account block that only a signed-in user
 * sees, the mobile-data switch that persists between opens, logging out, the rows that open policy
 * pages and system settings, and withdrawing privacy consent. During the logout tap the test
 * object itself is registered with EventBus, so onLogout can count AfterLoginOut posts. Taps go
 * through click, and nextStarted takes started intents from the application shadow one at a time,
 * in start order. Stored state is checked in SPUtils, and the token is checked by calling the
 * server's logOut endpoint with it again.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;
import com.brinezo.jparedu.app.repository.RepositoryException;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.app.widget.AlertDialog_PrivacyPolicy;
import com.brinezo.jparedu.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_SettingTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Filled by onLogout only while this object is registered with EventBus, which happens just
     * around the single logout tap.
     */
    private final List<AfterLoginOut> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(AfterLoginOut event) {
        logouts.add(event);
    }

    /**
     * Every call builds a new activity, so a second open reads the user and stored settings
     * afresh; the visibility and switch tests depend on this.
     */
    private static Activity_Setting open() {
        return Robolectric.buildActivity(Activity_Setting.class).setup().get();
    }

    private static void click(View view) {
        // a pause before each tap, so CommonMethod's double-click guard (static, across tests) never drops it
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        Backend.idle();
    }

    /**
     * Each call consumes one queued start, so repeated calls return the intents in the order they
     * were started, then null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void guestSeesNoAccountBlockASignedInUserDoes() {
        // Visibility is decided when the activity is created: the guest's screen hides
        // top_setting_rl, and only a screen opened after SignIn.as shows it.
        assertEquals(View.GONE, open().top_setting_rl.getVisibility());
        SignIn.as(backend, "13912345678");
        assertEquals(View.VISIBLE, open().top_setting_rl.getVisibility());
    }

    @Test
    public void mobileDataSwitchShowsTheStoredChoiceAndAToggleIsKeptForTheNextOpen() {
        Activity_Setting setting = open();
        // Nothing is stored yet, so the switch starts unchecked. The toggle click is neither
        // throttled nor idled, and the next open still reads it as checked.
        assertFalse(setting.switchButton_useMobileTraffic.isChecked());
        setting.switchButton_useMobileTraffic.performClick();
        assertTrue(open().switchButton_useMobileTraffic.isChecked());
    }

    @Test
    public void logOutInvalidatesTheTokenClearsTheSessionPostsAfterLoginOutAndCloses() {
        String token = SignIn.as(backend, "13912345678").getToken();
        Activity_Setting setting = open();
        // Registered only around the tap, so posts from other steps are not counted.
        EventBus.getDefault().register(this);
        click(setting.button_setting_exit);
        EventBus.getDefault().unregister(this);

        // Sending the old token to logOut again gets NOT_SIGNED, which shows the server no longer
        // accepts that session.
        assertEquals(RepositoryException.NOT_SIGNED, HttpModule.createApi().logOut(token).blockingFirst().getCode());
        assertNull(ApplicationMine.getInstance().getCurrentUser());
        // The token key holds the empty string rather than being removed; if the key were gone,
        // the null default would come back.
        assertEquals("", SPUtils.getInstance().getString("user_token", null));
        // A single logout posts AfterLoginOut exactly once.
        assertEquals(1, logouts.size());
        assertEquals("已退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void listRowsOpenThePolicyPageAndPushAndPermissionRowsOpenTheirSettings() {
        Activity_Setting setting = open();
        // Each pair is the expected agreement_title and URL ending for the row at the same index
        // in ids.
        String[][] rows = {{"个人信息收集清单", "/privacy/local_message.html"}, {"第三方信息共享清单", "/privacy/three_sdk.html"}};
        int[] ids = {R.id.localMessageCollege, R.id.threeMessageCollege};
        for (int i = 0; i < ids.length; i++) {
            click(setting.findViewById(ids[i]));
            Intent list = nextStarted();
            assertEquals(Activity_Privacy_Policy.class.getName(), list.getComponent().getClassName());
            assertEquals(rows[i][0], list.getStringExtra("agreement_title"));
            // Only the end of the URL is compared, so the host is left out of the check.
            assertTrue(list.getStringExtra("URL").endsWith(rows[i][1]));
        }

        click(setting.findViewById(R.id.open_push_rl));
        Intent push = nextStarted();
        // The push row opens the system notification settings for this package, not a screen of
        // the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, push.getAction());
        assertEquals(setting.getPackageName(), push.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        click(setting.findViewById(R.id.permissionsSetting));
        assertEquals(Activity_Permissons_Setting.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withdrawingConsentAsksAgainAgreeingStoresItDecliningExitsTheApp() {
        // Consent is stored as given before the screen opens. An Activity_Privacy_Policy is opened
        // first so the decline path can be seen to finish activities other than settings.
        SPUtils.getInstance().put("Privacy_Policy_Splash", true);
        Activity_Privacy_Policy earlier = Robolectric.buildActivity(Activity_Privacy_Policy.class).setup().get();
        Activity_Setting setting = open();

        click(setting.findViewById(R.id.permissionsPrivacy));
        // The first dialog's back button withdraws consent: the flag reads false even though the
        // default passed is true.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_backPrivacy_back).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", true));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof AlertDialog_PrivacyPolicy && policy.isShowing());
        // The private-policy link inside the dialog starts Activity_Privacy_Policy with
        // agreement_type AGREEMENT_PRIVATE.
        policy.findViewById(R.id.textView_privacyPolicy_private).performClick();
        assertEquals(Activity_Privacy_Policy.AGREEMENT_PRIVATE, nextStarted().getIntExtra("agreement_type", -1));
        // Agreeing stores true again and dismisses the dialog.
        policy.findViewById(R.id.button_privacyPolicy_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", false));
        assertFalse(policy.isShowing());

        // Second round: withdraw again, then decline.
        click(setting.findViewById(R.id.permissionsPrivacy));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_backPrivacy_back).performClick();
        // The cancel tap uses the dialog reference from the first round, so this step relies on
        // that same AlertDialog_PrivacyPolicy instance being shown again; declining leaves the
        // flag false and finishes both settings and the earlier activity.
        policy.findViewById(R.id.button_privacyPolicy_cancel).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", true));
        assertTrue(setting.isFinishing() && earlier.isFinishing());
    }
}
