package com.appodeal.ads.networks;

import android.content.Context;
import android.util.Pair;

/**
 * Stand-in for the ad SDK's RTB loader: GETs the url, sending the session cookie, and answers (markup, Set-Cookie).
 */
public class v {

    public interface a {
        void a(int campaignId, int requestId);

        void a(Pair<String, String> result, int campaignId, int requestId);
    }

    public v(Context context, a callback, int campaignId, int requestId, String url, String cookie) {
        u.get(url, cookie, (body, setCookie) -> callback.a(new Pair<>(body, setCookie), campaignId, requestId),
                () -> callback.a(campaignId, requestId));
    }
}
