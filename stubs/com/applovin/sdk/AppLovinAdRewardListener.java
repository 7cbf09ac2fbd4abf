package com.applovin.sdk;

import java.util.Map;

/**
 * Stand-in for AppLovin's AppLovinAdRewardListener: the outcome of a rewarded ad.
 */
public interface AppLovinAdRewardListener {
    void userDeclinedToViewAd(AppLovinAd ad);

    void userOverQuota(AppLovinAd ad, Map response);

    void userRewardRejected(AppLovinAd ad, Map response);

    void userRewardVerified(AppLovinAd ad, Map response);

    void validationRequestFailed(AppLovinAd ad, int responseCode);
}
