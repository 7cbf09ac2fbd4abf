/*
 * Connects the game's Lua side to Android services. Lua calls the static methods, which reach the
 * helpers built in onCreate through the static instance. The helpers answer through handler, which
 * either puts text on the clipboard or passes an ad result to sendDataToLua. sendDataToLua then
 * runs the named Lua global function on the engine's GL thread. onCreate must have run before any
 * static method is called, since every one of them dereferences instance.
 */
package org.cocos2dx.lua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.CallbackManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.zenvenix.tools.LocationUSA;
import org.zenvenix.tools.SDKFackBook;
import org.zenvenix.tools.implement.SDKImplements;

/**
 * The launcher activity. Lua calls its static methods through the engine's bridge; Java answers
 * Lua with sendDataToLua.
 */
public class AppActivity extends Cocos2dxActivity {

    static final String TAG = "AppActivity";
    /**
     * Set in onCreate and read by every static method; before onCreate it is null, and those
     * methods throw NullPointerException.
     */
    static AppActivity instance;
    CallbackManager callbackManager;
    SDKImplements mSDK;
    ShowAdView mShowAdView;
    SDKDataUpLoad mDataUpLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The same callback manager is passed to mSDK.init and later receives every activity
        // result, so login and share answers reach the callbacks registered with it.
        callbackManager = CallbackManager.Factory.create();
        // handler is an instance field initialised during construction, so it already exists here;
        // the helpers post their results to it.
        mSDK = new SDKFackBook(this, handler, null);
        mSDK.init(callbackManager);
        mShowAdView = new ShowAdView(this, handler);
        mDataUpLoad = new SDKDataUpLoad(this, handler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ad helper is started and stopped together with the activity.
        mShowAdView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShowAdView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        mSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSDK.onDestroy();
    }

    /**
     * Posts the call to the GL thread rather than making it here, so it can be called from the
     * main thread or any other. Lua receives value as one string argument, for example
     * JavaCallLuaShowAdFinish with "1".
     */
    public static void sendDataToLua(final String luaFunction, final String value) {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunction, value);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case 7378: // the share text: the player pastes it into the share dialog
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("share", (String) msg.obj));
                    break;
                case 8467: // ShowAdView: obj 0 the ad was closed, 1 it could not be shown
                    // Concatenating with the empty string turns the object into its text, so a
                    // result of 1 reaches Lua as "1".
                    sendDataToLua("JavaCallLuaShowAdFinish", "" + msg.obj);
                    break;
            }
        }
    };

    public static void login() {
        instance.mSDK.login();
    }

    public static void onShare(String json) {
        instance.mSDK.onShare(json);
    }

    public static void onShareURL(String json) {
        instance.mSDK.onShareURL(json);
    }

    public static void onShareByMessage(String json) {
        instance.mSDK.onShareByMessage(json);
    }

    public static void onInviteDialogMsg(String json) {
        instance.mSDK.onInviteDialogMsg(json);
    }

    public static void downloadUserIcon(String url, String path) {
        instance.mSDK.downloadUserIcon(url, path);
    }

    public static void trackerUserData() {
        instance.mSDK.trackerUserData();
    }

    public static void getUserData(String fields) {
        instance.mSDK.getUserData(fields);
    }

    public static void initAd(String json) {
        instance.mShowAdView.init(json);
    }

    /**
     * For events 1, 2 and 4 the result comes back through handler as JavaCallLuaShowAdFinish: 0
     * once initAd has run, 1 before it.
     */
    public static void showAd(int event, String json) {
        instance.mShowAdView.showAd(event, json);
    }

    public static void sendData(int eventid, String json) {
        instance.mDataUpLoad.SendData(eventid, json);
    }

    public static void registerLocation() {
        LocationUSA.getInstance(instance).register();
    }

    public static boolean isLocationEnabled() {
        return LocationUSA.getInstance(instance).chackIsProviderEnabled();
    }
}
