/*
 * Robolectric tests of HomeMineFragment, the account tab, hosted in a plain AppCompatActivity.
 * They cover guest redirects to login, the storage-permission retry before the cache list, server
 * data and the unread dot, the reset on logout, the daily sign-in, child slots, the update check
 * and the debug server switch. setUp replaces the computation scheduler with clock; click advances
 * it a second after each tap and then idles, as post does after an event. open tears down any
 * earlier host first, so a test can reopen the page with another start parameter or user. texts
 * flattens a view tree's text in pre-order, for the list and dialog checks.
 */
package com.brinezo.jparedu.app.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.page.activity.classroom.Activity_Classroom;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_Main;
import com.brinezo.jparedu.app.page.activity.mine.Activity_CacheList;
import com.brinezo.jparedu.app.page.activity.mine.Activity_ChildDetail;
import com.brinezo.jparedu.app.page.activity.mine.Activity_HelpAndFeedback;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Learning_History;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Mine_Poster;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyAdvisory;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyCollection;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyComment;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyInformation;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyNotice;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MySubscription;
import com.brinezo.jparedu.app.page.activity.mine.Activity_My_Score;
import com.brinezo.jparedu.app.page.activity.mine.Activity_My_Score_Rank;
import com.brinezo.jparedu.app.page.activity.mine.Activity_RetrievePassword;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.repository.bean.AfterLogin;
import com.brinezo.jparedu.app.repository.bean.AfterLoginOut;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_NoteRead;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_TabSelected;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.app.widget.dialog.SignRuleDialog;
import com.brinezo.jparedu.app.widget.dialog.UpdateAppDialog;
import com.brinezo.jparedu.backend.BackendServer;
import com.brinezo.jparedu.utils.SPUtils;
import com.bumptech.glide.request.GenericRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** The page's clicks are throttled for a second on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Null until open runs, which is why tearDown checks it. open calls tearDown first, so the
     * previous host is destroyed before being replaced.
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    /** Hosts the page as the main page does: HomeMineFragment.newInstance(startParamForNotice) in its activity. */
    private HomeMineFragment open(String startParamForNotice) {
        tearDown();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A non-null parameter such as push marks the page as opened from a notification; the
        // update test shows this skips the version check at start.
        HomeMineFragment mine = HomeMineFragment.newInstance(startParamForNotice);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Backend.idle();
        return mine;
    }

    private void click(View view) {
        view.performClick();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Backend.idle();
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        Backend.idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is both is handled in two steps: a TextView's own text is added first, then
        // a ViewGroup's children are walked in child order. For a row holding a name view and then
        // a class view, the list gets name, class.
        if (view instanceof TextView) texts.add(text((TextView) view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> dialogTexts(Dialog dialog) {
        // Searching from the window's decor view covers all of the dialog's text views.
        return texts(dialog.getWindow().getDecorView());
    }

    /** The address Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // The view's tag holds Glide's GenericRequest, and its private model field holds what was
        // passed to load; it is read here by reflection.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static int markedDays(HomeMineFragment mine) {
        int marked = 0;
        for (TextView day : Arrays.asList(mine.sign_in_one_tv, mine.sign_in_two_tv, mine.sign_in_three_tv,
                mine.sign_in_four_tv, mine.sign_in_five_tv, mine.sign_in_six_tv, mine.sign_in_seven_tv)) {
            // A day counts as marked when its top compound drawable, index 1 in left, top, right,
            // bottom order, is set.
            if (day.getCompoundDrawables()[1] != null) marked++;
        }
        return marked;
    }

    @Test
    public void guestIsAskedToLogInWhereLoginIsNeeded() {
        HomeMineFragment mine = open(null);
        assertEquals("点击登录", text(mine.textView_userName));
        assertEquals(View.GONE, mine.webEnvi.getVisibility());

        // Tapped without a user, each of these entries has to start Activity_RetrievePassword.
        for (View entry : Arrays.asList(mine.imageView_avatar, mine.notice_image, mine.sign_in_bt, mine.mine_collect_rl,
                mine.mine_class_rl, mine.mine_recommend_rl, mine.mine_myCache_title_rl)) {
            click(entry);
            assertEquals(Activity_RetrievePassword.class.getName(), nextStarted().getComponent().getClassName());
        }
        mine.getUserDetailFailed("请求失败"); // a detail request that ends after the sign-out
        assertEquals("点击登录", text(mine.textView_userName));
    }

    @Test
    public void deniedStorageIsAskedForAgainBeforeTheCacheListOpens() {
        // Storage permissions are not granted in this test, so the cache tap first shows an
        // explanation dialog.
        SignIn.as(backend, "13800000001");
        HomeMineFragment mine = open(null);
        click(mine.mine_myCache_title_rl);
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        // Accepting it makes RxPermissions request the permissions, which Robolectric records as
        // an ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : storage) {
            // The rationale is reported as showable for both permissions before the denial result
            // arrives.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ((RxPermissions.RequestFragment) host.get().getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Backend.idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        assertNull(nextStarted());
        assertTrue(explanation.isShowing());
    }

    @Test
    public void signedInThePageShowsTheServersDataAndTheNoticeDotFollowsTheUnreadCount() throws Exception {
        SignIn.as(backend, "13800000001");
        HomeMineFragment mine = open(null);
        post(new Event_TabSelected(3)); // the main page, on choosing this tab

        assertEquals("王妈妈", text(mine.textView_userName));
        // The avatar check compares the address handed to Glide, not a loaded image.
        assertEquals("https://resource.app.example/avatar/1.png", glideModel(mine.imageView_avatar));
        assertEquals("120", text(mine.all_score_number_tv));
        assertEquals("35", text(mine.study_time_number_tv));
        assertEquals("2", text(mine.mine_class_details_tv)); // behind 李爸爸 in 三年级二班
        // home_recycle flattens to each child's name and class, followed by the add slot's two
        // labels. child_school_recycle adds (2019级) to the first child's class.
        assertEquals(Arrays.asList("王小明", "三年级二班", "王小红", "一年级一班", "添加孩子", "点击添加"), texts(mine.home_recycle));
        assertEquals(Arrays.asList("王小明", "三年级二班(2019级)", "王小红", "一年级一班"), texts(mine.child_school_recycle));
        assertEquals(View.VISIBLE, mine.notice_red_point_image.getVisibility());

        // Switching to another user without posting AfterLogin, then posting Event_NoteRead, makes
        // the dot follow this user's notices, which are all read.
        SignIn.as(backend, "13800000003"); // all of this user's notices are read
        post(new Event_NoteRead());
        assertEquals(View.GONE, mine.notice_red_point_image.getVisibility());
    }

    @Test
    public void loggingOutClearsTheUserTheScoresTheDayMarksAndTheChildren() {
        SignIn.as(backend, "13800000001");
        HomeMineFragment mine = open(null);
        post(new Event_TabSelected(3));
        assertEquals(3, markedDays(mine));

        ApplicationMine.getInstance().loginOut(); // as the settings screen does, then it posts AfterLoginOut
        post(new AfterLoginOut());
        assertEquals("点击登录", text(mine.textView_userName));
        assertEquals(Arrays.asList("0", "0", "0"),
                Arrays.asList(text(mine.all_score_number_tv), text(mine.study_time_number_tv), text(mine.mine_class_details_tv)));
        // All seven day marks are cleared, and the sign text goes back to the default prompt.
        assertEquals(0, markedDays(mine));
        assertEquals("每日签到领积分", text(mine.sign_in_day_tv));
        // With no children, the add-first-child layout takes the place of the child list.
        assertEquals(View.VISIBLE, mine.add_first_child_rl.getVisibility());
        assertEquals(View.GONE, mine.home_recycle.getVisibility());
    }

    @Test
    public void signingInMarksTheDayStoresItOnTheServerAndTheQuestionMarkShowsTheRules() {
        SignIn.as(backend, "13800000001"); // signed in on each of the 3 days before today
        HomeMineFragment mine = open(null);
        assertEquals(3, markedDays(mine));
        assertEquals("已连续签到3天", text(mine.sign_in_day_tv));
        assertTrue(mine.sign_in_bt.isEnabled());

        click(mine.sign_in_bt);
        // The fourth day in a row earns 4 points, so the total goes from 120 to 124.
        assertEquals("签到成功，积分+4", ShadowToast.getTextOfLatestToast());
        assertEquals(4, markedDays(mine));
        assertEquals("已签到", text(mine.sign_in_bt));
        // After signing in, the button reads as signed and is disabled.
        assertFalse(mine.sign_in_bt.isEnabled());
        assertEquals("124", text(mine.all_score_number_tv)); // the server added day 4's points

        click(mine.sign_question_mark_image);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof SignRuleDialog && rules.isShowing());
        assertTrue(dialogTexts(rules).contains("· 连续签到第1天，积分+1"));
    }

    @Test
    public void aFullWeekStartsAgainAndASecondSignInTheSameDayIsRefused() {
        SignIn.as(backend, "13800000003"); // 7 days in a row up to yesterday
        HomeMineFragment mine = open(null);
        // After seven days in a row up to yesterday no day is marked, because the week starts
        // again.
        assertEquals(0, markedDays(mine));
        assertTrue(mine.sign_in_bt.isEnabled());

        HttpModule.createApi().doUserSign().blockingFirst(); // signed in meanwhile on another device
        // The page still had the button enabled, so the tap reaches the server, which refuses it,
        // and the page shows the server's message.
        click(mine.sign_in_bt);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        // Reopening reads the server's new state: one marked day, a streak of one, and a disabled
        // button.
        mine = open(null);
        assertEquals(1, markedDays(mine));
        assertEquals("已连续签到1天", text(mine.sign_in_day_tv));
        assertFalse(mine.sign_in_bt.isEnabled());
    }

    @Test
    public void childrenOpenChildDetailToAddOrEditAndAFourthChildIsRefused() {
        SignIn.as(backend, "13900000011"); // a new parent adds a first child
        // With no children, the add-first-child layout opens Activity_ChildDetail with
        // my_child_flag 0.
        click(open(null).add_first_child_rl);
        assertEquals(0, nextStarted().getIntExtra("my_child_flag", -1));

        SignIn.as(backend, "13800000001");
        HomeMineFragment mine = open(null);

        click(mine.home_recycle.getChildAt(2)); // the add slot after the two children
        Intent add = nextStarted();
        assertEquals(Activity_ChildDetail.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("my_child_flag", -1));
        // Adding carries no childPosition; editing child 1 sends flag 1 together with position 1.
        assertFalse(add.hasExtra("childPosition"));
        click(mine.home_recycle.getChildAt(1));
        Intent edit = nextStarted();
        assertEquals(Activity_ChildDetail.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("my_child_flag", -1));
        assertEquals(1, edit.getIntExtra("childPosition", -1));

        SignIn.as(backend, "13800000004"); // an account with 3 children, before the page hears of the login
        // The page still shows the earlier two-child list, yet the tap is refused, so the
        // three-child limit is not taken from the displayed slots.
        click(mine.home_recycle.getChildAt(2));
        assertEquals("最多只能添加3个孩子", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        post(new AfterLogin());
        // Only after AfterLogin does the list redraw: three children and no add slot, with an
        // empty class for the second child.
        assertEquals(Arrays.asList("赵一", "二年级一班", "赵二", "", "赵三", "幼儿园大班"), texts(mine.home_recycle));
    }

    @Test
    public void aNewerVersionOnTheServerShowsItsNotesOtherwiseTheLatestVersionToast() {
        open("push"); // opened from a notification: no check at start
        assertNull(ShadowDialog.getLatestDialog());

        // With no start parameter, the page checks the server's version at start and shows
        // UpdateAppDialog with its notes.
        HomeMineFragment mine = open(null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateAppDialog && update.isShowing());
        assertTrue(dialogTexts(update).containsAll(Arrays.asList("新增每周签到", "修复若干问题")));
        update.dismiss();

        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionCode raised to 2, the manual check reports that this is the
        // latest version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click(mine.mine_version_update_rl);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The manual check does not reopen the dismissed dialog.
        assertFalse(update.isShowing());
    }

    @Test
    public void eachShortcutOpensItsScreenWithItsExtrasAndRecommendShowsTheShareDialog() {
        // Storage is granted up front, so the cache entry opens Activity_CacheList directly,
        // without the explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignIn.as(backend, "13800000001");
        // The push parameter skips the update dialog at start, so the latest dialog later on is
        // the share dialog.
        HomeMineFragment mine = open("push");
        post(new Event_TabSelected(3));

        View[] entries = {mine.imageView_avatar, mine.score_task_tv, mine.all_score_rl, mine.study_time_rl, mine.notice_image,
                mine.mine_collect_rl, mine.mine_test_rl, mine.mine_answer_tag_rl, mine.mine_subscription_tag_rl,
                mine.mine_class_tag_rl, mine.mine_experts_rl, mine.mine_learning_record_rl, mine.mine_posters_share_rl,
                mine.mine_hnf_rl, mine.mine_setting_rl, mine.mine_myCache_title_rl};
        // screens[i] is the class entries[i] must start. study_time_rl and mine_posters_share_rl
        // both open Activity_Mine_Poster, and score_task_tv and all_score_rl both open
        // Activity_My_Score.
        Class<?>[] screens = {Activity_MyInformation.class, Activity_My_Score.class, Activity_My_Score.class,
                Activity_Mine_Poster.class, Activity_MyNotice.class, Activity_MyCollection.class, Activity_Evaluation_Main.class,
                Activity_MyComment.class, Activity_MySubscription.class, Activity_Classroom.class, Activity_MyAdvisory.class,
                Activity_Learning_History.class, Activity_Mine_Poster.class, Activity_HelpAndFeedback.class,
                Activity_Setting.class, Activity_CacheList.class};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(mine.mine_class_rl);
        Intent rank = nextStarted();
        assertEquals(Activity_My_Score_Rank.class.getName(), rank.getComponent().getClassName());
        // The rank screen receives the class rank shown on the page, 2, as a string extra.
        assertEquals("2", rank.getStringExtra("all_score_class"));

        click(mine.mine_recommend_rl);
        // The recommend entry opens a share dialog instead of a screen.
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("公共服务平台"));
    }

    @Test
    public void debugBuildSwitchStoresWebTypeAndTheNextCallGoesToThatServer() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build
        // A second server is started, and its url is placed in the jparedu.server_test property
        // before the page opens.
        BackendServer testServer = BackendServer.start(0);
        System.setProperty("jparedu.server_test", testServer.url());
        try {
            HomeMineFragment mine = open(null);
            // The environment switch is visible only because the app info now carries
            // FLAG_DEBUGGABLE, and its label starts on the production environment.
            assertEquals(View.VISIBLE, mine.webEnvi.getVisibility());
            assertEquals("正式环境", text(mine.webEnvi));

            click(mine.webEnvi);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            assertEquals(2, SPUtils.getInstance().getInt("webType", 1));
            assertEquals("测试环境", text(mine.webEnvi));

            // The code request made after the switch reaches the second server and never the
            // rule's backend.
            HttpModule.createApi().sendVerificationCode("13900000009").blockingFirst();
            assertNotNull(testServer.lastCode("13900000009"));
            assertNull(backend.server.lastCode("13900000009"));
        } finally {
            // Cleared and stopped in finally, so a failed assertion does not leave the property or
            // the server behind for later tests.
            System.clearProperty("jparedu.server_test");
            testServer.stop();
        }
    }
}
