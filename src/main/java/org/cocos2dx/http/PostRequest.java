/*
 * Turns one PostData into a Volley StringRequest: its method, URI and key/value pairs become the
 * request. The reply or failure goes back through the Handler that PostData holds. Each instance
 * creates its own RequestQueue, so callers build a new PostRequest for every request instead of
 * reusing one.
 */
package org.cocos2dx.http;

import android.content.Context;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.F;

/**
 * Builds a Volley queue and enqueues exactly one StringRequest when the object is constructed.
 * start() only begins delivery. Results are posted to pd.reqquestHandler as SUCCESS or ERROR
 * messages, and the queue stops once its result is posted.
 */
public class PostRequest {
	Context mContext;
	RequestQueue mQueue;
	String TAG = "PostRequest";
	PostData pd;
	/**
	 * These what codes differ from the codes ThreadHttp and its siblings forward, so an inner
	 * result is never mistaken for an outer message.
	 */
	public static final int SUCCESS = 1762831;
	public static final int ERROR = 1762832;

	public PostRequest(Context m, PostData p) {
		mContext = m;
		pd = p;
		init();
	}

	public PostRequest(Context m, PostData p, boolean bCach, String cachname) {
		mContext = m;
		pd = p;
		init();
	}

	public void start() {
		if (mQueue != null)
			mQueue.start();
		else
			F.E(TAG, "start mQueue == null");
	}

	public void stop() {
		if (mQueue != null)
			mQueue.stop();
		else
			F.E(TAG, "stop mQueue == null");
	}

	private void init() {
		mQueue = Volley.newRequestQueue(mContext);
		F.E(TAG, "PostRequest URI = " + pd.uri);
		mQueue.add(new StringRequest(pd.method, pd.uri,

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// msg.obj carries the String decoded in parseNetworkResponse. The queue is
						// stopped even when no handler is set, and in that case the reply is
						// dropped.
						Message msg = new Message();
						msg.what = SUCCESS;
						msg.obj = response;
						if (pd.reqquestHandler != null)
							pd.reqquestHandler.sendMessage(msg);
						mQueue.stop();
					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {						
						F.E(TAG, "PostRequest onErrorResponse = " + error.getMessage());
						error.printStackTrace();
						Message msg = new Message();
						msg.what = ERROR;
						// getMessage() may be null, so receivers of ERROR must accept a null obj.
						msg.obj = error.getMessage();
						if (pd.reqquestHandler != null)
							pd.reqquestHandler.sendMessage(msg);
						mQueue.stop();
					}
				}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// The body is decoded in the charset the server declares, as UTF-8 when it declares none.
				String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
				return Response.success(new String(response.data, Charset.forName(charset)), HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley URL-encodes this map into the body for methods that send one, such as
				// POST. Each entry is read as a two-element array with [0] as the key and [1] as
				// the value. A repeated key keeps its last value, so ["a","1"] then ["a","2"]
				// sends a=2. A null or empty list gives an empty map.
				HashMap<String, String> params = new HashMap<String, String>();
				if (pd.paramList == null)
					return params;
				if (pd.paramList.size() == 0)
					return params;
				for (int i = 0; i < pd.paramList.size(); i++) {
					F.E(TAG, pd.paramList.get(i)[0] + "|" + pd.paramList.get(i)[1]);
					params.put(pd.paramList.get(i)[0], pd.paramList.get(i)[1]);
				}
				return params;
			}
		});
	}
}
