/*
 * Defines the integer error codes carried in responses and turns an error into feedback for the
 * user. getErrorMessage maps a code to fixed text. handleError chooses between a toast, a Wi-Fi
 * dialog or a network error dialog, depending on whether the app is paused, has finished loading
 * or is in a sign-in flow.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.samsung.mediahub.ics.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.lib.activity.SignInFlow;

public class ErrorCode {
	public static final int ERROR_UNKNOWN = 0;
	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_INVALID_REQUEST = 2;
	public static final int ERROR_WIFI = 3;
	public static final int ERROR_NOT_SUPPORTED_COUNTRY = 4;

	public static final int ERROR_SIGNAL_TO_BUSY = 5;
	public static final int ERROR_LOCATION__NOT_SUPPORTED = 6;
	public static final int ERROR_LOCATION__FIND_FAIL = 7;
	public static final int ERROR_JSON = 8;
	public static final int ERROR_WIFI_NOT_AVAILABLE = 9;

	public static final int ERROR_NOT_ENOUGH_SERVER_INFO = 10;
	public static final int ERROR_NO_MESSAGE = 11;
	
	/**
	 * Only ERROR_NETWORK and ERROR_INVALID_REQUEST have their own text; any other code gives
	 * "Unknown ERROR".
	 */
	public static String getErrorMessage(int errorCode) {
		String errorMessage;
		switch (errorCode) {
		case ERROR_NETWORK:
			errorMessage = "Network ERROR";
			break;
		case ERROR_INVALID_REQUEST:
			errorMessage = "Invalid request ERROR";
			break;
		case ERROR_UNKNOWN:
		default:
			errorMessage = "Unknown ERROR";
		}
		return errorMessage;
	}	

	/**
	 * Does nothing and returns null for ERROR_NO_MESSAGE or while paused. Once loading is complete
	 * or a sign-in flow exists, it shows a toast or the Wi-Fi dialog. Otherwise it clears the
	 * start-app flag and shows a dialog. Only the assigned dialogs are returned; toasts and the
	 * Wi-Fi dialog on the second path give null.
	 */
	public static AlertDialogHelper handleError(Context ctx, boolean pause, boolean loadComplete, int errCode, String errStr, Handler resultHandler){
		AlertDialogHelper retAlert = null;
		if(errCode != ERROR_NO_MESSAGE){
			if(!pause){
				Utils.LogI("MediaHubAPP", "Error Toast Display Featured errCode = " + errCode);
				if(loadComplete || SignInFlow.getInstance() != null){
					if(errStr == null){
						switch(errCode){
						case ERROR_WIFI_NOT_AVAILABLE:
							retAlert = AlertDialogHelper.showNotAvailableWifiDialog(ctx, resultHandler);
							break;
						default :
							String networkErrorStr;
							// Picks the disconnected text when a network is currently available,
							// and the not-connected text when none is.
							if(Utils.isNetworkAvailableForBrowsering(ctx))
								networkErrorStr = ctx.getString(R.string.network_disconnected);
							else
								networkErrorStr = ctx.getString(R.string.network_not_connected);
							AlertDialogHelper.showToast(ctx, networkErrorStr, Toast.LENGTH_SHORT);
							break;
						}
					} else
						AlertDialogHelper.showToast(ctx, errStr, Toast.LENGTH_SHORT);
				} else{
					AlertDialogHelper.setStartApp(false);

					if(errStr == null){
						switch(errCode){
						case ERROR_WIFI_NOT_AVAILABLE:
							AlertDialogHelper.showNotAvailableWifiDialog(ctx, resultHandler);
							break;
						default :
							retAlert = AlertDialogHelper.showNetworkErrorDialog(ctx, resultHandler);
							break;
						}
					} else{
						retAlert = AlertDialogHelper.showNetworkErrorDialog(ctx, errStr, resultHandler);
					}	
				}
			}
		}
		return retAlert;
	}
}
