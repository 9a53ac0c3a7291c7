/*
 * A getter-only audio chapter. duration is an int in seconds, so integer division gives whole
 * minutes; for example, 125 gives 2 minutes and 5 seconds.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 电台章节：音频地址与时长（秒）
 */
public class RadioChapter {

    private int id;
    private String name;
    private String url;
    private int duration;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
