package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's AppInviteDialog: opens the invite screen for a result with the
 * invite's URLs in its extras.
 */
public class AppInviteDialog {
    public static final int REQUEST_CODE = 0xFB04;

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivityForResult(new Intent("com.facebook.APP_INVITE").putExtras(content.getExtras()), REQUEST_CODE);
    }
}
