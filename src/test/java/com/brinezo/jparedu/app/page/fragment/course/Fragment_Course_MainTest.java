/*
 * Drives the course tab (Fragment_Course_Main) under Robolectric against the Backend rule,
 * checking its rendered sections, a failed refresh and its recovery, the intent each clickable
 * entry starts, radio playback and the entries that need a login. Each test builds a fresh host
 * through open(), then interacts only through click() or pullToRefresh(), and calls settle()
 * before asserting so responses and view updates are applied. click() moves the shared
 * TestScheduler forward, and nextStarted() pops the next started activity and checks its class.
 * setUp swaps the computation scheduler before any fragment exists, and tearDown quits a
 * PlayService left in the holder by the radio test.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.Activity_WebPage;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_TBCourse;
import com.brinezo.jparedu.app.page.activity.course.Activity_WkCourse;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Learning_History;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.activity.search.Activity_Search_Main;
import com.brinezo.jparedu.app.page.activity.subject.Activity_Subject;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_Subscription;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.app.player.music.service.PlayService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Fragment_Course_MainTest {

    /**
     * backend.server.url() is the address the refresh test points the app back to after sending it
     * to a closed port.
     */
    @Rule
    public Backend backend = new Backend();

    /** The tab's clicks are throttled for a second on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set by open(); settle() and nextStarted() read it, so neither may run before open().
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Every computation scheduler resolves to the test clock from here on, so the fragment's
        // throttled click streams run on it; it has to be installed before open() creates the
        // fragment.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // The holder is reached through getInstance(), so a service created by one test is still
        // there in the next; quitting it stops chapter playback from carrying over.
        if (MusicPlayerHolder.getInstance().getPlayService() != null) {
            MusicPlayerHolder.getInstance().getPlayService().quit();
        }
    }

    /** Hosts the tab in a plain activity, as the main page's pager does. */
    private Fragment_Course_Main open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment_Course_Main fragment = Fragment_Course_Main.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before settle() and
        // before open() returns them to the test.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private void settle() {
        Backend.settle(host, 1280);
    }

    private void click(View view) {
        view.performClick();
        // Advancing by the whole second lets a throttled click through and ends the window, so two
        // clicks in a row within one test are both handled.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        settle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // row must have been bound by settle() before this reads course_name_tv.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.course_name_tv)).getText().toString());
        }
        return names;
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is only reachable through the private mListener field;
        // setRefreshing(true) alone never invokes it, so calling onRefresh() directly imitates a
        // user's pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private Intent nextStarted(String className) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theTabShowsTheServersSections() {
        SignIn.as(backend, "13800000001");
        Fragment_Course_Main fragment = open();
        // Signed in, each section is filled in server order: three compulsory courses, a count of
        // 10 synced lessons and seven mixed entries in the all-courses list.
        assertEquals("课程学院", fragment.textView_mdToolbar_title.getText().toString());
        assertEquals(List.of("陪孩子写作业的三个方法", "青春期的情绪管理", "幼小衔接：入学前的准备"), names(fragment.compulsory_basis_recycle));
        assertEquals(View.VISIBLE, fragment.root_careView.getVisibility());
        assertEquals("共10节同步课程", fragment.main_tb_tv.getText().toString());
        assertEquals(List.of("科学安排课外时间", "专题", "电台", "微课", "幼小衔接", "王老师谈亲子沟通", "好习惯养成课"),
                names(fragment.all_course_recycle));
        assertEquals("已学习40分钟", fragment.study_time_tv.getText().toString());
        // The study-time tag is selected and the parents' letter shown only because of the sign-in
        // above; the refresh test sees the signed-out prompt instead.
        assertTrue(fragment.study_time_tag_image.isSelected());
        assertEquals(View.VISIBLE, fragment.letter_from_parents_rl.getVisibility());

        // The poster pager holds three pages, but only the first is laid out as child 0 and
        // checked here.
        assertEquals(3, fragment.poster_page.getAdapter().getCount());
        View page = fragment.poster_page.getChildAt(0);
        assertEquals("王老师谈亲子沟通", ((TextView) page.findViewById(R.id.subscription_course_title_tv)).getText().toString());
        assertEquals(List.of("先倾听，再说话", "不吼不叫的沟通"), names(page.findViewById(R.id.main_subscription_course_recycle)));

        // Removing the fragment must unregister it from EventBus, or the bus would keep a
        // reference to a detached fragment.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void aFailedRefreshHidesAllCoursesAndTheNextPullReloads() throws Exception {
        Fragment_Course_Main fragment = open();
        assertEquals("登录后查看学习时长", fragment.study_time_tv.getText().toString());
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves a port with nothing
        // listening, so the request fails fast with a refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing this system property at the closed port makes the next refresh fail.
        System.setProperty("jparedu.server_formal", "http://127.0.0.1:" + closedPort + "/");
        pullToRefresh(fragment.refreshLayout);
        settle();
        // A failed load hides both the all-courses block and the care section and still stops the
        // refresh spinner.
        assertEquals(View.GONE, fragment.main_all_rl.getVisibility());
        assertEquals(View.GONE, fragment.root_careView.getVisibility());
        assertFalse(fragment.refreshLayout.isRefreshing());

        // Restoring the backend address shows that a later pull reloads everything, with the same
        // seven entries as the signed-in test.
        System.setProperty("jparedu.server_formal", backend.server.url());
        pullToRefresh(fragment.refreshLayout);
        settle();
        assertFalse(fragment.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, fragment.main_all_rl.getVisibility());
        assertEquals(View.VISIBLE, fragment.root_careView.getVisibility());
        assertEquals(7, fragment.all_course_recycle.getAdapter().getItemCount());
    }

    @Test
    public void coursesAndEntriesOpenTheirTargets() {
        Fragment_Course_Main fragment = open();
        // A compulsory course opens the course detail with its id, its image path and
        // play_course_type 0.
        click(fragment.compulsory_basis_recycle.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted(Activity_CourseDetail.class.getName());
        assertEquals("c1", detail.getStringExtra("courseId"));
        assertEquals("course/c1.png", detail.getStringExtra("courseImageUrl"));
        assertEquals(0, detail.getIntExtra("play_course_type", -1));

        // The all-courses list mixes kinds: positions 0 to 5 open a course, subject, radio, wk
        // course, single-course column (detail with jump type 4) and subscription column; position
        // 6 is the radio album used below.
        RecyclerView all = fragment.all_course_recycle;
        click(all.findViewHolderForAdapterPosition(0).itemView);
        detail = nextStarted(Activity_CourseDetail.class.getName());
        assertEquals("c4", detail.getStringExtra("courseId"));
        assertEquals("course/c4.png", detail.getStringExtra("courseImageUrl"));
        click(all.findViewHolderForAdapterPosition(1).itemView);
        nextStarted(Activity_Subject.class.getName());
        click(all.findViewHolderForAdapterPosition(2).itemView);
        nextStarted(Activity_Radio.class.getName());
        click(all.findViewHolderForAdapterPosition(3).itemView);
        nextStarted(Activity_WkCourse.class.getName());
        click(all.findViewHolderForAdapterPosition(4).itemView); // a single-course column
        detail = nextStarted(Activity_CourseDetail.class.getName());
        assertEquals("s31", detail.getStringExtra("courseId"));
        assertEquals(4, detail.getIntExtra("jump_course_details_type", -1));
        click(all.findViewHolderForAdapterPosition(5).itemView);
        Intent column = nextStarted(Activity_SubscriptionDetail.class.getName());
        assertEquals("col1", column.getStringExtra("subscriptionId"));
        assertEquals("column/col1.png", column.getStringExtra("imageUrl"));
    }

    @Test
    public void aRadioEntryLoadsTheAlbumAndPlaysChapterOne() {
        // Registers a 95000 ms duration with no preparation delay for the chapter-one URL, so the
        // shadow player can prepare and start that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/radio/r1/101.mp3"),
                new ShadowMediaPlayer.MediaInfo(95000, 0));
        Fragment_Course_Main fragment = open();
        click(fragment.all_course_recycle.findViewHolderForAdapterPosition(6).itemView);
        // Android starts the service the tab asked for
        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // create() runs only the service's onCreate; the following settle() lets it load the album
        // and start chapter one.
        Robolectric.buildService(PlayService.class, service).create();
        settle();

        nextStarted(Activity_MusicPlayer.class.getName());
        PlayService player = MusicPlayerHolder.getInstance().getPlayService();
        assertEquals("r1", MusicPlayerHolder.getInstance().getCurrentRadio().getId());
        // The album loads three chapters and starts at position 0, the first chapter.
        assertEquals(3, MusicPlayerHolder.getInstance().getMusicList().size());
        assertEquals(0, player.getPlayingPosition());
        assertEquals("第一讲 按时起床", player.getPlayingMusic().getMusicTitle());
        assertTrue(player.isPlaying());
    }

    @Test
    public void theMoreLinksOpenTheTbCourseAndTheSubscription() {
        Fragment_Course_Main fragment = open();
        // Both the more link and the banner image open the TB course list; the clock advance
        // inside click() keeps the second click from being throttled.
        click(fragment.main_tb_more_tv);
        nextStarted(Activity_TBCourse.class.getName());
        click(fragment.main_tb_image);
        nextStarted(Activity_TBCourse.class.getName());
        click(fragment.expert_main_more_tv);
        nextStarted(Activity_Subscription.class.getName());
    }

    @Test
    public void searchOpensWithType9AndLearningRecordAndTheParentsLetterNeedLogin() {
        Fragment_Course_Main fragment = open();
        click(fragment.imageViewButton_mdToolbar_rightOperation);
        // Search is opened with type 9 in its extras.
        assertEquals(9, nextStarted(Activity_Search_Main.class.getName()).getIntExtra("type", -1));

        click(fragment.learning_record_orange);
        // Signed out, the learning record shows a login toast and neither entry starts anything.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        click(fragment.letter_from_parents_image);
        assertNull(shadowOf(host).getNextStartedActivity());
        // Signing in on the same fragment, without reopening it, is enough for both entries to
        // open; the letter's URL ends with the signed-in user's name.
        SignIn.as(backend, "13800000001");
        click(fragment.learning_record_orange);
        nextStarted(Activity_Learning_History.class.getName());
        click(fragment.letter_from_parents_image);
        assertTrue(nextStarted(Activity_WebPage.class.getName()).getStringExtra("url").endsWith("userName=王妈妈"));
    }
}
