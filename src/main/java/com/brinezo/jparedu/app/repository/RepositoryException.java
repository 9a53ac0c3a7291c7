/*
 * An unchecked exception pairing a message with an int error code; NOT_SIGNED holds 1001, the
 * not-signed-in code.
 */
package com.brinezo.jparedu.app.repository;

/**
 * 数据请求异常：code 为错误码（1001 未登录，1002~1006 见 RepositoryObserver，其余为服务器给出的错误码）
 */
public class RepositoryException extends RuntimeException {

    public static final int NOT_SIGNED = 1001;

    private final int code;

    public RepositoryException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
