/*
 * Unlike the other beans here, every field has both a getter and a setter, so a share payload can
 * be built field by field. All four fields are strings and start as null.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 分享内容：标题、链接、文字、图片
 */
public class ShareBean {

    private String title;
    private String url;
    private String text;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
