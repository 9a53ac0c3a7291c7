package com.brinezo.jparedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brinezo.jparedu.backend.BackendServer;

import org.junit.rules.ExternalResource;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test rule: starts the backend stand-in in-process on a free port, points the app's formal address (and WeChat's
 * token service) at it, and runs the app's io work on the calling thread so that a call has its answer once the
 * main looper is idled.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("jparedu.server_formal", server.url());
        System.setProperty("jparedu.wechat_oauth_token", server.url() + "sns/oauth2/access_token");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        System.clearProperty("jparedu.server_formal");
        System.clearProperty("jparedu.wechat_oauth_token");
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles and lays the activity's window out at 720 × height, three times, so that lists bind their rows. */
    public static void settle(Activity activity, int height) {
        for (int i = 0; i < 3; i++) {
            idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, height);
        }
    }
}
