package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent GDT ad SDK (not served on Maven Central): one loaded native ad, as the
 * app calls it. The stand-in service has no ads, so nothing ever creates one.
 */
public interface NativeUnifiedADData {

    /** Extra data of the clicked ad; there is none. */
    Map<String, Object> ext = Collections.emptyMap();

    int getAdPatternType();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getTitle();

    String getDesc();

    int getPictureWidth();

    int getPictureHeight();

    int getECPM();

    String getECPMLevel();

    int getVideoDuration();

    boolean isSkippable();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                      List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void destroy();
}
