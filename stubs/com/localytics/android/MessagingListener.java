package com.localytics.android;

import android.support.v4.app.NotificationCompat;

/**
 * Stand-in for Localytics' MessagingListener: in-app and push messages; the stand-in sends none.
 */
public interface MessagingListener {
    void localyticsWillDisplayInAppMessage();

    void localyticsDidDisplayInAppMessage();

    void localyticsWillDismissInAppMessage();

    void localyticsDidDismissInAppMessage();

    boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign campaign);

    boolean localyticsShouldShowPushNotification(PushCampaign campaign);

    NotificationCompat.Builder localyticsWillShowPlacesPushNotification(NotificationCompat.Builder builder, PlacesCampaign campaign);

    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign);
}
