/*
 * Mutable event; call setImageUrl before posting, or receivers get null.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse.event;

/**
 * 图片已保存到本地（分享用）：保存后的文件路径
 */
public class Event_SaveImage {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
