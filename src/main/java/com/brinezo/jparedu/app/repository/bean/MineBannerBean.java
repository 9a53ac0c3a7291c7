/*
 * Has the same click-target fields as MineAcBean (type, dataId and miniProgramsId) plus an image
 * URL, but no show flag or activity id.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * “我的”页轮播图：图片与点击后的去处（type、dataId、miniProgramsId）
 */
public class MineBannerBean {

    private String imageUrl;
    private int type;
    private String dataId;
    private String miniProgramsId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getDataId() {
        return dataId;
    }

    public String getMiniProgramsId() {
        return miniProgramsId;
    }
}
