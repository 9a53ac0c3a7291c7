package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng push: com.umeng.umsdk:push:6.0.1 is served, but its classes fail the JVM
 * verifier under Robolectric (no stack-map frames) and it loads Android-only .so files. There is
 * no push service here: register gets no device token and reports a failure on the main thread;
 * the click handler is kept (and can be read back), but no message is ever delivered to it.
 */
public class PushAgent {

    private static PushAgent instance;

    private UHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "没有推送服务"));
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
