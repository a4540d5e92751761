/*
 * Stores each IRequestArgument value in its own field and hands it back unchanged, with no checks
 * on what is set.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument;

public class RequestArgument implements IRequestArgument {
	/**
	 * Every field starts null, so a getter called before its setter returns null;
	 * XmlMetaDataExtractor reads the function and messenger id from here.
	 */
	private String mFunction = null;
	private String mHttpMethod = null;
	private String mRequestType = null;
	private String mMessengerId = null;
	private String mRequestId = null;

	public String getFunction() {
		return mFunction;
	}

	public void setFunction(String function) {
		mFunction = function;
	}

	public String getHttpMethod() {
		return mHttpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		mHttpMethod = httpMethod;
	}

	public String getmRequestType() {
		return mRequestType;
	}

	public void setmRequestType(String requestType) {
		mRequestType = requestType;
	}

	public String getMessengerId() {
		return mMessengerId;
	}

	public void setMessengerId(String messengerId) {
		mMessengerId = messengerId;
	}

	public String getRequestId() {
		return mRequestId;
	}

	public void setRequestId(String requestId) {
		mRequestId = requestId;
	}
}
