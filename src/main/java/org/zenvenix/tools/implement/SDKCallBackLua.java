/*
 * Forwards SDK results (login, payment, photo, tracker) as strings to named Lua global functions.
 * Each callback posts a Runnable through the activity's runOnGLThread, so the Lua call happens
 * later on the GL thread instead of the caller's thread. The method returns -1 at once without
 * waiting. SDKImplements builds one instance in its constructor and exposes it as mSdkCallBack.
 */
package org.zenvenix.tools.implement;

import android.os.Handler;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.F;

public class SDKCallBackLua {
    public static final String TAG = "SDKCallBack";
    AppActivity pActivity;
    Handler pHandler;

    public SDKCallBackLua(AppActivity pActivity, Handler pHandler, SDKDataUpLoadCallBack activityBack) {
        this.pActivity = pActivity;
        this.pHandler = pHandler;
    }


    /**
     * Only echoes the channel id back; no Lua function is called here.
     */
    public int initCallBack(final int channelid) {
        return channelid;
    }

    public int loginCallBack(final int channelid, final String json) {
        F.E(TAG, "loginCallBack  = " + json);
        // The string is captured unchanged, so Lua receives exactly what the SDK passed.
        pActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaSDKLoginData", json);
            }
        });
        // Returned before the queued Lua call has run, so it carries no result from Lua.
        return -1;
    }


    public int payCallBack(final int channelid, final String jsons) {
        F.E(TAG, "payCallBack = " + jsons);
        pActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaSdkPayFinish", jsons);
            }
        });

        return -1;
    }

    public int photoCallBack(final int channelid, final String path) {
        F.E(TAG, "photoCallBack = " + path);
        pActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaPhotoFinish", path);
            }
        });

        return -1;
    }


    /**
     * Unlike the other callbacks, this one takes no channel id.
     */
    public int trackerCallBack(final String js) {
        F.E(TAG, "trackerCallBack = " + js);
        pActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaSDKFaceBookTracker", js);
            }
        });

        return -1;
    }


}
