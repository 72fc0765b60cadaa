/*
 * Banner adapter whose size comes from the networks.f response instead of the campaign settings,
 * so the size check runs only in the success callback. getInstance builds one shared instance on
 * first call and returns it afterwards. The markup goes into a_3 and the height into b_3, and an
 * MRAIDView is built when the size fits; otherwise, on request failure, or on any exception, j.b
 * receives the ids.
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

public class g extends com.appodeal.ads.k {

    private static com.appodeal.ads.h instance;
    private MRAIDView banner;

    public static com.appodeal.ads.h getInstance(String networkName, String[] jsonSegments) {
        if (instance == null) {
            g network = an.a(jsonSegments) ? new g() : null;
            instance = new com.appodeal.ads.h(networkName, network);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int campaignId, int requestId) throws JSONException {
        // Only url is read here; a missing key throws JSONException before any request is made.
        String rtbSource = g_2.x.get(campaignId).l.getString("url");
        new com.appodeal.ads.networks.f(activity, new Callback(), campaignId, requestId, rtbSource);
    }

    private class Callback implements com.appodeal.ads.networks.f.a {

        @Override
        public void a(int campaignId, int requestId) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
        }

        @Override
        public void a(Pair<String, Pair<Integer, Integer>> result, int campaignId, int requestId) {
            try {
                a_3 = result.first;
                // Width is local and never stored on the adapter.
                int width = result.second.first;
                b_3 = result.second.second;

                q visibilityListener = new q(instance, campaignId, requestId);
                // Example: a 300x250 response is dropped when g_2.c() is below 250, and banner
                // keeps its earlier value.
                if (width > g_2.d() || b_3 > g_2.c()) {
                    com.appodeal.ads.j.b(campaignId, requestId, instance);
                } else {
                    RtbInfo info = g.this.a(instance.a(), campaignId);
                    banner = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, width, b_3, info);
                }
            } catch (Exception e) {
                // Also catches missing sizes: unboxing a null Integer throws NullPointerException,
                // which lands here.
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
