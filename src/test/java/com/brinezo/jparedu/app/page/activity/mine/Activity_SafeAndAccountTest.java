/*
 * Robolectric tests of the settings screen's change-password row. A guest is sent to
 * Activity_RetrievePassword. A signed-in user reaches Activity_SafeAndAccount, whose rows start
 * the reset and delete screens. Confirming the deletion finishes both the account page and
 * settings, clears the current user, and makes the same phone sign up with a new id. Every row tap
 * goes through clickStarts, and each next activity is built from the intent that tap returned, so
 * the chain follows the app's own navigation and extras.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.ApplicationMine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_SafeAndAccountTest {

    /**
     * A fresh Backend rule for each test; SignIn.as sends its SMS code and login calls to
     * backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    /** Clicks, lets the click guards reset, and returns the screen this click started. */
    private static Intent clickStarts(android.app.Activity activity, int id) {
        // a pause before each tap, so CommonMethod's double-click guard (static, across tests) never drops it
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        Backend.idle();
        // Robolectric's SystemClock.sleep moves the shadowed clock forward a second after the
        // click as well as before it.
        SystemClock.sleep(1000);
        // getNextStartedActivity takes the queued intent off the queue, so it is null if the tap
        // started nothing, and a later call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guestIsSentToTheLoginScreen() {
        Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        Intent next = clickStarts(setting, R.id.relativeLayout_setting_changePassword);
        assertEquals(Activity_RetrievePassword.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserOpensAccountPageWhoseRowsOpenTheirScreensAndDeletionClosesBoth() {
        // The server-side id is kept so the last assertion can tell whether the account was really
        // removed.
        String id = SignIn.as(backend, "13912345678").getId();
        Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        // Built from the intent the settings row started, so the account page runs with whatever
        // extras settings put on it.
        Activity_SafeAndAccount account = Robolectric.buildActivity(Activity_SafeAndAccount.class,
                clickStarts(setting, R.id.relativeLayout_setting_changePassword)).setup().get();
        assertEquals("账号与安全", ((TextView) account.findViewById(R.id.textView_title)).getText().toString());
        assertEquals(View.GONE, account.option.getVisibility());

        // The account page's layout reuses the id relativeLayout_setting_changePassword, and there
        // it opens Activity_ResetPassword rather than the retrieval screen.
        Intent reset = clickStarts(account, R.id.relativeLayout_setting_changePassword);
        assertEquals(Activity_ResetPassword.class.getName(), reset.getComponent().getClassName());
        Activity_DeleteAccount delete = Robolectric.buildActivity(Activity_DeleteAccount.class,
                clickStarts(account, R.id.relativeLayout_setting_logout)).setup().get();

        // Tapped directly rather than through clickStarts, because the result checked here is
        // finishing and session state, not a started intent.
        delete.findViewById(R.id.button_deleteAccount_confirm).performClick();
        Backend.idle();
        assertTrue(account.isFinishing() && setting.isFinishing());
        assertNull(ApplicationMine.getInstance().getCurrentUser());
        // A new login with the same phone only gets a different id if the server deleted the
        // earlier account.
        assertNotEquals(id, SignIn.as(backend, "13912345678").getId()); // the phone signs up anew
    }
}
