/*
 * Sends one GET request through PostRequest and relays the outcome to a parent Handler. Along the
 * way it maps PostRequest's result codes to this class's SUCCESS and ERROR, and successful replies
 * keep their body in obj.
 */
package org.cocos2dx.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request.Method;

import java.util.ArrayList;

import org.cocos2dx.lua.F;

public class ThreadHttpGet {
	String TAG = "ThreadHttpGet";
	Context mContext;
	PostRequest mpr;
	PostData mpd;
	Handler parentHandler;

	/**
	 * No request is created until start(). Calling start() again creates a new queue and sends the
	 * request again.
	 */
	public ThreadHttpGet(Context c, Handler parentHnadler, String url) {
		mContext = c;
		mpd = new PostData();
		mpd.reqquestHandler = mHandler;
		mpd.uri = url;
		mpd.paramList = new ArrayList();
		// Nothing in this class adds to paramList, so any query string must already be part of
		// url.
		mpd.setMethod(Method.GET);
		parentHandler = parentHnadler;
	}

	public void start() {
		F.E(TAG, "start == " + mpd.paramList.size());
		mpr = new PostRequest(mContext, mpd);
		mpr.start();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case PostRequest.SUCCESS:
					F.E(TAG, " SUCCESS " + msg.obj);
					Message msgre = new Message();
					msgre.what = SUCCESS;
					msgre.obj = msg.obj;
					parentHandler.sendMessage(msgre);
					break;
				case PostRequest.ERROR:
					F.E(TAG, " msg.obj ERROR " + msg.obj);
					parentHandler.sendEmptyMessage(ERROR);
					break;
			}
		}
	};
	/**
	 * These values equal the SUCCESS, ERROR and ERROR_JS of ThreadHttp and ThreadHttpPost, so a
	 * parent handler cannot tell from what alone which class sent a message.
	 */
	public static final int SUCCESS = 115533276;
	public static final int ERROR = 11534277;
	public static final int ERROR_JS = 11534278;

}
