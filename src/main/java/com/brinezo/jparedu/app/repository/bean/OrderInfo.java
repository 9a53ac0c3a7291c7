/*
 * A getter-only order whose five getters return the WeChat Pay request parameters, all kept as
 * strings, including the timestamp.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 服务器生成的订单（未支付）：订单号、金额和发起微信支付所需的参数
 */
public class OrderInfo {

    private String orderId;
    private String amount;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
