/*
 * Runs Activity_MainPage under Robolectric against the in-process backend. It checks the bottom
 * tabs, jumps posted on EventBus, notices passed in the intent, the course badge and the back key.
 * Each test starts the page through start(), which builds a fresh controller and advances the main
 * looper one second, so Rx answers and delayed posts have landed before assertions. Events is
 * registered on the default EventBus around each test and records the tab and push-question events
 * the page posts. Started activities are read back one by one from the application shadow.
 */
package com.brinezo.jparedu.app.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.advisory.Activity_Advisory_QuestionDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_Main;
import com.brinezo.jparedu.app.page.activity.evaluation.Activity_Evaluation_TestDetail;
import com.brinezo.jparedu.app.page.activity.mine.Activity_MyNotice;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio;
import com.brinezo.jparedu.app.page.activity.subject.Activity_SubjectDetail;
import com.brinezo.jparedu.app.page.activity.subscription.Activity_SubscriptionDetail;
import com.brinezo.jparedu.app.page.fragment.Fragment_Advisory;
import com.brinezo.jparedu.app.page.fragment.Fragment_Main;
import com.brinezo.jparedu.app.page.fragment.HomeMineFragment;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Main;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_JumpCase;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PushQuestion;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_TabSelected;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.backend.MainPageRoutes;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainPageTest {

    /**
     * Starts the backend and points the app's server address at it before each test body, so the
     * page's first requests reach it.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Null until start() runs. start() and tearDown() both destroy the page it holds, so at most
     * one page is alive.
     */
    private ActivityController<Activity_MainPage> controller;
    /**
     * Registered in setUp and unregistered in tearDown, so its records start empty in every test.
     */
    private final Events events = new Events();

    /** Records the events the main page posts. */
    public static class Events {
        /**
         * Tab ids in posting order, e.g. [1, 2, 3, 0] after tapping those positions on the
         * four-tab bar.
         */
        final List<Integer> tabs = new ArrayList<>();
        int pushQuestions;

        @Subscribe
        public void on(Event_TabSelected event) {
            tabs.add(event.getTabId());
        }

        @Subscribe
        public void on(Event_PushQuestion event) {
            pushQuestions++;
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the main page as the launcher does: with the notice JSON in "startParamForNotice", or without it. */
    private Activity_MainPage start(String notice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_MainPage.class);
        // A null notice leaves the extra out. An empty one puts it in as "", which
        // aNoticeOpensItsTarget expects to start nothing.
        if (notice != null) intent.putExtra("startParamForNotice", notice);
        // Tears down a page started earlier in the same test, so two main pages never run
        // together.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(Activity_MainPage.class, intent).setup();
        settle();
        return controller.get();
    }

    private static void settle() {
        // idleFor moves the looper clock one second forward and runs everything due, including
        // delayed posts. The Backend rule has already made io work run on the calling thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ViewGroup tabs() {
        return controller.get().findViewById(R.id.bottom_navigation_bar_item_container);
    }

    private void tap(int barPosition) {
        // Clicks the bar item at that position from the left, which is not always the tab id. On
        // the three-tab bar, position 2 is Mine.
        tabs().getChildAt(barPosition).performClick();
        settle();
    }

    /** The page the pager shows; it must be the resumed one. */
    private Fragment shownPage() {
        int item = ((ViewPager2) controller.get().findViewById(R.id.viewPager_mainPageActivity)).getCurrentItem();
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which by default is
        // its position.
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("f" + item);
        // Only the page in view should be resumed, so this also catches a page that was created
        // but not brought forward.
        assertTrue(page.isResumed());
        return page;
    }

    private void back() {
        // Sends a full press, down then up, as a hardware back key would.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static Intent nextStarted() {
        // Pops the oldest started intent not yet read, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String notice(String type) {
        // notice("1") gives {"type":"1","resId":"r1","pushId":"p1"}, so each target can be checked
        // for "r" and "p" plus its type.
        return "{\"type\":\"" + type + "\",\"resId\":\"r" + type + "\",\"pushId\":\"p" + type + "\"}";
    }

    @Test
    public void eachOfTheFourTabsShowsItsPageAndTellsOthers() {
        start(null);
        assertEquals(4, tabs().getChildCount());
        assertTrue(shownPage() instanceof Fragment_Main);

        List<Class<?>> pages = Arrays.asList(Fragment_Main.class, Fragment_Course_Main.class, Fragment_Advisory.class,
                HomeMineFragment.class);
        // Ends on 0, so the return to Home is also posted and recorded.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tap(tab);
            assertEquals(pages.get(tab), shownPage().getClass());
        }
        // On the four-tab bar, each position posts the same number as its tab id.
        assertEquals(Arrays.asList(1, 2, 3, 0), events.tabs);
    }

    @Test
    public void withTheAdvisorySwitchOffTheThirdOfThreeTabsAndAnAdvisoryJumpShowMine() {
        // Set before start(), so the page is built with the switch already off.
        MainPageRoutes.setAdvisoryOpen(backend.server, false);
        start(null);
        assertEquals(3, tabs().getChildCount());

        tap(2);
        assertTrue(shownPage() instanceof HomeMineFragment);
        // The third bar item posts tab id 3, Mine's id on the four-tab bar, not 2.
        assertEquals(Arrays.asList(3), events.tabs);

        // Goes to Home first, so the jump has to move the pager. With advisory off, the type 2
        // jump lands on Mine.
        tap(0);
        Event_JumpCase advisory = new Event_JumpCase();
        advisory.setType(2);
        EventBus.getDefault().post(advisory);
        settle();
        assertTrue(shownPage() instanceof HomeMineFragment);
    }

    @Test
    public void aNoticeOpensItsTarget() {
        // An empty notice string starts no activity.
        start("");
        assertNull(nextStarted());

        start(notice("1"));
        Intent course = nextStarted();
        assertEquals(Activity_CourseDetail.class.getName(), course.getComponent().getClassName());
        assertEquals("r1", course.getStringExtra("courseId"));
        assertEquals("p1", course.getStringExtra("pushId"));

        // later notices reach the running page
        Object[][] targets = {
                {"2", Activity_NewsDetail.class, "newsId"},
                {"4", Activity_Radio.class, "specialTurn"},
                {"5", Activity_SubjectDetail.class, "subjectId"},
                {"6", Activity_SubscriptionDetail.class, "subscriptionId"},
                {"7", Activity_Evaluation_TestDetail.class, "testId"}};
        for (Object[] target : targets) {
            String type = (String) target[0];
            // newIntent hands the notice to the running page instead of starting a new one. The
            // started activity is read without settling.
            controller.newIntent(new Intent().putExtra("startParamForNotice", notice(type)));
            Intent opened = nextStarted();
            assertEquals(((Class<?>) target[1]).getName(), opened.getComponent().getClassName());
            assertEquals("r" + type, opened.getStringExtra((String) target[2]));
            assertEquals("p" + type, opened.getStringExtra("pushId"));
        }

        controller.newIntent(new Intent().putExtra("startParamForNotice", notice("8")));
        Intent question = nextStarted();
        assertEquals(Activity_Advisory_QuestionDetail.class.getName(), question.getComponent().getClassName());
        assertEquals("r8", question.getStringExtra("questionId"));
        // Type 8 also sets parent_question_zan to true.
        assertTrue(question.getBooleanExtra("parent_question_zan", false));

        // Type 3 opens nothing and instead posts one Event_PushQuestion, which is seen only after
        // settling.
        controller.newIntent(new Intent().putExtra("startParamForNotice", notice("3")));
        settle();
        assertNull(nextStarted());
        assertEquals(1, events.pushQuestions);

        controller.newIntent(new Intent().putExtra("startParamForNotice", notice("9")));
        assertEquals(Activity_MyNotice.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCourseTabDotShowsNewCoursesUntilTheTabIsOpened() {
        // Signs in first; the backend then reports new courses, so the dot is expected to show.
        SignIn.as(backend, "13800000001");
        start(null);
        View dot = tabs().getChildAt(1).findViewById(R.id.fixed_bottom_navigation_badge);
        assertEquals(View.VISIBLE, dot.getVisibility());

        tap(1);
        assertEquals(View.GONE, dot.getVisibility());
        // Asks the backend directly, because opening the tab must also clear the new-course flag
        // on the server, not just hide the dot.
        assertFalse(HttpModule.createApi().checkCourseNew().blockingFirst().getData());
    }

    @Test
    public void aJumpFromHomeSelectsTheNamedTabOrOpensTheEvaluation() {
        start(null);
        // Pairs of jump type and expected page index: 1005 opens Course, 2 and 3 Advisory, and 6
        // Home. Each jump starts from wherever the previous one left the pager.
        int[][] jumps = {{1005, 1}, {2, 2}, {6, 0}, {3, 2}};
        Class<?>[] pages = {Fragment_Main.class, Fragment_Course_Main.class, Fragment_Advisory.class};
        for (int[] jump : jumps) {
            Event_JumpCase event = new Event_JumpCase();
            event.setType(jump[0]);
            EventBus.getDefault().post(event);
            settle();
            assertEquals("type " + jump[0], pages[jump[1]], shownPage().getClass());
        }

        // Types 1000 and 1001 start the evaluation screen instead and pass the type on as
        // choose_evaluation_item. The start is read right after the post, with no settle.
        for (int type : new int[]{1000, 1001}) {
            Event_JumpCase event = new Event_JumpCase();
            event.setType(type);
            EventBus.getDefault().post(event);
            Intent evaluation = nextStarted();
            assertEquals(Activity_Evaluation_Main.class.getName(), evaluation.getComponent().getClassName());
            assertEquals(type, evaluation.getIntExtra("choose_evaluation_item", 0));
        }
    }

    @Test
    public void backGoesHomeAndTwoBacksOnHomeLeave() {
        start(null);
        tap(3);
        // From Mine, back returns to Home and keeps the page open.
        back();
        assertTrue(shownPage() instanceof Fragment_Main);
        assertFalse(controller.get().isFinishing());

        // On Home, the first back only shows the exit toast. The second comes one looper second
        // later, after back()'s settle, and finishes the page.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
        back();
        assertTrue(controller.get().isFinishing());
    }
}
