/*
 * Passes its connection manager and parameters straight to DefaultHttpClient; only the retry
 * behaviour differs.
 */
package com.sec.msc.android.common.http;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpParams;

/**
 * DefaultHttpClient whose retry count for failed requests can be set.
 */
public class AdvancedHttpClient extends DefaultHttpClient {

	public AdvancedHttpClient(ClientConnectionManager conman, HttpParams params) {
		super(conman, params);
	}

	public void setRetryCount(int retryCount) {
		// false means that a request whose body was already sent is not retried; a retryCount of 0
		// turns retries off.
		setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, false));
	}
}
