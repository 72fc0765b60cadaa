package com.appodeal.ads;

import android.util.Log;

/**
 * Stand-in for the ad SDK's banner load reports: logs them.
 */
public class j {

    public static void a(int campaignId, int requestId, h network) {
        Log.i("Appodeal", "banner loaded: " + network.a() + " campaign " + campaignId + " request " + requestId);
    }

    public static void b(int campaignId, int requestId, h network) {
        Log.i("Appodeal", "banner failed: " + network.a() + " campaign " + campaignId + " request " + requestId);
    }
}
