/*
 * Immutable pair of a playback URL and its display label; RDPlayer lists the labels and plays the
 * matching URL.
 */
package com.brinezo.jparedu.app.player.video;

/**
 * 视频的一种清晰度：播放地址和名称（标清、高清……）
 */
public class RDVideoRate {

    private final String url;
    private final String rate;

    public RDVideoRate(String url, String rate) {
        this.url = url;
        this.rate = rate;
    }

    public String getUrl() {
        return url;
    }

    public String getRate() {
        return rate;
    }
}
