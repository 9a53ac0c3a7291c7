package com.umeng.message;

/**
 * Stand-in for Umeng push (served as 6.0.1, but its classes fail the JVM verifier under
 * Robolectric and it loads Android-only .so files): the result of registering for push.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
