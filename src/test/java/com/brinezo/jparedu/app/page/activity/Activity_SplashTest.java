/*
 * Robolectric tests for the splash flow, driving Activity_Splash against the Backend rule's
 * server. They cover the privacy-policy dialog and its decline prompt, the consent version stored
 * in SPUtils, the ad switches in CommonConstants, the guide pages and tag choice, and the routes
 * to the main page from a plain launch, a deep link and a push click. Static flags are set at the
 * start of a test so each assertion compares against a known starting value. The preferences that
 * returningUser writes decide whether the policy dialog appears at all.
 */
package com.brinezo.jparedu.app.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.others.Constants;
import com.brinezo.jparedu.app.repository.bean.selfuse.NoticeStartParam;
import com.brinezo.jparedu.app.widget.AlertDialog_PrivacyPolicy;
import com.brinezo.jparedu.app.widget.dialog.CancelDialog;
import com.brinezo.jparedu.utils.PrefUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.brinezo.jparedu.utils.UmengPushHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class Activity_SplashTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the full create, start and resume sequence. It then calls Backend.idle(), the same
     * settling step click() uses, before the caller looks at dialogs or started intents.
     */
    private static Activity_Splash launch(Intent intent) {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, intent).setup().get();
        Backend.idle();
        return splash;
    }

    /**
     * Advances the main looper's clock and runs the delayed posts that fall within that many
     * seconds. The deep-link test waits 6 seconds and the main-page check waits 1.
     */
    private static void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes the next intent the application recorded as started, so each call consumes one intent.
     * It returns null once none are left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Backend.idle();
    }

    /** A user who agreed to policy version 'version' on an earlier run and chose the tags. */
    private void returningUser(int version) {
        SPUtils.getInstance().put("Privacy_Policy_Splash", true);
        SPUtils.getInstance().put("Privacy_Policy_Splash_Version", version);
        SPUtils.getInstance().put("select_tag_finish", true);
        PrefUtil.setBooleanPref(app, "isAppFirstInstalled", false);
    }

    /**
     * The notice travels as a JSON string in the startParamForNotice extra, and Gson maps it back
     * onto NoticeStartParam.
     */
    private static NoticeStartParam notice(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("startParamForNotice"), NoticeStartParam.class);
    }

    /** The main page gets the course notice, and started with it, it opens course 42's detail. */
    private void assertCourse42(Intent mainPage) {
        assertEquals(Activity_MainPage.class.getName(), mainPage.getComponent().getClassName());
        NoticeStartParam notice = notice(mainPage);
        // From pushType=1&openId=42&pushId=7, whether given as a link query or as push extras,
        // pushType becomes type, openId becomes resId and pushId stays pushId.
        assertEquals("1", notice.getType());
        assertEquals("42", notice.getResId());
        assertEquals("7", notice.getPushId());
        Robolectric.buildActivity(Activity_MainPage.class, mainPage).setup();
        after(1);
        Intent course = nextStarted();
        assertEquals(Activity_CourseDetail.class.getName(), course.getComponent().getClassName());
        assertEquals("42", course.getStringExtra("courseId"));
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheGuidePagesAndTheTagChoiceLeadsToTheMainPage() throws Exception {
        // Both ad flags start opposite to what the server reports, so the asserts after consent
        // prove that both were overwritten.
        CommonConstants.allowBannerAdvertising = false;
        CommonConstants.allowScreenAdvertising = true;
        // Cleared so that the size check after consent shows the hot tags were loaded in this run.
        Constants.LIST_HOT_TAG = null;
        Activity_Splash splash = launch(new Intent());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof AlertDialog_PrivacyPolicy && policy.isShowing());

        // Agreeing does several things, all checked below: it stores the consent flag and version
        // 2, sets both ad flags from the server, loads four hot tags, shows the boot frame with
        // three guide pages, and stores isAppFirstInstalled as false.
        click(policy, R.id.button_privacyPolicy_agree);
        assertTrue(SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", false));
        assertEquals(2, SPUtils.getInstance().getInt("Privacy_Policy_Splash_Version", 0));
        // the server lists the banner (id 6, on), then the splash ad (id 5, off)
        assertTrue(CommonConstants.allowBannerAdvertising);
        assertFalse(CommonConstants.allowScreenAdvertising);
        assertEquals(View.VISIBLE, splash.frameLayout_boot.getVisibility());
        assertEquals(4, Constants.LIST_HOT_TAG.size());
        assertEquals(3, splash.viewPager.getAdapter().getCount());
        assertFalse(PrefUtil.getBooleanPref(app, "isAppFirstInstalled", true));
        // The enter button stays hidden until the last of the three pages, index 2, is current.
        assertEquals(View.GONE, splash.text_enter.getVisibility());
        splash.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, splash.text_enter.getVisibility());
        splash.text_enter.performClick();
        assertTrue(splash.isFinishing());
        Intent tagSelect = nextStarted();
        assertEquals(Activity_UserTagSelect.class.getName(), tagSelect.getComponent().getClassName());

        Activity_UserTagSelect tags = Robolectric.buildActivity(Activity_UserTagSelect.class, tagSelect).setup().get();
        Backend.idle();
        RecyclerView list = tags.findViewById(R.id.recyclerView_userTag);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(6, list.getAdapter().getItemCount());
        // Each click toggles a checkbox. Rows 0 and 4 end up selected, and row 1, clicked twice,
        // ends as it began.
        for (int row : new int[]{0, 4, 1, 1}) { // row 1 on and off again
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.course_tag_checkbox).performClick();
        }
        // Row 4's item view is itself the CheckBox, so its label is read straight from it.
        assertEquals("亲子关系", ((CheckBox) list.findViewHolderForAdapterPosition(4).itemView).getText().toString());
        tags.findViewById(R.id.button_userTag_confirm).performClick();
        Backend.idle();
        assertTrue(SPUtils.getInstance().getBoolean("select_tag_finish", false));
        assertTrue(tags.isFinishing());
        assertEquals(Activity_MainPage.class.getName(), nextStarted().getComponent().getClassName());
        // the server keeps the choice: tags 1 and 5
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.server.url() + "user/tag/list").build())
                .execute().body().string();
        // The ids of the selected rows are appended with no separator, so ids 1 and 5 in list
        // order give the string 15.
        JsonArray rows = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        StringBuilder chosen = new StringBuilder();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("selected").getAsBoolean()) chosen.append(row.getAsJsonObject().get("id").getAsString());
        }
        assertEquals("15", chosen.toString());
    }

    @Test
    public void anAdListWithoutTheSplashEntryGoesOnWithTheBootFrame() {
        // Set before launch so the test can see getSdkAdvListSuccess turn it off.
        CommonConstants.allowScreenAdvertising = true;
        Activity_Splash splash = launch(new Intent());
        // With screen ads on and no ad list handled yet, the boot frame starts hidden.
        assertEquals(View.GONE, splash.frameLayout_boot.getVisibility());

        // An empty list has no splash entry. The splash-ad flag is cleared and the boot frame is
        // shown, the same outcome as a server list that marks the splash ad off.
        splash.getSdkAdvListSuccess(new ArrayList<>());
        assertFalse(CommonConstants.allowScreenAdvertising);
        assertEquals(View.VISIBLE, splash.frameLayout_boot.getVisibility());
    }

    @Test
    public void decliningShowsTheCancelPromptWhoseAgreeReopensThePolicyAndWhoseCancelCloses() {
        Activity_Splash splash = launch(new Intent());
        Dialog policy = ShadowDialog.getLatestDialog();
        click(policy, R.id.button_privacyPolicy_cancel);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Declining hides the policy dialog and shows a CancelDialog in its place.
        assertTrue(prompt instanceof CancelDialog && prompt.isShowing() && !policy.isShowing());

        // Agree on the prompt brings back the same policy dialog instance that was hidden.
        click(prompt, R.id.button_cancelDialog_agree);
        assertTrue(policy.isShowing());
        click(policy, R.id.button_privacyPolicy_cancel);
        // Declining a second time shows the same prompt instance again rather than a new one.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        click(prompt, R.id.button_cancelDialog_cancel);
        // Cancel on the prompt closes the splash without storing consent and without starting any
        // screen.
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", false));
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchAsksAgainOnlyForANewerPolicyElseTurnsToTheMainPage() {
        // Stored version 1 is below the current version 2, so the dialog comes back for a user who
        // had already agreed.
        returningUser(1);
        ActivityController<Activity_Splash> earlier = Robolectric.buildActivity(Activity_Splash.class).setup();
        Backend.idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof AlertDialog_PrivacyPolicy && policy.isShowing());
        click(policy, R.id.button_privacyPolicy_agree);
        assertEquals(2, SPUtils.getInstance().getInt("Privacy_Policy_Splash_Version", 0));
        earlier.pause().stop().destroy();

        // Clears the recorded dialogs, so the null check below can only see a dialog shown by the
        // second launch.
        ShadowDialog.reset();
        Activity_Splash splash = launch(new Intent());
        // With version 2 stored and tags already chosen, the second launch shows no dialog and
        // goes straight to the main page without a notice extra.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        Intent mainPage = nextStarted();
        assertEquals(Activity_MainPage.class.getName(), mainPage.getComponent().getClassName());
        assertNull(mainPage.getStringExtra("startParamForNotice"));
    }

    @Test
    public void deepLinkOpensTheMainPageWithTheCourseNotice() {
        returningUser(2);
        // The resolveActivity check confirms that the manifest routes this link to the splash
        // screen, so the test enters the app the same way a real link would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jparedu://open?pushType=1&openId=42&pushId=7"));
        assertEquals(Activity_Splash.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        launch(link);
        // Waits past any delay the splash posts before the main page is started.
        after(6);
        assertCourse42(nextStarted());
    }

    @Test
    public void pushClickOpensTheMainPageWithItsNotice() {
        // The push SDK is initialised through the app's own helper before its click handler is
        // taken from PushAgent. The message extras carry the same three keys as the deep-link
        // query.
        UmengPushHelper.initSDK(app);
        UMessage msg = new UMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("pushType", "1");
        extra.put("openId", "42");
        extra.put("pushId", "7");
        msg.extra = extra;
        // The started intent is read from the application, and it is the main page's, so the click
        // does not go through the splash.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        assertCourse42(nextStarted());
    }
}
