/*
 * Holds the values for one WeChat Pay request, mirroring the Open SDK PayReq fields of the same
 * names; the setters let it be filled before the request is built.
 */
package com.brinezo.jparedu.app.repository.bean.selfuse;

/**
 * 发起微信支付的参数
 */
public class WechatPayParam {

    private String appid;
    private String partnerId;
    private String prepayId;
    /**
     * Holds the request's "package" value, which is renamed because package is a Java keyword.
     */
    private String packageValue;
    private String nonceStr;
    /**
     * Kept as a string, since the payment request takes the timestamp as a string.
     */
    private String timeStamp;
    /**
     * Signature computed over the other payment fields; changing any signed value afterwards makes
     * the payment request fail verification, so copy the values unchanged.
     */
    private String sign;
    /**
     * Optional extra data that the payment response carries back.
     */
    private String extData;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
