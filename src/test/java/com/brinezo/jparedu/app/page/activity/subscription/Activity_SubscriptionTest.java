/*
 * Checks that Activity_Subscription, created without extras, binds its four tab header labels and
 * exposes the header layout, the free tab's underline layout and the content pager as non-null
 * fields.
 */
package com.brinezo.jparedu.app.page.activity.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_SubscriptionTest {

    @Test
    public void theFourTabHeadersAndThePagerAreBound() {
        Activity_Subscription subscription = Robolectric.buildActivity(Activity_Subscription.class).setup().get();
        // The headers read all, video, radio and free, in that order.
        assertEquals("全部", subscription.all_subscription_tv.getText().toString());
        assertEquals("视频", subscription.video_subscription_tv.getText().toString());
        assertEquals("电台", subscription.radio_subscription_tv.getText().toString());
        assertEquals("免费", subscription.free_subscription_tv.getText().toString());
        assertNotNull(subscription.all_title_rl);
        assertNotNull(subscription.free_subscription_line_rl);
        assertNotNull(subscription.viewPager_content);
    }
}
