package com.appodeal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ad SDK's device utilities; an instance tells whether the active connection is Wi-Fi (c).
 */
public class an {

    public boolean c;

    public static boolean a(String[] classNames) {
        try {
            for (String className : classNames)
                Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static an b(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        an connection = new an();
        connection.c = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        return connection;
    }

    public static float i(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
