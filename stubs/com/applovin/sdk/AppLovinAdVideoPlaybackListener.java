package com.applovin.sdk;

/**
 * Stand-in for AppLovin's AppLovinAdVideoPlaybackListener: a video ad began and ended.
 */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
