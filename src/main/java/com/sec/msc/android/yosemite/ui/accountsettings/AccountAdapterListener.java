/*
 * Declares callbacks that report, by an integer result code, when login, logout and posting
 * finish.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

public interface AccountAdapterListener {

	public void loginCompleteListener(int resultCode);

	public void logoutCompleteListener(int retultCode);

	public void postCompleteListener(int retultCode);

}
