package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent GDT ad SDK (not served on Maven Central): the callbacks of a video ad's
 * media view. The app passes none.
 */
public interface NativeADMediaListener {
}
