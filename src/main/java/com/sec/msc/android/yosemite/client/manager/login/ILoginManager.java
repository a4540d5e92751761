/*
 * Declares the login contract that LoginActivity obtains through ManagerFactory. The contract
 * covers the user ID, the access token, the account name, listeners and the sign-in and sign-out
 * steps. LoginActivity uses only getAccountNameOnDevice, getAccessToken and setErrorCode from it.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.content.Context;

/**
 * This is the interface which describes a set of login process
 */
public interface ILoginManager {
    /**
     * It sets UserID.
     */
    void setUserID(final String userid);

    /**
     * Initiate login process
     */

    void login(final int mode, final LoginListener listener);

    /**
     * Called on logout.
     */
    void onLogout();

    /**
     * It returns UserID.
     */
    String getUserID();

    /**
     * It checks if it's logged in.
     */
    boolean isLogin();

    /**
     * It sets LoginListener.
     */
    void setLoginListener(final LoginListener listener);

    /**
     * It sets LogoutListener which will be notified when logout is called.
     */
    void setOnLogoutListener(final LogoutListener listener);

    /**
     * It returns LoginListener.
     */
    LoginListener getLoginListener();

    /**
     * This method sets the accnt nm.
     */
    void setAccountName(final String accntName);

    /**
     * This method gets the accnt nm.
     */
    String getAccountName();

    /**
     * Getter method for the access token
     */
    String getAccessToken();

    /**
     * Setter method for the access token
     */
    void setAccessToken(final String accessToken);


    void loginSamsungAccount();

    void loginYosemiteService();

    /**
     * LoginActivity reads a null result as meaning no account is on the device, and then opens the
     * add-account screen instead of sending a token request.
     */
    String getAccountNameOnDevice();

    void logoutSamsungAccount(final Context activityContext);

    /**
     * LoginActivity passes LoginConstant.LOGIN_CANCELED here when the add-account screen returns
     * cancel, network error, upgrade or an unknown result code.
     */
    void setErrorCode(final int errorCode);

}
