package com.appodeal.ads;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's settings: the campaigns (each with its JSON, l) and the screen's size in dp.
 */
public class g_2 {

    public static final List<g_2> x = new ArrayList<>();
    public final JSONObject l;

    public g_2(JSONObject campaign) {
        l = campaign;
    }

    public static int d() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int c() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
