/*
 * Handles the account app's two sign-in replies. A BackGroundSignin reply carries an auth code,
 * which DoPostRequest exchanges for an access token over HTTP and hands to responseHandler. An
 * ACCESSTOKEN_V02 reply carries the token directly. Either way, a token ends in setAccountName()
 * with the device account followed by setAccessToken(), which starts the service sign-in, and each
 * failure maps to one setErrorCode() code.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the Samsung account sign-in responses and passes the resulting
 * access token, or an error code, to the login manager.
 */
public class LoginReceiver extends BroadcastReceiver {
    /**
     * Auth code from the latest BackGroundSignin reply; the background task reads it from this
     * field when it builds the token request.
     */
    private String mAuthCode;

    /**
     * Obtained once per receiver instance, when the instance is constructed.
     */
    private ILoginManager loginManager = ManagerFactory.createLoginManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int resultCode;
            if (intent.getAction().equals("com.msc.action.samsungaccount.response.BackGroundSignin")) {                //==== response first step get backgroundSignin & authcode
                mAuthCode = intent.getStringExtra("authcode");
                // A missing bg_result defaults to 1000, which is neither RESULT_OK (-1) nor
                // RESULT_CANCELED (0). That case reports 1007 when an auth code is present and
                // 1002 when it is not.
                resultCode = intent.getIntExtra("bg_result", 1000);
                SLog.d("LOGIN_MANAGER", "receive com.msc.action.samsungaccount.response.BackGroundSignin  -  authcode received = " + (mAuthCode != null) + " resultcode = " + resultCode);
                if (resultCode == Activity.RESULT_OK && mAuthCode != null) {
                    new DoPostRequest().execute("");
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    loginManager.setErrorCode(1001);
                } else if (mAuthCode == null) {
                    loginManager.setErrorCode(1002);
                } else {
                    loginManager.setErrorCode(1007);
                }
            } else if (intent.getAction().equals("com.msc.action.ACCESSTOKEN_V02_RESPONSE")) {    //==== response second step get Accesstoken
                // A missing result_code defaults to -999, which is not RESULT_OK and so reports
                // 1003.
                resultCode = intent.getIntExtra("result_code", -999);
                // Called on every token reply, before the result is checked.
                LoginActivity.setFinish();

                SLog.d("LOGIN_MANAGER", "receive OSP_GET_ACCESS_TOKEN_V02_RESPONSE, resultCode=" + resultCode);

                try {
                    if (resultCode == Activity.RESULT_OK) {
                        String accessToken;
                        accessToken = intent.getStringExtra("access_token");
                        SLog.d("LOGIN_MANAGER", "OSP_GET_ACCESS_TOKEN_V02_RESPONSE " + resultCode + " accessToken received: " + (accessToken != null));

                        // The account name is taken from the device before the token is stored, so
                        // the check in getAccessToken(), reached through setAccessToken(), finds
                        // the names matching and keeps the token.
                        loginManager.setAccountName(loginManager.getAccountNameOnDevice());
                        loginManager.setAccessToken(accessToken);
                    } else {
                        String error_message;
                        error_message = intent.getStringExtra("error_message");
                        loginManager.setErrorCode(1003);
                        SLog.d("LOGIN_MANAGER", "CANNOT GET ACCESSTOKEN: " + error_message);
                    }
                } catch (Exception e) {
                    loginManager.setErrorCode(1003);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Exchanges the auth code for a token with an authorization_code form post. The reply is
     * parsed on responseHandler, any exception reports 1003, and the Long result is always 0.
     */
    private class DoPostRequest extends AsyncTask<String, Integer, Long> {
        @Override
        protected Long doInBackground(String... params) {
            long result = 0;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                String postURL = LoginConstant.SAMSUNG_ACCOUNT_GET_ACCESSTOKEN_URL;
                HttpPost post = new HttpPost(postURL);

                List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                postParameters.add(new BasicNameValuePair("grant_type", "authorization_code"));
                postParameters.add(new BasicNameValuePair("code", mAuthCode));
                postParameters.add(new BasicNameValuePair("client_secret", YosemiteKeyMgr.getYMAppSecret()));
                postParameters.add(new BasicNameValuePair("client_id", YosemiteKeyMgr.getYMAppId()));
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");

                post.setEntity(formEntity);
                HttpResponse responsePOST = httpClient.execute(post);
                HttpEntity resEntity = responsePOST.getEntity();
                String entityResponse = EntityUtils.toString(resEntity, "UTF-8");

                // The body is forwarded only when the response had an entity.
                if (resEntity != null) {
                    Message m = new Message();
                    m.obj = entityResponse;
                    responseHandler.sendMessage(m);
                }
            }
            catch (Exception e) {
                loginManager.setErrorCode(1003);
                SLog.d("OSP", "Exception occured : " + e.getMessage());
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the receiver, so parsing happens there
     * rather than on the AsyncTask worker.
     */
    public Handler responseHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            String result = (String) msg.obj;
            String accessToken;
            try {
                JSONObject jObject = new JSONObject(result);
                // A reply without access_token makes getString() throw, which reports 1003 like
                // any other parse failure.
                accessToken = jObject.getString("access_token");
                if (accessToken == null) {
                    loginManager.setErrorCode(1003);
                } else {
                    // Same order as the direct-token branch: the account name is stored first, so
                    // the token survives the check in getAccessToken().
                    loginManager.setAccountName(loginManager.getAccountNameOnDevice());
                    loginManager.setAccessToken(accessToken);
                }
            } catch (JSONException e) {
                loginManager.setErrorCode(1003);
                e.printStackTrace();
            }

        }
    };
}
