/*
 * Declares four no-argument callbacks for TV authentication outcomes: failure, full, deny and try.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

public interface TvAuthenticateListener {
	public void onAuthenticateFailure();

	public void onAuthenticateFull();

	public void onAuthenticateDeny();

	public void onTryAuthenticate();
}
