/*
 * Answers single sign-on intents sent by another app and replies by returning the incoming Intent
 * with extras added. onResume reads the action once. Service queries get an immediate reply; every
 * other action first makes sure the user is logged in through ILoginManager and then runs
 * PostRequestTask. That task either posts to a server for a user token or personal data, or opens
 * the OSP account screen for confirmation, whose answer arrives in onActivityResult. mIntent,
 * mAction and responseKey are shared by these callbacks, and every path ends in sendResult, which
 * sets the result code and finishes.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.sec.msc.android.common.http.PostHttpClient;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.yosemite.common.R;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login outcomes requested from onResume come back through onUserIDReceived, which either runs the
 * pending action or replies with an error.
 */
public class NetflixIntegrationActivity extends Activity implements LoginListener{

	private static final String CLASS_NAME = "com.sec.msc.android.yosemite.client.manager.cp.NetflixIntegrationActivity";
	/**
	 * Read from the application singleton when the class loads; paired with CLASS_NAME so the
	 * service-query reply names this activity as its component.
	 */
	private static final String PACKAGE_NAME = YosemiteApplication.getInstance().getPackageName();
	
    /**
     * Public and mutable, copied from YosemiteConfig once at class load, so later changes to that
     * config value are not seen here.
     */
    public static String SAMSUNG_OSP_GET_EXTERNAL_USER_TOKEN_URL = YosemiteConfig.mBelvoLioGetExternalUserTokenUrl;

    /**
     * Explicit package and class of the account screen launched for
     * SSO_REQUEST_EXTERNAL_USER_CONFIRMATION.
     */
    private static final String OSP_APP_PACKAGE_NAME = "com.osp.app.signin";
    private static final String OSP_APP_CLASS_NAME = "com.osp.app.signin.AccountView";

	public static final String OSP_VERSION = "OSP_02";
	
	/**
	 * The signup and SSO service actions are handled the same way in onResume: both reply at once
	 * with RESULT_OK.
	 */
	private static final String SSO_GET_EXTERNAL_SIGNUP_SERVICE = "com.netflix.mediaclient.intent.action.SSO_getExternalSignUpService";
	private static final String SSO_GET_EXTERNAL_SSO_SERVICE = "com.netflix.mediaclient.intent.action.SSO_getExternalSsoService";

	private static final String SSO_GET_EXTERNAL_USER_TOKEN = "com.netflix.mediaclient.intent.action.SSO_getExternalUserToken";
	private static final String SSO_REQUEST_EXTERNAL_USER_AUTH = "com.netflix.mediaclient.intent.action.SSO_requestExternalUserAuth";

	private static final String SSO_REQUEST_EXTERNAL_USER_CONFIRMATION ="com.netflix.mediaclient.intent.action.SSO_requestExternalUserConfirmation";
	
	private static final String SSO_GET_EXTERNAL_USER_DATA ="com.netflix.mediaclient.intent.action.SSO_getExternalUserData";

	/**
	 * Internal selectors for sendResult that are never sent to the caller; each picks one reply
	 * branch.
	 */
	private static final String RESULT_GET_EXTERNAL_SSO_SERVICE = "result.GET_EXTERNAL_SSO_SERVICE";
	private static final String RESULT_GET_EXTERNAL_USER_TOKEN_SUCCESS  = "result.GET_EXTERNAL_USER_TOKEN_SUCCESS";
	private static final String RESULT_GET_EXTERNAL_USER_TOKEN_FAIL  = "result.GET_EXTERNAL_USER_TOKEN_FAIL";
	private static final String RESULT_GET_EXTERNAL_USER_TOKEN_NULL  = "result.GET_EXTERNAL_USER_TOKEN_NULL";
	private static final String RESULT_REQUEST_EXTERNAL_USER_AUTH_CANCELED = "result.REQUEST_EXTERNAL_USER_AUTH_CANCELED";

	private static final String RESULT_GET_EXTERNAL_USER_DATA_SUCCESS  = "result.GET_EXTERNAL_USER_DATA_SUCCESS";
	private static final String RESULT_GET_EXTERNAL_USER_DATA_FAIL  = "result.GET_EXTERNAL_USER_DATA_FAIL";

	// results for OSP confirmation
	private static final String RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_SUCCESS = "result.EXTERNAL_USER_CONFIRMATION_SUCCESS";
	private static final String RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_FAIL = "result.EXTERNAL_USER_CONFIRMATION_FAIL";
	private static final String RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_CANCELED = "result.EXTERNAL_USER_CONFIRMATION_CANCELED";

	/**
	 * Custom result codes passed to setResult next to RESULT_OK and RESULT_CANCELED, and also
	 * written into ERROR_CODE as text, for example "101".
	 */
	private static final int RESULT_NONE = 101;
	private static final int RESULT_ERROR = 102;

	/**
	 * Extra keys written onto the reply Intent.
	 */
	private static final String USER_ID = "user_id";
	private static final String INTERNAL_TOKEN = "internal_token";
	private static final String EXTERNAL_USER_TOKEN	= "external_user_token";
	private static final String ERROR_CODE = "error_code";
	private static final String ERROR_MSG = "error_msg";

	private static final String FIRSTNAME = "first_name";
	private static final String LASTNAME = "last_name";
	private static final String EMAIL = "email";

	private static final String BILLING_ZIP = "billing_zip";
	private static final String PAYMENTS = "payments";

	private static final String CONFIRMED = "confirmed";
	/**
	 * The confirmation JSON built in onActivityResult is sent under this key as a string.
	 */
	private static final String EXTERNAL_USER_CONFIRMATION_TOKEN = "token";

	/**
	 * Relative path appended to DataLoadingManager.getServiceDomain() in getExternalUserData.
	 */
	private static final String YOSEMITE_GET_USER_PERSONAL_DATA_URL = "sso/userPersonData";

	/**
	 * Obtained again from ManagerFactory on every onResume.
	 */
	ILoginManager mLoginManager;
	private String mAction = null;
	/**
	 * The caller's own Intent is reused as the reply, so the extras added by sendResult sit
	 * alongside whatever extras the caller sent.
	 */
	private Intent mIntent = null;
	/**
	 * Replaced by the parsed server reply on success; while it is still empty, its toString gives
	 * "{}".
	 */
	private JSONObject mExternalUserToken = new JSONObject();
	// OSP confirmation token
	private JSONObject mExternalUserConfirmationToken = null;
	
	/**
	 * Stays null until onPostExecute parses a user data reply; sendResult then leaves out the
	 * personal fields.
	 */
	private ExternalUserData mExternalUserData = null;

	// OSP confirmation
	private Boolean confirmed = false;

	/**
	 * Records which action the running task serves, so onPostExecute picks the matching reply.
	 */
	private String responseKey = null;
	/**
	 * One-shot flag: cleared on the first onResume so that later resumes start no new request.
	 */
	private Boolean isFromNetflix = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpmanager_netflix_layout_a);
	}

	@Override
	public void onResume(){
		super.onResume();
		mLoginManager = ManagerFactory.createLoginManager();
		mIntent = getIntent();

		// onResume runs again when the user returns from the login UI or the OSP screen; without
		// the flag, the action would be dispatched a second time.
		if(mIntent != null && isFromNetflix){
			isFromNetflix = false;
			mAction = mIntent.getAction();
			if(mAction != null){
				SLog.d("CP_MANAGER", "Start request : " +mAction);

				// login mode 1 logs in to both device and Yosemite, 0 to Yosemite only
				if(mAction.equals(SSO_GET_EXTERNAL_SSO_SERVICE) || mAction.equals(SSO_GET_EXTERNAL_SIGNUP_SERVICE)){
					sendResult(RESULT_GET_EXTERNAL_SSO_SERVICE);
				} else if(mAction.equals(SSO_GET_EXTERNAL_USER_TOKEN)){				
					// With no login and neither an access token nor a device account, the reply is
					// NULL at once and no login is tried; a device account without a token uses
					// mode 1, and an existing token uses mode 0.
					if(mLoginManager.isLogin()){
						new PostRequestTask().execute(mAction);
					}else if(mLoginManager.getAccessToken() == null && mLoginManager.getAccountNameOnDevice() == null){
						sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_NULL);						
					}else if(mLoginManager.getAccessToken() == null && mLoginManager.getAccountNameOnDevice() != null){
						SLog.d("CP_MANAGER", "mLoginManager.getAccessToken() == null &&  mLoginManager.getAccountNameOnDevice() != null, so LOGIN_BOTH");
						mLoginManager.login(1, this);	
					}else if(mLoginManager.getAccessToken() != null){
						SLog.d("CP_MANAGER", "mLoginManager.getAccessToken() != null, so LOGIN_YOSEMITE");
						mLoginManager.login(0, this);
					}
				}else if(mAction.equals(SSO_REQUEST_EXTERNAL_USER_AUTH)){
					// Auth and data requests follow the same rule: a logged-in user runs the task
					// directly, otherwise login is chosen by whether an access token exists, and
					// the task resumes from onUserIDReceived.
					if(mLoginManager.isLogin()){
						new PostRequestTask().execute(mAction);
					}else if(mLoginManager.getAccessToken() == null){
						mLoginManager.login(1, this);
					}else  {
						mLoginManager.login(0, this);
					}
				}else if(mAction.equals(SSO_GET_EXTERNAL_USER_DATA)){
					if(mLoginManager.isLogin()){
						new PostRequestTask().execute(mAction);
					}else if(mLoginManager.getAccessToken() == null){
						mLoginManager.login(1, this);
					}else  {
						mLoginManager.login(0, this);
					}
				}
				else if (mAction.equals(SSO_REQUEST_EXTERNAL_USER_CONFIRMATION)){
					if(mLoginManager.isLogin()){
						// Confirmation goes ahead only when the caller's user_id extra equals the
						// logged-in user ID; a mismatch replies FAIL with USER_ID_IS_NOT_VALID and
						// opens no screen.
						if(mLoginManager.getUserID().equals(mIntent.getStringExtra("user_id"))){
							new PostRequestTask().execute(mAction);
						}else{
							SLog.d("CP_MANAGER", "Recevied user_id:"+mIntent.getStringExtra("user_id") + "Yosemite user_id:" + mLoginManager.getUserID());
							mIntent.putExtra(ERROR_MSG, "USER_ID_IS_NOT_VALID");
							sendResult(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_FAIL);
						}
					}else if(mLoginManager.getAccessToken() == null){
						mLoginManager.login(1, this);
					}else  {
						mLoginManager.login(0, this);
					}
				}
			} 
		}
	}

	// OSP confirmation result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		SLog.d("CP_MANAGER", "NIA onActivityResult(), resultCode = " + resultCode);

		// Only RESULT_OK with a true confirmed extra builds a token; the other result codes map to
		// CANCELED or FAIL.
		if(resultCode == RESULT_OK){
			confirmed = data.getBooleanExtra("confirmed", false);
			if(confirmed)
			{
				// Missing time extras default to -1, so the token then carries -1 for that field.
				Long issuetime = data.getLongExtra("issuetime", -1L);
				Long expiretime = data.getLongExtra("expiretime", -1L);
				String userid = data.getStringExtra("userid");
				String signerid = data.getStringExtra("signerid");
				String signature = data.getStringExtra("signature");

				try {
					// A fresh object for each result; a JSONException is only logged, and SUCCESS
					// is still sent with whatever fields were added.
					mExternalUserConfirmationToken = new JSONObject();

					mExternalUserConfirmationToken.put("issuetime", issuetime);
					mExternalUserConfirmationToken.put("expiretime", expiretime);
					mExternalUserConfirmationToken.put("userid", userid);
					mExternalUserConfirmationToken.put("confirmed", confirmed);
					mExternalUserConfirmationToken.put("signerid", signerid);
					mExternalUserConfirmationToken.put("signature", signature);
				} catch (JSONException e) {
					SLog.d("CP_MANAGER", "JSON PARSING ERROR");
				}
				sendResult(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_SUCCESS);
			}
		}else if(resultCode == RESULT_CANCELED){
			sendResult(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_CANCELED);
		}else{
			// Any result code other than OK or CANCELED reports FAIL with
			// EXTERNAL_PAYMENT_AUTH_IS_NULL.
			mIntent.putExtra(ERROR_MSG, "EXTERNAL_PAYMENT_AUTH_IS_NULL");
			sendResult(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_FAIL);
		}
	}

	/**
	 * Maps a selector to reply extras and a result code; finish runs after every call, even for an
	 * unmatched selector, so each call ends the activity.
	 */
	private void sendResult(String result){
		if(result.equals(RESULT_GET_EXTERNAL_SSO_SERVICE)){
			SLog.d("CP_MANAGER", "RESULT_GET_EXTERNAL_SSO_SERVICE");

			// Points the returned Intent at this activity's own component.
			mIntent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
			setResult(RESULT_OK, mIntent);
		} else if(result.equals(RESULT_GET_EXTERNAL_USER_TOKEN_NULL)){
			SLog.d("CP_MANAGER", "!isLogin()=>getAccessToken()==null");
			// The casts pick the String overload of putExtra, so these keys are present in the
			// reply with null values.
			mIntent.putExtra(USER_ID, (String)null);
			mIntent.putExtra(INTERNAL_TOKEN, (String)null);
			mIntent.putExtra(EXTERNAL_USER_TOKEN, (String)null);
			// The int 101 is both the result code and, as the string "101", the ERROR_CODE extra.
			mIntent.putExtra(ERROR_CODE, Integer.toString(RESULT_NONE));
			mIntent.putExtra(ERROR_MSG, "THERE_ARE_NO_SAMSUNG_ACCOUNTS_TO_MAP_WITH_NETFLIX");
			setResult(RESULT_NONE, mIntent);
		} else if(result.equals(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL)){
			// ERROR_MSG is not set here; the code that calls this branch puts it on mIntent first.
			SLog.d("CP_MANAGER", "!isLogin()=>getAccessToken()!=null=>login()=>FAIL=>setResult(RESULT_ERROR)");
			mIntent.putExtra(USER_ID, (String)null);
			mIntent.putExtra(INTERNAL_TOKEN, (String)null);
			mIntent.putExtra(EXTERNAL_USER_TOKEN, (String)null);
			mIntent.putExtra(ERROR_CODE, Integer.toString(RESULT_ERROR));
			setResult(RESULT_ERROR, mIntent);
		} else if(result.equals(RESULT_GET_EXTERNAL_USER_TOKEN_SUCCESS)){
			SLog.d("CP_MANAGER", "isLogin()=>setResult(RESULT_OK) or !isLogin()=>Login()=>setResult(RESULT_OK)");
			SLog.d("CP_MANAGER", "RESULT_GET_EXTERNAL_USER_TOKEN_SUCCESS");
			String userid_temp = mLoginManager.getUserID();
			String internal_token_temp = mLoginManager.getAccessToken();
			// Only the user ID and the fact that a token exists are logged, never the token value.
			if(userid_temp!=null ){
				SLog.d("CP_MANAGER", "user_id:" + userid_temp);
			}
			if(internal_token_temp!=null){
				SLog.d("CP_MANAGER", "internal_token is present");
			}
			SLog.d("CP_MANAGER", "external_user_token is set");
			mIntent.putExtra(USER_ID, userid_temp);
			mIntent.putExtra(INTERNAL_TOKEN, internal_token_temp);
			// The server reply serialized as JSON text, or "{}" if no reply was ever stored.
			mIntent.putExtra(EXTERNAL_USER_TOKEN, mExternalUserToken.toString());
			setResult(RESULT_OK, mIntent);
		}else if(result.equals(RESULT_REQUEST_EXTERNAL_USER_AUTH_CANCELED)){
			SLog.d("CP_MANAGER", "SSO_REQUEST_EXTERNAL_USER_AUTH => Launch OSP Client => but user canceled =>setResult(RESULT_CANCELED)");
			mIntent.putExtra(USER_ID, (String)null);
			mIntent.putExtra(INTERNAL_TOKEN, (String)null);
			mIntent.putExtra(EXTERNAL_USER_TOKEN, (String)null);
			setResult(RESULT_CANCELED, mIntent);
		}else if(result.equals(RESULT_GET_EXTERNAL_USER_DATA_SUCCESS)){
			SLog.d("CP_MANAGER", "RESULT_GET_EXTERNAL_USER_DATA_SUCCESS");
			// If no data was parsed, the reply is still RESULT_OK but carries none of the personal
			// fields.
			if(mExternalUserData != null){
				mIntent.putExtra(USER_ID, mLoginManager.getUserID());
				mIntent.putExtra(FIRSTNAME, mExternalUserData.getFirstName());
				mIntent.putExtra(LASTNAME, mExternalUserData.getLastName());
				mIntent.putExtra(EMAIL, mExternalUserData.getEmail());
				mIntent.putExtra(BILLING_ZIP, mExternalUserData.getBillingZip());
				mIntent.putExtra(PAYMENTS,mExternalUserData.getPayements());
				SLog.d("CP_MANAGER", mLoginManager.getUserID() +","+ 
									 mExternalUserData.getFirstName() +","+ 
									 mExternalUserData.getLastName() +","+ 
									 mExternalUserData.getEmail() +","+ 
									 mExternalUserData.getBillingZip() +","+ 
									 mExternalUserData.getPayements());
			}
			setResult(RESULT_OK, mIntent);
		}else if(result.equals(RESULT_GET_EXTERNAL_USER_DATA_FAIL)){
			SLog.d("CP_MANAGER", "RESULT_GET_EXTERNAL_USER_DATA_FAIL");
			mIntent.putExtra(USER_ID, (String)null);
			mIntent.putExtra(FIRSTNAME, (String)null);
			mIntent.putExtra(LASTNAME, (String)null);
			mIntent.putExtra(EMAIL, (String)null);
			mIntent.putExtra(BILLING_ZIP, (String)null);
			mIntent.putExtra(PAYMENTS, (String)null);

			mIntent.putExtra(ERROR_CODE, Integer.toString(RESULT_ERROR));

			setResult(RESULT_ERROR, mIntent);
		} else if(result.equals(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_SUCCESS))
		{
			SLog.d("CP_MANAGER", "RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_SUCCESS");
			mIntent.putExtra(USER_ID, mLoginManager.getUserID());

			// True on this path, since onActivityResult only sends SUCCESS after confirmed is
			// true.
			mIntent.putExtra(CONFIRMED, confirmed);

			if(mExternalUserConfirmationToken != null){
				mIntent.putExtra(EXTERNAL_USER_CONFIRMATION_TOKEN,mExternalUserConfirmationToken.toString());
			}else{
				SLog.d("CP_MANAGER", "BUT mExternalUserConfirmationToken IS NULL");
			}
			setResult(RESULT_OK, mIntent);

		}else if(result.equals(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_FAIL)){
			SLog.d("CP_MANAGER", "RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_FAIL");

			mIntent.putExtra(USER_ID, (String)null);
			// Failure and cancel replies clear the ID and token and send confirmed as false.
			mIntent.putExtra(CONFIRMED, false);
			mIntent.putExtra(EXTERNAL_USER_CONFIRMATION_TOKEN, (String)null);

			setResult(RESULT_ERROR, mIntent);

		}else if(result.equals(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_CANCELED)){
			SLog.d("CP_MANAGER", "SSO_REQUEST_EXTERNAL_USER_CONFIRMATION => Launch OSP Client => but user canceled =>setResult(RESULT_CANCELED)");
			mIntent.putExtra(USER_ID, (String)null);
			mIntent.putExtra(CONFIRMED, false);
			mIntent.putExtra(EXTERNAL_USER_CONFIRMATION_TOKEN, (String)null);

			setResult(RESULT_CANCELED, mIntent);
		}
		finish();
	}

	/**
	 * Blocking POST, so it is called from doInBackground. Any exception, including a reply that is
	 * not JSON, returns null, which onPostExecute reports as "Response is null".
	 */
	private JSONObject getExternalUserToken() {
		JSONObject jsonObject = null;
		try {
			List<NameValuePair> data = new ArrayList<NameValuePair>();                                                                 
			// Form fields are the app ID from YosemiteKeyMgr and the current access token,
			// URL-encoded by UrlEncodedFormEntity.
			data.add(new BasicNameValuePair("client_id", YosemiteKeyMgr.getYMAppId() ));
			data.add(new BasicNameValuePair("access_token", mLoginManager.getAccessToken()));

			String targetUrl = SAMSUNG_OSP_GET_EXTERNAL_USER_TOKEN_URL;
			String result = PostHttpClient.postContent(targetUrl, new UrlEncodedFormEntity(data));

			SLog.d("CP_MANAGER", "YOSEMITE_GET_EXTERNAL_USER_TOKEN_RESULT received");
			jsonObject = new JSONObject(result);
		} catch (Exception e) {
			SLog.d("CP_MANAGER", "Exception occured : " + e.getMessage());
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Same pattern as getExternalUserToken but sends a secure key and the access token; it returns
	 * null on any exception.
	 */
	private JSONObject getExternalUserData() {
		JSONObject jsonObject = null;
		try {
			List<NameValuePair> data = new ArrayList<NameValuePair>();  
			data.add(new BasicNameValuePair("accessKey", YosemiteKeyMgr.getSecureKey() ));
			data.add(new BasicNameValuePair("accessToken", mLoginManager.getAccessToken()));

			String targetUrl = DataLoadingManager.getServiceDomain() + YOSEMITE_GET_USER_PERSONAL_DATA_URL ;
			String result = PostHttpClient.postContent(targetUrl.replace("http", "https"), new UrlEncodedFormEntity(data));

			SLog.d("CP_MANAGER", "USER_PERSONAL_DATA_URL : " + targetUrl.replace("http", "https") + YOSEMITE_GET_USER_PERSONAL_DATA_URL);
			SLog.d("CP_MANAGER", "YOSEMITE_GET_USER_PERSONAL_DATA_RESULT : " + result);
			jsonObject = new JSONObject(result);
		} catch (Exception e) {
			SLog.d("CP_MANAGER", "Exception occured : " + e.getMessage());
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Resolves a host name and logs it with its address; InetAddress.getByName can do a network
	 * lookup, so this blocks the calling thread, and a failed lookup logs only the exception
	 * message.
	 */
	public void loggingHostIp(String hostName) {
		String  hostIP = null;

		try {
			hostIP = InetAddress.getByName(hostName).getHostAddress();
		} catch (UnknownHostException e) {
			SLog.d("CP_MANAGER", "exception"+e.getMessage());
		}

		if (hostIP != null) {
			SLog.d("CP_MANAGER", hostName + " - " + hostIP);
		}

	}

	@Override
	public void onUserIDReceived(String result, int resultcode) {
		SLog.d("CP_MANAGER", "onUserIDReceived() resultCode = " + resultcode);
		// 1000: login succeeded, 1001: login canceled, 1002-1005: login errors
		if(resultcode == 1000){
			SLog.d("CP_MANAGER", "!isLogin() but try to Login() again and success");
			// Runs the action saved in onResume; for confirmation this opens the OSP screen.
			new PostRequestTask().execute(mAction);
		}else if(resultcode == 1001){
			mIntent.putExtra(ERROR_MSG, "LOGIN_CANCELED");
			if(mAction.equals(SSO_REQUEST_EXTERNAL_USER_CONFIRMATION)){
				sendResult(RESULT_REQUEST_EXTERNAL_USER_CONFIRMATION_CANCELED);	
			}
			else{
			sendResult(RESULT_REQUEST_EXTERNAL_USER_AUTH_CANCELED);
		}
		}else if (resultcode == 1002){
			mIntent.putExtra(ERROR_MSG, "LOGIN_ERROR_AUTHCODE_IS_NULL");
			sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
		}else if (resultcode == 1003){
			mIntent.putExtra(ERROR_MSG, "LOGIN_ERROR_ACCESSTOKEN_IS_NULL");
			sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
		}else if (resultcode == 1005){
			mIntent.putExtra(ERROR_MSG, "LOGIN_ERROR_ACCESSTOKEN_IS_NOT_STORED");
			sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
		}else if (resultcode == 1004){
			mIntent.putExtra(ERROR_MSG, "LOGIN_ERROR_SERVICE_SIGNIN_FAIL");
			sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
		}else{
			mIntent.putExtra(ERROR_MSG, "LOGIN_ERROR_SERVICE_SIGNIN_FAIL_WITH_UNKNOWN_ERROR");
			sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
		} 
	}
	/**
	 * doInBackground runs on a worker thread and passes its JSON, or null, to onPostExecute on the
	 * main thread, which calls sendResult; only action[0] is read.
	 */
	private class PostRequestTask extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(String... action) {
			JSONObject jsonObject = null;

			// Token and auth actions share one server call and one reply shape.
			if(action[0].equals(SSO_GET_EXTERNAL_USER_TOKEN) || action[0].equals(SSO_REQUEST_EXTERNAL_USER_AUTH)){	                
				responseKey = action[0];
				jsonObject = getExternalUserToken();
			} else if(action[0].equals(SSO_GET_EXTERNAL_USER_DATA)){
				responseKey = action[0];
				jsonObject = getExternalUserData();
			}
			// OSP confirmation
			else if(action[0].equals(SSO_REQUEST_EXTERNAL_USER_CONFIRMATION)){
				// This branch returns no JSON; the reply comes through onActivityResult instead.
				responseKey = action[0];

				// Specify an intent for launching Samsung Account in-app screen.
				Intent intent = new Intent();
				// Samsung Account Application Package name and class name
				intent.setClassName(OSP_APP_PACKAGE_NAME, OSP_APP_CLASS_NAME);

				// Account screen inputs are the app ID and secret from YosemiteKeyMgr, plus
				// more_info and account_mode values the screen reads.
				intent.putExtra("client_id", YosemiteKeyMgr.getYMAppId() );
				intent.putExtra("client_secret", YosemiteKeyMgr.getYMAppSecret());
				intent.putExtra("more_info", "netflix");

				String Request_str = "ACCOUNT_VERIFY";
				intent.putExtra("account_mode", Request_str);

				// Request code 0 is not checked in onActivityResult.
				startActivityForResult(intent, 0);
			}

			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				// A null result means the server call failed or, for confirmation, that no JSON
				// was expected.
				if(result != null){
					if(responseKey.equals(SSO_GET_EXTERNAL_USER_TOKEN) || responseKey.equals(SSO_REQUEST_EXTERNAL_USER_AUTH)){
						mExternalUserToken = result;

						sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_SUCCESS);
					} else if(responseKey.equals(SSO_GET_EXTERNAL_USER_DATA)){

						// getString throws JSONException if any of the five keys is missing; the
						// server's firstName, lastName and zipCode keys map to FIRSTNAME, LASTNAME
						// and BILLING_ZIP.
						mExternalUserData = new ExternalUserData(result.getString("firstName"), result.getString("lastName"), result.getString(EMAIL), result.getString("zipCode"), result.getString(PAYMENTS));
						
						sendResult(RESULT_GET_EXTERNAL_USER_DATA_SUCCESS);
					}
				}else{//get null from server
					if(responseKey.equals(SSO_GET_EXTERNAL_USER_TOKEN) || responseKey.equals(SSO_REQUEST_EXTERNAL_USER_AUTH)){
						mIntent.putExtra(ERROR_MSG, "Response is null");
						sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
					} else if(responseKey.equals(SSO_GET_EXTERNAL_USER_DATA)){
						mIntent.putExtra(ERROR_MSG, "Response is null");
						sendResult(RESULT_GET_EXTERNAL_USER_DATA_FAIL);
					} else if(responseKey.equals(SSO_REQUEST_EXTERNAL_USER_CONFIRMATION)){
					}
				}
			} catch (JSONException e) {
				// Any parse failure sends TOKEN_FAIL with "JSON Parsing Error", even when the
				// action was a data request.
				SLog.d("CP_MANAGER", "onPostExecute Exception occured : " + e.getMessage());
				mIntent.putExtra(ERROR_MSG, "JSON Parsing Error");
				sendResult(RESULT_GET_EXTERNAL_USER_TOKEN_FAIL);
			}
		}
	}

	/**
	 * Holds the parsed personal fields between onPostExecute and sendResult; the fields are set
	 * only by the constructor.
	 */
	public class ExternalUserData{

		String mFirstName = null;
		String mLastName = null;
		String mEmail = null;
		String mBillingZip = null;
		String mPayements = null;

		/**
		 * Arguments go in the order the server fields are read in onPostExecute: first name, last
		 * name, email, zip, payments.
		 */
		public ExternalUserData(String firstName, String lastName, String email, String billing_zip, String payments){
			mFirstName = firstName;
			mLastName = lastName;
			mEmail = email;
			mBillingZip = billing_zip;
			mPayements = payments;
		}

		public String getFirstName(){
			return mFirstName;
		}

		public String getLastName(){
			return mLastName;
		}

		public String getEmail(){
			return mEmail;
		}

		public String getBillingZip(){
			return mBillingZip;
		}

		public String getPayements(){
			return mPayements;
		}

	}
}
