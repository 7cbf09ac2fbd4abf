package org.cocos2dx.http;

import android.os.Handler;

import com.android.volley.Request.Method;

import java.util.ArrayList;

/**
 * One request for PostRequest: its address, its method, the name/value pairs sent as its form
 * parameters and the handler that gets the result.
 */
public class PostData {
	public String uri;
	/**
	 * Defaults to Volley's POST; setMethod changes it for this one request.
	 */
	public int method = Method.POST;
	public ArrayList<String[]> paramList;
	public Handler reqquestHandler;

	public void setMethod(int method) {
		this.method = method;
	}
}
