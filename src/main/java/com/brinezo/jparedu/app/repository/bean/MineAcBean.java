/*
 * Getter-only popup data. isStatus reads a primitive boolean, so a missing status reads false.
 * type, dataId and miniProgramsId together describe the click target, as in MineBannerBean.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * “我的”页的活动弹窗：是否弹出，图片，点击后的去处（type、dataId、miniProgramsId）
 */
public class MineAcBean {

    private boolean status;
    private String activityId;
    private String imageUrl;
    private int type;
    private String dataId;
    private String miniProgramsId;

    public boolean isStatus() {
        return status;
    }

    public String getActivityId() {
        return activityId;
    }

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
