/*
 * Banner adapter that takes its size from campaign settings, as aa does, but also checks a
 * speed_limit value before requesting markup from networks.l. The size is compared with g_2.d()
 * and g_2.c() before the request and again when the response arrives. getInstance keeps one shared
 * instance, c() calls show() on the view before returning it, and a(View) destroys it.
 */
package com.appodeal.ads.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.an;
import com.appodeal.ads.g_2;

import org.json.JSONException;
import org.nexage.sourcekit.mraid.MRAIDView;
import org.nexage.sourcekit.mraid.rtb.RtbInfo;

public class o extends com.appodeal.ads.k {

    private static com.appodeal.ads.h instance;
    private MRAIDView banner;
    private int width;

    public static com.appodeal.ads.h getInstance(String networkName, String[] jsonSegments) {
        if (instance == null) {
            o network = an.a(jsonSegments) ? new o() : null;
            instance = new com.appodeal.ads.h(networkName, network);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int campaignId, int requestId) throws JSONException {
        String rtbSource = g_2.x.get(campaignId).l.getString("url");
        // Width and height default to 320 and 50 when absent; a missing url throws JSONException.
        width = g_2.x.get(campaignId).l.optInt("width", 320);
        b_3 = g_2.x.get(campaignId).l.optInt("height", 50);
        if (width > g_2.d() || b_3 > g_2.c()) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
            return;
        }
        // speed_limit defaults to 100; -1 skips the request unless an.b(activity).c is true,
        // otherwise the value goes to networks.l unchanged.
        int speedLimit = g_2.x.get(campaignId).l.optInt("speed_limit", 100);
        if (speedLimit == -1 && !an.b(activity).c){
            com.appodeal.ads.j.b(campaignId, requestId, instance);
        } else {
            new com.appodeal.ads.networks.l(activity, new Callback(), campaignId, requestId, rtbSource, speedLimit);
        }
    }

    private class Callback implements com.appodeal.ads.networks.l.a {

        @Override
        public void a(int campaignId, int requestId) {
            // Request failure and every rejection in this adapter end in j.b with the same ids.
            com.appodeal.ads.j.b(campaignId, requestId, instance);
        }

        @Override
        public void a(String result, int campaignId, int requestId) {
            try {

                q visibilityListener = new q(instance, campaignId, requestId);
                a_3 = result;
                // Same width and height comparison as before the request, using the values stored
                // on this adapter.
                if (o.this.width > g_2.d() || b_3 > g_2.c()) {
                    com.appodeal.ads.j.b(campaignId, requestId, instance);
                } else {
                    RtbInfo info = o.this.a(instance.a(), campaignId);
                    banner = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, false, o.this.width, b_3, info, false);
                }
            } catch (Exception e) {
                // Any exception building the view is passed to Appodeal.a before j.b.
                Appodeal.a(e);
                com.appodeal.ads.j.b(campaignId, requestId, instance);
            }
        }
    }

    @Override
    public ViewGroup c() {
        // show() runs on each c() call, before the view is handed over.
        banner.show();
        return banner;
    }

    @Override
    public void a(View view) {
        if (view instanceof MRAIDView)
            ((MRAIDView) view).destroy();
    }
}
