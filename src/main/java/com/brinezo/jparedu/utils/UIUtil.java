/*
 * Static helpers that read state from the ApplicationMine singleton's application context: the
 * debug flag, the logged-in user, density-based dp/px conversion, resources, permission checks and
 * the installed version code. Every method except getWindowWidth and jumpLogin goes through
 * ApplicationMine.getInstance(), so these calls need that singleton to be set up before use.
 */
package com.brinezo.jparedu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.brinezo.jparedu.app.ApplicationMine;

public class UIUtil {

    /**
     * 判断当前是否为debug环境
     */
    public static boolean isApkInDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the app's ApplicationInfo; any exception while reaching
        // the context yields false instead of propagating.
        try {
            ApplicationInfo info = ApplicationMine.getInstance().getApplicationContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLogin() {
        // A user counts as logged in only because the singleton holds a non-null current user;
        // this method checks no token or expiry.
        return ApplicationMine.getInstance().getCurrentUser() != null;
    }

    public static void jumpLogin(Context context) {
        IntentUtil.jumpLogin(context);
    }

    public static int dp2px(float dipValue) {
        float scale = ApplicationMine.getInstance()
                .getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 1.5, 15dp gives 22.5 + 0.5 = 23.0, so 23px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int isEditDp2px(boolean isEdit, float dipValue) {
        // When isEdit is true the value is taken as already being pixels and is only truncated, so
        // 12.7 becomes 12; otherwise it converts exactly like dp2px.
        if (isEdit) {
            return (int) (dipValue);
        } else {
            float scale = ApplicationMine.getInstance()
                    .getApplicationContext().getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }
    }

    public static int px2dip(float pxValue) {
        float scale = ApplicationMine.getInstance()
                .getApplicationContext().getResources().getDisplayMetrics().density;
        // Divides by density and rounds the same way: at density 3.0, 100px gives 33.33 + 0.5,
        // which truncates to 33dp.
        return (int) (pxValue / scale + 0.5f);
    }


    public static int getWindowWidth(Activity context) {
        // Uses the given activity's display metrics, so the width follows that activity's current
        // configuration, such as its orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Resources getResource() {
        return ApplicationMine.getInstance().getApplicationContext().getResources();
    }

    public static Context getApplicationContext() {
        return ApplicationMine.getInstance().getApplicationContext();
    }

    public static boolean isApplyPermission(String permission) {
        // True only when the app-wide context already holds the permission; this checks the
        // permission and never requests it.
        return ContextCompat.checkSelfPermission(
                ApplicationMine.getInstance()
                        .getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回当前程序版本号
     */
    public static String getVersionCode() {
        // Stays empty when the package lookup throws, so callers get an empty string rather than
        // an exception.
        String versionCode = "";
        try {
            // ---get the package info---
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
            // The integer versionCode field is turned into its decimal string form.
            versionCode = pi.versionCode+"";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
