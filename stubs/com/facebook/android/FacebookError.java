// Stand-in for the old Facebook Android SDK (com.facebook.android): an error the Graph server
// reported.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	private int mErrorCode = 0;

	public FacebookError(String message) {
		super(message);
	}

	public FacebookError(String message, String type, int code) {
		// The type argument is dropped in this stub; the SDK keeps it for getErrorType().
		super(message);
		mErrorCode = code;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
