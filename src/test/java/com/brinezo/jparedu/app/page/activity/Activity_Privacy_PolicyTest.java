/*
 * Robolectric tests for the agreement screen. Each test builds the activity with an intent whose
 * extras choose two things: the page the WebView loads and the text of the toolbar title. It then
 * reads the shadow WebView's last loaded URL and the title TextView.
 */
package com.brinezo.jparedu.app.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinezo.jparedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Activity_Privacy_PolicyTest {

    /**
     * Sets the target class on the caller's intent before building the activity, so any extras the
     * test already put on it reach the activity. The intent is changed in place.
     */
    private Activity_Privacy_Policy open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), Activity_Privacy_Policy.class);
        return Robolectric.buildActivity(Activity_Privacy_Policy.class, intent).setup().get();
    }

    private static String title(Activity_Privacy_Policy activity) {
        return ((TextView) activity.findViewById(R.id.textView_mdToolbar_title)).getText().toString();
    }

    @Test
    public void agreementTypeLoadsItsPageUnderThePolicyTitle() {
        // The agreement_type value i is expected to load pages[i]. Only the end of the URL is
        // checked, so the part before the page path is not pinned.
        String[] pages = {"privacy/indexq.html", "service/service_qj.html", "logout/logout_qj.html"};
        for (int type = 0; type < pages.length; type++) {
            Activity_Privacy_Policy activity = open(new Intent().putExtra("agreement_type", type));
            assertTrue(shadowOf(activity.webView).getLastLoadedUrl().endsWith(pages[type]));
            assertEquals(activity.getString(R.string.privacy_policy_q), title(activity));
        }
    }

    @Test
    public void urlExtraLoadsUnderTheGivenTitleAndCloseFinishes() {
        // On its own, agreement_type 2 would load the logout page. The URL extra is loaded
        // instead, and agreement_title replaces the policy title.
        Activity_Privacy_Policy activity = open(new Intent()
                .putExtra("agreement_title", "第三方共享清单").putExtra("URL", "http://127.0.0.1/list.html")
                .putExtra("agreement_type", 2));
        assertEquals("http://127.0.0.1/list.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("第三方共享清单", title(activity));

        activity.findViewById(R.id.imageViewButton_mdToolbar_leftOperation).performClick();
        assertTrue(activity.isFinishing());
    }
}
