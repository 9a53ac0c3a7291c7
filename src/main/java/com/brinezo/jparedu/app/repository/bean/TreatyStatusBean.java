/*
 * Privacy-policy version from getPrivateAgreement, filled by Gson.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 隐私政策的当前版本
 */
public class TreatyStatusBean {

    private int version;

    public int getVersion() {
        return version;
    }
}
