/*
 * Runs Twitter sign-in and posting through the shared runner. doAuthentication fetches a request
 * token off the main thread, then returns to the UI thread to open the authorization dialog. The
 * WebView client checks each navigation, and the verifier is exchanged for an access token, which
 * the runner stores on the shared client. Logout only clears that token. The friends,
 * watched-contents and like-count methods do nothing.
 */
package com.sec.msc.android.yosemite.ui.common.sns.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.IAccountAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;

import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

/**
 * Twitter through the twitter4j client held in SNSServiceINFO (mTwitter, mAsyncTwitterRunner).
 * Signing in is the OAuth web flow: the authorization page is shown in a dialog, and its redirect
 * to CALLBACK_URL carries the verifier that buys the access token. The complete listener is called
 * only when Twitter accepted the request.
 */
public class TwitterAdapter implements IAccountAdapter {

	private static final String LOG_TAG = TwitterAdapter.class.getSimpleName();

	/**
	 * This custom-scheme address is never loaded; it is matched by prefix in
	 * shouldOverrideUrlLoading.
	 */
	public static final String CALLBACK_URL = "yosemite-twitter://callback";

	protected Context mContext;
	protected AccountManagerImpl.CompleteListener mCompleteListener;

	public TwitterAdapter(Context context, AccountManagerImpl.CompleteListener listener) {
		mContext = context;
		mCompleteListener = listener;
	}

	/**
	 * Shared failure handling: every request only logs the status code and message, so failures
	 * never reach mCompleteListener.
	 */
	private abstract class Listener implements AsyncTwitterRunner.RequestListener {
		@Override
		public void onTwitterError(TwitterException e) {
			SLog.e(LOG_TAG, "TwitterException : " + e.getStatusCode() + " " + e.getErrorMessage());
		}
	}

	@Override
	public void doAuthentication() {
		SNSServiceINFO.mAsyncTwitterRunner.getOAuthRequestToken(CALLBACK_URL, new Listener() {
			@Override
			public void onComplete(final Object result) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showAuthorizationDialog((RequestToken) result);
					}
				});
			}
		});
	}

	private void showAuthorizationDialog(final RequestToken requestToken) {
		final Dialog dialog = new Dialog(mContext);
		WebView webView = new WebView(mContext);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Ordinary pages of the authorization flow load in the WebView as usual.
				if (!url.startsWith(CALLBACK_URL)) {
					return false;
				}
				// The dialog closes on the callback whether or not a verifier came back.
				dialog.dismiss();
				String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
				// Without a verifier there is no token request and no completion callback, so the
				// flow ends silently.
				if (verifier != null) {
					SNSServiceINFO.mAsyncTwitterRunner.getOAuthAccessToken(requestToken, verifier, new Listener() {
						@Override
						public void onComplete(Object result) {
							mCompleteListener.completedAction();
						}
					});
				}
				// Returning true keeps the WebView from loading the custom scheme itself.
				return true;
			}
		});
		dialog.setContentView(webView);
		// The URL comes from the request token, so the dialog can only be shown after the token
		// arrives.
		webView.loadUrl(requestToken.getAuthorizationURL());
		dialog.show();
	}

	/**
	 * Tweets the bundle's "message".
	 */
	@Override
	public void doUpdateStatus(Bundle bundle) {
		SNSServiceINFO.mAsyncTwitterRunner.updateStatus(bundle.getString("message"), new Listener() {
			@Override
			public void onComplete(Object result) {
				// The returned Status is not examined; only completion is reported.
				mCompleteListener.completedAction();
			}
		});
	}

	/**
	 * Twitter keeps no friends list, watched contents or like count for this app; nothing is
	 * requested.
	 */
	@Override
	public void getFriendsList() {
	}

	@Override
	public void doLogout() {
		// Clears the token on the shared client only; Twitter is not contacted, so completion is
		// reported at once on the calling thread.
		SNSServiceINFO.mTwitter.setOAuthAccessToken(null);
		mCompleteListener.completedAction();
	}

	@Override
	public void getWatchedContents() {
	}

	@Override
	public void getLikeCount() {
	}

	/**
	 * The user id is the screen name of the signed-in user.
	 */
	@Override
	public void getUserId(final AccountManagerImpl.GetUserIdListener listener) {
		SNSServiceINFO.mAsyncTwitterRunner.getScreenName(new Listener() {
			@Override
			public void onComplete(Object result) {
				// The cast relies on getScreenName returning a String. The listener is called on
				// the runner's worker thread.
				listener.setUserId((String) result);
			}
		});
	}
}
