package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.nexage.sourcekit.mraid.rtb.RtbInfo;

/**
 * Stand-in for the ad SDK's base of banner network adapters: the markup (a_3) and height in dp (b_3) of the banner.
 */
public abstract class k {

    protected String a_3;
    protected int b_3;

    public abstract void a(Activity activity, int campaignId, int requestId) throws JSONException;

    public abstract ViewGroup c();

    public abstract void a(View view);

    public int d() {
        return 0;
    }

    public boolean g() {
        return false;
    }

    public RtbInfo a(String networkName, int campaignId) {
        return new RtbInfo(networkName, campaignId);
    }
}
