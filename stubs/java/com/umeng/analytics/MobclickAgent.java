package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (a telemetry service; the served common SDK fails the JVM's bytecode verifier under
 * Robolectric): events are recorded nowhere and nothing is sent.
 */
public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
