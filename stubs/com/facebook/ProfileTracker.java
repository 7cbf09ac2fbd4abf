package com.facebook;

/**
 * Stand-in for the Facebook SDK's ProfileTracker: tracks from its construction, or from
 * startTracking(), until stopTracking(), and hears each change of the current profile.
 */
public abstract class ProfileTracker {

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!Profile.trackers.contains(this)) {
            Profile.trackers.add(this);
        }
    }

    public void stopTracking() {
        Profile.trackers.remove(this);
    }
}
