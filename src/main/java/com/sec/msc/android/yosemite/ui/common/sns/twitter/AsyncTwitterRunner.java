/*
 * Wraps a twitter4j client so each call runs on its own new thread. Every public method packages
 * its blocking call as a Call, and runAsync executes it, passing the return value or the
 * TwitterException to the listener. All calls share one client, so getOAuthAccessToken changes the
 * state that later calls see.
 */
package com.sec.msc.android.yosemite.ui.common.sns.twitter;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Runs twitter4j calls of one client on a worker thread, the way AsyncFacebookRunner does for
 * Facebook; the listener is called on that thread.
 */
public class AsyncTwitterRunner {

	/**
	 * One client serves all calls; concurrent requests share it without locking.
	 */
	private final Twitter mTwitter;

	public interface RequestListener {
		void onComplete(Object result);

		void onTwitterError(TwitterException e);
	}

	/**
	 * Lets runAsync treat every request alike; run returns the untyped result the listener
	 * receives.
	 */
	private interface Call {
		Object run() throws TwitterException;
	}

	public AsyncTwitterRunner(Twitter twitter) {
		mTwitter = twitter;
	}

	public Twitter getTwitter() {
		return mTwitter;
	}

	private void runAsync(final Call call, final RequestListener listener) {
		// Each request gets a new thread, with no queue or limit, so calls can finish in any
		// order.
		new Thread() {
			@Override
			public void run() {
				try {
					// Only TwitterException reaches onTwitterError; other exceptions are not
					// passed to the listener.
					listener.onComplete(call.run());
				} catch (TwitterException e) {
					listener.onTwitterError(e);
				}
			}
		}.start();
	}

	public void getOAuthRequestToken(final String callbackUrl, RequestListener listener) {
		runAsync(new Call() {
			@Override
			public Object run() throws TwitterException {
				// The request token carries the authorization URL, and the callback URL is where
				// Twitter redirects after approval.
				return mTwitter.getOAuthRequestToken(callbackUrl);
			}
		}, listener);
	}

	/** On success the client keeps the access token, and it is the listener's result. */
	public void getOAuthAccessToken(final RequestToken requestToken, final String verifier, RequestListener listener) {
		runAsync(new Call() {
			@Override
			public Object run() throws TwitterException {
				AccessToken accessToken = mTwitter.getOAuthAccessToken(requestToken, verifier);
				// Storing the token on the shared client is what lets later updateStatus and
				// getScreenName calls run as this user.
				mTwitter.setOAuthAccessToken(accessToken);
				return accessToken;
			}
		}, listener);
	}

	public void updateStatus(final String status, RequestListener listener) {
		runAsync(new Call() {
			@Override
			public Object run() throws TwitterException {
				return mTwitter.updateStatus(status);
			}
		}, listener);
	}

	public void getScreenName(RequestListener listener) {
		runAsync(new Call() {
			@Override
			public Object run() throws TwitterException {
				return mTwitter.getScreenName();
			}
		}, listener);
	}
}
