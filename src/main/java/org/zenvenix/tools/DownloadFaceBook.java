/*
 * Copies the body of an HTTP GET on url into the file at path, on its own thread. Once the file is
 * written and closed, it sends the handler message 7778 with path as obj; any failure is only
 * logged, and no message is sent.
 */
package org.zenvenix.tools;

import android.os.Handler;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lua.F;

/**
 * Downloads the user's icon into a file on its own thread, then sends the handler message 7778
 * with the file's path.
 */
public class DownloadFaceBook extends Thread {
	String TAG = "DownloadFaceBook";
	String url;
	Handler handler;
	String path;

	public DownloadFaceBook(String url, Handler handler, String path) {
		this.url = url;
		this.handler = handler;
		this.path = path;
	}

	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = connection.getInputStream();
			FileOutputStream fos = new FileOutputStream(path);
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at the end of the stream; each chunk of up to 8192 bytes is written
			// as it is read.
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.close();
			is.close();
			Message msg = new Message();
			msg.what = 7778;
			msg.obj = path;
			// Sent only after both streams are closed, so the file is complete by the time the
			// path arrives.
			handler.sendMessage(msg);
		} catch (Exception e) {
			F.E(TAG, "download failed: " + e);
		}
	}
}
