package com.appodeal.ads;

/**
 * Stand-in for the ad SDK's holder of one ad network: its name and its adapter, null when the network's classes are missing.
 */
public class h {

    private final String a;
    public final k b;

    public h(String networkName, k adapter) {
        a = networkName;
        b = adapter;
    }

    public String a() {
        return a;
    }
}
