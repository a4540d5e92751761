/*
 * Subclasses implement handleResponse and must call setResponseCode themselves; until they do,
 * getResponseCode returns 0.
 */
package com.sec.msc.android.common.http;

import org.apache.http.client.ResponseHandler;

/**
 * A ResponseHandler that also keeps the HTTP status code of the last response it handled.
 */
public abstract class ResponseHandlerPlus<T> implements ResponseHandler<T> {

	private int mResponseCode;

	public int getResponseCode() {
		return mResponseCode;
	}

	public void setResponseCode(int responseCode) {
		mResponseCode = responseCode;
	}
}
