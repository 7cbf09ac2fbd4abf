/*
 * Abstract base for channel SDK adapters: subclasses override whichever empty hooks they support
 * (init, login, pay, sharing, lifecycle, user data). They report results to Lua through the
 * SDKCallBackLua built in the constructor.
 */
package org.zenvenix.tools.implement;

import android.content.Intent;
import android.os.Handler;

import org.cocos2dx.lua.AppActivity;

public abstract class SDKImplements {
	public AppActivity  pActivity;
	public Handler      pHandler;
	public SDKCallBackLua mSdkCallBack;
	/**
	 * Package-private; it stays 0 until setChannelID is called.
	 */
	int channelid;
	
	public SDKImplements(AppActivity pActivity, Handler pHandler, SDKDataUpLoadCallBack activityBack) {
		this.pActivity = pActivity;
		this.pHandler = pHandler;
		mSdkCallBack = new SDKCallBackLua(pActivity,pHandler,activityBack);
		
	}

	public void init(Object obj) {
	}
	
	public void login () {
		
	}
	
	public void pay(String paramid) {
	}
	
	public void setChannelID(int id){
		channelid = id;
	}
	
	public int getChannelid(){
		return channelid;
	}
	
	public void onShare(Object obj) {
		
	}
	
	public void onShareURL(Object obj) {
		
	}
	public void onShareByMessage(Object obj) {
		
	}
	public void onInviteDialogMsg(Object obj) {
		
	}
	
	public void onDestroy(){
		
	}
	
	/**
	 * Left empty so adapters that don't need activity results need no override.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public void likeApp(){

	}
	public void downloadUserIcon(String downpath,String headPath){

	}

	public void trackerUserData()
	{

	}

	public void getUserData(String path){

	}


}
