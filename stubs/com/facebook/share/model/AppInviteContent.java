package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's AppInviteContent: the app link ("applink_url") and the preview
 * image ("preview_image_url") of an invite.
 */
public class AppInviteContent extends ShareContent {

    AppInviteContent(Bundle extras) {
        super(extras);
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder setApplinkUrl(String applinkUrl) {
            extras.putString("applink_url", applinkUrl);
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            extras.putString("preview_image_url", previewImageUrl);
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(extras);
        }
    }
}
