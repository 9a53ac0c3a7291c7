/*
 * Checks Wi-Fi through the application's ConnectivityManager. The result is true only when a Wi-Fi
 * NetworkInfo exists and reports connected.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinezo.jparedu.app.ApplicationMine;

/**
 * 网络状态
 */
public class NetworkUtil {

    /** 是否连着 Wi-Fi */
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationMine.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo can return null, for example on a device without Wi-Fi, and that case
        // gives false.
        return wifi != null && wifi.isConnected();
    }
}
