/*
 * Signs users in to Facebook and Twitter, stores and restores their tokens, and posts through
 * per-service adapters. For each service it chooses between a system SNS helper app's bound
 * auth-token services (SSO) and a per-account preference store. The constructor reads the helper
 * app's version code to decide which services are listed and which SSO paths are enabled, then
 * binds the auth-token services. When a binding connects, the action id saved earlier in
 * instanceFbState or instanceTwState is replayed through mActionHandler. Operations load
 * credentials into the static SNSServiceINFO clients, and adapters from AccountAdapterFactory
 * report back through CompleteListener callbacks that fire AccountManagerListener events, so
 * callers learn results asynchronously.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.webkit.WebViewDatabase;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.Util;
import com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken;
import com.sec.android.app.sns3.svc.sp.twitter.auth.api.ISnsTwitterForAuthToken;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.ui.common.sns.facebook.FacebookSSOAdapter;
import com.sec.msc.android.yosemite.ui.common.sns.twitter.AsyncTwitterRunner;

import java.util.ArrayList;
import java.util.Map;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class AccountManagerImpl implements IAccountManager {
    private static final String LOG_TAG = AccountManagerImpl.class.getSimpleName();
    /**
     * Services in the order getServiceAccountList reports them; set once in the constructor,
     * holding Twitter only when the helper app is new enough for Twitter SSO.
     */
    private SERVICE[] serviceList = null;
    /**
     * True only between onServiceConnected and onServiceDisconnected of the Facebook auth-token
     * binding; getAccountInfo and doUpdateStatus read it to decide whether to call the stub now or
     * defer.
     */
    private boolean mIsFbSrvBind;
    /**
     * Refreshed from the helper app's version on each bindSnsSsoService call; when false, Facebook
     * falls back to the preference store and the adapter flow.
     */
    private boolean mIsFbSsoEnabled;
    private boolean mIsTwSrvBind;
    private boolean mIsTwSsoEnabled;
    /**
     * Filled by the GetUserIdListener inside doAuthentication and then written to preferences by
     * saveAccessToken.
     */
    private String userId;

    /**
     * Passed to every adapter created here; the adapter calls it when its operation finishes, and
     * each caller supplies the event to fire.
     */
    public interface CompleteListener {
        void completedAction();
    }

    public interface GetUserIdListener {
        void setUserId(String userId);
    }

    /**
     * Either 1 or 2, depending on whether Twitter SSO was supported when the constructor ran.
     */
    public int getSupportServiceCount() {
        return serviceList.length;
    }

    /**
     * Message codes for mActionHandler; only ACTION_FIRE_LOGIN_SUCCED carries a data bundle
     * (service and request code), and the others are replayed from the saved per-service state.
     */
    public static final int ACTION_FIRE_LOGIN_SUCCED = 1200;
    public static final int ACTION_GET_SIGNED_LIST   = 1201;
    public static final int ACTION_GET_NOT_SIGNED_LIST   = 1202;
    public static final int ACTION_FB_POST_MESSAGE = 1203;
    public static final int ACTION_TW_POST_MESSAGE = 1204;

    private Context mContext;
    private IAccountAdapter adapter;
    private AccountAdapterFactory accountFactory;
    private ILoginManager loginManager;
    private ISettingPreferenceManager mPrefManager;

    /**
     * mContext must be assigned before isSupportTwSso runs, because the version lookup uses its
     * PackageManager; binding comes last, once the service list is fixed.
     */
    private AccountManagerImpl(Context context) {
        mContext = context;
        mPrefManager = ManagerFactory.createSettingPreferenceManager();
        accountFactory = AccountAdapterFactory.getInstance();
        loginManager = ManagerFactory.createLoginManager();

        if (isSupportTwSso()) {
            serviceList = new SERVICE[] { SERVICE.FACEBOOK, SERVICE.TWITTER };
        } else {
            serviceList = new SERVICE[] { SERVICE.FACEBOOK };
        }

        bindSnsSsoService();
    }

    public static AccountManagerImpl getInstance(Context context) {
        // Each call builds a new instance that re-reads the helper version and issues its own bind
        // requests; instances share state only through SNSServiceINFO statics and the
        // AccountManagerListener lists.
        return new AccountManagerImpl(context);
    }

    /**
     * Pending request for the Facebook binding under keys service, bundle and actionId; if nothing
     * was saved, getInt returns 0, which mActionHandler ignores.
     */
    private Bundle instanceFbState = new Bundle();
    private Bundle instanceTwState = new Bundle();

    /**
     * Binder proxies, null until the matching ServiceConnection reports a connection.
     */
    private ISnsFacebookForAuthToken mSnsFacebookForAuthToken = null;
    private ISnsTwitterForAuthToken mSnsTForAuthToken = null;

    private ServiceConnection mFbForAuthtokenConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            SLog.d(LOG_TAG, "onServiceConnected");
            mSnsFacebookForAuthToken = ISnsFacebookForAuthToken.Stub.asInterface(service);
            mIsFbSrvBind = true;
            // Replays whatever action was deferred while the binding was pending, e.g.
            // ACTION_FB_POST_MESSAGE saved by doUpdateStatus, so the post runs now that the stub
            // exists.
            sendMessageToHandler(instanceFbState.getInt("actionId"));
        }

        public void onServiceDisconnected(ComponentName className) {
            mSnsFacebookForAuthToken = null;
            mIsFbSrvBind = false;
        }
    };

    private ServiceConnection mTwForAuthtokenConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            SLog.d(LOG_TAG, "onServiceConnected");
            mSnsTForAuthToken = ISnsTwitterForAuthToken.Stub.asInterface(service);
            mIsTwSrvBind = true;
            // Same replay for Twitter, using the state saved by saveTwInstance.
            sendMessageToHandler(instanceTwState.getInt("actionId"));
        }

        public void onServiceDisconnected(ComponentName className) {
            mSnsTForAuthToken = null;
            mIsTwSrvBind = false;
        }
    };

    /**
     * Binds through the application context with an implicit intent whose action is the AIDL
     * interface name. A bind is skipped once the stub exists, but a second call made while a bind
     * is still pending issues another bind.
     */
    public void bindSnsSsoService() {
        SLog.d(LOG_TAG, "bindFacebookService");
        mIsFbSsoEnabled = isSupportFbSso();

        if (null == mSnsFacebookForAuthToken && mIsFbSsoEnabled) {
            mContext.getApplicationContext().bindService(new Intent(ISnsFacebookForAuthToken.class.getName()), mFbForAuthtokenConnection,
                    Context.BIND_AUTO_CREATE);
        }
        mIsTwSsoEnabled = isSupportTwSso();

        if (mSnsTForAuthToken == null && mIsTwSsoEnabled) {
            mContext.getApplicationContext().bindService(new Intent(ISnsTwitterForAuthToken.class.getName()),
                    mTwForAuthtokenConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Releases whichever auth-token bindings currently have a stub, for Twitter as well as
     * Facebook.
     */
    public void unbindFacebookService() {
        SLog.d(LOG_TAG, "unbindFacebookService");
        if (null != mSnsFacebookForAuthToken) {

            mContext.getApplicationContext().unbindService(mFbForAuthtokenConnection);
        }
        if (null != mSnsTForAuthToken) {
            mContext.getApplicationContext().unbindService(mTwForAuthtokenConnection);
            mSnsTForAuthToken = null;
            mIsTwSrvBind = false;
        }
    }

    public boolean isSupportFbSso() {
        // Facebook SSO needs helper version code 12 or higher; a missing helper gives 0 and so
        // false.
        return (snsApplicationVersion() >= 12) ? true : false;
    }

    public boolean isSupportTwSso() {
        // Twitter SSO needs version 21 or higher, so any device with Twitter SSO also has Facebook
        // SSO.
        return (snsApplicationVersion() >= 21) ? true : false;
    }

    /**
     * Returns 0 when the helper package is not installed, since NameNotFoundException is caught
     * here.
     */
    private int snsApplicationVersion() {
        int versionCode = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo("com.sec.android.app.sns3",
                    PackageManager.GET_META_DATA);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private boolean isLoggedInFacebook() {
        // Counts as signed in when at least one device account of the helper's Facebook account
        // type exists; no token is checked.
        Account[] account = AccountManager.get(mContext).getAccountsByType("com.sec.android.app.sns3.facebook");
        if (account != null && account.length > 0) {
            return true;
        }
        return false;
    }

    private boolean isLoggedInTwitter() {
        Account[] account = AccountManager.get(mContext).getAccountsByType("com.sec.android.app.sns3.twitter");
        if (account != null && account.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the single pending Facebook slot, so only the latest deferred request survives;
     * bundle may be null.
     */
    private void saveFbInstance(SERVICE svc, Bundle bundle, int actionId) {
        instanceFbState.putSerializable("service", svc);
        instanceFbState.putBundle("bundle", bundle);
        instanceFbState.putInt("actionId", actionId);
    }

    private void saveTwInstance(SERVICE svc, Bundle bundle, int actionId) {
        instanceTwState.putSerializable("service", svc);
        instanceTwState.putBundle("bundle", bundle);
        instanceTwState.putInt("actionId", actionId);
    }

    /**
     * Precondition: the Facebook stub is connected, which callers ensure through mIsFbSrvBind.
     * Each call replaces the static Facebook client and runner with ones built from the helper's
     * app id and token. Long.parseLong throws NumberFormatException on a missing or non-numeric
     * expires value, and that exception is not caught here.
     */
    private synchronized void getFacebookSSOAccountInfo() {
        SLog.d(LOG_TAG, "getFacebookSSOAccountInfo");
        try {
            Map data = (Map) mSnsFacebookForAuthToken.getAuthTokenNExpires();

            SNSServiceINFO.FACEBOOK_SSO_APP_ID = ((String) data.get("app_id"));
            SNSServiceINFO.FACEBOOK_SSO_APP_SECRET = ((String) data.get("secret_key"));
            String AccessToken = ((String) data.get("access_token"));
            String Expires = ((String) data.get("expires"));
            SNSServiceINFO.mFacebook = new Facebook(SNSServiceINFO.FACEBOOK_SSO_APP_ID);
            SNSServiceINFO.mAsyncFacebookRunner = new AsyncFacebookRunner(SNSServiceINFO.mFacebook);
            SNSServiceINFO.mFacebook.setAccessToken(AccessToken);
            SNSServiceINFO.mFacebook.setAccessExpires(Long.parseLong(Expires));

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Precondition: the Twitter stub is connected. Builds a new twitter4j client from the helper's
     * consumer and access credentials and replaces the static client and async runner.
     */
    private synchronized void getTwitterSSOAccountInfo() {
        SLog.d(LOG_TAG, "getTwitterSSOAccountInfo");
        try {
            Map data = (Map) mSnsTForAuthToken.getAuthTokenInfo();

            String ConsumerKey = ((String) data.get("consumer_key"));
            String ConsumerSecret = ((String) data.get("consumer_secret"));
            String accessTokenValue = ((String) data.get("access_token"));
            String AccessTokenSecret = ((String) data.get("access_token_secret"));

            SNSServiceINFO.mTwitter = new TwitterFactory().getInstance();
            SNSServiceINFO.mTwitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
            AccessToken accessToken = new AccessToken(accessTokenValue,
                    AccessTokenSecret);
            SNSServiceINFO.mTwitter.setOAuthAccessToken(accessToken);
            SNSServiceINFO.mAsyncTwitterRunner = new AsyncTwitterRunner(SNSServiceINFO.mTwitter);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public synchronized ArrayList<SNSAccount> getServiceAccountList(boolean type) {
        ArrayList<SNSAccount> serviceAccountList = new ArrayList<SNSAccount>();
        SLog.d(LOG_TAG, "serviceAccountList1 :" + serviceAccountList.size());

        for (SERVICE name : serviceList) {
            ArrayList<String> accountInfo = getAccountInfo(name);
            // Parenthesised so the validity result is compared with the requested type; a null
            // info list counts as not signed in.
            if ((accountInfo != null && isAccessTokenvalid(name, accountInfo)) == type) {
                SNSAccount SocialAccount = new SNSAccount(name,
                        ((accountInfo != null && !accountInfo.isEmpty() && type == true) ? accountInfo.get(0) : "loading..."),
                        ((accountInfo != null && !accountInfo.isEmpty() && name == SERVICE.FACEBOOK) ? accountInfo.get(2) : ""));
                serviceAccountList.add(SocialAccount);
                SLog.d(LOG_TAG, "serviceAccountList2 :" + serviceAccountList.size());
            }
        }

        return serviceAccountList;
    }

    /**
     * Builds [account name, token, third value], where the third value is the Facebook expiry or,
     * for Twitter, the current time. It returns null when fewer than two entries exist. The one
     * exception is the deferred case: an empty list is returned when the service is unbound but
     * signed in, which the caller treats as signed in with details pending.
     */
    private ArrayList<String> getAccountInfo(SERVICE svc) {
        ArrayList<String> accountInfo = new ArrayList<String>();

        if (svc == SERVICE.FACEBOOK && mIsFbSsoEnabled) {
            if (mIsFbSrvBind) {
                if (isLoggedInFacebook()) {
                    getFacebookSSOAccountInfo();
                    accountFactory.setFlag(svc);
                    Account[] account = AccountManager.get(mContext).getAccountsByType("com.sec.android.app.sns3.facebook");
                    accountInfo.add(account[0].name);
                    accountInfo.add(SNSServiceINFO.mFacebook.getAccessToken());
                    accountInfo.add(Long.toString(SNSServiceINFO.mFacebook.getAccessExpires()));
                }
            } else {
                // Saved before the sign-in check, so once the binding connects the handler fires a
                // list refresh regardless of sign-in state.
                saveFbInstance(svc, null, ACTION_GET_SIGNED_LIST);
                if (isLoggedInFacebook()) {
                    return accountInfo;
                }
            }
        } else if (svc == SERVICE.TWITTER && mIsTwSsoEnabled) {
            if (mIsTwSrvBind) {
                if (isLoggedInTwitter()) {
                    getTwitterSSOAccountInfo();
                    accountFactory.setFlag(svc);
                    Account[] account = AccountManager.get(mContext).getAccountsByType("com.sec.android.app.sns3.twitter");
                    accountInfo.add(account[0].name);
                    try {
                        accountInfo.add(SNSServiceINFO.mTwitter.getOAuthAccessToken().getToken());
                    } catch (TwitterException e) {
                        e.printStackTrace();
                    }
                    accountInfo.add(Long.toString(System.currentTimeMillis()));
                }
            } else {
                saveTwInstance(svc, null, ACTION_GET_SIGNED_LIST);
                if (isLoggedInTwitter()) {
                    return accountInfo;
                }
            }
        } else {
            // Non-SSO services read the account and token stored under the current app account
            // name and service.
            accountInfo = mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                    svc.toString());
        }
        return (accountInfo.size() >= 2) ? accountInfo : null;
    }

    /**
     * SSO services signed in on the device are valid regardless of list contents. Otherwise the
     * token at index 1 must be non-null and non-empty, and a list too short to have index 1 is
     * treated as invalid.
     */
    private boolean isAccessTokenvalid(SERVICE svc, ArrayList<String> mAccountInfo) {
        boolean isValid = false;

        if (mAccountInfo == null)
            return isValid;

        try {
            if (svc == SERVICE.FACEBOOK && mIsFbSsoEnabled && isLoggedInFacebook()) {
                isValid = true;
            } else if (svc == SERVICE.TWITTER && mIsTwSsoEnabled && isLoggedInTwitter()) {
                isValid = true;
            } else if (mAccountInfo.get(1) == null || mAccountInfo.get(1).equals("")) {
                isValid = false;
            } else {
                isValid = true;
            }
        } catch (IndexOutOfBoundsException e) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public boolean isSNSServiceLogin(SERVICE svc, int requestCode) {

        if (svc == SERVICE.FACEBOOK && mIsFbSsoEnabled) {
            if (isLoggedInFacebook()) {
                sendMessageToHandler(ACTION_FIRE_LOGIN_SUCCED, svc, requestCode);
                return true;
            }
        } else if (svc == SERVICE.TWITTER && mIsTwSsoEnabled) {
            if (isLoggedInTwitter()) {
                sendMessageToHandler(ACTION_FIRE_LOGIN_SUCCED, svc, requestCode);
                return true;
            }
        } else {
            // Non-SSO path: with auto sign-in on, a stored valid token counts as signed in.
            if (getAutoSignInButtonStatus(svc)) {
                if (isAccessTokenvalid(svc, getAccountInfo(svc))) {
                    sendMessageToHandler(ACTION_FIRE_LOGIN_SUCCED, svc, requestCode);
                    return true;
                } else return false;
            } else {
                // With auto sign-in off, the static client is dropped, and saved WebView
                // credentials and cookies are cleared so the next login starts fresh.
                if (svc == SERVICE.FACEBOOK)
                    SNSServiceINFO.mFacebook = null;
                else SNSServiceINFO.mTwitter = null;

                WebViewDatabase.getInstance(mContext).clearUsernamePassword();
                Util.clearCookies(mContext);
            }
        }
        return false;
    }

    @Override
    public void doAuthentication(final SERVICE svc, final int requestCode) {
        SLog.d(LOG_TAG, "doAuthentication");

        accountFactory.setFlag(svc);
        adapter = accountFactory.createAccount(mContext,
                new CompleteListener() {
                    @Override
                    public void completedAction() {
                        SLog.d(LOG_TAG, "fireLoginSucceedEvent");

                        // Reads the adapter field at completion time, not necessarily the adapter
                        // created in this call, since later operations reassign the field.
                        adapter.getUserId(new GetUserIdListener() {
                            @Override
                            public void setUserId(String _userId) {
                                userId = _userId;
                                saveAccessToken(svc);
                                sendMessageToHandler(ACTION_FIRE_LOGIN_SUCCED, svc, requestCode);
                            }
                        });
                    }
                }, snsApplicationVersion());
        adapter.doAuthentication();
    }

    @Override
    public void doUpdateStatus(final SERVICE svc, Bundle bundle) {
        SLog.d(LOG_TAG, "doUpdateStatus");

        if (svc == SERVICE.FACEBOOK && (!mIsFbSrvBind) && mIsFbSsoEnabled) {
            saveFbInstance(svc, bundle, ACTION_FB_POST_MESSAGE);
        } else if (svc == SERVICE.TWITTER && (!mIsTwSrvBind) && mIsTwSsoEnabled) {
            saveTwInstance(svc, bundle, ACTION_TW_POST_MESSAGE);
        } else {
            accountFactory.setFlag(svc);
            adapter = accountFactory.createAccount(mContext,
                    new CompleteListener() {
                        @Override
                        public void completedAction() {
                            SLog.d(LOG_TAG, "firePostingSucceedEvent");
                            AccountManagerListener.firePostingSucceedEvent();
                        }
                    }, snsApplicationVersion());

            // Credentials come from the helper for SSO services, otherwise from preferences, and
            // only when auto sign-in is on.
            if (svc == SERVICE.FACEBOOK && mIsFbSsoEnabled) {
                SLog.d(LOG_TAG, "doUpdateStatus mIsFbSsoEnabled :" + mIsFbSsoEnabled);
                getFacebookSSOAccountInfo();
            } else if (svc == SERVICE.TWITTER && mIsTwSsoEnabled) {
                SLog.d(LOG_TAG, "doUpdateStatus mIsTwSsoEnabled :" + mIsTwSsoEnabled);
                getTwitterSSOAccountInfo();
            } else {
                if (getAutoSignInButtonStatus(svc))
                    restoreAccessToken(svc);
            }
            adapter.doUpdateStatus(bundle);
        }
    }

    @Override
    public void doLogout(final SERVICE svc) {
        SLog.d(LOG_TAG, "doLogout");

        if (svc == SERVICE.FACEBOOK && mIsFbSsoEnabled) {
            Intent intent = new Intent();
            intent.setAction("android.settings.ACCOUNT_SYNC_SETTINGS");
            AccountManager accountManager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
            Account account = accountManager.getAccountsByType("com.sec.android.app.sns3.facebook")[0];
            intent.putExtra("account", account);
            mContext.startActivity(intent);
        } else if (svc == SERVICE.TWITTER && mIsTwSsoEnabled) {
            Intent intent = new Intent();
            intent.setAction("android.settings.ACCOUNT_SYNC_SETTINGS");
            AccountManager accountManager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
            Account account = accountManager.getAccountsByType("com.sec.android.app.sns3.twitter")[0];
            intent.putExtra("account", account);
            mContext.startActivity(intent);
        } else {
            accountFactory.setFlag(svc);
            adapter = accountFactory.createAccount(mContext,
                    new CompleteListener() {
                        @Override
                        public void completedAction() {
                            SLog.d(LOG_TAG, "fireLogoutSucceedEvent");
                            removeAccessToken(svc);
                            // Auto sign-in is switched back on after logout, matching
                            // removeAccessToken.
                            setAutoSignInButtonStatus(svc, true);
                            AccountManagerListener.fireLogoutSucceedEvent();
                        }
                    }, snsApplicationVersion());
            adapter.doLogout();
        }
    }

    @Override
    public void getFriendsList(final SERVICE svc) {
        SLog.d(LOG_TAG, "getFriendsList");
        // TODO : need to implement
    }

    @Override
    public void getLikeCount(final SERVICE svc, Bundle bundle) {
        SLog.d(LOG_TAG, "getLikeCount");

        accountFactory.setFlag(svc);
        adapter = accountFactory.createAccount(mContext,
                new CompleteListener() {
                    @Override
                    public void completedAction() {
                        SLog.d(LOG_TAG, "firePostingSucceedEvent");
                        AccountManagerListener.firePostingSucceedEvent();
                    }
                }, snsApplicationVersion());

        restoreAccessToken(svc);
        adapter.doUpdateStatus(bundle);
    }

    @Override
    public void getWatchedContents(final SERVICE svc) {
        SLog.d(LOG_TAG, "getWatchedContents");

        accountFactory.setFlag(svc);
        adapter = accountFactory.createAccount(mContext,
                new CompleteListener() {
                    @Override
                    public void completedAction() {
                        SLog.d(LOG_TAG, "firePostingSucceedEvent");
                        AccountManagerListener.firePostingSucceedEvent();
                    }
                }, snsApplicationVersion());

        restoreAccessToken(svc);
        adapter.getWatchedContents();
    }

    @Override
    public boolean getAutoSignInButtonStatus(SERVICE svc) {
        return mPrefManager.getAutoSignIn(loginManager.getAccountName(), svc.toString());
    }

    @Override
    public void setAutoSignInButtonStatus(SERVICE svc, boolean isChecked) {
        mPrefManager.setAutoSignIn(loginManager.getAccountName(), svc.toString(), isChecked);
    }

    /**
     * Writes only when auto sign-in is on or no token is stored at index 1, and then forces auto
     * sign-in on. Facebook stores a null secret and the client's expiry; Twitter stores the token
     * secret and the current time.
     */
    private void saveAccessToken(SERVICE svc) {
        // Logs Twitter's setting whatever svc is.
        SLog.d(LOG_TAG, "saveAccessToken" + getAutoSignInButtonStatus(SERVICE.TWITTER));

        if (getAutoSignInButtonStatus(svc)
                || null == mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                        svc.toString()).get(1)) {
            SLog.d("LOG_TAG", "getAcountAndToken");

            switch (svc) {
                case FACEBOOK:
                    mPrefManager.setAccountAndToken(loginManager.getAccountName(), SERVICE.FACEBOOK.toString(), userId,
                            SNSServiceINFO.mFacebook.getAccessToken(),
                            null, SNSServiceINFO.mFacebook.getAccessExpires());
                    mPrefManager.setAutoSignIn(loginManager.getAccountName(), SERVICE.FACEBOOK.toString(), true);
                    break;

                case TWITTER:
                    try {
                        SLog.d(LOG_TAG, SNSServiceINFO.mTwitter.getOAuthAccessToken().toString());
                        mPrefManager.setAccountAndToken(loginManager.getAccountName(), SERVICE.TWITTER.toString(), userId,
                                SNSServiceINFO.mTwitter.getOAuthAccessToken().getToken(),
                                SNSServiceINFO.mTwitter.getOAuthAccessToken().getTokenSecret(),
                                System.currentTimeMillis());
                        mPrefManager.setAutoSignIn(loginManager.getAccountName(), SERVICE.TWITTER.toString(), true);
                    } catch (TwitterException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Acts only when auto sign-in is on. Facebook reads the token at index 1 and passes index 2 to
     * setAccessExpiresIn; Twitter reads the token and secret at indexes 1 and 2. Any exception,
     * such as a null static client or a short list, is logged and leaves the client unchanged.
     */
    private void restoreAccessToken(SERVICE svc) {
        SLog.d(LOG_TAG, "restoreAccessToken" + getAutoSignInButtonStatus(SERVICE.TWITTER));

        if (getAutoSignInButtonStatus(svc)) {
            switch (svc) {
                case FACEBOOK:
                    try {
                        SNSServiceINFO.mFacebook.setAccessToken(mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                                SERVICE.FACEBOOK.toString()).get(1));
                        SNSServiceINFO.mFacebook.setAccessExpiresIn(mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                                SERVICE.FACEBOOK.toString()).get(2));
                        SLog.d(LOG_TAG, "restore succeed");
                    } catch (Exception e) {
                        SLog.d(LOG_TAG, "restore fail");
                        e.printStackTrace();
                    }
                    break;

                case TWITTER:
                    try {
                        AccessToken accessToken = new AccessToken(mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                                SERVICE.TWITTER.toString()).get(1),
                                mPrefManager.getAccoutAndToken(loginManager.getAccountName(),
                                        SERVICE.TWITTER.toString()).get(2));
                        SNSServiceINFO.mTwitter.setOAuthAccessToken(accessToken);
                        SLog.d(LOG_TAG, "restore succeed");
                    } catch (Exception e) {
                        SLog.d(LOG_TAG, "restore fail");
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void installFacebookApp() {
        SLog.d(LOG_TAG, "installFacebookApp");

        accountFactory.setFlag(SERVICE.FACEBOOK);
        ((FacebookSSOAdapter) accountFactory.createAccount(mContext, null, snsApplicationVersion())).installFacebookApp();
    }

    /**
     * Clears account, token, secret and expiry, then sets auto sign-in on, so the next login saves
     * its token again.
     */
    private void removeAccessToken(SERVICE svc) {
        mPrefManager.setAccountAndToken(loginManager.getAccountName(), svc.toString(), null, null, null, 0);
        mPrefManager.setAutoSignIn(loginManager.getAccountName(), svc.toString(), true);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created this instance, after the posting call has returned.
     */
    Handler mActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd;
            switch (msg.what) {
                case ACTION_FIRE_LOGIN_SUCCED:
                    SERVICE svc = (SERVICE) msg.getData().getSerializable("service");
                    int requestCode = msg.getData().getInt("requestCode");
                    AccountManagerListener.fireLoginSucceedEvent(svc, requestCode);
                    break;
                case ACTION_GET_SIGNED_LIST:
                    // A null service with code 0 signals listeners to refresh the list rather than
                    // a specific login.
                    AccountManagerListener.fireLoginSucceedEvent(null, 0);
                    break;
                case ACTION_FB_POST_MESSAGE:
                    // Replays the post only if a bundle was stashed; clearing afterwards makes a
                    // later reconnection replay nothing, since actionId then reads as 0.
                    bd = instanceFbState.getBundle("bundle");
                    if (bd != null) {
                        doUpdateStatus((SERVICE) instanceFbState.getSerializable("service"), bd);
                    }
                    instanceFbState.clear();
                    break;
                case ACTION_TW_POST_MESSAGE:
                    bd = instanceTwState.getBundle("bundle");
                    if (bd != null) {
                        doUpdateStatus((SERVICE) instanceTwState.getSerializable("service"), bd);
                    }
                    instanceTwState.clear();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Carries the service and request code in the message data for the ACTION_FIRE_LOGIN_SUCCED
     * case.
     */
    private void sendMessageToHandler(int what, SERVICE svc, int requestCode) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service", svc);
        bundle.putInt("requestCode", requestCode);
        msg.setData(bundle);
        msg.what = what;
        mActionHandler.sendMessage(msg);
    }

    /**
     * Used only to replay saved action ids from the connection callbacks; these messages carry no
     * data bundle.
     */
    private void sendMessageToHandler(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        mActionHandler.sendMessage(msg);
    }

    /**
     * Request codes 2201 and 2202 re-check Facebook or Twitter sign-in, passing type on as the
     * request code reported to listeners. A successful Facebook result goes to the static client,
     * and a cancelled one is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, int type) {
        SLog.d(LOG_TAG, "requestCode :" + requestCode + "    resultCode :" + resultCode);

        if (requestCode == 2201) {
            isSNSServiceLogin(SERVICE.FACEBOOK, type);
        } else if (requestCode == 2202) {
            isSNSServiceLogin(SERVICE.TWITTER, type);
        } else if (requestCode == 32665) { // Facebook authorization result
            switch (resultCode) {
                case Activity.RESULT_OK:
                    SNSServiceINFO.mFacebook.authorizeCallback(requestCode, resultCode, data);
                    break;
                case Activity.RESULT_CANCELED:

                    break;
            }

        }
    }

    /**
     * The same account name keys every preference read and write in this class.
     */
    public String getSamsungAccount() {
        return loginManager.getAccountName();
    }

    /**
     * These register and unregister methods edit static lists shared by every instance; a listener
     * stays registered until removed.
     */
    public static void registerLoginCompleteListener(AccountManagerListener.LoginCompleteListener listener) {
        AccountManagerListener.mLoginCompleteListenrs.add(listener);
    }

    public static void unRegisterLoginCompleteListener(AccountManagerListener.LoginCompleteListener listener) {
        AccountManagerListener.mLoginCompleteListenrs.remove(listener);
    }

    public static void registerLogoutCompleteListener(AccountManagerListener.LogoutCompleteListener listener) {
        AccountManagerListener.mLogoutCompleteListenrs.add(listener);
    }

    public static void unRegisterLogoutCompleteListener(AccountManagerListener.LogoutCompleteListener listener) {
        AccountManagerListener.mLogoutCompleteListenrs.remove(listener);
    }

    public static void registerPostingCompleteListener(AccountManagerListener.PostingCompleteListener listener) {
        AccountManagerListener.mPostingCompleteListenrs.add(listener);
    }

    public static void unRegisterPostingCompleteListener(AccountManagerListener.PostingCompleteListener listener) {
        AccountManagerListener.mPostingCompleteListenrs.remove(listener);
    }
}
