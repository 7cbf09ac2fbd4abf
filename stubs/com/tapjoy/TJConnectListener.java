package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJConnectListener: how a connect ended.
 */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
