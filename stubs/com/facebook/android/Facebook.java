// Stand-in for the old Facebook Android SDK (com.facebook.android): a session with the Graph
// server. The server is the one named by the system property "facebook.graph.url" (the local
// replacement in tests and runs). authorize() is a plain sign-in at that server's
// oauth/access_token for this app id; the answer reaches the listener on the main thread.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook {
	public static final String TOKEN = "access_token";
	public static final String EXPIRES = "expires_in";

	private final String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		mAppId = appId;
	}

	static String getGraphUrl() {
		String url = System.getProperty("facebook.graph.url", "https://graph.facebook.com/");
		return url.endsWith("/") ? url : url + "/";
	}

	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		final Bundle params = new Bundle();
		params.putString("client_id", mAppId);
		if (permissions != null && permissions.length > 0) {
			params.putString("scope", android.text.TextUtils.join(",", permissions));
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final JSONObject json = Util.parseJson(Util.openUrl(getGraphUrl() + "oauth/access_token", "POST", params));
					final Bundle values = new Bundle();
					values.putString(TOKEN, json.getString(TOKEN));
					values.putString(EXPIRES, json.optString(EXPIRES, "0"));
					setAccessToken(values.getString(TOKEN));
					setAccessExpiresIn(values.getString(EXPIRES));
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onComplete(values);
						}
					});
				} catch (final FacebookError e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFacebookError(e);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(new DialogError(e.getMessage()));
						}
					});
				} catch (final JSONException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(new DialogError(e.getMessage()));
						}
					});
				}
			}
		}.start();
	}

	/** The stand-in's sign-in does not go through another activity, so there is nothing to finish. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		Util.clearCookies(context);
		setAccessToken(null);
		setAccessExpires(0);
		// Returns "true" without contacting any server; the SDK's logout sends auth.expireSession
		// to the REST server and returns that server's answer.
		return "true";
	}

	public String request(String graphPath) throws MalformedURLException, IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) throws MalformedURLException, IOException {
		// The stub copies the caller's Bundle and adds no format=json; the SDK puts format and the
		// token into the given Bundle itself.
		Bundle p = params != null ? new Bundle(params) : new Bundle();
		if (isSessionValid()) {
			p.putString(TOKEN, getAccessToken());
		}
		return Util.openUrl(getGraphUrl() + graphPath, httpMethod, p);
	}

	public boolean isSessionValid() {
		return getAccessToken() != null && (getAccessExpires() == 0 || System.currentTimeMillis() < getAccessExpires());
	}

	public String getAppId() {
		return mAppId;
	}

	public synchronized String getAccessToken() {
		return mAccessToken;
	}

	public synchronized void setAccessToken(String token) {
		mAccessToken = token;
	}

	public synchronized long getAccessExpires() {
		return mAccessExpires;
	}

	public synchronized void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	/** expiresIn is seconds from now; "0" means the token does not expire. */
	public void setAccessExpiresIn(String expiresIn) {
		if (expiresIn != null) {
			long seconds = Long.parseLong(expiresIn);
			// In this stub a "0" sets the expiry to 0, so the token never expires; the SDK skips
			// "0" and leaves the stored expiry unchanged.
			setAccessExpires(seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L);
		}
	}
}
