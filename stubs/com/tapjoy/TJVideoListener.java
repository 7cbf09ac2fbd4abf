package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJVideoListener: a video ad's progress.
 */
public interface TJVideoListener {
    void onVideoStart();

    void onVideoError(int statusCode);

    void onVideoComplete();
}
