/*
 * Checks the news list fragment for one category, hosted in a bare AppCompatActivity and backed by
 * the Backend rule. open adds the fragment with commitNow and settles, and title, readTimes and
 * rows read the recycler. Tests cover the latest and hot tabs, paging to the end, a refresh posted
 * over EventBus, pull to refresh, opening a row and the no-network retry. Some tests change global
 * state: the ads flag, the io scheduler or the server address property. tearDown resets the ads
 * flag to false.
 */
package com.brinezo.jparedu.app.page.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.others.CommonConstants;
import com.brinezo.jparedu.app.page.activity.news.Activity_NewsDetail;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_RefreshNews;
import com.brinezo.jparedu.app.repository.http.HttpModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Fragment_News_ContentTest {

    /**
     * Per-test backend; the offline test switches the address property back to its server URL.
     */
    @Rule
    public Backend backend = new Backend();

    private AppCompatActivity host;

    /**
     * allowBannerAdvertising is static, so without this reset a test that sets it true would carry
     * it into later tests in the same process.
     */
    @After
    public void tearDown() {
        CommonConstants.allowBannerAdvertising = false;
    }

    /**
     * commitNow attaches the fragment at once, so its views exist before settle lets the first
     * page of the given category load.
     */
    private Fragment_News_Content open(String categoryId) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment_News_Content fragment = Fragment_News_Content.newInstance(categoryId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private void settle() {
        Backend.settle(host, 640);
    }

    private static String title(Fragment_News_Content fragment, int position) {
        View row = fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_item_news_title)).getText().toString();
    }

    /**
     * Returns the read count exactly as the row shows it, as text.
     */
    private static String readTimes(Fragment_News_Content fragment, int position) {
        View row = fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_item_news_readTimes)).getText().toString();
    }

    /**
     * Includes the load-more footer, so a full first page counts as 11.
     */
    private static int rows(Fragment_News_Content fragment) {
        return fragment.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void latestNewsOfTheCategoryLoad() {
        Fragment_News_Content fragment = open("1");
        assertTrue(fragment.stateLayout.showIsContentView());
        // Latest is the tab selected on open.
        assertTrue(fragment.textView_tag_new.isSelected());
        assertEquals(11, rows(fragment)); // a page of 10 and the load-more footer
        assertEquals("夸奖孩子的正确方式", title(fragment, 0));
        assertEquals("睡前故事的力量", title(fragment, 1));
    }

    @Test
    public void hotReloadsByReadCount() {
        Fragment_News_Content fragment = open("1");
        // Tapping hot reloads the list, and the first rows change to the ones ordered by read
        // count.
        fragment.textView_tag_hot.performClick();
        settle();
        assertTrue(fragment.textView_tag_hot.isSelected());
        assertFalse(fragment.textView_tag_new.isSelected());
        assertEquals("孩子沉迷手机怎么办", title(fragment, 0));
        assertEquals("孩子挑食的应对办法", title(fragment, 1));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheServerHasNoMore() {
        Fragment_News_Content fragment = open("1");
        // Position 10 is the footer; page 2 brings 3 more news, 13 plus the footer, fewer than a
        // full page, so paging ends there.
        fragment.recyclerView.scrollToPosition(10);
        settle();
        assertEquals(14, rows(fragment)); // 13 news and the footer
        fragment.recyclerView.scrollToPosition(13);
        settle();
        assertEquals(14, rows(fragment));
        // The footer at 13 shows its end view and hides the loading view.
        View footer = fragment.recyclerView.findViewHolderForAdapterPosition(13).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.load_more_loading_view).getVisibility());

        // a refresh from elsewhere starts the paging again after the first page
        EventBus.getDefault().post(new Event_RefreshNews());
        // After the Event_RefreshNews post reloads page 1, the footer scroll reaches 14 rows
        // again, which means page 2 is fetched again rather than a page after it.
        settle();
        fragment.recyclerView.scrollToPosition(10);
        settle();
        assertEquals(14, rows(fragment));
    }

    @Test
    public void withAdsOnATabTapWhileAPageLoadsIsIgnored() {
        // On for this test only; tearDown turns it off again.
        CommonConstants.allowBannerAdvertising = true;
        Fragment_News_Content fragment = open("1");
        assertEquals(11, rows(fragment));
        // Installed after the first page has loaded, so only page 2's request is held.
        TestScheduler io = new TestScheduler(); // page 2 waits for the network
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        fragment.recyclerView.scrollToPosition(10);
        settle();
        // The hot tap lands while page 2 is held. It must be ignored: latest stays selected, page
        // 2 then completes to 14 rows, and the list's layout is not left frozen.
        fragment.textView_tag_hot.performClick();
        settle();
        io.triggerActions();
        settle();
        assertEquals(14, rows(fragment));
        assertFalse(fragment.recyclerView.isLayoutFrozen());
        assertTrue(fragment.textView_tag_new.isSelected());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        Fragment_News_Content fragment = open("1");
        // The first row's read count before any other read.
        assertEquals("210", readTimes(fragment, 0));
        // Reading the detail of news 113 straight through the API raises its count on the server
        // without the screen knowing.
        HttpModule.createApi().getNewsDetail("113").blockingFirst(); // someone else reads the news
        // Calls the private refresh listener by reflection, after turning the spinner on as a real
        // pull does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        fragment.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        settle();
        assertFalse(fragment.refreshLayout.isRefreshing());
        assertEquals(11, rows(fragment));
        // The reloaded first page shows the server's new count, 211.
        assertEquals("211", readTimes(fragment, 0));
    }

    @Test
    public void aRowCountsAReadAndOpensTheNewsDetail() {
        Fragment_News_Content fragment = open("1");
        RecyclerView.ViewHolder row = fragment.recyclerView.findViewHolderForAdapterPosition(0);
        // The click starts the detail screen with the row's news id and raises the row's shown
        // count from 210 to 211.
        row.itemView.performClick();
        settle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_NewsDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("113", started.getStringExtra("newsId"));
        assertEquals("211", readTimes(fragment, 0));
        // the server counted it too
        assertEquals(211, HttpModule.createApi().getNewsList("1", "latest", 1, 10).blockingFirst().getData().get(0).getReadTimes());
    }

    @Test
    public void withTheServerDownTheNoNetworkRetryLoadsAgain() throws Exception {
        // A free port whose socket is closed at once, so nothing listens there.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before open so the very first page fails and the no-network view shows.
        System.setProperty("jparedu.server_formal", "http://127.0.0.1:" + closedPort + "/");
        Fragment_News_Content fragment = open("1");
        assertEquals(View.VISIBLE, fragment.stateLayout.getNoNetworkView().getVisibility());

        // With the real server back, tapping the no-network view retries and shows content with a
        // full page.
        System.setProperty("jparedu.server_formal", backend.server.url());
        fragment.stateLayout.getNoNetworkView().performClick();
        settle();
        assertTrue(fragment.stateLayout.showIsContentView());
        assertEquals(11, rows(fragment));
    }
}
