/*
 * Turns the device position into a first-level administrative area code and hands it to Lua.
 * register asks the location manager for updates from the best enabled low-power, fine-accuracy
 * provider. Each fix makes GeocodeLocationListener send a reverse-geocode request over HTTP, and
 * the reply comes back to mHandler. mHandler picks the area's short name and calls the Lua global
 * JavaCallLuaLocation on the GL thread. The instance is kept as a singleton, and the location
 * manager and listener are created on first use and then reused.
 */
package org.zenvenix.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.http.JSONObjectBox;
import org.cocos2dx.http.ThreadHttp;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.F;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LocationUSA {
	public final static String TAG = "LocationUSA"; 
	/**
	 * Set by the first getInstance call; later calls return it and ignore their activity argument.
	 */
	static LocationUSA instance = null;
	Cocos2dxActivity pActivity;
	/**
	 * Base of the reverse-geocode request; the listener appends the query parameters to it.
	 */
	String localurl = "https://maps.google.com/maps/api/geocode/json?";
	
	public LocationUSA(Cocos2dxActivity pActivity){
		this.pActivity = pActivity;
	}
	
	public static synchronized LocationUSA getInstance(Cocos2dxActivity pActivity){
		if(instance == null){
			instance = new LocationUSA(pActivity);
		}
		return instance;
	}
	
	LocationManager locationManager = null; 
	GeocodeLocationListener listener = null;
	
	public void register(){
		if(locationManager == null){
            locationManager = (LocationManager) pActivity.getSystemService(Context.LOCATION_SERVICE);
            
		}
        // getBestProvider with enabledOnly true returns null when no provider matches; then nothing
        // is requested.
        String provider = getProviderName(pActivity);
        F.E(TAG, "provider =" + provider);
        if(provider == null){
            return;
        }
        // Updates come at most every 100000 ms and only after a move of 1000 m; each call requests
        // them again for the one listener, so calling register twice does not double the callbacks.
        if(listener == null){
            listener = new GeocodeLocationListener(pActivity);
        }
        locationManager.requestLocationUpdates(provider, 100000, 1000, listener);
	}
	
	/**
	 * True when the GPS or the network provider is enabled; it also creates the shared location
	 * manager if register has not yet done so.
	 */
	public boolean chackIsProviderEnabled(){
		if(locationManager == null){
            locationManager = (LocationManager) pActivity.getSystemService(Context.LOCATION_SERVICE);
		}
		F.E(TAG, "GPS_PROVIDER=" + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
		F.E(TAG, "NETWORK_PROVIDER=" + locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	/**
	 * Uses its own location manager rather than the field, so it works before register sets one.
	 * It asks for fine accuracy at low power, with no cost, speed, altitude or bearing.
	 */
	String getProviderName(Cocos2dxActivity pActivity){
		LocationManager locationManager = (LocationManager) pActivity.getSystemService(Context.LOCATION_SERVICE); 
		Criteria criteria=new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_FINE); 
        criteria.setSpeedRequired(false); 
        criteria.setAltitudeRequired(false); 
        criteria.setBearingRequired(false); 
        criteria.setCostAllowed(false); 
        return locationManager.getBestProvider(criteria, true); 
	}
	
	class GeocodeLocationListener implements LocationListener {  
		
		Cocos2dxActivity pActivity;
		
		public GeocodeLocationListener(Cocos2dxActivity pActivity){
			this.pActivity = pActivity;
		}
	    @Override  
	    public void onLocationChanged(Location location) {  
	    	//关键，真正执行定位的地方  
	    	F.E(TAG, "location =" + location.getLongitude()+"|"+ location.getLatitude());
            // Latitude comes first in the latlng value, so a fix at 40.7, -74.0 gives
            // latlng=40.7,-74.0. The request runs in a ThreadHttp that reports to mHandler.
            String LL =location.getLatitude() + "," +  location.getLongitude();//先纬度后经度  
            String url = localurl +"latlng="+LL+"&language=en-us&sensor=false";//转换成json格式  
            new ThreadHttp(pActivity, mHandler, url).start();
	    }
	    

	    @Override  
	    public void onProviderDisabled(String provider) {  
	    	//一些状态监听  
	    	F.E(TAG, "onProviderDisabled provider=" + provider);
	    	
	    }

	    @Override  
	    public void onProviderEnabled(String provider) {  
	    	F.E(TAG, "onProviderEnabled provider=" + provider);
	    }

	    @Override  
	    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {  
	    	F.E(TAG, "onStatusChanged arg0=" + arg0 +"  arg1 = " + arg1);
	    }  

	} 
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs
	 * LocationUSA, so getInstance must first run on a thread that has a looper.
	 */
	Handler mHandler= new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// An HTTP error is only logged, and Lua is not called.
			switch (msg.what) {
			case ThreadHttp.ERROR:
				F.E(TAG, "ThreadHttp.ERROR");
				break;
			case ThreadHttp.SUCCESS: // obj is the response body
				String json = (String) msg.obj;
				try {
					JSONObject js = new JSONObject(json);
					JSONArray jsr = js.getJSONArray("results");
					// Only the first result is read; an empty results array makes getJSONObject
					// throw, the catch below prints it, and Lua gets nothing.
					JSONObjectBox jor = new JSONObjectBox(jsr.getJSONObject(0));
					JSONArray jsarr = jor.getJSONArray("address_components");
					String short_name = "";
					// Takes the first component whose types text contains
					// administrative_area_level_1, which is the state in a US address. If none
					// matches, Lua receives an empty political value.
					for (int i = 0; i < jsarr.length(); i++) {
						JSONObjectBox jsb = new JSONObjectBox(jsarr.getJSONObject(i));
						if (jsb.getString("types") != null && jsb.getString("types").contains("administrative_area_level_1")) {
							short_name = jsb.getString("short_name");
							break;
						}
					}
					F.E(TAG, "short_name=" + short_name);
					final JSONObject jsons = new JSONObject();
					jsons.put("political", short_name);
					// Lua is called through runOnGLThread, so the call happens on the GL thread
					// rather than on this handler's thread.
					pActivity.runOnGLThread(new Runnable() {
						
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaLocation", jsons.toString());
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
			}
			
		}	
	};

}
