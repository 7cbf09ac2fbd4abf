package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's SharePhotoContent: photos to share; the screen is told their
 * number ("photos").
 */
public class SharePhotoContent extends ShareContent {

    SharePhotoContent(Bundle extras) {
        super(extras);
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        /**
         * Only counts photos; Facebook's SDK keeps each one.
         */
        public Builder addPhoto(SharePhoto photo) {
            extras.putInt("photos", extras.getInt("photos") + 1);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(extras);
        }
    }
}
