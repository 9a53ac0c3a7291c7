package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Tencent GDT ad SDK (not served on Maven Central): a banner view of an ad
 * service that has no ad to show. It is a plain, empty FrameLayout; each loadAD reports onNoAD to
 * the listener on the main thread, so the app's no-ad path runs.
 */
public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "没有广告")));
    }

    /** Extra data of the shown ad; there is none. */
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
