package com.sec.msc.android.yosemite.client.manager.login;

/**
 * Listener for login completion and updating UI components.
 *
 */
public interface LoginListener {
    /**
     * This method is called after login has been finished.
     *
     * @param userID
     * @param errorCode
     */
    void onUserIDReceived(final String userID, final int errorCode);
}
