package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's MessageDialog: opens the message screen for a result with the
 * content in its extras.
 */
public class MessageDialog {
    public static final int REQUEST_CODE = 0xFB03;

    public static void show(Activity activity, ShareContent content) {
        activity.startActivityForResult(new Intent("com.facebook.MESSAGE").putExtras(content.getExtras()), REQUEST_CODE);
    }
}
