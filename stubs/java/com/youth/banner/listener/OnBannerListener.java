package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4.x's OnBannerListener (not served on Maven Central): told which image
 * (0-based, in the order given to setImages) was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
