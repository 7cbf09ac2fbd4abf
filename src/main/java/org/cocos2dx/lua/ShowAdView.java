/*
 * Connects the game to two ad networks, Tapjoy and AppLovin, and reports ad outcomes back through
 * the Handler given at construction. init reads a JSON string holding the user id, connects Tapjoy
 * and initializes AppLovin. showAd then picks a network by event code. Results arrive only later,
 * through listener fields that post messages to the shared Handler, so showAd returns before any
 * ad has finished. The myIncent field keeps the latest AppLovin dialog so the playback listener
 * can dismiss it. onStart and onStop pass the host activity's start and stop on to Tapjoy.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.Map;

import org.cocos2dx.http.JSONObjectBox;
import org.json.JSONObject;

public class ShowAdView {

    static final String TAG = "ShowAdView";
    /**
     * Host activity, used to connect Tapjoy, build placements and dialogs, and report lifecycle
     * calls.
     */
    Activity pActivity;
    /**
     * Receives every outcome message posted by showAd and by the listener fields below.
     */
    Handler pHandler;
    /**
     * Dialog created by the latest showAd call for event 2 or 4. It stays null until then and is
     * replaced on each later show.
     */
    AppLovinInterstitialAdDialog myIncent;

    public ShowAdView(Activity mActivity,Handler mHandler){
        pActivity = mActivity;
        pHandler = mHandler;
    }

    /**
     * data must be a JSON object with an integer "userid". Any exception, such as malformed JSON,
     * is only printed and skips the remaining steps, so a failure before the last step leaves
     * AppLovin uninitialized.
     */
    public void init(String data){
        F.E(TAG,"init ="+data);

        try {
            JSONObjectBox js = new JSONObjectBox(new JSONObject(data));
            // Add your Tapjoy connect flags here.
            Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
            // The connect result comes back through this listener, which calls
            // onConnectSuccessTapjoy or onConnectFailTapjoy. The currency and video listeners are
            // set only on success.
            Tapjoy.connect(pActivity, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    // Tapjoy has successfully connected.
                    onConnectSuccessTapjoy();
                }
                @Override
                public void onConnectFailure() {
                    // Tapjoy has failed to connect.
                    onConnectFailTapjoy();
                }
            });
            Tapjoy.setDebugEnabled(true);
            // Where userID corresponds to an identifier unique to your application
            Tapjoy.setUserID(""+js.getInt("userid"));

            // Runs only if every earlier step succeeded, including reading "userid".
            AppLovinSdk.initializeSdk(pActivity.getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Message 8467 tells the handler the ad was closed (obj 0) or could not be shown (obj 1)
    public  void showAd(int event, String data){
        // Event 1 goes to Tapjoy, events 2 and 4 go to AppLovin, and event 3 reports failure at
        // once. Any other code does nothing and posts no message. A JSON parse error is only
        // printed and also posts nothing.
        try {
            JSONObjectBox js = new JSONObjectBox(new JSONObject(data));
            switch (event){
                // Needs "advertid"; the result only arrives later through
                // mTapjoyTJPlacementListener.
                case 1:  // tpoint
                    TJPlacement p=new TJPlacement(pActivity,js.getString("advertid"),mTapjoyTJPlacementListener);
                    p.requestContent();
                    break;
                case 2:  // fuli
                case 4:  // live
                    // When no ad is ready, the failure message is posted at once. For example,
                    // event 4 with nothing loaded gives obj 1 and creates no dialog.
                    F.E(TAG, "myIncent.isAdReadyToDisplay() = "+ AppLovinInterstitialAd.isAdReadyToDisplay(pActivity));
                    if ( AppLovinInterstitialAd.isAdReadyToDisplay(pActivity))
                    {
                        // A new dialog is built for every show. The listeners are attached before
                        // show() so that adHidden can report the close and videoPlaybackEnded can
                        // dismiss this dialog.
                        AppLovinSdk sdk = AppLovinSdk.getInstance(pActivity.getApplicationContext());
                        myIncent = AppLovinInterstitialAd.create(sdk, pActivity);
                        myIncent.setAdDisplayListener(mAppLovinAdDisplayListener);
                        myIncent.setAdVideoPlaybackListener(mAppLovinAdVideoPlaybackListener);
                        myIncent.setAdLoadListener(mAppLovinAdLoadListener);
                        myIncent.show();
                    }
                    else
                    {
                        Message msg1 = new Message();
                        msg1.what = 8467;
                        msg1.obj = 1;
                        pHandler.sendMessage(msg1);
                    }
                    break;
                case 3:  // board
                    // No network serves this event here, so the caller always gets the
                    // could-not-show result.
                    Message msg = new Message();
                    msg.what = 8467;
                    msg.obj = 1;
                    pHandler.sendMessage(msg);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * connect success
     */
    public void onConnectSuccessTapjoy(){
        // Earned currency is only logged. Nothing is forwarded to the handler.
        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {

            @Override
            public void onEarnedCurrency(String currencyName, int amount) {
                F.E(TAG, "You've just earned " + amount + " " + currencyName);
            }
        });

        Tapjoy.setVideoListener(new TJVideoListener() {

            @Override
            public void onVideoStart() {
                F.E(TAG, "video has started");
            }

            @Override
            public void onVideoError(int statusCode) {
                F.E(TAG, "there was an error with the video: " + statusCode);
            }

            @Override
            public void onVideoComplete() {
                F.E(TAG, "video has completed");
                // After a video completes, the balance is fetched, but both responses are only
                // logged and the balance goes nowhere else.
                Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {

                    @Override
                    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                        F.E(TAG, "onGetCurrencyBalanceResponse");
                    }

                    @Override
                    public void onGetCurrencyBalanceResponseFailure(String error) {
                        F.E(TAG, "onGetCurrencyBalanceResponseFailure");
                    }
                });
            }
        });

    }

    /**
     * connect fail
     */
    public void onConnectFailTapjoy(){
        // No message is sent to the handler, so showAd event 1 still creates placements after a
        // failed connect.
        Log.e(TAG, "Tapjoy connect call failed");
    }

    /**
     * tapjoy placement listener
     */
    TJPlacementListener mTapjoyTJPlacementListener = new TJPlacementListener() {

        // A successful request with no content means there is nothing to show, so the failure
        // result is sent. When content is present, onContentReady shows it.
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            Log.e(TAG, "onRequestSuccess  = "+placement.isContentReady());
            if (!placement.isContentReady()) {
                Message msg = new Message();
                msg.what = 8467;
                msg.obj = 1;
                pHandler.sendMessage(msg);
            }
        }

        @Override
        public void onRequestFailure(TJPlacement p, TJError error) {
            Log.e(TAG, "onRequestFailure");
            Message msg = new Message();
            msg.what = 8467;
            msg.obj = 1;
            pHandler.sendMessage(msg);
        }

        // Showing waits for this callback. If the content is no longer ready, nothing is shown and
        // no message is sent.
        @Override
        public void onContentReady(TJPlacement placement) {
            Log.e(TAG, "onContentReady");

            if (placement.isContentReady())
                placement.showContent();
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            Log.e(TAG, "onContentShow");
        }

        // Dismissal of shown content is the only Tapjoy path that reports a closed ad (obj 0).
        @Override
        public void onContentDismiss(TJPlacement placement) {
            Log.e(TAG, "onContentDismiss");
            Message msg = new Message();
            msg.what = 8467;
            msg.obj = 0;
            pHandler.sendMessage(msg);
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            Log.e(TAG, "onPurchaseRequest");
        }

        // Purchase and reward requests are only logged, so nothing about them reaches the handler.
        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            Log.e(TAG, "onRewardRequest");
        }
    };

    AppLovinAdRewardListener mAppLovinAdRewardListener = new AppLovinAdRewardListener()
    {
        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd)
        {
            F.E(TAG, "userDeclinedToViewAd");
        }
        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map)
        {
            F.E(TAG, "userOverQuota");
        }
        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map)
        {
            F.E(TAG, "userRewardRejected");
        }
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map)
        {
            F.E(TAG, "userRewardVerified");
        }
        // Of the reward outcomes, only a failed validation reports to the handler. The others are
        // just logged.
        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int i)
        {
            F.E(TAG, "validationRequestFailed");
            Message msg1 = new Message();
            msg1.what = 8467;
            msg1.obj = 1;
            pHandler.sendMessage(msg1);
        }
    };

    AppLovinAdDisplayListener mAppLovinAdDisplayListener = new AppLovinAdDisplayListener()
    {
        public void adDisplayed( AppLovinAd ad )
        {
            F.E(TAG, "adDisplayed");
        }

        // Hiding the ad is what reports it closed with obj 0. An ad that never displays sends
        // nothing from this listener.
        public void adHidden( AppLovinAd ad )
        {
            F.E(TAG, "adHidden");
            Message msg1 = new Message();
            msg1.what = 8467;
            msg1.obj = 0;
            pHandler.sendMessage(msg1);
        }
    };

    AppLovinAdLoadListener mAppLovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd arg0) {
            F.E(TAG, "adReceived arg0 = "+arg0.getAdIdNumber());
        }

        // Load failures are only logged and are not sent to the handler.
        @Override
        public void failedToReceiveAd(int arg0) {
            F.E(TAG, "failedToReceiveAd =" + arg0);
        }
    };

    AppLovinAdVideoPlaybackListener mAppLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener()
    {
        public void videoPlaybackBegan(AppLovinAd ad) {
        }
        // Closes the dialog held in myIncent. This listener is attached only in showAd, right
        // after myIncent is assigned, so the field is set when playback ends, though a later show
        // may have replaced it.
        public void videoPlaybackEnded(AppLovinAd ad, double v, boolean b)
        {
            myIncent.dismiss();
        }
    };

    /**
     * Passes the host activity's start to Tapjoy. onStop below passes the stop in the same way.
     */
    public void onStart(){
        Tapjoy.onActivityStart(pActivity);
    }

    public void onStop(){
        Tapjoy.onActivityStop(pActivity);
    }

}
