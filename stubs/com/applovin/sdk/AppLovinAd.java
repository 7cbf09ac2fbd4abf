package com.applovin.sdk;

/**
 * Stand-in for AppLovin's AppLovinAd: one ad, numbered in the order ads are made.
 */
public class AppLovinAd {
    private static long lastAdIdNumber = 0;
    private final long adIdNumber = ++lastAdIdNumber;

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
