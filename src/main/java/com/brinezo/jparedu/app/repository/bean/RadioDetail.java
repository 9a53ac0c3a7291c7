/*
 * A getter-only album, except for isFavored, which has a setter so the favourite state can be
 * changed on the same object.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 电台专辑：简介、主讲人、章节，当前用户是否已收藏，评论数
 */
public class RadioDetail {

    private String id;
    private String name;
    private String imgUrl;
    private String radioIntro;
    private String speakerName;
    private String speakerIntro;
    private List<RadioChapter> chapters;
    private boolean isFavored;
    private int commentNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRadioIntro() {
        return radioIntro;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getSpeakerIntro() {
        return speakerIntro;
    }

    public List<RadioChapter> getChapters() {
        return chapters;
    }

    /**
     * Named getIsFavored rather than isFavored, with a matching setIsFavored; the primitive
     * boolean reads false when absent.
     */
    public boolean getIsFavored() {
        return isFavored;
    }

    public void setIsFavored(boolean isFavored) {
        this.isFavored = isFavored;
    }

    /**
     * commentNum has no setter, so it keeps the loaded value.
     */
    public int getCommentNum() {
        return commentNum;
    }
}
