/*
 * A checked exception that carries an optional int error code and payload object alongside the
 * usual message and cause. Only the int constructors set these, so with any other constructor
 * getErrorCode returns 0 and getObj returns null.
 */
package com.sec.msc.android.common.os;

/**
 * Thrown from WorkCallable.work() to cancel the work and the works chained on it.
 */
public class CancelWorkException extends Exception {

	private static final long serialVersionUID = 1L;

	private int mErrorCode;
	private Object mObj;

	public CancelWorkException() {
		super();
	}

	public CancelWorkException(final String msg) {
		super(msg);
	}

	public CancelWorkException(final int errorCode) {
		super();
		mErrorCode = errorCode;
	}

	public CancelWorkException(final int errorCode, final Object obj) {
		super();
		mErrorCode = errorCode;
		mObj = obj;
	}

	public CancelWorkException(final Throwable e) {
		super(e);
	}

	public CancelWorkException(final String msg, final Throwable e) {
		super(msg, e);
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public Object getObj() {
		return mObj;
	}
}
