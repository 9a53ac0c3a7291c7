/*
 * A news row for a multi-type list adapter. getItemType returns tag, so rows with tag 0 use the
 * news layout and rows with tag 1 use the ad layout. adData is transient, so Gson skips it and
 * only setAdData fills it.
 */
package com.brinezo.jparedu.app.repository.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 新闻列表的一行：tag 0 新闻，1 广告（adData）
 */
public class NewsInfo implements MultiItemEntity {

    private String id;
    private String title;
    private String imgUrl;
    private long creatDate;
    private int readTimes;
    private int commentNum;
    private int tag;
    private transient NativeUnifiedADData adData;

    @Override
    public int getItemType() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public NativeUnifiedADData getAdData() {
        return adData;
    }

    public void setAdData(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getCreatDate() {
        return creatDate;
    }

    public int getReadTimes() {
        return readTimes;
    }

    /**
     * The read and comment counts are the only loaded news fields with setters, which lets a row
     * be changed in place.
     */
    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
