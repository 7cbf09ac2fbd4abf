package com.localytics.android;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Localytics SDK (an analytics service, not served here): tagged events and
 * sessions go to the analytics listener, as they would go to Localytics' servers. No push or
 * in-app message reaches the messaging listener: there is no server to send one.
 */
public class Localytics {
    static AnalyticsListener analyticsListener;
    static MessagingListener messagingListener;
    static boolean firstSession = true;

    /**
     * Nothing to integrate with: sessions follow the LocalyticsActivityLifecycleCallbacks that the
     * app registers.
     */
    public static void autoIntegrate(Application application) {
    }

    public static void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static void setMessagingListener(MessagingListener listener) {
        messagingListener = listener;
    }

    public static void tagEvent(String eventName) {
        tagEvent(eventName, new HashMap<String, String>(), 0);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        tagEvent(eventName, attributes, 0);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease) {
        if (analyticsListener != null) {
            analyticsListener.localyticsDidTagEvent(eventName, attributes, customerValueIncrease);
        }
    }

    /**
     * Upgrade and resume are always reported false here; Localytics reports each as it happened.
     */
    static void openSession() {
        boolean isFirst = firstSession;
        firstSession = false;
        if (analyticsListener != null) {
            analyticsListener.localyticsSessionWillOpen(isFirst, false, false);
            analyticsListener.localyticsSessionDidOpen(isFirst, false, false);
        }
    }

    static void closeSession() {
        if (analyticsListener != null) {
            analyticsListener.localyticsSessionWillClose();
        }
    }
}
