package com.appodeal.ads.networks;

import android.content.Context;

/**
 * Stand-in for the ad SDK's MRAID loader of own campaigns: GETs the url and answers its body, with no package name.
 */
public class k {

    public interface a {
        void a(int campaignId, int requestId);

        void a(String result, int campaignId, int requestId, String pkgName);
    }

    public k(Context context, a callback, int campaignId, int requestId, String url) {
        u.get(url, null, (body, setCookie) -> callback.a(body, campaignId, requestId, null), () -> callback.a(campaignId, requestId));
    }
}
