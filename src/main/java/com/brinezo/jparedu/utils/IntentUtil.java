/*
 * Helpers that build an explicit Intent for an activity class and start it, optionally letting the
 * caller add extras through IntentOperation first. They also open the login page and this app's
 * page in the system app-details settings.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brinezo.jparedu.app.page.activity.mine.Activity_RetrievePassword;

/**
 * 界面跳转工具
 */
public class IntentUtil {

    /**
     * 跳转前对 Intent 的补充操作（放入参数等）
     */
    public interface IntentOperation {
        void operate(Intent intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithOperation(Context context, Class<?> cls, IntentOperation operation) {
        Intent intent = new Intent(context, cls);
        // operate runs before startActivity, so any extras it adds are part of the launched
        // Intent.
        operation.operate(intent);
        context.startActivity(intent);
    }

    /**
     * 打开登录界面（手机号 + 验证码）
     */
    public static void jumpLogin(Context context) {
        startActivity(context, Activity_RetrievePassword.class);
    }

    /**
     * 打开系统的应用详情设置页
     */
    public static void toApplicationSettingPage(Context context) {
        // The "package" URI carries this app's package name, so settings opens on this app's own
        // details.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
