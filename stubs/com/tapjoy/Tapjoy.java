package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): connect always succeeds, there
 * is no session to follow, and the player earns nothing, so the balance stays 0.
 */
public class Tapjoy {
    static boolean connected = false;
    static boolean debugEnabled = false;
    static String userID;
    static TJEarnedCurrencyListener earnedCurrencyListener;
    static TJVideoListener videoListener;

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> connectFlags, TJConnectListener listener) {
        connected = true;
        // Calls back before connect returns, unlike the SDK, which answers asynchronously.
        listener.onConnectSuccess();
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setUserID(String id) {
        userID = id;
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void setVideoListener(TJVideoListener listener) {
        videoListener = listener;
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponse("coins", 0);
    }
}
