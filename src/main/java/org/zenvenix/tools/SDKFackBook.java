/*
 * Connects the game to the Facebook SDK for login, sharing, likes, app invites, profile tracking,
 * Graph user-data requests and icon downloads, and reports each outcome to Lua as JSON. init must
 * run first with a CallbackManager: it registers the share, like and login callbacks and creates
 * the trackers that trackerUserData and onDestroy use. Login and profile results go through
 * mSdkCallBack, share and user-data results through AppActivity.sendDataToLua, and like results
 * through the Lua bridge on the GL thread. isTracker, shared by trackerUserData and the profile
 * tracker, decides whether a profile change is stored or sent.
 */
package org.zenvenix.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.http.JSONObjectBox;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.F;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenvenix.tools.implement.SDKDataUpLoadCallBack;
import org.zenvenix.tools.implement.SDKImplements;

public class SDKFackBook extends SDKImplements{
	public final static String TAG = "SDKFackBook"; 	
	private static final int PAY_SEND = 1234;
	
	AccessTokenTracker accessTokenTracker;
	ProfileTracker profileTracker;
	ShareDialog mShareDialog ;
	LikeDialog mLikeDialog;
	/**
	 * Side in pixels of the square profile picture whose URL is requested, so 225 asks for a 225
	 * by 225 image.
	 */
	int iconSize = 225;
	/**
	 * Picture URL of the last profile passed to sendProfile.
	 */
	String iconurl ="";
	/**
	 * Starts true; trackerUserData or the first profile change clears it, and from then on profile
	 * changes are sent to Lua as they arrive.
	 */
	boolean isTracker = true;
	/**
	 * Last profiles seen by the tracker, kept so trackerUserData can send them again.
	 */
	public Profile newProfile = null;
	public Profile oldProFile = null;
	
	public SDKFackBook(AppActivity pActivity,Handler pHandler,SDKDataUpLoadCallBack activityBack){
		super(pActivity, pHandler, activityBack);
	}
	
	/**
	 * obj must be a CallbackManager, or the casts below throw ClassCastException. Call this before
	 * the other methods, since the trackers and dialogs are created here.
	 */
	public void init(Object obj) {
		super.init(obj);
        profileTracker = new ProfileTracker() {  
            @Override  
            protected void onCurrentProfileChanged(  
                    Profile oldProfile, Profile currentProfile) { 
            	// The first profile change after tracking starts is only stored; later changes are
            	// stored too and sent to Lua straight away.
            	F.E(TAG, "ProfileTracker isTracker =" + isTracker);
            	if(isTracker){
            		newProfile = currentProfile;
            		oldProFile = oldProfile;
            		isTracker = false;
            	}else{
            		newProfile = currentProfile;
            		oldProFile = oldProfile;
            		sendProfile(currentProfile, oldProfile);
            	}
            }  
        };   
        // Its change callback does nothing; onDestroy stops it.
        accessTokenTracker = new AccessTokenTracker() {

			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
				

			}
        	
        };
		
		mShareDialog = new ShareDialog(pActivity);
		// Results of this dialog reach JavaCallLuaFinishShare with type 0 for success, 1 for error
		// and 2 for cancel.
		mShareDialog.registerCallback((CallbackManager) obj, new FacebookCallback<Sharer.Result>() 
		{
		 @Override
		 public void onSuccess(Sharer.Result arg0) {
			 F.E(TAG, "onSuccess mShareDialog = " + arg0.getPostId());
			 try {
				 JSONObject js = new JSONObject();
				 js.put("type",0);
				 AppActivity.sendDataToLua("JavaCallLuaFinishShare", js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		 }

		 @Override
		 public void onError(FacebookException arg0) {
			 F.E(TAG, "onError mShareDialog");
			 arg0.printStackTrace();
			 try {
				 JSONObject js = new JSONObject();
				 js.put("type",1);
				 AppActivity.sendDataToLua("JavaCallLuaFinishShare", js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		 }

		 @Override
		 public void onCancel() {
			 F.E(TAG, "onCancel mShareDialog");
			 try {
				 JSONObject js = new JSONObject();
				 js.put("type",2);
				 AppActivity.sendDataToLua("JavaCallLuaFinishShare", js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		 }
		});
		
		mLikeDialog = new LikeDialog(pActivity);
		mLikeDialog.registerCallback((CallbackManager) obj, new FacebookCallback<LikeDialog.Result>() 
		{

			@Override
			public void onSuccess(LikeDialog.Result result) {
				F.E(TAG, "mLikeDialog onCancel onSuccess");
				// Every key of the result data is logged before the liked flag is read.
				for (String key : result.getData().keySet()) {
					F.E(TAG, key + "--" +result.getData().get(key));
				}
				try {
					// A missing key reads as false, so Lua gets state 1.
					boolean liked = result.getData().getBoolean("object_is_liked");
					 final JSONObject js = new JSONObject();
					 // channel is always 1 here; state is 0 when liked and 1 otherwise.
					 js.put("channel",1);
					 if(liked){
						 js.put("state", 0);
					 }else{
						 js.put("state",1);
					 }
					 // The Lua global JavaCallLuaFollowCallBack is called on the GL thread, and
					 // its return code is logged.
					 pActivity.runOnGLThread(new Runnable() {
							
							public void run() {
								F.E(TAG, "LikeDialog =" + js.toString());
								int code = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JavaCallLuaFollowCallBack", js.toString());
								F.E(TAG, "code =" + code);
							}
					 });

				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onCancel() {
				F.E(TAG, "onCancel mLikeDialog");				
			}
			
			@Override
			public void onError(FacebookException exception) {
				F.E(TAG, "onError mLikeDialog");
				exception.printStackTrace();
			}
		});
		
		// Login results go to loginCallBack with channel 0. Success sends the user id, while
		// cancel and error both send userid -1, so Lua cannot tell those two apart.
		LoginManager.getInstance().registerCallback((CallbackManager) obj, new FacebookCallback<LoginResult>() 
		  {
		    @Override
		    public void onSuccess(LoginResult loginResult) {
		    	F.E(TAG, "onSuccess LoginManager = " + loginResult.getAccessToken().getUserId());
		    	try {
					JSONObject js = new JSONObject();
					js.put("userid", loginResult.getAccessToken().getUserId());
					mSdkCallBack.loginCallBack(0, js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		
		    @Override
		    public void onCancel() {
		    	F.E(TAG, "onCancel LoginManager");
		    	try {
					JSONObject js = new JSONObject();
					js.put("userid", -1);
					mSdkCallBack.loginCallBack(0, js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		
		    @Override
		    public void onError(FacebookException exception) {
		    	F.E(TAG, "onError LoginManager");
		    	exception.printStackTrace();
		    	try {
					JSONObject js = new JSONObject();
					js.put("userid", -1);
					mSdkCallBack.loginCallBack(0, js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		  });	
		
		
		
	}
	
	/**
	 * Opens the Facebook login with the public_profile and user_friends read permissions; the
	 * outcome arrives in the LoginManager callback registered by init.
	 */
	public void login() {
		super.login();
		AccessToken.getCurrentAccessToken();
		LoginManager.getInstance().logInWithReadPermissions(pActivity,  Arrays.asList("public_profile","user_friends"));
	}
	public void likeApp() {
		
	}
	/**
	 * Obj 为JS的json对象 例如
	 * 
	 * 
	 * {
	 * msgtext:消息
	 * msgtitle:消息标题
	 * imgpath:图片路径
	 * }
	 */
	public void onShare(Object obj) {
		super.onShare(obj);
		F.E(TAG, "onShare");
		try {
			// obj has to be a String of JSON. A syntax error is printed by the catch and nothing
			// is shared, while a non-String obj throws ClassCastException, which is not caught
			// here.
			JSONObjectBox js = new JSONObjectBox(new JSONObject((String)obj));
			String msgtext = js.getString("msgtext");
			String msgtitle = js.getString("msgtitle");
			String imgpath = js.getString("imgpath");
			F.E(TAG, "msgtext =" + msgtext +"  msgtitle=" + msgtitle +"  imgpath=" + imgpath );
			// The file check only logs which case applies; the steps below run either way.
			if(imgpath!=null&&!imgpath.equals("")){
				File imgFile = new File(imgpath);
				F.E(TAG, "msg file =" + imgFile );
				if(imgFile!=null&&imgFile.exists()&&imgFile.isFile()){
					F.E(TAG, "---1--");
				}else {
					F.E(TAG, "---2--");
				}
			}
			// The message text is posted to pHandler as what 7378, separately from the photo
			// share.
			Message msg = new Message();
        	msg.what = 7378;
        	msg.obj = msgtext;
        	pHandler.sendMessage(msg);

			// decodeFile gives null when the path can't be read or decoded as an image, and then
			// no dialog is shown. A decoded bitmap is shared as a photo through a new ShareDialog.
			Bitmap image = BitmapFactory.decodeFile(imgpath);
			if(image==null){
				F.E(TAG, "image = null");
			}else {
				F.E(TAG, image.toString());
				SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
				SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
				ShareDialog shareDialog =new ShareDialog(pActivity);
				shareDialog.show(content);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onInviteDialogMsg(Object obj){
		try {
			// imgpath serves as the preview image URL and contentUrl as the app link of the
			// invite.
			JSONObjectBox js = new JSONObjectBox(new JSONObject((String)obj));
			String imgpath = js.getString("imgpath");
			String contentUrl = js.getString("contentUrl");
			AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl(contentUrl).setPreviewImageUrl(imgpath).build();
			AppInviteDialog.show(pActivity, content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Obj 为JS的json对象 例如
	 * 
	 * 
	 * {
	 * msgtext:消息
	 * msgtitle:消息标题
	 * imgpath:图片路径
	 * contentUrl:url
	 * }
	 */
	public void onShareURL(Object obj) {
		// Of the fields read, only contentUrl and msgtitle go into the link share; msgtext and
		// imgpath are only logged.
		super.onShare(obj);
		try {
			JSONObjectBox js = new JSONObjectBox(new JSONObject((String)obj));
			String msgtext = js.getString("msgtext");
			String msgtitle = js.getString("msgtitle");
			String imgpath = js.getString("imgpath");
			String contentUrl = js.getString("contentUrl");
			F.E(TAG, "msgtext =" + msgtext +"  msgtitle=" + msgtitle +"  imgpath=" + imgpath );
			ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(contentUrl))
					  .setContentTitle(msgtitle)
					  .build();

			ShareDialog shareDialog =new ShareDialog(pActivity);
			shareDialog.show(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	  
	
	/**
	 * Obj 为JS的json对象 例如
	 * 
	 * 
	 * {
	 * contentTitle:标题
	 * contentDescription:内容
	 * imageUrl:分享图片
	 * url:分享 url
	 * 
	 * }
	 */
	public void onShareByMessage(Object obj) {
		// Only url goes into the content; the title, description and image URL are read just for
		// the log, and the link is sent through MessageDialog.
		super.onShare(obj);
		try {
			JSONObjectBox js = new JSONObjectBox(new JSONObject((String)obj));
			String contentTitle = js.getString("contentTitle");
			String contentDescription = js.getString("contentDescription");
			String imageUrl = js.getString("imageUrl");
			String url = js.getString("url");
			F.E(TAG, "msgtext =" + contentTitle +"  contentDescription = " + contentDescription +"  imgpath=" + imageUrl + "  url " + url);
			ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
			MessageDialog.show(pActivity,content );
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	  

	public void pay(String json) {
		super.pay(json);
	}

	/**
	 * Needs init to have run, since both trackers are created there and are null before it.
	 */
	public void onDestroy() {
		profileTracker.stopTracking();
		accessTokenTracker.stopTracking();
	}

	public void downloadUserIcon(String iconurl, String iconpath) {
		super.downloadUserIcon(iconurl, iconpath);
		// DownloadFaceBook is given mHandler, whose case 7778 forwards a file path to
		// photoCallBack.
		new DownloadFaceBook(iconurl, mHandler, iconpath).start();
	}

	public void trackerUserData() {
		super.trackerUserData();
		F.E(TAG, "isTracker =" + isTracker);
    	// The first call clears isTracker and starts tracking, so every later profile change goes
    	// straight to Lua. Later calls send the stored profiles again.
    	if(isTracker){
    		isTracker = false;
    		profileTracker.startTracking();  
    	}else{
    		// Before any profile has been stored, newProfile is null and sendProfile sends nothing.
    		sendProfile(newProfile, oldProFile);
    	}
	}
	
	/**
	 * 向lua传递数据
	 * @param newProfile
	 * @param oldProFile
	 */
	private void sendProfile(Profile newProfile,Profile oldProFile){
		F.E(TAG, "Profile");
		// With no one signed in there is no profile, and nothing is sent.
		if(newProfile == null){
			return;
		}
		F.E(TAG, "Profile  " + newProfile.getFirstName() );
		F.E(TAG, "Profile  " + newProfile.getId() );
	    F.E(TAG, "Profile  " + newProfile.getLastName() );
	    F.E(TAG, "Profile  " + newProfile.getMiddleName() );
	    F.E(TAG, "Profile  " + newProfile.getName() );
	  	F.E(TAG, "Profile  " + newProfile.getLinkUri() );
	  	F.E(TAG, "Profile  new " + newProfile.getProfilePictureUri(iconSize, iconSize).toString() );
	  	if(oldProFile!=null){
	  		F.E(TAG, "ProfileTracker  old " + oldProFile.getProfilePictureUri(iconSize, iconSize).toString() );
	  	}
	  	try {
	  		JSONObject js = new JSONObject();
	  		js.put("userid",newProfile.getId());
	  		// iconurl keeps this URL in the field as well as in the reply.
	  		iconurl = newProfile.getProfilePictureUri(iconSize, iconSize).toString();
	  		String oldIcon ="";
	  		String oldname ="";
	  		if(oldProFile!=null){
	  			oldIcon = oldProFile.getProfilePictureUri(iconSize, iconSize).toString();
	  			oldname = oldProFile.getName();
	  		}
	  		// Name and picture are filled only when they differ from the old profile, and are
	  		// otherwise sent as empty strings. With no old profile, both are compared with empty
	  		// strings and so are sent. For example, old name player1 and new name player1 with a
	  		// new picture send username "" and headurl set to the new URL.
	  		if(!newProfile.getName().equals(oldname)){
	  			js.put("username", newProfile.getName());
	  		}else {
	  			js.put("username", "");
			}
	  		if(!iconurl.equals(oldIcon)){
	  			js.put("headurl", iconurl);
	  		}else {
	  			js.put("headurl", "");
			}
	  		// The result reaches Lua through trackerCallBack as JSON with userid, username and
	  		// headurl.
	  		mSdkCallBack.trackerCallBack(js.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs this object.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			F.I(TAG, "Handler = " + msg.what);
			switch (msg.what) {
			// photoCallBack is called twice for one download: first with the bare path, then with
			// JSON such as {"path":"/x/icon.png"}.
			case 7778://下载成功
				String path = (String) msg.obj;
				mSdkCallBack.photoCallBack(0, path);
				try {
					JSONObject js = new JSONObject();
					js.put("path", path);
					mSdkCallBack.photoCallBack(0, js.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * data is the fields list for the /me Graph request, for example id,name, and it is echoed
	 * back as event beside the reply data.
	 */
	public void getUserData(final String data) {
		super.getUserData(data);
		Bundle params = new Bundle();
		params.putString("fields",data);
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", params,HttpMethod.GET, new GraphRequest.Callback() {
			
			@Override
			public void onCompleted(GraphResponse response) {
				try {
					F.E(TAG, "GraphResponse=" + response.getJSONObject());
					// An error is only logged, and the reply is still wrapped and sent to
					// JavaCallLuaFacebookUserDataCall. Any exception while building it is printed,
					// and then nothing is sent.
					if(response.getError()!=null){
						F.E(TAG, "getErrorMessage=" +  response.getError().getErrorMessage());
					}
					JSONObject returnjs = new JSONObject();
					returnjs.put("event", data);
					JSONObjectBox js = new JSONObjectBox(response.getJSONObject());
					returnjs.put("data", js);
					AppActivity.sendDataToLua("JavaCallLuaFacebookUserDataCall", returnjs.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// Runs in the background; onCompleted above receives the response.
		request.executeAsync();
	}

}
