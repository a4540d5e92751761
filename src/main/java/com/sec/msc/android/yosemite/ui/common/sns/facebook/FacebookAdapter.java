/*
 * Implements the account adapter with the old Facebook SDK. Authorization goes through
 * Facebook.authorize with the configured permissions, and every other action is an asynchronous
 * Graph request, or a logout, on the shared runner. Each request gets a GraphListener subclass,
 * which parses the reply and hands the JSON to onAccepted; every failure path only logs. Replies
 * are dropped and callers learn only that an action completed, except in getUserId, which passes
 * the id to its own listener.
 */
package com.sec.msc.android.yosemite.ui.common.sns.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.IAccountAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Facebook through the SDK client held in SNSServiceINFO (mFacebook, mAsyncFacebookRunner). The
 * complete listener is called only when the Graph server accepted the request; a refused request
 * is logged and reported to no one.
 */
public class FacebookAdapter implements IAccountAdapter {

	private static final String LOG_TAG = FacebookAdapter.class.getSimpleName();

	protected Activity mActivity;
	/**
	 * Receives no result, only the fact that an action succeeded.
	 */
	protected AccountManagerImpl.CompleteListener mCompleteListener;

	public FacebookAdapter(Activity activity, AccountManagerImpl.CompleteListener listener) {
		mActivity = activity;
		mCompleteListener = listener;
	}

	@Override
	public void doAuthentication() {
		SNSServiceINFO.mFacebook.authorize(mActivity, SNSServiceINFO.FACEBOOK_PERMISSIONS, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				SLog.d(LOG_TAG, "authorize onComplete");
				// Cancel and both error paths only log, so the caller gets no callback when
				// sign-in does not finish.
				mCompleteListener.completedAction();
			}

			@Override
			public void onFacebookError(FacebookError e) {
				SLog.e(LOG_TAG, "authorize onFacebookError : " + e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				SLog.e(LOG_TAG, "authorize onError : " + e.getMessage());
			}

			@Override
			public void onCancel() {
				SLog.d(LOG_TAG, "authorize onCancel");
			}
		});
	}

	/**
	 * Posts the bundle (key "message") to the user's feed.
	 */
	@Override
	public void doUpdateStatus(Bundle bundle) {
		// The bundle is sent unchanged as POST parameters; the trailing null is the state object
		// handed back to the listener.
		SNSServiceINFO.mAsyncFacebookRunner.request("me/feed", bundle, "POST", new GraphListener() {
			@Override
			void onAccepted(JSONObject json) {
				mCompleteListener.completedAction();
			}
		}, null);
	}

	@Override
	public void getFriendsList() {
		SNSServiceINFO.mAsyncFacebookRunner.request("me/friends", new GraphListener() {
			@Override
			void onAccepted(JSONObject json) {
				// The friends JSON is dropped; only completion is reported.
				mCompleteListener.completedAction();
			}
		}, null);
	}

	@Override
	public void doLogout() {
		// Overriding onComplete skips the JSON parse, so completion is reported for any logout
		// response and onAccepted is never reached.
		SNSServiceINFO.mAsyncFacebookRunner.logout(mActivity, new GraphListener() {
			@Override
			public void onComplete(String response, Object state) {
				mCompleteListener.completedAction();
			}

			@Override
			void onAccepted(JSONObject json) {
			}
		});
	}

	@Override
	public void getWatchedContents() {
		SNSServiceINFO.mAsyncFacebookRunner.request("me/video.watches", new GraphListener() {
			@Override
			void onAccepted(JSONObject json) {
				// The reply is discarded here too; only completion is reported.
				mCompleteListener.completedAction();
			}
		}, null);
	}

	@Override
	public void getLikeCount() {
		SNSServiceINFO.mAsyncFacebookRunner.request("me/likes", new GraphListener() {
			@Override
			void onAccepted(JSONObject json) {
				mCompleteListener.completedAction();
			}
		}, null);
	}

	/**
	 * The user id is the Graph id of "me".
	 */
	@Override
	public void getUserId(final AccountManagerImpl.GetUserIdListener listener) {
		SNSServiceINFO.mAsyncFacebookRunner.request("me", new GraphListener() {
			@Override
			void onAccepted(JSONObject json) {
				// optString returns an empty string when "id" is missing, so the listener can
				// receive an empty id. This reply goes to the given listener, not to
				// mCompleteListener.
				listener.setUserId(json.optString("id"));
			}
		}, null);
	}

	/**
	 * Parses the Graph answer; onAccepted runs only for an answer without an error.
	 */
	abstract static class GraphListener implements AsyncFacebookRunner.RequestListener {
		abstract void onAccepted(JSONObject json);

		/**
		 * AsyncFacebookRunner calls this and the exception callbacks on its worker thread, so any
		 * UI work in onAccepted has to move to the main thread.
		 */
		@Override
		public void onComplete(String response, Object state) {
			try {
				// Util.parseJson throws FacebookError when the reply holds a Graph error object,
				// so an error reply lands in the catch and onAccepted is skipped.
				onAccepted(Util.parseJson(response));
			} catch (JSONException e) {
				SLog.e(LOG_TAG, "JSONException : " + e.getMessage());
			} catch (FacebookError e) {
				SLog.e(LOG_TAG, "FacebookError : " + e.getMessage());
			}
		}

		@Override
		public void onIOException(IOException e, Object state) {
			SLog.e(LOG_TAG, "IOException : " + e.getMessage());
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			SLog.e(LOG_TAG, "FileNotFoundException : " + e.getMessage());
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
			SLog.e(LOG_TAG, "MalformedURLException : " + e.getMessage());
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			SLog.e(LOG_TAG, "FacebookError : " + e.getMessage());
		}
	}
}
