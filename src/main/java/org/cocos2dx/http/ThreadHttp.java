/*
 * Bridges a caller's Handler to a PostRequest. Parameters are collected into a PostData, and this
 * class's own handler turns the request's result codes into its own SUCCESS and ERROR before
 * passing them on.
 */
package org.cocos2dx.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.cocos2dx.lua.F;

/**
 * The request is built in start(), after pushParam() calls, so every pushed pair is sent.
 */
public class ThreadHttp {
	String TAG = "ThreadHttp";
	Context mContext;
	PostRequest mpr;
	PostData mpd;
	Handler parentHandler;

	public ThreadHttp(Context c, Handler parentHnadler, String url) {
		mContext = c;
		mpd = new PostData();
		// mHandler is a field initializer, so it already exists when the constructor body runs.
		// The no-argument Handler binds to the constructing thread's Looper, so that thread must
		// have one.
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
			switch (msg.what) {
			case PostRequest.SUCCESS:
				Message m = new Message();
				m.what = SUCCESS;
				m.obj = msg.obj;
				// The response string in msg.obj is passed on unchanged in a new Message.
				parentHandler.sendMessage(m);
				break;
			case PostRequest.ERROR:
				F.E(TAG, " msg.obj ERROR " + msg.obj);
				// The error text is not forwarded.
				parentHandler.sendEmptyMessage(ERROR);
				break;
			}
		}
	};
	public static final int SUCCESS = 115533276;
	public static final int ERROR = 11534277;
	public static final int ERROR_JS = 11534278;

}
