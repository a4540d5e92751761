/*
 * Getter and setter pairs over five String values that a caller fills in before a request;
 * RequestArgument is the field-backed implementation.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument;

/**
 * Describes one request to the DataLoadingManager: the function, the http method,
 * the request type and the messenger/request ids that route the answer back.
 */
public interface IRequestArgument {
	public String getFunction();

	public void setFunction(String function);

	public String getHttpMethod();

	public void setHttpMethod(String httpMethod);

	/**
	 * The request type accessors are spelled getmRequestType and setmRequestType.
	 */
	public String getmRequestType();

	public void setmRequestType(String requestType);

	public String getMessengerId();

	public void setMessengerId(String messengerId);

	public String getRequestId();

	public void setRequestId(String requestId);
}
