/*
 * Reads the device IMEI through TelephonyManager.getDeviceId. It falls back to "0" when the
 * service is missing, the id is null or empty, or a SecurityException is thrown.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class CommonUtils {

    /**
     * 设备的 IMEI；没有权限或取不到时为 "0"
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return TextUtils.isEmpty(imei) ? "0" : imei;
        } catch (SecurityException e) {
            return "0";
        }
    }
}
