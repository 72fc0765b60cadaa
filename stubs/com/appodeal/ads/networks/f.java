package com.appodeal.ads.networks;

import android.content.Context;
import android.util.Pair;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's RTB loader whose answer is JSON {"html", "width", "height"}.
 */
public class f {

    public interface a {
        void a(int campaignId, int requestId);

        void a(Pair<String, Pair<Integer, Integer>> result, int campaignId, int requestId);
    }

    public f(Context context, a callback, int campaignId, int requestId, String url) {
        u.get(url, null, (body, setCookie) -> {
            JSONObject banner = new JSONObject(body);
            callback.a(new Pair<>(banner.getString("html"), new Pair<>(banner.getInt("width"), banner.getInt("height"))), campaignId, requestId);
        }, () -> callback.a(campaignId, requestId));
    }
}
