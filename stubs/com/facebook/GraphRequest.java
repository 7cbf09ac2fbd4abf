package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest, for the path "/me" (there is no Graph server
 * here): it answers later on the main looper with the fields asked for in the parameter "fields"
 * that the signed-in user's profile has, or with an error when no one is signed in.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final Bundle parameters;
    private final Callback callback;

    /**
     * Path and method are ignored and every request is answered as "/me"; Facebook's SDK sends the
     * given path.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(answer());
            }
        });
    }

    private GraphResponse answer() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
        }
        try {
            Profile profile = Profile.getCurrentProfile();
            JSONObject known = new JSONObject();
            known.putOpt("id", profile.getId());
            known.putOpt("name", profile.getName());
            known.putOpt("first_name", profile.getFirstName());
            known.putOpt("last_name", profile.getLastName());
            JSONObject user = new JSONObject();
            for (String field : parameters.getString("fields", "").split(",")) {
                if (known.has(field.trim())) {
                    user.put(field.trim(), known.get(field.trim()));
                }
            }
            return new GraphResponse(user, null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }
}
