/*
 * Posts a JSON string to one URL with HttpURLConnection on its own thread, outside Volley, and
 * reads back the first line of the reply. The URL comes from the constructor, and the body comes
 * from the constructor or setJson. setJson must be called before start(), because the thread reads
 * json when it runs. The result is only passed to F.E; nothing is returned or sent to a handler.
 */
package org.cocos2dx.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lua.F;

public class ThreadPostFile {
	String TAG = "ThreadPostFile";
	Context mContext;
	PostRequest mpr;
	PostData mpd;
	Handler parentHandler;

	private String actionUrl = "";
	private String json;

	public static final int SUCCESS = 1398276;
	public static final int ERROR = 153277;
	public static final int UPDATE_1 = 1398278;
	public static final int UPDATE_2 = 1398279;

	String copfile;

	/**
	 * With this constructor json stays null until setJson is called. An upload with a null json
	 * throws at getBytes, and the catch swallows the exception.
	 */
	public ThreadPostFile(String url) {
		actionUrl = url;
	}

	public ThreadPostFile(String url, String json) {
		actionUrl = url;
		this.json = json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * mThread is a single Thread object, so a second start() throws IllegalThreadStateException;
	 * each upload needs a new ThreadPostFile.
	 */
	public void start() {
		mThread.start();
	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PostRequest.SUCCESS:
				break;
			case PostRequest.ERROR:
				break;
			}
		}
	};

	Thread mThread = new Thread() {
		public void run() {
			F.I(TAG, "开始");
			uploadFile(actionUrl);
		};
	};

	/**
	 * If this is called directly on the main thread, it does network I/O there, which Android
	 * rejects with an exception that the catch below absorbs. start() runs it on mThread instead.
	 */
	public void uploadFile(String uploadUrl) {
		try {
			URL url = new URL(uploadUrl);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setChunkedStreamingMode(128*1024);//128K分块流
			// 此方法用于在预先不知道内容长度时启用没有进行内部缓冲的 HTTP 请求正文的流。
			// 允许输入输出流
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			// 不允许使用缓存
			httpURLConnection.setUseCaches(false);
			// 使用POST方法
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type", "application/json");

			httpURLConnection.connect();
			DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
			F.E(TAG, json);
			// getBytes() uses the platform default charset, which is UTF-8 on Android and matches
			// the Charset header set above.
			dos.write(json.getBytes());
			dos.flush();
			dos.close();

			// For an error status getInputStream throws, so the call ends in the catch and no
			// result is read. Of a multi-line reply, only the first line is kept.
			InputStream is = httpURLConnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			String result = br.readLine();
			F.E(TAG, "result = " + result);
			F.I(TAG, "完成");
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
