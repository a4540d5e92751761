/*
 * A contract only; the implementing class decides what execute() without a handler does with its
 * result.
 */
package com.sec.msc.android.common.http;

import android.os.Handler;

/**
 * A request that runs on the calling thread and delivers its result through a handler.
 */
public interface IAsyncHttpClient {

	public void execute();

	public void execute(Handler handler);
}
