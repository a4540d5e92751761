// Stand-in for the old Facebook Android SDK (com.facebook.android): an error the Graph server
// reported.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	private String mErrorType;
	private int mErrorCode = 0;

	public FacebookError(String message) {
		super(message);
	}

	public FacebookError(String message, String type, int code) {
		super(message);
		mErrorType = type;
		mErrorCode = code;
	}

	public String getErrorType() {
		return mErrorType;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
