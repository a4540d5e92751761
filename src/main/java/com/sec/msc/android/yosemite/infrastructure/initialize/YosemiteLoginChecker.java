/*
 * An initialization task that starts a login when the device has an account name but the login
 * manager reports no login, and records the login callback's outcome in a flag. run always records
 * SUCCESS, so YosemiteInitializeTask moves on to its next task whatever the login outcome.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;

public class YosemiteLoginChecker extends YosemiteTaskItem implements IYosemiteTask, LoginListener{
	private static final String LOG_TAG = YosemiteLoginChecker.class.getSimpleName();
	
	private SharedPreferences pref;
	private Context context;
	private ILoginManager loginManager = null;
	
	/**
	 * Set to true by onUserIDReceived for every result code except 1009 and 1008.
	 */
	private boolean bLogin = false;
	
	public YosemiteLoginChecker(ILoginManager mgr, Context context, SharedPreferences pref, String taskID, String taskName, String taskStatus) {		
		
		loginManager = mgr;
		this.pref = pref;
		this.context = context;
		
		setTaskID(taskID);
		
		setTaskName(taskName);
		
		setTaskStatus(taskStatus);
	}
	
	/**
	 * Empty, so this task never posts an extra result through the callback.
	 */
	@Override
	public void doUIWorkAfterRunning(IYosemiteTask.ICallbackAfterUI pCallback) {
	}
	
	/**
	 * True only when a fresh manager from ManagerFactory finds an account name on the device and
	 * the given manager is not logged in. The account lookup does not use the argument.
	 */
	public static boolean isLoginRequired(ILoginManager loginManager){
           
        boolean isLoginNeeded = (ManagerFactory.createLoginManager().getAccountNameOnDevice() != null && !loginManager.isLogin());
        
        return isLoginNeeded;
    }
	
	@Override
	public void run() {

		if (isLoginRequired(loginManager)) {
			SLog.d("lifecycle", "YosemiteLoginChecker calls LOGIN_BOTH");
			// Stores true under the ACCOUNT key with a synchronous commit before asking for login.
			pref.edit().putBoolean("ACCOUNT", true).commit();
			// 1 = LOGIN_BOTH
			loginManager.login(1, this);
		}
		else {
			SLog.d("lifecycle", "YosemiteLoginChecker do nothing");
		}

		// Set after either branch, so this task reports SUCCESS regardless of what login later
		// reports to onUserIDReceived.
		setTaskResult(INITTASKRESULT.SUCCESS);
	}
	
	
	@Override
	public void onUserIDReceived(String userID, int resultCode) {
		if (resultCode == 1009) {
			SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_REQUEST");
		} else if (resultCode == 1008) {
			SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_SAMSUNGACCOUNT_SUCCESS");
		} else if (resultCode == 1000) {
			SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_SUCCESS");
			bLogin = true;
		} else {
			if (resultCode == 1005) {
				SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_ERROR_ACCESSTOKEN_IS_NOT_STORED");
			} else if (resultCode == 1002) {
				SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_ERROR_AUTHCODE_IS_NULL");
			} else if (resultCode == 1003) {
				SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_ERROR_ACCESSTOKEN_IS_NULL");
			} else if (resultCode == 1004) {
				SLog.d("lifecycle", "YosemiteLoginChecker got userID=" + userID + ", resultCode=LoginConstant.LOGIN_ERROR_SERVICE_SIGNIN_FAIL");
			}
			bLogin = true;
		}
	}
	
}
