/*
 * Contract for the account manager used by the UI. Every operation that works on an account names
 * its SERVICE, and together they cover login checks, authentication, posting, logout, friend,
 * watched-content and like lookups, and auto sign-in settings. It also covers installing the
 * Facebook app.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import android.os.Bundle;

import java.util.ArrayList;

public interface IAccountManager {
    boolean isSNSServiceLogin(SERVICE serviceName, int snsVersion);
    void doAuthentication(SERVICE serviceType,int snsVersion);
    ArrayList<SNSAccount> getServiceAccountList(boolean flag);
    void doUpdateStatus(SERVICE serviceName, Bundle parameters);
    void doLogout(SERVICE serviceName);
    void getFriendsList(SERVICE serviceName);
    void getWatchedContents(SERVICE serviceName);
    void getLikeCount(SERVICE serviceName,Bundle parameters);
    boolean getAutoSignInButtonStatus(SERVICE serviceName) ;
    void setAutoSignInButtonStatus(SERVICE serviceName, boolean checkedBtnState) ;
    void installFacebookApp();
}
