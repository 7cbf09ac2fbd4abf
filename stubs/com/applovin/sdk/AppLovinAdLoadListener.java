package com.applovin.sdk;

/**
 * Stand-in for AppLovin's AppLovinAdLoadListener: an ad loaded, or not.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
