// Stand-in for the vendor SNS app (package com.sec.android.app.sns3) that keeps the phone's
// Facebook and Twitter accounts. signIn() is what its sign-in screen does once the user has
// signed in: it gets a token for the user from the SNS server (the local replacement named by
// "facebook.graph.url" / "twitter4j.oauth.accessTokenURL") and adds the account to the phone.
// The service binds the two token AIDLs the app reads. App ids and consumer keys are the local
// server's own test values from system properties; nothing is decoded.
package com.sec.android.app.sns3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken;
import com.sec.android.app.sns3.svc.sp.twitter.auth.api.ISnsTwitterForAuthToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SnsAccountService extends Service {
	public static final String FACEBOOK_ACCOUNT_TYPE = "com.sec.android.app.sns3.facebook";
	public static final String TWITTER_ACCOUNT_TYPE = "com.sec.android.app.sns3.twitter";
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_SECRET = "access_token_secret";
	private static final String KEY_EXPIRES = "expires";

	@Override
	public IBinder onBind(Intent intent) {
		if (ISnsTwitterForAuthToken.class.getName().equals(intent.getAction())) {
			return newTwitterBinder(this);
		}
		return newFacebookBinder(this);
	}

	/** Signs the user in to the service of accountType and adds the account; returns it. */
	public static Account signIn(Context context, String accountType, String userName) throws IOException {
		Account account;
		AccountManager am = AccountManager.get(context);
		if (FACEBOOK_ACCOUNT_TYPE.equals(accountType)) {
			String url = System.getProperty("facebook.graph.url", "https://graph.facebook.com/");
			JSONObject json = post((url.endsWith("/") ? url : url + "/") + "oauth/access_token",
					"client_id=" + URLEncoder.encode(System.getProperty("sns3.facebook.app_id", "sns3-local-app"), "UTF-8")
							+ "&username=" + URLEncoder.encode(userName, "UTF-8"));
			account = new Account(json.optString("name", userName), accountType);
			am.addAccountExplicitly(account, null, null);
			am.setUserData(account, KEY_TOKEN, json.optString("access_token"));
			long expiresIn = json.optLong("expires_in", 0);
			am.setUserData(account, KEY_EXPIRES, Long.toString(expiresIn == 0 ? 0 : System.currentTimeMillis() + expiresIn * 1000L));
		} else {
			String url = System.getProperty("twitter4j.oauth.accessTokenURL", "https://api.twitter.com/oauth/access_token");
			JSONObject json = post(url, "x_auth_username=" + URLEncoder.encode(userName, "UTF-8"));
			account = new Account(json.optString("screen_name", userName), accountType);
			am.addAccountExplicitly(account, null, null);
			am.setUserData(account, KEY_TOKEN, json.optString("oauth_token"));
			am.setUserData(account, KEY_SECRET, json.optString("oauth_token_secret"));
		}
		return account;
	}

	private static Account firstAccount(Context context, String type) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(type);
		return accounts.length > 0 ? accounts[0] : null;
	}

	public static IBinder newFacebookBinder(final Context context) {
		return new ISnsFacebookForAuthToken.Stub() {
			@Override
			public Map getAuthTokenNExpires() {
				Map<String, String> data = new HashMap<String, String>();
				Account account = firstAccount(context, FACEBOOK_ACCOUNT_TYPE);
				data.put("app_id", System.getProperty("sns3.facebook.app_id", "sns3-local-app"));
				data.put("secret_key", System.getProperty("sns3.facebook.secret_key", "sns3-local-secret"));
				if (account != null) {
					AccountManager am = AccountManager.get(context);
					data.put("access_token", am.getUserData(account, KEY_TOKEN));
					data.put("expires", am.getUserData(account, KEY_EXPIRES));
				}
				return data;
			}
		};
	}

	public static IBinder newTwitterBinder(final Context context) {
		return new ISnsTwitterForAuthToken.Stub() {
			@Override
			public Map getAuthTokenInfo() {
				Map<String, String> data = new HashMap<String, String>();
				Account account = firstAccount(context, TWITTER_ACCOUNT_TYPE);
				data.put("consumer_key", System.getProperty("sns3.twitter.consumer_key", "sns3-local-consumer"));
				data.put("consumer_secret", System.getProperty("sns3.twitter.consumer_secret", "sns3-local-consumer-secret"));
				if (account != null) {
					AccountManager am = AccountManager.get(context);
					data.put("access_token", am.getUserData(account, KEY_TOKEN));
					data.put("access_token_secret", am.getUserData(account, KEY_SECRET));
				}
				return data;
			}
		};
	}

	/** The SNS servers answer sign-in as JSON (Facebook) or a form (Twitter); both are read here. */
	private static JSONObject post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = conn.getOutputStream();
		os.write(body.getBytes("UTF-8"));
		os.close();
		if (conn.getResponseCode() >= 400) {
			throw new IOException("sign-in refused: HTTP " + conn.getResponseCode());
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = is.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		is.close();
		String text = out.toString("UTF-8").trim();
		try {
			if (text.startsWith("{")) {
				return new JSONObject(text);
			}
			JSONObject json = new JSONObject();
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				json.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			return json;
		} catch (org.json.JSONException e) {
			throw new IOException(e.getMessage());
		}
	}
}
