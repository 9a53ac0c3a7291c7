/*
 * Robolectric tests for the local activity details screen. open() builds the screen with an
 * activity id and a from value, then calls Backend.idle() before the test asserts. The tests check
 * three things: the toolbar title taken from the server, where the all-activities link leads for
 * each from value, and the toast shown when the server rejects the id.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinezo.jparedu.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_Local_Ac_DetailsTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The from extra decides what the all-activities link does. From the main page it opens
     * Activity_Local_Main and finishes; from the list it only finishes.
     */
    private static Activity_Local_Ac_Details open(String id, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Local_Ac_Details.class)
                .putExtra("local_activity_details_id", id)
                .putExtra("local_activity_details_from", from);
        Activity_Local_Ac_Details activity = Robolectric.buildActivity(Activity_Local_Ac_Details.class, intent).setup().get();
        Backend.idle();
        return activity;
    }

    @Test
    public void theTitleComesFromTheServer() {
        Activity_Local_Ac_Details activity = open("1", "local_activity_details_from_main");
        assertEquals("亲子阅读周末营", activity.textView_mdToolbar_title.getText().toString());
    }

    @Test
    public void allActivitiesFromTheMainPageOpensTheListAndCloses() {
        Activity_Local_Ac_Details activity = open("1", "local_activity_details_from_main");
        activity.local_all_ac_tv.performClick();
        assertEquals(Activity_Local_Main.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allActivitiesFromTheListOnlyCloses() {
        Activity_Local_Ac_Details activity = open("2", "local_activity_details_from_List");
        activity.local_all_ac_tv.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorToast() {
        // The server rejects id 99. Its message appears as a toast, and the toolbar keeps the
        // screen's default title.
        Activity_Local_Ac_Details activity = open("99", "local_activity_details_from_main");
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("本地活动", activity.textView_mdToolbar_title.getText().toString());
    }
}
