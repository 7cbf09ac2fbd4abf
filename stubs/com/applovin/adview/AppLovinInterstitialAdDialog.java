package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stand-in for AppLovin's interstitial dialog: show() displays the ad and plays its video to the
 * end; dismiss() hides it.
 */
public class AppLovinInterstitialAdDialog {
    private final AppLovinAd ad = new AppLovinAd();
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoPlaybackListener;
    private AppLovinAdLoadListener loadListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoPlaybackListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Unlike AppLovin's SDK, this reports display and a fully watched video at once, without
     * loading an ad.
     */
    public void show() {
        displayListener.adDisplayed(ad);
        videoPlaybackListener.videoPlaybackBegan(ad);
        videoPlaybackListener.videoPlaybackEnded(ad, 100, true);
    }

    public void dismiss() {
        displayListener.adHidden(ad);
    }
}
