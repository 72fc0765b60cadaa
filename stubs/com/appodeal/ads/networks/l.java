package com.appodeal.ads.networks;

import android.content.Context;

/**
 * Stand-in for the ad SDK's markup loader: GETs the url and answers its body.
 */
public class l {

    public interface a {
        void a(int campaignId, int requestId);

        void a(String result, int campaignId, int requestId);
    }

    public l(Context context, a callback, int campaignId, int requestId, String url, int speedLimit) {
        u.get(url, null, (body, setCookie) -> callback.a(body, campaignId, requestId), () -> callback.a(campaignId, requestId));
    }
}
