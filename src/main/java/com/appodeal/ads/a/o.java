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

    private static com.appodeal.ads.h c;
    private MRAIDView d;
    private int e;

    public static com.appodeal.ads.h getInstance(String networkName, String[] jsonSegments) {
        if (c == null) {
            o network = an.a(jsonSegments) ? new o() : null;
            c = new com.appodeal.ads.h(networkName, network);
        }
        return c;
    }

    @Override
    public void a(Activity activity, int campaignId, int requestId) throws JSONException {
        String rtbSource = g_2.x.get(campaignId).l.getString("url");
        e = g_2.x.get(campaignId).l.optInt("width", 320);
        b_3 = g_2.x.get(campaignId).l.optInt("height", 50);
        if (e > g_2.d() || b_3 > g_2.c()) {
            com.appodeal.ads.j.b(campaignId, requestId, c);
            return;
        }
        int speedLimit = g_2.x.get(campaignId).l.optInt("speed_limit", 100);
        if (speedLimit == -1 && !an.b(activity).c){
            com.appodeal.ads.j.b(campaignId, requestId, c);
        } else {
            new com.appodeal.ads.networks.l(activity, new a(), campaignId, requestId, rtbSource, speedLimit);
        }
    }

    private class a implements com.appodeal.ads.networks.l.a {

        @Override
        public void a(int campaignId, int requestId) {
            com.appodeal.ads.j.b(campaignId, requestId, c);
        }

        @Override
        public void a(String result, int campaignId, int requestId) {
            try {

                q visibilityListener = new q(c, campaignId, requestId);
                a_3 = result;
                if (o.this.e > g_2.d() || b_3 > g_2.c()) {
                    com.appodeal.ads.j.b(campaignId, requestId, c);
                } else {
                    RtbInfo info = o.this.a(c.a(), campaignId);
                    d = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, false, o.this.e, b_3, info, false);
                }
            } catch (Exception e) {
                Appodeal.a(e);
                com.appodeal.ads.j.b(campaignId, requestId, c);
            }
        }
    }

    @Override
    public ViewGroup c() {
        d.show();
        return d;
    }

    @Override
    public void a(View view) {
        if (view instanceof MRAIDView)
            ((MRAIDView) view).destroy();
    }
}
