package com.appodeal.ads.utils.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's frequency cap: at most "count" impressions in each "period" of seconds, kept in SharedPreferences.
 */
public class b {

    private final String key;
    private final int count;
    private final long period;

    public b(Context context, JSONObject freq) {
        key = freq.toString();
        count = freq.optInt("count");
        period = freq.optLong("period") * 1000;
    }

    // may the banner be shown
    public boolean a(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("freq", Context.MODE_PRIVATE);
        return System.currentTimeMillis() - preferences.getLong(key + "start", 0) >= period || preferences.getInt(key, 0) < count;
    }

    // counts one impression
    public void b(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("freq", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - preferences.getLong(key + "start", 0) >= period)
            preferences.edit().putLong(key + "start", now).putInt(key, 1).apply();
        else
            preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
