/*
 * Passes SDK login and payment results, as JSON text, to Lua global functions through
 * AppActivity.sendDataToLua; the activityBack argument is not kept.
 */
package org.zenvenix.tools;

import android.os.Handler;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.F;
import org.zenvenix.tools.implement.SDKDataUpLoadCallBack;

public class SDKCallBackLua{
	public final static String TAG = "SDKCallBack"; 	
	AppActivity pActivity;
	Handler pHandler;
	
	public SDKCallBackLua(AppActivity pActivity,Handler pHandler,SDKDataUpLoadCallBack activityBack){
		this.pActivity = pActivity;
		this.pHandler = pHandler;
	}
	
	public int initCallBack(int channelid) {
		return channelid;
	}

	
	/**
	 * Like payCallBack, this returns -1 after sending, and channelid is not used.
	 */
	public int loginCallBack(int channelid,String json) {
		F.E(TAG, "loginCallBack  = " + json);
		AppActivity.sendDataToLua("JavaCallLuaSDKLoginData",json);
		return -1;
	}

	
	public int payCallBack(int channelid, String jsons) {
		F.E(TAG, "payCallBack = " + jsons);
		AppActivity.sendDataToLua("JavaCallLuaSdkPayFinish", jsons);
		return -1;
	}

}
