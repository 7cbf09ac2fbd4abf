/*
 * Wraps a JSONObject so that reads do not throw for a missing key or a wrong type. Each getter
 * returns a default instead: an empty string, zero, or a fresh empty container.
 */
package org.cocos2dx.http;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONObjectBox{
	private JSONObject jsonObj = null;
	
	/**
	 * A null jobj is accepted; each getter then catches the resulting exception and returns its
	 * default.
	 */
	public JSONObjectBox(JSONObject jobj){
		this.jsonObj = jobj;
	}
	public final String getString(String key) {
		String str = "";
		try {
			if (jsonObj.has(key))
				str = jsonObj.getString(key);
		} catch (Exception e) {
		}
		return str;
	}
	public final float getFloat(String key) {
		float tmpFloat = 0.0f;
		try {
			if (jsonObj.has(key))
				tmpFloat = (float) jsonObj.getDouble(key);
		} catch (Exception e) {
		}
		return tmpFloat;
	}
	/**
	 * optInt converts numbers and numeric strings by truncating toward zero, so 3.9 or "3.9" both
	 * give 3, and a value it cannot convert gives 0.
	 */
	public int getInt(String key) {
		int tmpInt = 0;
		try {
			if (jsonObj.has(key))
				tmpInt = jsonObj.optInt(key);
		} catch (Exception e) {
		}
		return tmpInt;
	}
	public long getLong(String key) {
		long tmpInt = 0;
		try {
			if (jsonObj.has(key))
				tmpInt = jsonObj.optLong(key);
		} catch (Exception e) {
		}
		return tmpInt;
	}
	
	/**
	 * There is no has() check here: a missing key or a non-object value throws inside the try and
	 * yields a new JSONObject that is not attached to the wrapped object, so writes to it do not
	 * reach the wrapped object.
	 */
	public JSONObject getJSONObject(String key) {
		JSONObject json = null;
		try {
			json = jsonObj.getJSONObject(key);
		} catch (Exception e) {
		}
		if(json==null){
			json = new JSONObject();
		}
		return json;
	}
	
	public JSONArray getJSONArray(String key) {
		JSONArray json = null;
		try {
			json = jsonObj.getJSONArray(key);
		} catch (Exception e) {
		}
		if(json==null){
			json = new JSONArray();
		}
		return json;
	}
	@Override
	public String toString() {
		// Unlike the getters, this call is not guarded, so a box built around null throws here.
		return jsonObj.toString();
	}
}
