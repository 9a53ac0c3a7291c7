package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Tencent GDT ad SDK (not served on Maven Central): a splash ad service that
 * has no ad to show. Each fetch reports onNoAD to the listener on the main thread, so the app's
 * no-ad path runs; nothing is shown in the container.
 */
public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "没有广告")));
    }

    /** Extra data of the shown ad; there is none. */
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
