package com.sec.msc.android.common.cache;

/**
 * Integer error codes put into response bundles, with a text lookup that names only the network
 * and invalid-request codes; every other code, including ERROR_UNKNOWN and the Wi-Fi and location
 * codes, maps to "Unknown ERROR".
 */
public class ErrorCode {
	public static final int ERROR_UNKNOWN = 0;
	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_INVALID_REQUEST = 2;
	public static final int ERROR_WIFI = 3;
	public static final int ERROR_NOT_SUPPORTED_COUNTRY = 4;
	public static final int ERROR_SIGNAL_TO_BUSY = 5;
	public static final int ERROR_LOCATION_NOT_SUPPORTED = 6;
	public static final int ERROR_LOCATION_FIND_FAIL = 7;
	
	public static String getErrorMessage(int errorCode) {
		String errorMsg;
		switch (errorCode) {
		case ERROR_NETWORK:
			errorMsg = "Network ERROR";
			break;
		case ERROR_INVALID_REQUEST:
			errorMsg = "Invalid request ERROR";
			break;
		default:
			errorMsg = "Unknown ERROR";
		}
		
		return errorMsg;
	}
	
}
