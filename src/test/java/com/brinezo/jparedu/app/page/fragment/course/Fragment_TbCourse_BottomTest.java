/*
 * Exercises the synced-course pages inside a real Activity_TBCourse: one Fragment_TbCourse_Bottom
 * per server tag, each listing its courses in three stage lists, with the first stage capped at
 * three until expanded. Opening a course starts the detail for a result, and any returned result
 * reloads the page after a delay that runs on the test clock. setUp installs that clock before
 * building the activity, and page() reaches each fragment through the pager's Adapter_Tabs.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_TBCourse;
import com.brinezo.jparedu.app.page.adapter.Adapter_Tabs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The synced-course pages as Activity_TBCourse hosts them. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_TbCourse_BottomTest {

    @Rule
    public Backend backend = new Backend();

    /** Clicks are throttled and the reload delayed on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    private Activity_TBCourse activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Must precede buildActivity so the pages' click throttles and reload delay subscribe on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        activity = Robolectric.buildActivity(Activity_TBCourse.class).setup().get();
        pager = activity.findViewById(R.id.viewPager_tbCourse);
        settle();
    }

    private void settle() {
        // Called after each interaction so server responses and the pager's pages are applied
        // before asserting.
        Backend.settle(activity, 1280);
    }

    private void click(View view) {
        view.performClick();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        settle();
    }

    private Fragment_TbCourse_Bottom page(int position) {
        // Casts to Adapter_Tabs to reach the page fragment at a position, whose views the tests
        // then read directly.
        return (Fragment_TbCourse_Bottom) ((Adapter_Tabs) pager.getAdapter()).getItem(position);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.course_name_tv)).getText().toString());
        }
        return names;
    }

    @Test
    public void onePagePerTagWithStagesOfThreeUntilExpanded() {
        // Two tags give two pages, each titled with its tag name.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("小学语文", pager.getAdapter().getPageTitle(0));
        Fragment_TbCourse_Bottom chinese = page(0);
        assertEquals("小学语文", chinese.tb_course_name_tv.getText().toString());
        assertEquals("跟着课本学，拼音、识字、阅读和写作一步步来。", chinese.tb_course_Introduction_tv.getText().toString());
        assertEquals(3, chinese.tb_course_tag_ll.getChildCount());
        assertEquals("识字", ((TextView) chinese.tb_course_tag_ll.getChildAt(1)).getText().toString());
        // The first stage shows three of its four courses; expanding below reveals the fourth.
        assertEquals(List.of("一年级上册 拼音", "一年级上册 识字", "一年级下册 识字"), names(chinese.first_stage_recycler));
        assertEquals(List.of("二年级上册 阅读", "二年级下册 看图写话"), names(chinese.two_stage_recycler));
        assertEquals(List.of("三年级上册 作文入门"), names(chinese.three_stage_recycler));

        // Expanding hides the open-all row and shows every first-stage course.
        click(chinese.first_open_all_tv);
        assertEquals(View.GONE, chinese.first_open_all_rl.getVisibility());
        assertEquals(4, chinese.first_stage_recycler.getAdapter().getItemCount());

        Fragment_TbCourse_Bottom maths = page(1);
        assertEquals("小学数学", maths.tb_course_name_tv.getText().toString());
        assertEquals(List.of("一年级 20 以内加减"), names(maths.first_stage_recycler));
    }

    @Test
    public void aCourseOpensTheDetailAndReturningReloadsThePage() {
        Fragment_TbCourse_Bottom chinese = page(0);
        // The second course of stage two opens the detail for a result with play type 0 and jump
        // type 6.
        click(chinese.two_stage_recycler.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Activity_CourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("t106", detail.getStringExtra("courseId"));
        assertEquals("tb/t106.png", detail.getStringExtra("courseImageUrl"));
        assertEquals(0, detail.getIntExtra("play_course_type", -1));
        assertEquals(6, detail.getIntExtra("jump_course_details_type", -1));

        RecyclerView.Adapter<?> before = chinese.two_stage_recycler.getAdapter();
        // Even a cancelled result triggers the reload, but it is delayed, so the adapter is still
        // the same object right after settle().
        shadowOf(activity).receiveResult(detail, Activity.RESULT_CANCELED, null);
        settle();
        assertSame(before, chinese.two_stage_recycler.getAdapter());
        // After 300 ms on the clock the reload has run and replaced the adapter, with the same two
        // stage-two courses.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        settle();
        assertNotSame(before, chinese.two_stage_recycler.getAdapter());
        assertEquals(List.of("二年级上册 阅读", "二年级下册 看图写话"), names(chinese.two_stage_recycler));
    }
}
