/*
 * Banner adapter for campaigns that supply markup either inline as html or through an mraid_url
 * fetched by networks.k. Before sizing, an optional freq object is stored in frequency, and its
 * a(activity) check can veto the campaign; its b(...) is called each time c() hands out the view.
 * Oversized banners are scaled to 50 px high before being rejected. packageName and expiry are
 * read per request and passed to both q listeners this adapter creates.
 */
package com.appodeal.ads.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.an;
import com.appodeal.ads.g_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.nexage.sourcekit.mraid.MRAIDView;
import org.nexage.sourcekit.mraid.rtb.RtbInfo;

public class p extends com.appodeal.ads.k {

    private static com.appodeal.ads.h instance;
    private MRAIDView banner;
    private int width;
    private com.appodeal.ads.utils.a.b frequency;
    private String packageName;
    private long expiry;

    public static com.appodeal.ads.h getInstance(String networkName, String[] jsonSegments) {
        if (instance == null) {
            p network = an.a(jsonSegments) ? new p() : null;
            instance = new com.appodeal.ads.h(networkName, network);
        }
        return instance;
    }

    @Override
    public void a(Activity activity, int campaignId, int requestId) throws JSONException {
        // freq, package and expiry are optional; the fields are overwritten on each request, so
        // they describe the latest campaign.
        JSONObject freq = g_2.x.get(campaignId).l.optJSONObject("freq");
        packageName = g_2.x.get(campaignId).l.optString("package");
        expiry = g_2.x.get(campaignId).l.optLong("expiry");
        if (freq != null) {
            frequency = new com.appodeal.ads.utils.a.b(activity, freq);
            // On a failed check frequency is cleared, so c() will not call b(...) for this
            // rejected campaign.
            if (!frequency.a(activity)) {
                frequency = null;
                com.appodeal.ads.j.b(campaignId, requestId, instance);
                return;
            }
        } else {
            frequency = null;
        }
        a_3 = g_2.x.get(campaignId).l.optString("html");
        String mraidUrl = g_2.x.get(campaignId).l.optString("mraid_url");
        // Blank means null, empty or a single space; the campaign fails only when both html and
        // mraid_url are blank.
        if((a_3 == null || a_3.isEmpty() || a_3.equals(" ")) && (mraidUrl == null || mraidUrl.isEmpty() || mraidUrl.equals(" "))) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
            return;

        }
        // Unlike aa and o there are no defaults: width and height must be present as numeric
        // strings.
        width = Integer.parseInt(g_2.x.get(campaignId).l.getString("width"));
        b_3 = Integer.parseInt(g_2.x.get(campaignId).l.getString("height"));
        if (width > g_2.d() || b_3 > g_2.c()) {
            // scale down to a 50 px high banner keeping the aspect ratio
            width = width * 50 / b_3;
            b_3 = 50;
            // E.g. 728x90 becomes 404x50 (36400 / 90 rounded down) and is dropped only if it still
            // exceeds the limits.
            if (width > g_2.d() || b_3 > g_2.c()) {
                com.appodeal.ads.j.b(campaignId, requestId, instance);
                return;
            }
        }
        // Inline html wins; only when it is blank is the markup fetched from mraidUrl and the view
        // built in Callback.
        if (a_3 == null || a_3.isEmpty() || a_3.equals(" ")) {
            new com.appodeal.ads.networks.k(activity, new Callback(), campaignId, requestId, mraidUrl);
        } else {
            // Inline markup builds the view at once with the possibly scaled size.
            q visibilityListener = new q(instance, campaignId, requestId, packageName, expiry);
            RtbInfo info = a(instance.a(), campaignId);
            banner = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, width, b_3, info);
        }
    }

    private class Callback implements com.appodeal.ads.networks.k.a {

        @Override
        public void a(int campaignId, int requestId) {
            com.appodeal.ads.j.b(campaignId, requestId, instance);
        }

        @Override
        public void a(String result, int campaignId, int requestId, String pkgName) {
            try {

                a_3 = result;
                q visibilityListener = new q(instance, campaignId, requestId, p.this.packageName, p.this.expiry);
                RtbInfo info = p.this.a(instance.a(), campaignId);
                banner = new MRAIDView(Appodeal.b_3, null, a_3, null, visibilityListener, visibilityListener, p.this.width, b_3, info);
            } catch (Exception e) {
                Appodeal.a(e);
                com.appodeal.ads.j.b(campaignId, requestId, instance);
            }
        }
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public ViewGroup c() {
        // frequency is non-null only when the campaign had freq and passed its check.
        if (frequency != null)
            frequency.b(Appodeal.b_3);
        return banner;
    }

    @Override
    public int d() {
        // Scales the stored width by an.i(Appodeal.b_3) and rounds; e.g. width 320 with a factor
        // of 2.0 gives 640.
        return Math.round(width * an.i(Appodeal.b_3));
    }

    @Override
    public void a(View view) {
        // Views that are not MRAIDView are left alone.
        if (view instanceof MRAIDView)
            ((MRAIDView) view).destroy();
    }
}
