/*
 * The latest version as returned by checkVersion; Version subclasses it without adding fields, so
 * both hold the same data.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 服务器上的最新版本：版本号、版本名、更新说明（每条一行）与下载地址
 */
public class UpdateBean {

    private int versionCode;
    private String versionName;
    /**
     * Each element is one line of notes; null if the JSON omits the field.
     */
    private List<String> content;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
