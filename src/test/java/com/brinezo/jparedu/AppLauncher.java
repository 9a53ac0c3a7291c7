package com.brinezo.jparedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.brinezo.jparedu.app.widget.AlertDialog_PrivacyPolicy;
import com.brinezo.jparedu.backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: "starts" the app under Robolectric with the backend stand-in running in-process. Boots the
 * launcher activity named in AndroidManifest.xml and prints the visible texts of every window (activity, dialogs).
 * Its name does not end in Test, so a plain "mvn test" skips it; run it with
 *   mvn -q test -Dtest=AppLauncher
 * Options (Maven -D, passed on to the test JVM by Surefire):
 *   -Dlaunch.activity=com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy  another screen than the launcher
 *   -Dlaunch.settleMs=500                 how long to let background work (Rx, network, timers) post back
 *   -Dlaunch.agree=true                   tap "agree" on the privacy dialog, then settle again
 *   -Dlaunch.screenshot=target/launch.png plus -Drobolectric.graphicsMode=NATIVE for a PNG of all windows
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(0); // the backend stand-in, in-process on a free port
        System.setProperty("jparedu.server_formal", backend.url());
        System.setProperty("jparedu.wechat_oauth_token", backend.url() + "sns/oauth2/access_token");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String named = System.getProperty("launch.activity");
        if (named != null && !named.isEmpty()) intent = new Intent().setClassName(app, named);
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launching:   " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (Boolean.getBoolean("launch.agree") && dialog instanceof AlertDialog_PrivacyPolicy && dialog.isShowing()) {
            System.out.println("tapping:     " + ((TextView) dialog.findViewById(R.id.button_privacyPolicy_agree)).getText());
            dialog.findViewById(R.id.button_privacyPolicy_agree).performClick();
            settle();
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started:     " + (started.getComponent() != null ? started.getComponent().getClassName() : started));
        }

        // the activity's window first, then dialogs and other windows in the order they were added
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        roots.remove(decor);
        roots.add(0, decor);
        for (View root : roots) {
            System.out.println("== " + (root == decor ? "activity" : "window") + " " + root.getWidth() + "x" + root.getHeight()
                    + " " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
            dump(root);
        }

        String shot = System.getProperty("launch.screenshot");
        if (shot != null && !shot.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if (root != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                int[] xy = new int[2];
                root.getLocationOnScreen(xy);
                if (root != decor && xy[0] == 0 && xy[1] == 0) { // centre dialogs if the window has no position
                    xy[0] = (decor.getWidth() - root.getWidth()) / 2;
                    xy[1] = (decor.getHeight() - root.getHeight()) / 2;
                }
                canvas.save();
                canvas.translate(xy[0], xy[1]);
                root.draw(canvas);
                canvas.restore();
            }
            File out = new File(shot);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot:  " + out.getAbsolutePath());
        }
    }

    /** Runs the main looper, with its clock, along with real time for launch.settleMs (timers and delays fire). */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("launch.settleMs", 500L);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return; // hidden or scrolled off screen
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + v.getClass().getSimpleName() + idName(v) + ": " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }
}
