/*
 * Sends HTTP POST requests over clients from the shared pool in HttpClientPoolManager, through an
 * instance's execute or through static helpers. execute posts with the given handler or a default
 * String handler and passes the result and response code to runOnParent, and any IOException to
 * throwOnParent. The static post methods build the request, fill in default headers when none are
 * given and run it with zero retries; postRetry uses five retries or a chosen count.
 */
package com.sec.msc.android.common.http;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.HeaderGroup;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class PostHttpClient<T> extends AbstractHttpClient<T> {

	/**
	 * Request body; null sends a POST with no body.
	 */
	private HttpEntity entity;

	public PostHttpClient(String url, HttpEntity entity) {
		this(url, entity, null);
		return;
	}

	public PostHttpClient(String url, HttpEntity entity, ResponseHandlerPlus<T> responseHandler) {
		this(url, null, entity, responseHandler);
		return;
	}

	/**
	 * A null header group makes post fall back to the pool's default headers.
	 */
	public PostHttpClient(String url, HeaderGroup headers, HttpEntity entity, ResponseHandlerPlus<T> responseHandler) {
		this.url = url;
		this.headers = headers;
		this.entity = entity;
		this.responseHandler = responseHandler;

		return;
	}

	@Override
	public void throwError(Exception e) {
		return;
	}

	@Override
	public void execute() {
		String content;
		DefaultHttpResponseHandler rhandler = null;
		T result;

		if (responseHandler == null) {
			content = null;
			rhandler = new DefaultHttpResponseHandler();

			try {
				content = post(url, headers, entity, rhandler);
			} catch (IOException e) {
				throwOnParent(e);
			}

			// Null content is reported with code 0 rather than the handler's code.
			if (content != null) {
				runOnParent((T) content, rhandler.getResponseCode());
			} else {
				runOnParent(null, 0);
			}
		} else {
			result = null;
			try {
				result = post(url, headers, entity, responseHandler);
			} catch (IOException e) {
				throwOnParent(e);
			}
			// Also reached after an IOException, with a null result and whatever code the handler
			// holds.
			runOnParent(result, responseHandler.getResponseCode());
		}

		return;
	}

	public static <T> T post(String url, HeaderGroup headers, HttpEntity entity, ResponseHandler<? extends T> handler)
			throws IOException {
		// Zero retries, with the 20 s and 60 s default timeouts.
		HttpClient client = HttpClientPoolManager.getInstance().getHttpClient(0);

		T responseContent = post(client, url, headers, entity, handler);
		return responseContent;
	}

	private static <T> T post(HttpClient client, String url, HeaderGroup headers, HttpEntity entity,
			ResponseHandler<? extends T> handler) throws IOException {
		HttpPost request = new HttpPost(url);

		if (entity != null) {
			request.setEntity(entity);
		}

		if (headers != null) {
			// Caller headers replace the defaults entirely; no default header is merged in.
			request.setHeaders(headers.getAllHeaders());
		} else {
			request.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroup().getAllHeaders());
		}

		T response = null;
		try {
			// A fresh context for each request, so nothing stored in it during one call reaches
			// another.
			HttpContext bContext = new BasicHttpContext();
			response = client.execute(request, handler, bContext);
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new IOException("HttpClient RuntimeException..");
		}
		return response;
	}

	public static <T> T postRetry(String url, HeaderGroup headers, HttpEntity entity,
			ResponseHandler<? extends T> handler) throws IOException, URISyntaxException {
		// Five retries with the default timeouts.
		HttpClient client = HttpClientPoolManager.getInstance().getHttpClient();
		T responseContent = post(client, url, headers, entity, handler);
		return responseContent;
	}

	public static <T> T postRetry(String url, HeaderGroup headers, HttpEntity entity,
			ResponseHandler<? extends T> handler, int retryCount) throws IOException, URISyntaxException {
		HttpClient client = HttpClientPoolManager.getInstance().getHttpClient(retryCount);
		T responseContent = post(client, url, headers, entity, handler);
		return responseContent;
	}

	public static <T> T post(String url, HttpEntity entity, ResponseHandler<? extends T> handler) throws IOException {
		return post(url, null, entity, handler);
	}

	/**
	 * DefaultHttpResponseHandler yields the response body as a String.
	 */
	public static String postContent(String url, HeaderGroup headers, HttpEntity entity) throws IOException {
		return post(url, headers, entity, new DefaultHttpResponseHandler());
	}

	public static String postContent(String url, HttpEntity entity) throws IOException {
		return post(url, entity, new DefaultHttpResponseHandler());
	}

}
