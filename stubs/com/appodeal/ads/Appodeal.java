package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Appodeal ad SDK's entry point: keeps the activity that asks for ads and shows none.
 */
public class Appodeal {

    public static Context b_3;

    /**
     * Only keeps the activity and shows nothing, unlike Appodeal's show, which displays an ad.
     */
    public static void show(Activity activity, int adTypes) {
        b_3 = activity;
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static void a(Exception e) {
        Log.e("Appodeal", "adapter error", e);
    }
}
