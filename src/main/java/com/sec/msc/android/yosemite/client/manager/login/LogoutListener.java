/*
 * Callback that LoginManagerImpl.onLogout() invokes to signal a logout.
 */
package com.sec.msc.android.yosemite.client.manager.login;

public interface LogoutListener {

    public void onLogout();

}
