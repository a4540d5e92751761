/*
 * Singleton that builds the social-network adapter for whichever SERVICE was last stored with
 * setFlag, so setFlag must run before createAccount. For each service it compares the SNS version
 * with a minimum from SNSServiceINFO: at or above it an SSO adapter is built, and below it a
 * legacy adapter. On the legacy path the shared static client and async runner in SNSServiceINFO
 * are created the first time and reused afterwards.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import android.app.Activity;
import android.content.Context;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.ui.common.sns.facebook.FacebookAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.facebook.FacebookSSOAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.twitter.AsyncTwitterRunner;
import com.sec.msc.android.yosemite.ui.common.sns.twitter.TwitterAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.twitter.TwitterSSOAdapter;

import twitter4j.TwitterFactory;

public class AccountAdapterFactory {

	private static AccountAdapterFactory instance = new AccountAdapterFactory();
	/**
	 * Read by createAccount's switch; if it is left null, switching on it throws
	 * NullPointerException.
	 */
	private SERVICE flag = null;
	/**
	 * Holds the last adapter built, which createAccount returns.
	 */
	private IAccountAdapter adapter = null;

	private AccountAdapterFactory() {
	}

	// getter & setter ----------------------------------------------------------------------//

	public SERVICE isFlag() {
		return flag;
	}

	public void setFlag(SERVICE flag) {
		this.flag = flag;
	}


	// call method -------------------------------------------------------------------------//

	public static AccountAdapterFactory getInstance() {
		return instance;
	}

	// create method --------------------------------------------------------------------//
	
	public IAccountAdapter createAccount(Context context,
			AccountManagerImpl.CompleteListener listener, int snsVersion) {
		switch (flag) {
		case FACEBOOK:
			// Example: version 12 meets the minimum of 12 and gets FacebookSSOAdapter, while
			// version 11 gets the legacy adapter. Both branches cast context to Activity, so any
			// other Context throws ClassCastException.
			if (snsVersion >= SNSServiceINFO.FACEBOOK_SSO_SUPPORT_MIN_VERSION) {
				adapter = new FacebookSSOAdapter((Activity) context, listener, snsVersion);
			} else {
				adapter = new FacebookAdapter((Activity) context, listener);
				if (SNSServiceINFO.mFacebook == null) {
					SNSServiceINFO.mFacebook = new Facebook(YosemiteKeyMgr.getFBAppId());
					SNSServiceINFO.mAsyncFacebookRunner = new AsyncFacebookRunner(SNSServiceINFO.mFacebook);
				}
			}
			break;

		case TWITTER:
			// Twitter needs version 21 or more for SSO; version 20 takes the legacy path.
			if (snsVersion >= SNSServiceINFO.TWITTER_SSO_SUPPORT_MIN_VERSION) {
				adapter = new TwitterSSOAdapter(context, listener);
			} else {
				adapter = new TwitterAdapter(context, listener);
			    // Created once and then shared. The consumer key and secret are set before the
			    // runner wraps the client.
			    if (SNSServiceINFO.mTwitter == null) {
			    	SNSServiceINFO.mTwitter = new TwitterFactory().getInstance();
			    	SNSServiceINFO.mTwitter.setOAuthConsumer(YosemiteKeyMgr.getTWConsumerKey(), 
			    			YosemiteKeyMgr.getTWConsumerSecret());
			    	SNSServiceINFO.mAsyncTwitterRunner = new AsyncTwitterRunner(SNSServiceINFO.mTwitter);
			    }	
			}
			break;

		default:
			break;
		}
		return adapter;
	}
}
