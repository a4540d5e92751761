/*
 * Holds a result code and a result message as Strings for any subclass to inherit.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

/**
 * Base of the response metadata: the result code and message every answer carries.
 */
public class MetaDataBase {
	/**
	 * The fields are protected, so subclasses may assign them without the setters; both stay null
	 * until set.
	 */
	protected String mResultCode = null;
	protected String mResultMessage = null;

	public String getResultCode() {
		return mResultCode;
	}

	public void setResultCode(String resultCode) {
		mResultCode = resultCode;
	}

	public String getResultMessage() {
		return mResultMessage;
	}

	public void setResultMessage(String resultMessage) {
		mResultMessage = resultMessage;
	}
}
