package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's ShareLinkContent: a link ("link") and its title ("title").
 */
public class ShareLinkContent extends ShareContent {

    ShareLinkContent(Bundle extras) {
        super(extras);
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder setContentUrl(Uri contentUrl) {
            // A null URL becomes the text "null", unlike the SDK, which keeps null.
            extras.putString("link", String.valueOf(contentUrl));
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            extras.putString("title", contentTitle);
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(extras);
        }
    }
}
