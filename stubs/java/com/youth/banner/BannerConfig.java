package com.youth.banner;

/**
 * Stand-in for Banner 1.4.x's BannerConfig (not served on Maven Central): the style and indicator
 * position values the app passes to {@link Banner}.
 */
public final class BannerConfig {

    /** Banner style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred along the bottom edge. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
