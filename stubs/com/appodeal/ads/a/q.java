package com.appodeal.ads.a;

import com.appodeal.ads.h;
import com.appodeal.ads.j;

import org.nexage.sourcekit.mraid.MRAIDView;

/**
 * Stand-in for the ad SDK's banner view listener: reports the banner loaded once its view is built.
 */
public class q implements MRAIDView.MRAIDViewListener {

    private final h network;
    private final int campaignId;
    private final int requestId;

    public q(h network, int campaignId, int requestId) {
        this.network = network;
        this.campaignId = campaignId;
        this.requestId = requestId;
    }

    public q(h network, int campaignId, int requestId, String packageName, long expiry) {
        this(network, campaignId, requestId);
    }

    @Override
    public void mraidViewLoaded(MRAIDView view) {
        j.a(campaignId, requestId, network);
    }
}
