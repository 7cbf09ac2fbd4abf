package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's share content: what a share screen is opened with, as the
 * extras of its intent.
 */
public abstract class ShareContent {
    private final Bundle extras;

    ShareContent(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
