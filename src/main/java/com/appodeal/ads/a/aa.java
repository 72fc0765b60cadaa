/*
 * Banner adapter that sizes an ad from the campaign settings, requests its markup from networks.v,
 * and builds an MRAIDView from the result. getInstance creates one shared instance per class,
 * holding a new aa only when an.a accepts jsonSegments. Oversize campaigns, request errors and
 * exceptions while building the view all end in j.b with the campaign and request ids. c() returns
 * banner, which stays null until the success callback builds it.
 */
package com.appodeal.ads.a;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.an;
import com.appodeal.ads.g_2;

import org.json.JSONException;
import org.nexage.sourcekit.mraid.MRAIDView;
import org.nexage.sourcekit.mraid.rtb.RtbInfo;

public class aa extends com.appodeal.ads.k {

    private static com.appodeal.ads.h instance;
    private MRAIDView banner;
    private int width;

    /**
     * Later calls return the first instance regardless of their arguments.
     */
    public static com.appodeal.ads.h getInstance(String networkName, String[] jsonSegments) {
        if (instance == null) {
            aa network = an.a(jsonSegments) ? new aa() : null;
            instance = new com.appodeal.ads.h(networkName, network);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int campaignId, int requestId) throws JSONException {
        // getString makes url mandatory, so a missing key throws JSONException to the caller,
        // while width and height fall back to 320 and 50.
        String rtbSource = g_2.x.get(campaignId).l.getString("url");
        width = g_2.x.get(campaignId).l.optInt("width", 320);
        b_3 = g_2.x.get(campaignId).l.optInt("height", 50);
        // Rejects before any request is made; e.g. a 728-wide campaign is dropped whenever g_2.d()
        // is below 728.
        if (width > g_2.d() || b_3 > g_2.c()) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
            return;
        }
        new com.appodeal.ads.networks.v(activity, new Callback(), campaignId, requestId, rtbSource, com.appodeal.ads.networks.u.a);
    }

    private class Callback implements com.appodeal.ads.networks.v.a {

        @Override
        public void a(int campaignId, int requestId) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
        }

        @Override
        public void a(Pair<String, String> result, int campaignId, int requestId) {
            try {
                // Only the first non-null second value is kept in static networks.u.a, which later
                // calls pass back into networks.v.
                if (com.appodeal.ads.networks.u.a == null && result.second != null)
                    com.appodeal.ads.networks.u.a = result.second;
                a_3 = result.first;

                q visibilityListener = new q(instance, campaignId, requestId);
                RtbInfo info = aa.this.a(instance.a(), campaignId);

                // Uses the width stored on this adapter and b_3, both set in a(Activity, ...)
                // before the request.
                banner = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, aa.this.width, b_3, info);
            } catch (Exception e) {
                Appodeal.a(e);
                com.appodeal.ads.j.b(campaignId, requestId, instance);
            }
        }
    }

    @Override
    public ViewGroup c() {
        return banner;
    }

    @Override
    public void a(View view) {
        // Views that are not MRAIDView are left alone.
        if (view instanceof MRAIDView)
            ((MRAIDView) view).destroy();
    }
}
