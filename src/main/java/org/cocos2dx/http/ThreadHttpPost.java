/*
 * Sends form pairs through PostRequest using the method PostData starts with, since none is set
 * here, and reports failures to a parent Handler.
 */
package org.cocos2dx.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.cocos2dx.lua.F;

public class ThreadHttpPost {
	String TAG = "ThreadHttpPost";
	Context mContext;
	PostRequest mpr;
	PostData mpd;
	Handler parentHandler;

	/**
	 * The request is built in start(), after pushParam() calls, so every pushed pair is sent.
	 */
	public ThreadHttpPost(Context c, Handler parentHnadler, String url) {
		mContext = c;
		mpd = new PostData();
		mpd.reqquestHandler = mHandler;
		mpd.uri = url;
		mpd.paramList = new ArrayList();
		parentHandler = parentHnadler;
	}

	public void pushParam(String mdata[]) {
		mpd.paramList.add(mdata);
	}

	public void start() {
		mpr = new PostRequest(mContext, mpd);
		mpr.start();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only ERROR is forwarded. A successful reply is received, but no message reaches the
			// parent, so a caller cannot read the response through this class.
			switch (msg.what) {
			case PostRequest.ERROR:
				F.E(TAG, " msg.obj ERROR " + msg.obj);
				parentHandler.sendEmptyMessage(ERROR);
				break;
			}
		}
	};
	public static final int SUCCESS = 115533276;
	public static final int ERROR = 11534277;
	public static final int ERROR_JS = 11534278;

}
