/*
 * Performs HTTP GET requests through clients from HttpClientPoolManager, either as a reusable
 * AbstractHttpClient whose execute reports through done, or through static get and getContent
 * helpers that return the value directly. The four-argument get does the work: it picks a pooled
 * client, builds the request with explicit or default headers and lets a ResponseHandler turn the
 * response into a value. The getContent variants fix that handler to DefaultHttpResponseHandler,
 * so they return the body as a String.
 */
package com.sec.msc.android.common.http;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.HeaderGroup;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class GetHttpClient<T> extends AbstractHttpClient<T> {

    private HttpParams hParam;

    public GetHttpClient(String url) {
        this(url, null, null);
    }

    public GetHttpClient(String url, HttpParams hParam,
            ResponseHandlerPlus<T> responseHandler) {
        this(url, null, hParam, responseHandler);
    }

    public GetHttpClient(String url, HeaderGroup headers, HttpParams hParam,
            ResponseHandlerPlus<T> responseHandler) {
        super();
        this.url = url;
        this.headers = headers;
        this.hParam = hParam;
        this.responseHandler = responseHandler;
    }

    public void sethParam(HttpParams hParam) {
        this.hParam = hParam;
    }

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    @Override
    public void throwError(Exception e) {

    }

    @Override
    public void execute() {

        // Without a handler the body is read as a String and cast to T unchecked, so this path
        // assumes T is String.
        if (responseHandler == null) {

            String result = null;
            DefaultHttpResponseHandler rhandler = new DefaultHttpResponseHandler();

            try {
                result = get(url, headers, hParam, rhandler);
            } catch (IOException e) {
                // On failure the error is posted first and done is still posted afterwards with a
                // null result, so both callbacks run in that order.
                throwOnParent(e);
            }
            if (result != null) {
                runOnParent((T) result, rhandler.getResponseCode());
            } else {
                runOnParent((T) null, rhandler.getResponseCode());
            }
        } else {
            T objresult = null;
            try {
                objresult = get(url, headers, hParam, responseHandler);
            } catch (IOException e) {
                throwOnParent(e);
            }
            runOnParent(objresult, responseHandler.getResponseCode());
        }
    }

    public static <T> T get(String url, HeaderGroup headers, HttpParams hParam,
            ResponseHandler<? extends T> handler) throws IOException {

        HttpClient client = null;

        // With no params the pooled default client gets 20000 ms connection and socket timeouts;
        // when params are given the client is obtained with them and no timeouts are set here.
        if (hParam == null) {
            // using default params.
            client = HttpClientPoolManager.getInstance().getHttpClient();
            HttpParams params = client.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
        } else {
            // using passed params.
            client = HttpClientPoolManager.getInstance().getHttpClient(hParam);
        }

        HttpGet request = null;
        try {
            // An unparsable URL makes HttpGet throw IllegalArgumentException, which is rethrown as
            // IOException so callers handle a single exception type.
            request = new HttpGet(url);
        }  catch (IllegalArgumentException e1) {
            e1.printStackTrace();
            throw new IOException("HttpClient IllegalArgumentException..");
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new IOException("HttpClient RuntimeException..");
        }

        if (headers != null) {
            request.setHeaders(headers.getAllHeaders());
        } else {
            // set default headers..
            HeaderGroup defaultHeaders = HttpClientPoolManager.getInstance()
                    .getDefaultHeaderGroup();
            request.setHeaders(defaultHeaders.getAllHeaders());
        }

        HttpContext bContext = new BasicHttpContext();

        try {
            // The handler turns the response into the value returned here; runtime failures during
            // execution are rethrown as IOException too.
            return client.execute(request, handler, bContext);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new IOException("HttpClient RuntimeException..");
        }
    }

    public static <T> T get(String url, HttpParams hParam,
            ResponseHandler<? extends T> handler) throws IOException {
        return get(url, null, hParam, handler);
    }

    public static <T> T get(String url, ResponseHandler<? extends T> handler)
            throws IOException {
        return get(url, null, null, handler);
    }

    public static String getContent(String url, HeaderGroup headers,
            HttpParams hParam) throws IOException {
        return get(url, headers, hParam, new DefaultHttpResponseHandler());
    }

    public static String getContent(String url, HttpParams hParam)
            throws IOException {
        return get(url, hParam, new DefaultHttpResponseHandler());
    }

    public static String getContent(String url,
            DefaultHttpResponseHandler defaultHttpResponseHandler)
            throws IOException {
        return get(url, defaultHttpResponseHandler);
    }

    public static String getContent(String url) throws IOException {
        return get(url, new DefaultHttpResponseHandler());
    }
}
