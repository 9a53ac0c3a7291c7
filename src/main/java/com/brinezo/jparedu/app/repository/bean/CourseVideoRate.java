/*
 * Pairs a quality label with its play URL, both plain strings.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 一种清晰度的视频：名称（标清、高清……）和播放地址
 */
public class CourseVideoRate {

    private String rate;
    private String videoPlayurl;

    public String getRate() {
        return rate;
    }

    public String getVideoPlayurl() {
        return videoPlayurl;
    }
}
