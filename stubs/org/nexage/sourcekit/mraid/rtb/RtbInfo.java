package org.nexage.sourcekit.mraid.rtb;

/**
 * Stand-in for the MRAID renderer's RTB info; the stand-in renderer reads none of it.
 */
public class RtbInfo {

    public RtbInfo(String networkName, int campaignId) {
    }
}
