/*
 * Robolectric tests of the home tab, Fragment_Main, hosted in a plain AppCompatActivity. They
 * cover its server-driven sections and pull-to-refresh, the targets opened by banner pages and by
 * course, radio and local rows, the radio float window's lifecycle, and the checks behind the
 * local-resources entry. setUp replaces RxJava's computation scheduler with the TestScheduler
 * clock, and click advances it one second after each tap before settle passes the host to
 * Backend.settle. open stores controller and host, which click, started and tearDown all use, so
 * open must come first in every test. tearDown destroys the host and resets the static hot-tag
 * list.
 */
package com.brinezo.jparedu.app.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.floatwindow.FloatWindow;
import com.brinezo.jparedu.app.floatwindow.FloatWindowConstant;
import com.brinezo.jparedu.app.others.Constants;
import com.brinezo.jparedu.app.page.activity.Activity_WebPage;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_ExpertDetail;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_QuestionDetail;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_ExpertAll;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_TestDetail;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Main;
import com.brinezo.jparedu.app.page.activity.mine.Activity_ChildDetail;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.page.activity.subject.Activity_SubjectDetail;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.app.player.music.service.PlayService;
import com.brinezo.jparedu.app.repository.bean.HotTag;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_JumpCase;
import com.brinezo.jparedu.app.widget.AlertChildDataDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Fragment_MainTest {

    @Rule
    public Backend backend = new Backend();

    /** The tab's taps are throttled for a second on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set only by open; tearDown calls methods on it without a null check, so every test has to
     * call open.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Whatever computation scheduler the code asks for, RxJava hands back this one clock, so
        // throttled taps only fire once the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // the tab leaves EventBus
        // LIST_HOT_TAG is static, so the tags injected by one test would otherwise remain for the
        // tests after it.
        Constants.LIST_HOT_TAG = new ArrayList<>();
    }

    /** Hosts the tab in a FragmentActivity, as the main page does. */
    private Fragment_Main open() {
        // setup() takes the host through create, start and resume before the fragment is added.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        Fragment_Main fragment = Fragment_Main.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist by the time settle
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private void settle() {
        // Every open and throttled click ends here, passing the host and 1280 to Backend.settle.
        Backend.settle(host, 1280);
    }

    private void click(View view) {
        view.performClick();
        // Advancing the test clock by one second lets the throttled click handler emit before
        // settle.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        settle();
    }

    private static View row(RecyclerView list, int position) {
        // Only rows the RecyclerView has bound have a holder; for any other position
        // findViewHolderForAdapterPosition returns null and this line throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<ImageView> bannerPages(Fragment_Main fragment) throws Exception {
        // The banner keeps its pages in a private imageViews list, read here by reflection; with
        // the server's banners there are 12, indexes 0 to 11.
        Field pages = fragment.banner.getClass().getDeclaredField("imageViews");
        pages.setAccessible(true);
        return (List<ImageView>) pages.get(fragment.banner);
    }

    private Intent started(Class<?> target) {
        // Consumes one queued start from the host, fails unless it targets the given class, and
        // returns the intent for checks on its extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static class JumpCases {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(Event_JumpCase event) {
            types.add(event.getType());
        }
    }

    @Test
    public void theTabShowsTheServersSectionsAndPullToRefreshReloadsThem() throws Exception {
        // The static hot-tag list is seeded before the fragment is created. The keyword check
        // accepts either entry, because which one is shown is not fixed.
        Constants.LIST_HOT_TAG = new Gson().fromJson("[{\"searchName\":\"专注力\"},{\"searchName\":\"入学准备\"}]",
                new TypeToken<List<HotTag>>() {
                }.getType());
        Fragment_Main fragment = open();
        assertTrue(Arrays.asList("专注力", "入学准备").contains(fragment.textView_hotKeyword.getText().toString()));
        assertTrue(fragment.stateLayout.showIsContentView());
        assertEquals(12, bannerPages(fragment).size());
        assertEquals(4, fragment.hot_recommend_recycle.getAdapter().getItemCount());
        assertEquals("和孩子好好说话", text(fragment.hot_recommend_recycle, 0, R.id.textView_item_main_hot_name));
        assertEquals("小学数学思维启蒙", text(fragment.hot_recommend_recycle, 1, R.id.textView_item_main_hot_name));
        // Good courses are laid out in a two-column grid.
        assertEquals(2, ((GridLayoutManager) fragment.good_course_recycle.getLayoutManager()).getSpanCount());
        assertEquals(4, fragment.good_course_recycle.getAdapter().getItemCount());
        assertEquals("25万人学过", text(fragment.good_course_recycle, 0, R.id.textView_item_course_recommend_courseLearnTimes));
        // Row 1 shows the free label where the price goes, while row 2 shows a price formatted
        // with two decimals, 9.90.
        assertEquals("限免", text(fragment.good_course_recycle, 1, R.id.textView_item_course_recommend_coursePrice));
        assertEquals("9.90", text(fragment.good_course_recycle, 2, R.id.textView_item_course_recommend_coursePrice));
        assertEquals(2, fragment.main_radio_recommend_recycle.getAdapter().getItemCount());
        assertEquals("好习惯养成课", text(fragment.main_radio_recommend_recycle, 0, R.id.textView_item_main_radio_name));
        assertEquals(View.VISIBLE, fragment.ac_main_image.getVisibility());

        RecyclerView.Adapter<?> goodCourses = fragment.good_course_recycle.getAdapter();
        RecyclerView.Adapter<?> radios = fragment.main_radio_recommend_recycle.getAdapter();
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // on it after setRefreshing(true) imitates a pull without any touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        fragment.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        settle();
        assertFalse(fragment.refreshLayout.isRefreshing());
        // A refresh has to install new adapters for the course and radio lists, not refill the old
        // ones, and still show four courses.
        assertNotSame(goodCourses, fragment.good_course_recycle.getAdapter());
        assertNotSame(radios, fragment.main_radio_recommend_recycle.getAdapter());
        assertEquals(4, fragment.good_course_recycle.getAdapter().getItemCount());
    }

    @Test
    public void eachBannerTypeOpensItsTargetWithItsExtras() throws Exception {
        Fragment_Main fragment = open();
        List<ImageView> pages = bannerPages(fragment);
        JumpCases jumps = new JumpCases();
        // Pages 0 and 3 start no screen. They post Event_JumpCase with types 1000 and 1001, which
        // the temporary subscriber catches in that order.
        EventBus.getDefault().register(jumps);
        pages.get(0).performClick();
        pages.get(3).performClick();
        EventBus.getDefault().unregister(jumps);
        assertEquals(Arrays.asList(1000, 1001), jumps.types);

        pages.get(1).performClick();
        // Pages 1 to 10 each start one activity; started checks its class and returns it so the id
        // extras can be compared.
        assertEquals("g101", started(Activity_CourseDetail.class).getStringExtra("courseId"));
        pages.get(2).performClick();
        assertEquals("113", started(Activity_NewsDetail.class).getStringExtra("newsId"));
        pages.get(4).performClick();
        assertEquals("t5", started(Activity_Evaluation_TestDetail.class).getStringExtra("testId"));
        pages.get(5).performClick();
        Intent question = started(Activity_Advisory_QuestionDetail.class);
        assertEquals("q6", question.getStringExtra("questionId"));
        // A question page also sets parent_question_zan to true.
        assertTrue(question.getBooleanExtra("parent_question_zan", false));
        pages.get(6).performClick();
        started(Activity_ExpertAll.class);
        pages.get(7).performClick();
        assertEquals("e8", started(Activity_Advisory_ExpertDetail.class).getStringExtra("expertId"));
        pages.get(8).performClick();
        Intent web = started(Activity_WebPage.class);
        assertEquals("https://www.example.com/spring", web.getStringExtra("url"));
        assertEquals("春季活动", web.getStringExtra("title"));
        pages.get(9).performClick();
        assertEquals("col1", started(Activity_SubscriptionDetail.class).getStringExtra("subscriptionId"));
        pages.get(10).performClick();
        assertEquals("s11", started(Activity_SubjectDetail.class).getStringExtra("subjectId"));

        // the mini-program needs WeChat, which this phone does not have
        pages.get(11).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the activity entry takes the same types: the running activity is a subject
        click(fragment.ac_main_image);
        assertEquals("s11", started(Activity_SubjectDetail.class).getStringExtra("subjectId"));
    }

    @Test
    public void aGoodCourseOpensTheDetailAsType5AndAHotCourseByItsCateCode() {
        Fragment_Main fragment = open();
        // The standalone course g103 opens with jump_course_details_type 5 and play_course_type 0.
        // The course in a column, g101, gets play_course_type 1 and the column id as
        // course_subscribe_id.
        click(row(fragment.good_course_recycle, 0));
        Intent standalone = started(Activity_CourseDetail.class);
        assertEquals("g103", standalone.getStringExtra("courseId"));
        assertEquals("course/g103.png", standalone.getStringExtra("courseImageUrl"));
        assertEquals(5, standalone.getIntExtra("jump_course_details_type", -1));
        assertEquals(0, standalone.getIntExtra("play_course_type", -1));

        click(row(fragment.good_course_recycle, 1));
        Intent inColumn = started(Activity_CourseDetail.class);
        assertEquals("g101", inColumn.getStringExtra("courseId"));
        assertEquals(1, inColumn.getIntExtra("play_course_type", -1));
        assertEquals("col1", inColumn.getStringExtra("course_subscribe_id"));

        // Hot rows take jump_course_details_type from their cateCode: the row with cateCode 10
        // gets 2, the row with 30 gets 0.
        click(row(fragment.hot_recommend_recycle, 1));
        Intent hot = started(Activity_CourseDetail.class);
        assertEquals("h301", hot.getStringExtra("courseId"));
        assertEquals(2, hot.getIntExtra("jump_course_details_type", -1)); // cateCode "10"
        click(row(fragment.hot_recommend_recycle, 2));
        assertEquals(0, started(Activity_CourseDetail.class).getIntExtra("jump_course_details_type", -1)); // "30"
    }

    @Test
    public void aRadioRowPlaysTheAlbumUnderAFloatWindowThatOpensThePlayerUntilThePlayerOrACourseStopsIt() throws Exception {
        Field window = FloatWindow.class.getDeclaredField("floatWindow"); // one per process: a new one for this test's app
        window.setAccessible(true);
        window.set(null, null);
        // Registers each album track's URL with ShadowMediaPlayer so that preparing it succeeds;
        // MediaInfo gives a duration of 100000 ms and a preparation delay of 0.
        for (String url : Arrays.asList("101", "102", "103")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/radio/r1/" + url + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
        Fragment_Main fragment = open();
        PlayService player = startRadio(fragment);
        // The album's three tracks are queued, and the first of them is playing.
        assertEquals(3, MusicPlayerHolder.getInstance().getMusicList().size());
        assertEquals("r1", MusicPlayerHolder.getInstance().getCurrentRadio().getId());
        assertEquals(0, player.getPlayingPosition());
        assertTrue(player.isPlaying());
        assertEquals("第一讲 按时起床", MusicPlayerHolder.getInstance().getMusicList().get(0).getMusicTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the waiting dialog is gone

        controller.pause().resume(); // back from the player: the radio's window lies over the tab
        View floatWindow = host.findViewById(R.id.textView_floatWindow);
        // Both the view and the static FloatWindowConstant.isShow flag have to report the window
        // as shown.
        assertTrue(floatWindow.isShown() && FloatWindowConstant.isShow);
        floatWindow.performClick();
        Robolectric.buildActivity(Activity_MusicPlayer.class, started(Activity_MusicPlayer.class)).setup()
                .pause().stop().destroy(); // back from the player: it quits the radio
        controller.pause().resume();
        // Once the player has closed, neither the view nor the flag is shown.
        assertFalse(floatWindow.isShown() || FloatWindowConstant.isShow);

        player = startRadio(fragment); // the next radio start shows the same window again
        controller.pause().resume();
        assertTrue(host.findViewById(R.id.textView_floatWindow).isShown());
        // Opening any course detail, even one with only a courseId, stops playback and clears the
        // float flag straight away, before the detail is closed.
        Intent course = new Intent(host, Activity_CourseDetail.class).putExtra("courseId", "c2");
        ActivityController<Activity_CourseDetail> detail = Robolectric.buildActivity(Activity_CourseDetail.class, course).setup();
        assertFalse(player.isPlaying());
        assertFalse(FloatWindowConstant.isShow);
        detail.pause().stop().destroy();
        controller.pause().resume();
        assertFalse(host.findViewById(R.id.textView_floatWindow).isShown());
        // Ends the PlayService that startRadio built, at the end of the test.
        player.quit();
    }

    private PlayService startRadio(Fragment_Main fragment) {
        click(row(fragment.main_radio_recommend_recycle, 0));
        // Android starts the play service the app asked for
        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records startService, so the service is built here from the recorded
        // intent; create() runs onCreate and never onStartCommand.
        Robolectric.buildService(PlayService.class, service).create();
        settle();
        // The same tap opens Activity_MusicPlayer; that start is consumed here so later started
        // checks see only newer intents.
        started(Activity_MusicPlayer.class);
        // Returned from MusicPlayerHolder rather than from the service controller, so the test
        // works with the instance the app reaches.
        return MusicPlayerHolder.getInstance().getPlayService();
    }

    @Test
    public void aLocalCourseOfTheChildsAreaOpensItsFreeDetail() {
        // The local row exists only because this parent's child is in an area with local
        // resources.
        SignIn.as(backend, "13800000001");
        Fragment_Main fragment = open();
        click(row(fragment.horizontal_recyclerView, 0));
        Intent course = started(Activity_CourseDetail.class);
        assertEquals("l401", course.getStringExtra("courseId"));
        // The detail is built from the row's own intent and idled, so its title and access come
        // from the server's data for l401.
        Activity_CourseDetail detail = Robolectric.buildActivity(Activity_CourseDetail.class, course).setup().get();
        Backend.idle();
        assertEquals("西湖区小学入学政策解读", ((TextView) detail.findViewById(R.id.textView_courseBottom_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_course_player_noPermission).getVisibility()); // free: it plays
        // Finished by hand, because tearDown only destroys the host controller.
        detail.finish();
    }

    @Test
    public void localMoreChecksTheUserTheChildDataAndTheServersArea() {
        Fragment_Main fragment = open();
        // The checks are reached in order: no user, a class account, a parent without a child, a
        // closed area or a child without an area, and finally an open area. Each case either shows
        // a toast, shows a dialog, or starts the local screen.
        click(fragment.textView_fragment_main_local_more);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        SignIn.as(backend, "13800000002"); // a class (teacher) account
        click(fragment.textView_fragment_main_local_more);
        assertEquals("班级账号暂不能查看本地资源", ShadowToast.getTextOfLatestToast());

        SignIn.as(backend, "13800000009"); // a new parent, no child yet
        click(fragment.textView_fragment_main_local_more);
        Dialog childData = ShadowDialog.getLatestDialog();
        assertTrue(childData instanceof AlertChildDataDialog);
        assertTrue(childData.isShowing());
        ((AlertChildDataDialog) childData).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        assertEquals(0, started(Activity_ChildDetail.class).getIntExtra("my_child_flag", -1));

        for (String phone : Arrays.asList("13800000003", "13800000004")) { // the area is not open; the child has none
            SignIn.as(backend, phone);
            click(fragment.textView_fragment_main_local_more);
            assertEquals("您所在的地区暂未开通本地资源", ShadowToast.getTextOfLatestToast());
            // Apart from the toast, no dialog stays shown and no screen is started.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(host).getNextStartedActivity());
        }

        SignIn.as(backend, "13800000001"); // a parent in an open area
        click(fragment.textView_fragment_main_local_more);
        started(Activity_Local_Main.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the waiting dialog is gone
    }
}
