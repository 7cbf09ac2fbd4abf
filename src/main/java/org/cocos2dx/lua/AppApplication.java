/*
 * Hands this application to Localytics.autoIntegrate when the process starts, then registers
 * Localytics activity lifecycle callbacks so Localytics receives each activity's lifecycle events.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Application;

import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;

public class AppApplication extends Application {

    private static final String TAG = "AppApplication";

    @SuppressLint("NewApi") @Override
    public void onCreate() {
        super.onCreate();

        Localytics.autoIntegrate(this);
        
        registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(this));
    }
}
