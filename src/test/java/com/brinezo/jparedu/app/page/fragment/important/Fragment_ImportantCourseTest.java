/*
 * Drives the important-course screen under Robolectric against the Backend rule: open builds the
 * activity and settles, and page, rows and name read one tab's fragment and its recycler rows.
 * Each test scrolls, taps or pulls, calls settle, then checks the adapter's item count. The last
 * row is the load-more footer, so a count of n means n minus one courses. One test points the
 * server address property at a port nothing listens on and then back. Another swaps the io
 * scheduler for a TestScheduler so the first page stays pending while a pull arrives.
 */
package com.brinezo.jparedu.app.page.fragment.important;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.important.course.Activity_ImportantCourse;
import com.brinezo.jparedu.app.page.adapter.Adapter_Tabs;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** "Good course more" on the home tab opens Activity_ImportantCourse, one Fragment_ImportantCourse per type. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_ImportantCourseTest {

    /**
     * Per-test backend; the failure test restores the server address property to its server URL.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open; settle, page and the intent check all read it, so open has to run first.
     */
    private Activity_ImportantCourse host;

    private void open() {
        // setup drives the activity through create, start and resume, so the tabs and pager exist
        // before the first settle.
        host = Robolectric.buildActivity(Activity_ImportantCourse.class).setup().get();
        settle();
    }

    private void settle() {
        Backend.settle(host, 1280);
    }

    private Fragment_ImportantCourse page(int position) {
        ViewPager pager = host.findViewById(R.id.viewPager_importantCourse);
        // Casts the pager's adapter to Adapter_Tabs and the item to the course fragment, so a
        // change of either type makes this throw ClassCastException.
        return (Fragment_ImportantCourse) ((Adapter_Tabs) pager.getAdapter()).getItem(position);
    }

    private static int rows(Fragment_ImportantCourse page) {
        // Counts every adapter item, footer included, which is why the checks expect one more than
        // the number of courses.
        return page.recyclerView.getAdapter().getItemCount();
    }

    private static String name(Fragment_ImportantCourse page, int position) {
        // findViewHolderForAdapterPosition gives null for a row with no laid-out holder, so
        // callers scroll near the row and settle before reading it.
        View row = page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_item_course_recommend_courseName)).getText().toString();
    }

    @Test
    public void onePagePerTypeLoadingMoreAtTheEndUntilTheServerHasNoMore() {
        open();
        TabLayout tabs = host.findViewById(R.id.tabLayout_importantCourse);
        // The backend returns two course types, and they become the tabs in this order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("家庭教育", tabs.getTabAt(0).getText().toString());
        assertEquals("学习方法", tabs.getTabAt(1).getText().toString());

        Fragment_ImportantCourse first = page(0);
        assertEquals(11, rows(first)); // a page of 10 and the load-more footer
        assertEquals("和孩子好好说话", name(first, 0));
        // Position 10 is the footer; reaching it loads page 2, so 11 rows become 21 (20 courses
        // plus the footer).
        first.recyclerView.scrollToPosition(10);
        settle();
        assertEquals(21, rows(first));
        // The footer is now at 20; the next page adds a single course, fewer than a full page,
        // giving 22.
        first.recyclerView.scrollToPosition(20);
        settle();
        assertEquals(22, rows(first)); // all 21 courses of the type and the footer
        // Scrolling onto the footer again leaves the count at 22, and the footer shows its end
        // view.
        first.recyclerView.scrollToPosition(21);
        settle();
        assertEquals(22, rows(first));
        View footer = first.recyclerView.findViewHolderForAdapterPosition(21).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());

        ((ViewPager) host.findViewById(R.id.viewPager_importantCourse)).setCurrentItem(1);
        // The second tab's fragment loads its own list, apart from the first tab's paging.
        settle();
        assertEquals("高效写作业的方法", name(page(1), 0));
        assertEquals(3, rows(page(1))); // two courses and the footer, which found no more
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARemadeListLoadsOnWithoutRepeats() throws Exception {
        open();
        Fragment_ImportantCourse first = page(0);
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the scroll so the page 2 request fails and the list stays at 10 courses plus
        // the footer.
        System.setProperty("jparedu.server_formal", "http://127.0.0.1:" + closedPort + "/");
        first.recyclerView.scrollToPosition(10);
        settle();
        assertEquals(11, rows(first));
        // The real backend comes back before the footer tap, whose retry asks for page 2 again and
        // reaches 21.
        System.setProperty("jparedu.server_formal", backend.server.url());
        first.recyclerView.findViewHolderForAdapterPosition(10).itemView.performClick(); // the footer's retry
        settle();
        assertEquals(21, rows(first));

        // the page's view is made again, as when the pager lets it go and brings it back
        host.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        settle();
        assertEquals(21, rows(first));
        first.recyclerView.scrollToPosition(20);
        settle();
        assertEquals(22, rows(first));
    }

    @Test
    public void aPullBeforeTheFirstPageIsDropped() throws Exception {
        TestScheduler io = new TestScheduler(); // the first page waits for the network
        // Each later Schedulers.io() call now returns the TestScheduler, so nothing scheduled on
        // io runs until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // A bare AppCompatActivity hosts the fragment directly, with no pager, using the type id
        // passed to newInstance.
        AppCompatActivity plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment_ImportantCourse page = Fragment_ImportantCourse.newInstance("1");
        plain.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The pull comes while the first page is still held. The spinner must be off, and once io
        // runs, the list holds only one page (11 rows).
        pull(page.refreshLayout);
        assertFalse(page.refreshLayout.isRefreshing());
        io.triggerActions();
        Backend.idle();
        assertEquals(11, rows(page));
    }

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls it as a user's pull
     * would, after turning the spinner on the way a gesture does. Throws NoSuchFieldException if
     * the library renames the field.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndACourseOpensTheDetailAsType5() throws Exception {
        open();
        Fragment_ImportantCourse first = page(0);
        // Loads all three pages so the refresh has a longer list to cut back.
        first.recyclerView.scrollToPosition(10);
        settle();
        first.recyclerView.scrollToPosition(20);
        settle();
        assertEquals(22, rows(first));

        // The pull reloads page 1 only: 22 rows drop to 11, and the spinner ends up off.
        pull(first.refreshLayout);
        settle();
        assertFalse(first.refreshLayout.isRefreshing());
        assertEquals(11, rows(first));

        // Scrolling back to the top gives row 1 a holder that can be clicked.
        first.recyclerView.scrollToPosition(0);
        settle();
        // Clicking the second course starts the detail screen; the extras carry its id, jump type
        // 5, play type 1 and its subscribe id.
        first.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_CourseDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("g101", intent.getStringExtra("courseId"));
        assertEquals(5, intent.getIntExtra("jump_course_details_type", -1));
        assertEquals(1, intent.getIntExtra("play_course_type", -1));
        assertEquals("col1", intent.getStringExtra("course_subscribe_id"));
    }
}
