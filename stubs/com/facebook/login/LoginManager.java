package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not rebuilt here). It opens the
 * sign-in screen for a result; the host plays the user's answer. RESULT_OK carries the user in the
 * extras "user_id" and "name" (and, where given, "first_name", "middle_name", "last_name"): that
 * user becomes the current AccessToken and Profile.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 0xFB01;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<LoginResult>() {
            @Override
            public LoginResult read(Intent data) {
                String userId = data.getStringExtra("user_id");
                AccessToken.setCurrentAccessToken(new AccessToken(userId));
                Profile.setCurrentProfile(new Profile(userId, data.getStringExtra("first_name"),
                        data.getStringExtra("middle_name"), data.getStringExtra("last_name"), data.getStringExtra("name")));
                return new LoginResult(AccessToken.getCurrentAccessToken());
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
