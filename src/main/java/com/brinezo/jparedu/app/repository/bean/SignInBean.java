/*
 * Holds this week's sign-in state as returned by both the weekly check and the sign-in action.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 本周签到：连续签到天数（0 到 7）与今天还能否签到
 */
public class SignInBean {

    private int signCount;
    private boolean canSign;

    public int getSignCount() {
        return signCount;
    }

    public boolean isCanSign() {
        return canSign;
    }
}
