package org.nexage.sourcekit.mraid.rtb;

/**
 * Stand-in for the MRAID renderer's RTB info: a plain holder of the network and campaign.
 */
public class RtbInfo {

    public final String networkName;
    public final int campaignId;

    public RtbInfo(String networkName, int campaignId) {
        this.networkName = networkName;
        this.campaignId = campaignId;
    }
}
