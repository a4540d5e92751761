/*
 * Runs a two-stage sign-in. First it gets an access token from the account app on the device, then
 * it posts that token with device details to the service's signIn endpoint to obtain a user ID.
 * login() checks the network and, for type 1, starts the account step either through LoginActivity
 * or through a background-signin broadcast. The token later arrives through setAccessToken(),
 * which starts YosemiteSignInThread, and that thread hands the JSON reply to responseHandler,
 * which stores the user ID and reports 1000. Every failure goes through setErrorCode(), which
 * clears the account name, token and user ID before reporting the code.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sec.msc.android.common.http.PostHttpClient;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.initialize.IYosemiteTask;
import com.sec.msc.android.yosemite.infrastructure.initialize.ServiceDomainGetter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.yosemite.common.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the login with the samsung account <br/>
 * <p/>
 * This is used to sign-in samsung account. After enter the samsung-account
 * form, this gets authentication code. Through the authentication code, we can
 * get the access token. With this token, you can access server resources.
 */
public class LoginManagerImpl implements ILoginManager {

    /**
     * Single shared instance, created lazily by either getInstance(); the first caller's context
     * is kept for the life of the process.
     */
    private static LoginManagerImpl instance = null;

    /**
     * Used for the network check, the account lookup, starting activities, broadcasts and the
     * toast; getInstance() without arguments supplies the application object.
     */
    private Context context = null;

    /**
     * User ID returned by the service sign-in; this class keeps it in memory, seeds it from the
     * preference cache in the constructor and clears it in setErrorCode().
     */
    private String userID = null;

    private ISettingPreferenceManager settingPreferenceManager = null;

    private IMobileCodeManager mobileCodeManager = null;

    /**
     * Receives every progress and result code; it is replaced on each login() call and can also be
     * set through setLoginListener().
     */
    public LoginListener loginListener = null;

    /**
     * Only called from onLogout(); while it is null the notification is dropped.
     */
    public LogoutListener logoutListener = null;

    private LoginManagerImpl(Context context) {
        this.context = context;
        settingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
        mobileCodeManager = ManagerFactory.createMobileCodeManager();
        // restore the cached user ID so the login survives an app restart
        userID = settingPreferenceManager.getUserIDForCache();
    }

    @Deprecated
    public static ILoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManagerImpl(context);
        }
        return instance;
    }

    public static ILoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManagerImpl(YosemiteApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void login(int loginType, LoginListener listener) {
        loginListener = listener;
        // With no network the listener gets 1006 and nothing else happens.
        if (!NetworkStatusMonitor.isNetworkAvaible(context)) {
            if (loginListener != null) {
                loginListener.onUserIDReceived(null, 1006);
            }
        } else {
            // 1009 is reported before either path starts, so the listener sees it even when the
            // next step fails at once.
            if (loginListener != null) {
                loginListener.onUserIDReceived(null, 1009);
            }
            // Type 0 reuses a stored token for the service sign-in only, and type 1 goes through
            // the account app first; any other type stops after the 1009 report.
            if (loginType == 0) {
                SLog.d("LOGIN_MANAGER", "LOGIN_YOSEMITE");
                loginYosemiteService();
            } else if (loginType == 1) {
                SLog.d("LOGIN_MANAGER", "LOGIN_BOTH");
                loginSamsungAccount();
            }
        }
    }

    @Override
    public void loginYosemiteService() {
        // getAccessToken() may clear the stored token if the device account changed, and in that
        // case this reports 1005 instead of starting a sign-in.
        String accessToken = getAccessToken();
        if (accessToken != null) {
            SLog.d("LOGIN_MANAGER", "YosemiteSignInThread().start()");
            // The network post runs on a new thread, and its result comes back through
            // responseHandler.
            new YosemiteSignInThread().start();
        } else {
            setErrorCode(1005);
        }
    }

    /**
     * Request login-activity of Samsung-account.
     */
    @Override
    public void loginSamsungAccount() {
        Context context = this.context;
        try {
            if (context != null) {
                // Throws if the account app is absent; that case and any version parse failure
                // below land in the catch and report 1004.
                PackageInfo pi = this.context.getPackageManager().getPackageInfo("com.osp.app.signin",
                        PackageManager.GET_META_DATA);
                // The first two characters of the version name are dropped before parsing:
                // "1.3.100" gives 3.1 and takes the LoginActivity path, while "1.2.500" gives 2.5
                // and takes the broadcast path.
                Float version = Float.parseFloat(pi.versionName.substring(2));
                if (version >= 3.001) {
                    Intent intent = new Intent(this.context, LoginActivity.class);
                    // NEW_TASK lets startActivity() work from a non-activity context such as the
                    // application object passed by getInstance().
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                } else {
                    // Older account apps are asked by broadcast for a background sign-in;
                    // LoginReceiver handles the BackGroundSignin reply that carries the auth code.
                    Intent intent = new Intent("com.msc.action.samsungaccount.request.BackGroundSignin");
                    intent.setPackage("com.osp.app.signin");
                    intent.putExtra("client_id", YosemiteKeyMgr.getYMAppId());
                    intent.putExtra("client_secret", YosemiteKeyMgr.getYMAppSecret());
                    intent.putExtra("mypackage", LoginConstant.PACKAGE_NAME);
                    intent.putExtra("OSP_VER", "OSP_02");
                    this.context.sendBroadcast(intent);
                }
                SLog.d("LOGIN_MANAGER", "loginSamsungAccount() version name: " + version);
            }
        } catch (Exception e) {
            SLog.d("LOGIN_MANAGER", "SamsungAccount is not installed.");
            setErrorCode(1004);
        }
    }

    @Override
    public void logoutSamsungAccount(Context context) {
        // sign-out is done by the user in the sync settings
        if (context != null) {
            Intent intent = new Intent("android.settings.SYNC_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void setAccountName(String accountName) {
        settingPreferenceManager.setAccountName(accountName);
    }

    @Override
    public String getAccountName() {
        return settingPreferenceManager.getAccountName();
    }

    @Override
    public String getAccountNameOnDevice() {
        AccountManager am = AccountManager.get(context);
        // Returns the first account of the account app's type, or null when there is none;
        // getAccessToken() compares the stored name against it.
        Account[] accounts = am.getAccountsByType("com.osp.app.signin");
        if (accounts != null && accounts.length != 0) {
            return accounts[0].name;
        } else {
            return null;
        }
    }

    @Override
    public void setAccessToken(String accessToken) {
        // The token is stored even when it is null, which is how setErrorCode() clears it.
        settingPreferenceManager.setAccessToken(accessToken);

        // A non-null token reports 1008 and immediately starts the service sign-in, so a token
        // stored by LoginReceiver leads straight into YosemiteSignInThread.
        if (accessToken != null) {
            if (loginListener != null) {
                loginListener.onUserIDReceived(null, 1008);
            }
            loginYosemiteService();
        }
    }

    @Override
    public String getAccessToken() {
        String accountName = getAccountName();
        // A stored token is kept only while the stored account name equals the device's first
        // account. For example, stored "a" with device "b", or with no device account at all,
        // wipes both name and token, so this returns null.
        if ((accountName == null) || (accountName.equals(getAccountNameOnDevice()) == false)) {
            settingPreferenceManager.setAccountName(null);
            settingPreferenceManager.setAccessToken(null);
        }
        return settingPreferenceManager.getAccessToken();
    }

    @Override
    public String getUserID() {
        return userID;
    }

    @Override
    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public void setErrorCode(int errorCode) {
        // A 3704 triggers one retry of the account step. The static LoginConstant.bRetryCount is
        // raised after the retry, so once it is 1 a later 3704 is reported like any other code.
        if (errorCode == 3704 && LoginConstant.bRetryCount < 1) {
            SLog.d("LOGIN_MANAGER", "resultCode is 3704. so, try again loginSamsungAccount()");
            loginSamsungAccount();
            LoginConstant.bRetryCount += 1;
        } else {
            // Passing null to setAccessToken() only stores null, because its re-login branch needs
            // a non-null token; clearing therefore cannot restart a sign-in.
            setAccountName(null);
            setAccessToken(null);
            setUserID(null);

            if (loginListener != null) {
                loginListener.onUserIDReceived(null, errorCode);
            }
        }
    }

    @Override
    public boolean isLogin() {
        // Reading the token here may also clear it if the device account changed.
        String accessToken = getAccessToken();
        SLog.d("LOGIN_MANAGER", "isLogin :: userID=" + Null.NVL(userID) + ", getAccessToken()=" + accessToken);
        IWebtrendsManager webtrendsManager = ManagerFactory.createWebtrendsManager();
        // Logged in means a non-empty user ID and a non-empty, still-valid token. As a side effect
        // the webtrends manager's UUID is set to the account name or cleared.
        if ((userID != null) && (!userID.equals("")) && (accessToken != null) && (!accessToken.equals(""))) {
            webtrendsManager.setUUID(getAccountName());
            return true;
        } else {
            webtrendsManager.setUUID(null);
            return false;
        }
    }

    @Override
    public void setOnLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onLogout() {
        // Only forwards to the listener; it clears no login state itself.
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    @Override
    public synchronized void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public synchronized LoginListener getLoginListener() {
        return this.loginListener;
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * this singleton. The sign-in thread posts the raw reply here, so parsing, listener calls and
     * the toast run on that thread.
     */
    public Handler responseHandler = new Handler() {


        public void handleMessage(android.os.Message msg) {

            String result = (String) msg.obj;
            String resultCode = null;
            String userId = null;
            try {
                JSONObject jObject = new JSONObject(result);
                // getString() throws when a key is missing. A reply with resultCode but no userId
                // therefore ends in the catch with that code, and a reply without resultCode ends
                // with 1004.
                resultCode = jObject.getString("resultCode");
                userId = jObject.getString("userId");

                SLog.d("LOGIN_MANAGER", "responseHandler :: userId=" + userId
                        + ", resultCode=" + resultCode
                        + ", getUserID()=" + getUserID()
                        + ", loginListener=" + loginListener);
                if (userId == null) {
                    setErrorCode(Integer.parseInt(resultCode));
                } else if (getUserID() == null || (!getUserID().equals(userId))) {
                    setUserID(userId);

                    if (loginListener != null) {
                        loginListener.onUserIDReceived(userId, 1000);
                    }
                    SLog.d("LOGIN_MANAGER", "LoginManagerImpl:: getUserID()=" + getUserID() + ", getAccessToken()=" + getAccessToken());

                    // no sign-in toast while the overlay guide is running
                    if (YosemiteApplication.isHomeUserGuideShowed) {
                        SLog.d("lifecycle", "LoginManagerImple do not show toast because overlay guide is running");
                    } else {
                        YosemiteToast.makeText(context, context.getResources().getString(R.string.common_msg_signin_success, context.getResources().getString(R.string.app_name)), Toast.LENGTH_SHORT).show();	
                    }
                } else if (loginListener != null) {
                    loginListener.onUserIDReceived(userId, 1000);
                }
            } catch (JSONException e) {
                if (resultCode == null) {
                    setErrorCode(1004);
                    e.printStackTrace();
                    SLog.d("LOGIN_MANAGER", "responseHandler: resultCode is null");
                } else {
                    setErrorCode(Integer.parseInt(resultCode));
                    e.printStackTrace();
                    SLog.d("LOGIN_MANAGER", "responseHandler: resultCode is " + Integer.parseInt(resultCode));
                }
            }
        }
    };

    /**
     * Builds the signIn form from the secure key, the current token and device details from
     * mobileCodeManager, then posts it; a null reply or any exception reports 1004.
     */
    private class YosemiteSignInThread extends Thread {

        public void run() {
            String accessKey = null;
            String accessToken = getAccessToken();
            String deviceId = null;
            String deviceName = null;
            String deviceBrand = null;
            String deviceType = null;
            String countryCode = null;
            String deviceUniqueKey = null;
            String encryptionFlag = "Y";

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                accessKey = YosemiteKeyMgr.getSecureKey();

                deviceId = mobileCodeManager.getModelName();
                deviceName = mobileCodeManager.getModelDeviceName();
                deviceBrand = mobileCodeManager.getBrandName();
                deviceType = mobileCodeManager.getDeviceType();
                countryCode = mobileCodeManager.getCountryCode();
                deviceUniqueKey = mobileCodeManager.getDeviceID();

                nameValuePairs.add(new BasicNameValuePair("accessKey", accessKey));
                nameValuePairs.add(new BasicNameValuePair("accessToken", accessToken));

                nameValuePairs.add(new BasicNameValuePair("deviceId", deviceId));
                nameValuePairs.add(new BasicNameValuePair("deviceName", deviceName));
                nameValuePairs.add(new BasicNameValuePair("deviceBrand", deviceBrand));
                nameValuePairs.add(new BasicNameValuePair("deviceType", deviceType));
                nameValuePairs.add(new BasicNameValuePair("countryCode", countryCode));
                nameValuePairs.add(new BasicNameValuePair("deviceUniqueKey", deviceUniqueKey));
                nameValuePairs.add(new BasicNameValuePair("encryptionFlag", encryptionFlag));
                // When the service domain is not yet known, it is fetched synchronously on this
                // thread before the URL is built.
                if (DataLoadingManager.getServiceDomain() == null) {
                    SLog.d("LOGIN_MANAGER", "DataLoadingManager.getServiceDomain() == null");
                    IYosemiteTask sgt = ServiceDomainGetter.getInstance(context, mobileCodeManager, DataLoadingManager.getCenterDomain(), "1", ServiceDomainGetter.class.toString(), "Ready");
                    sgt.run();
                }
                String url = DataLoadingManager.getServiceDomain().replace("http", "https");

                SLog.i("lifecycle", "\n============Member/Method/Signin Request Start============");
        		SLog.d("LOGIN_MANAGER", "deviceId: " + deviceId);
        		SLog.d("LOGIN_MANAGER", "deviceName: " + deviceName);
        		SLog.d("LOGIN_MANAGER", "deviceBrand: " + deviceBrand);
        		SLog.d("LOGIN_MANAGER", "deviceType: " + deviceType);
        		SLog.d("LOGIN_MANAGER", "countryCode: " + countryCode);
        		SLog.d("LOGIN_MANAGER", "deviceUniqueKey: " + deviceUniqueKey);
        		SLog.d("LOGIN_MANAGER", "SignIn URI: " + (url + "member/method/signIn"));
        		SLog.i("lifecycle", "\n============Member/Method/Signin Request End============");

                String result = PostHttpClient.postContent(url + "member/method/signIn", new UrlEncodedFormEntity(nameValuePairs));
                
                SLog.i("lifecycle", "\n============Member/Method/Signin Response Start============");
        		SLog.d("LOGIN_MANAGER", "YOSEMITE_SERVICE_SIGNIN_RESULT : " + result);
        		SLog.i("lifecycle", "\n============Member/Method/Signin Response End============");
                
                // A non-null reply is handed to responseHandler rather than parsed on this thread.
                if (result != null) {
                    Message msg = new Message();
                    msg.obj = result;
                    responseHandler.sendMessage(msg);
                } else {
                    setErrorCode(1004);
                }
            } catch (Exception e) {
                setErrorCode(1004);
                e.printStackTrace();
            }
        }
    }

}
