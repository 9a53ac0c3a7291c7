package com.brinezo.jparedu.app.repository.http;

/**
 * 服务器返回的统一外层：code 为 0 时 data 有效，否则 msg 为错误说明
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
