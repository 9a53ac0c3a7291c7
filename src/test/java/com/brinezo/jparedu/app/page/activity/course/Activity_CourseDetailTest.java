/*
 * Robolectric tests for the course detail screen, run against the Backend rule's server with
 * courses c1 and c2. setUp replaces RxJava's computation scheduler with a TestScheduler, so the
 * click throttle and any timers on it move only when a test advances the clock. It also registers
 * every chapter's play URL with ShadowMediaPlayer as a 60-second clip and reports Wi-Fi as
 * connected. open() keeps the controller so that tearDown can end the lifecycle. Every action is
 * followed by Backend.idle(), and SignIn.as decides whether a user is signed in.
 */
package com.brinezo.jparedu.app.page.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.activity.mine.Activity_RetrievePassword;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.repository.bean.CourseChapter;
import com.brinezo.jparedu.app.repository.bean.CourseVideoRate;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayCourseChapter;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.backend.CourseRoutes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Activity_CourseDetailTest {

    /**
     * The length given to every registered clip; idling the looper past it ends a chapter.
     */
    private static final int CHAPTER_MS = 60_000;

    @Rule
    public Backend backend = new Backend();

    /** The screen's clicks are throttled for a second on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    private ApiService api;
    private ActivityController<Activity_CourseDetail> controller;

    @Before
    public void setUp() {
        // Every computation scheduler RxJava asks for becomes the shared TestScheduler. This must
        // happen before any screen is built, or its timers would run on real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        api = HttpModule.createApi();
        wifi(true);
        for (String courseId : new String[]{"c1", "c2"}) {
            for (CourseChapter chapter : api.getCourseInfo(courseId).blockingFirst().getData().getChapters()) {
                for (CourseVideoRate rate : chapter.getList()) {
                    // MediaInfo takes a duration and a preparation delay, so each URL plays for
                    // CHAPTER_MS and prepares at once. A player given a URL that is not registered
                    // has no media info in the shadow.
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rate.getVideoPlayurl()),
                            new ShadowMediaPlayer.MediaInfo(CHAPTER_MS, 0));
                }
            }
        }
    }

    @After
    public void tearDown() {
        // Null if a test fails before it opens or builds a screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Resets the static flag that one test turns on, so it does not stay on for the next test.
        CommonConstants.allowBannerAdvertising = false;
    }

    private void wifi(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the Wi-Fi NetworkInfo. A value of true gives state CONNECTED and isConnected
        // true; false gives DISCONNECTED. The fourth argument marks the network as available
        // either way.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private Activity_CourseDetail open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CourseDetail.class);
        intent.putExtra("courseId", courseId);
        controller = Robolectric.buildActivity(Activity_CourseDetail.class, intent).setup();
        Backend.idle();
        return controller.get();
    }

    /**
     * Advancing the clock one second after each click keeps consecutive clicks from landing in the
     * same throttle window.
     */
    private void click(View view) {
        view.performClick();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Backend.idle();
    }

    /** Opens the "more" menu and taps one of its entries. */
    private void more(Activity_CourseDetail detail, int entry) {
        click(detail.other_function_image);
        // The menu is a PopupWindow, found through the application shadow as the latest one shown.
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(entry));
    }

    private static String playing(Activity_CourseDetail detail) {
        return ((TextView) detail.player.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aFreeCoursePlaysItsChaptersInTurnAndUploadsTheLearnTime() {
        UserInfo user = SignIn.as(backend, "13800000006");
        Activity_CourseDetail detail = open("c1");
        assertEquals(View.GONE, detail.layout_noPermission.getVisibility());
        assertEquals("陪孩子写作业的三个方法",
                ((TextView) detail.findViewById(R.id.textView_courseBottom_name)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView_courseIntroduction_authors))
                .getAdapter().getItemCount());
        assertEquals(2, detail.player.getCurrentState());
        // Opening the screen starts play at the first chapter without any tap.
        assertEquals("第一节 先定时间再写作业", playing(detail));

        click(detail.findViewById(R.id.textView_courseBottom_directory));
        ListView chapters = detail.findViewById(R.id.listView_courseDirectory_chapters);
        assertTrue(chapters.isShown());
        // Clicking position 1 plays the second chapter, and the list's checked position follows
        // it.
        chapters.performItemClick(null, 1, 1);
        Backend.idle();
        assertEquals("第二节 不会的题先放一放", playing(detail));
        assertEquals(1, chapters.getCheckedItemPosition());

        // One second past the clip's length finishes chapter 2. Play moves on to chapter 3, and
        // lesson c1-2 is recorded as finished with at least 60000 ms learned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CHAPTER_MS + 1000));
        assertEquals("第三节 检查交给孩子自己", playing(detail));
        assertEquals(2, detail.player.getCurrentState());
        JsonObject learned = CourseRoutes.learnRecord(backend.server, user.getId(), "c1-2");
        assertTrue(learned.get("finished").getAsBoolean());
        assertTrue(learned.get("learnTime").getAsLong() >= CHAPTER_MS);

        clock.advanceTimeBy(300, TimeUnit.SECONDS); // five minutes watched: the server credits the video task
        Backend.idle();
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("观看视频，积分+5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidCourseNotBoughtIsRefusedOnMobileDataTooAndItsButtonOrdersIt() {
        SignIn.as(backend, "13800000006");
        wifi(false);
        Activity_CourseDetail detail = open("c2");
        // Off Wi-Fi and not bought, the no-permission layout is shown and the player stays hidden.
        assertEquals(View.VISIBLE, detail.layout_noPermission.getVisibility());
        assertEquals(View.GONE, detail.player.getVisibility());
        // a chapter asked for before any play setting was read is dropped off Wi-Fi
        detail.onEvent_requestPlayVideo(new Event_PlayCourseChapter("c2",
                api.getCourseInfo("c2").blockingFirst().getData().getChapters().get(0)));
        // A chapter request sent straight to the event handler still leaves the player hidden.
        assertEquals(View.GONE, detail.player.getVisibility());

        // The play button on the no-permission layout starts the buy screen for c2 and closes this
        // screen.
        click(detail.findViewById(R.id.button_play_go));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Course_Buy.class.getName(), buy.getComponent().getClassName());
        assertEquals("c2", buy.getStringExtra("courseId"));
        assertTrue(detail.isFinishing());
        // Read back from the server rather than the screen, to show that the click bought nothing.
        assertFalse(api.getCourseLearnPermission("c2").blockingFirst().getData());
    }

    @Test
    public void theWatchTimeStopsWhileTheScreenIsPaused() throws Exception {
        UserInfo user = SignIn.as(backend, "13800000006");
        Activity_CourseDetail detail = open("c1");
        assertEquals(2, detail.player.getCurrentState());
        // Pausing for 2.5 real seconds must not count: the learn time read back for c1-1 after
        // finish() stays under 2000 ms.
        controller.pause();
        Thread.sleep(2500);
        controller.resume();
        detail.finish();
        assertTrue(CourseRoutes.learnRecord(backend.server, user.getId(), "c1-1").get("learnTime").getAsLong() < 2000);
    }

    @Test
    public void backFromAnotherCourseItReplaysFromWhereItWasOnceThenTheNextChapterFromItsStart() {
        SignIn.as(backend, "13800000006");
        Activity_CourseDetail detail = open("c1");
        // Plays five seconds of chapter 1 before the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // pause() returns the same controller, which is kept as first while a screen for c2 is
        // opened and destroyed. open() overwrites the controller field, so it is set back to first
        // here for tearDown.
        ActivityController<Activity_CourseDetail> first = controller.pause();
        open("c2");
        controller.pause().stop().destroy();
        controller = first.resume();
        Backend.idle();
        // On resume, play picks up at or after the five-second mark instead of starting over.
        assertTrue(detail.player.getCurrentPositionWhenPlaying() >= 5000);

        // 5 s plus 56 s is 61 s, one second past the 60 s chapter. Chapter 2 starts from its
        // beginning, so its position is back under 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CHAPTER_MS - 4000));
        assertEquals("第二节 不会的题先放一放", playing(detail));
        assertTrue(detail.player.getCurrentPositionWhenPlaying() < 5000);
    }

    @Test
    public void aNewIntentForAnotherCourseShowsAndSharesThatCourse() {
        SignIn.as(backend, "13800000006");
        Activity_CourseDetail detail = open("c1");
        // The share dialog shows the link in its message view, which shareLink reads.
        detail.clickShare();
        assertTrue(shareLink().endsWith("id=c1"));
        ShadowDialog.getLatestDialog().dismiss();

        // A new intent with c2 goes to the same activity instance. Its title, share link and
        // fragments are rebuilt for c2.
        controller.newIntent(new Intent().putExtra("courseId", "c2"));
        Backend.idle();
        // Counts only the fragments whose container is right_fragment; three are expected after
        // the switch.
        int shown = 0;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.right_fragment) shown++;
        }
        assertEquals(3, shown);
        assertEquals("青春期的情绪管理",
                ((TextView) detail.findViewById(R.id.textView_courseBottom_name)).getText().toString());
        detail.clickShare();
        assertTrue(shareLink().endsWith("id=c2"));
    }

    private static String shareLink() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void withoutACourseIdTheScreenClosesAndAsksNothing() {
        // Without a courseId extra, the screen finishes during setup and shows no toast.
        controller = Robolectric.buildActivity(Activity_CourseDetail.class).setup();
        Backend.idle();
        assertTrue(controller.get().isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void offWifiWithMobilePlayOffTheNoWifiAreaLeadsToTheSettings() {
        wifi(false);
        Activity_CourseDetail detail = open("c1");
        // With Wi-Fi down and no setting allowing mobile play, the no-Wi-Fi area is shown and the
        // player state stays 0.
        assertEquals(View.VISIBLE, detail.layout_noWiFi.getVisibility());
        assertEquals(0, detail.player.getCurrentState());

        // Its button opens the settings and closes this screen.
        click(detail.findViewById(R.id.button_notwork_go));
        assertEquals(Activity_Setting.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theMoreMenuTogglesTheLikeAndOpensTheLessonsTest() {
        SignIn.as(backend, "13800000006");
        Activity_CourseDetail detail = open("c1");
        // Each collect_rl tap flips the like. The server's state is read back after each tap and
        // must match the player's flag.
        more(detail, R.id.collect_rl);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.player.isLiked());
        assertTrue(api.checkCourseIsLiked("c1").blockingFirst().getData());
        more(detail, R.id.collect_rl);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.player.isLiked());
        assertFalse(api.checkCourseIsLiked("c1").blockingFirst().getData());

        // With chapter 1 current, the test entry opens the questionnaire for lesson c1-1. After a
        // switch to chapter 2, it shows a toast and starts nothing.
        more(detail, R.id.test_rl);
        Intent test = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Course_Questionnaire.class.getName(), test.getComponent().getClassName());
        assertEquals("c1-1", test.getStringExtra("lessonId"));

        ((ListView) detail.findViewById(R.id.listView_courseDirectory_chapters)).performItemClick(null, 1, 1);
        Backend.idle();
        more(detail, R.id.test_rl);
        assertEquals("没有试题哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void downloadAsksAGuestToSignInAndOpensTheDownloadsWithTheChapters() {
        // Storage permissions are granted up front, so the download entry's outcome depends only
        // on sign-in. The first attempt is made signed out.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_CourseDetail detail = open("c1");
        more(detail, R.id.download_rl);
        // Signed out, the download entry starts nothing and shows login_tv, and tapping login_tv
        // opens the login screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(detail.login_tv.isShown());
        click(detail.login_tv);
        assertEquals(Activity_RetrievePassword.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Signing in without reopening the screen is enough for the next tap to open the
        // downloads. The intent carries the course name and its three chapters as a JSON array.
        SignIn.as(backend, "13800000006");
        more(detail, R.id.download_rl);
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Course_Download.class.getName(), download.getComponent().getClassName());
        assertEquals("陪孩子写作业的三个方法", download.getStringExtra("courseName"));
        assertEquals(3, new Gson().fromJson(download.getStringExtra("chapters"), CourseChapter[].class).length);
    }

    @Test
    public void pauseShowsTheEmptyAdSlotResumePlaysOnAndARateSwitchKeepsThePlace() {
        // With banner ads allowed, pausing shows mContainer even though no ad fills it.
        CommonConstants.allowBannerAdvertising = true;
        Activity_CourseDetail detail = open("c1");
        View start = detail.player.findViewById(R.id.start);
        // Five seconds of play give the rate switch a position to keep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The start button toggles: the first click pauses and shows the container, and the second
        // resumes play and hides it.
        click(start);
        assertEquals(5, detail.player.getCurrentState());
        assertEquals(View.VISIBLE, detail.mContainer.getVisibility());
        click(start);
        assertEquals(2, detail.player.getCurrentState());
        assertEquals(View.GONE, detail.mContainer.getVisibility());

        long position = detail.player.getCurrentPositionWhenPlaying();
        assertTrue(position >= 5000);
        // switchSize opens a list dialog. Choosing item 1 changes the label and keeps the place,
        // so the position afterwards is at least the one before.
        click(detail.player.findViewById(R.id.switchSize));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Backend.idle();
        assertEquals("高清", ((TextView) detail.player.findViewById(R.id.switchSize)).getText().toString());
        assertEquals(2, detail.player.getCurrentState());
        assertTrue(detail.player.getCurrentPositionWhenPlaying() >= position);
    }
}
