package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessTokenTracker: tracks from its construction until
 * stopTracking(), and hears each change of the current access token.
 */
public abstract class AccessTokenTracker {

    public AccessTokenTracker() {
        AccessToken.trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        AccessToken.trackers.remove(this);
    }
}
