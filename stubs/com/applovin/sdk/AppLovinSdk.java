package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt here): once initialised, an
 * interstitial is always ready to show.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static void initializeSdk(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static AppLovinSdk getInstance(Context context) {
        initializeSdk(context);
        return instance;
    }
}
