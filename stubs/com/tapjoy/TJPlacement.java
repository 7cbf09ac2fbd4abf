package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for Tapjoy's TJPlacement: before connect a request fails; after it the content is
 * ready at once, and a plain ad that closes as soon as it is shown.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady = false;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (!Tapjoy.connected) {
            listener.onRequestFailure(this, new TJError(0, "Tapjoy is not connected: placement " + name));
            return;
        }
        contentReady = true;
        // Synchronous here; the SDK answers requests asynchronously.
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        contentReady = false;
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
