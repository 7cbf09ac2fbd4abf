package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.localytics.android.AnalyticsListener;
import com.localytics.android.Localytics;
import com.localytics.android.MessagingListener;
import com.localytics.android.PlacesCampaign;
import com.localytics.android.PushCampaign;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.http.EventInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends game events to Localytics; the event id picks the payload shape, and the JSON text carries
 * the fields.
 */
public class SDKDataUpLoad {

    Activity pActivity;
    Handler pHandler;
    private static final String TAG = "SDKDataUpLoad";


    /**
     * Installing both listeners here means creating a second instance replaces the listeners set
     * by the first.
     */
    public SDKDataUpLoad(Activity mActivity, Handler mHandler){
        pActivity = mActivity;
        pHandler = mHandler;

        Localytics.setAnalyticsListener(analyticsListener);
        Localytics.setMessagingListener(messagingListener);
    }

    public void SendData(int eventid, final String obj){
        F.E(TAG,"eventid = "+eventid+" obj = "+obj);

        Localytics_SDK(eventid,obj);
    }

    /**
     * Event 1008 needs "what"; 1009 adds "array"; 1010 also needs an int "ltv". Any other id
     * parses the JSON and sends nothing.
     */
    public void Localytics_SDK(int eventid, final String obj){
        JSONObject  js;
        // A JSON parse error, a missing key or an array entry with no comma is only printed, so that
        // event is dropped without telling the caller.
        try {
            js = new JSONObject(obj);
            switch (eventid){
                case EventInfo.USER_DATA_EVENT_CODE: // 纯数据
                    Localytics.tagEvent(js.getString("what"));
                    break;
                case EventInfo.USER_DATA_USERUP_CODE: // string
                    // Each array entry is one "key,value" string, for example "level,5" becomes
                    // key "level" with value "5".
                    JSONArray jsarr = js.getJSONArray("array");
                    Map<String, String> values = new HashMap<String, String>();
                    for(int i=0;i<jsarr.length();i++){
                        // An entry with no comma has one part, so reading pair[1] throws
                        // ArrayIndexOutOfBoundsException, which the catch below handles.
                        String[] pair = jsarr.getString(i).split(",");
                        // Text after a second comma is dropped, and a repeated key keeps only its
                        // last value.
                        values.put(pair[0],pair[1]);
                        F.E(TAG,i+"-"+pair[0]+"-"+pair[1]);
                    }
                    F.E(TAG,"what ="+js.getString("what"));
                    Localytics.tagEvent(js.getString("what"), values);
                    break;
                case EventInfo.USER_DATA_REWARD_CODE:
                    JSONArray jsarr1 = js.getJSONArray("array");
                    Map<String, String> values1 = new HashMap<String, String>();
                    for(int i=0;i<jsarr1.length();i++){
                        String[] pair = jsarr1.getString(i).split(",");
                        values1.put(pair[0],pair[1]);
                        F.E(TAG,i+"-"+pair[0]+"-"+pair[1]);
                    }
                    // The ltv value goes to tagEvent as the customer value increase, in the same
                    // units the caller sends.
                    int ltv = js.getInt("ltv");
                    F.E(TAG,"ltv = "+ltv);
                    Localytics.tagEvent(js.getString("what"), values1, ltv);
                    break;
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }



    }

    /**
     * Log-only session and event callbacks; none of them change state.
     */
    AnalyticsListener analyticsListener = new AnalyticsListener()
    {
        //Callback for when a session is about to be opened
        public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume){
            F.E(TAG, "localyticsSessionWillOpen   isFirst = "+isFirst+"  isUpgrade = "+isUpgrade+"  isResume ="+isResume);
        }
        //Callback for when a session has opened
        public void localyticsSessionDidOpen(boolean isFirst, boolean isUpgrade, boolean isResume){
            F.E(TAG, "localyticsSessionDidOpen  isFirst = "+isFirst+"  isUpgrade = "+isUpgrade+"  isResume ="+isResume);
        }
        //Callback for when a session is about to be closed
        public void localyticsSessionWillClose() {
            F.E(TAG, "localyticsSessionWillClose");
        }
        //Callback for when a custom event has been triggered
        public void localyticsDidTagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease){
            F.E(TAG, "localyticsDidTagEvent eventName = "+ eventName+"  customerValueIncrease = "+ customerValueIncrease);
            // Assumes the SDK passes a non-null map, even for events tagged without attributes.
            if(attributes.size() !=0){
                Set<String> mkey = attributes.keySet();
                for (String key: mkey){
                    F.E(TAG, key+"="+attributes.get(key));
                }
            }
        }
    };


    /**
     * Both "should show" callbacks return true, so every push and Places message may be shown.
     */
    MessagingListener messagingListener = new MessagingListener()
    {
        //Callback for when a message is about to be displayed
        public void localyticsWillDisplayInAppMessage(){
            F.E(TAG, "localyticsWillDisplayInAppMessage");
        }
        //Callback for when a message has been displayed
        public void localyticsDidDisplayInAppMessage(){
            F.E(TAG, "localyticsDidDisplayInAppMessage");
        }
        //Callback for when a message modal is about to be dismissed
        public void localyticsWillDismissInAppMessage(){
            F.E(TAG, "localyticsWillDismissInAppMessage");
        }
        //Callback for when a message modal has been dismissed
        public void localyticsDidDismissInAppMessage(){
            F.E(TAG, "localyticsDidDismissInAppMessage");
        }
        //Called when a message has been buffered that was targeted to a Places region. The implementation can allow or disallow the message to be displayed.
        public boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign message){
            F.E(TAG, "localyticsShouldShowPlacesPushNotification");
            return true;
        }
        //Called when a message is received from the server for the push listener. The implementation can allow or disallow the message to be displayed
        public boolean localyticsShouldShowPushNotification(PushCampaign message){
            F.E(TAG, "localyticsShouldShowPushNotification");
            return true;
        }
        // Callback for modifying push notifications related to Places. Return null to suppress the notification
        public NotificationCompat.Builder localyticsWillShowPlacesPushNotification(NotificationCompat.Builder notification, PlacesCampaign campaign){
            F.E(TAG, "localyticsWillShowPlacesPushNotification");
            return notification;
        }
        //Callback for modifying push notifications related to campaigns. Return null to suppress the notification
        public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder notification, PushCampaign campaign){
            F.E(TAG, "localyticsWillShowPushNotification");
            return notification;
        }
    };

}
