/*
 * Base for HTTP clients that run a request and deliver its outcome through a Handler, by default
 * the main looper's, to the abstract done and throwError callbacks. Subclasses implement execute
 * and report through runOnParent and throwOnParent, while executeAsync moves execute onto a
 * background thread.
 */
package com.sec.msc.android.common.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sec.msc.android.common.os.ThreadPoolTask;

import org.apache.http.message.HeaderGroup;

public abstract class AbstractHttpClient<T> implements IAsyncHttpClient {
    
    protected String url;
    protected HeaderGroup headers;
    private   int responseCode;
    
    private Handler handler = new Handler(Looper.getMainLooper());
    
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    
    public int getResponseCode() {
    	return responseCode;
    }
    
    protected ResponseHandlerPlus<T> responseHandler;
    
    public abstract void done(T result);

    public abstract void throwError(Exception e);
    
    /**
     * responseCode is assigned inside the posted Runnable just before done, so getResponseCode
     * read from done sees this response's code.
     */
    protected void runOnParent(final T result, final int rcode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
            	responseCode = rcode;
                done(result);
            }
        });
    }

    protected void throwOnParent(final Exception e) {
        Log.e("MusicHub", e.getMessage(), e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                throwError(e);
            }
        });
    }
    
    @Override
    public void execute(final Handler handler) {
        // The handler is kept in the field, so later calls without one still post to it; execute
        // then runs on the calling thread.
        setHandler(handler);
        execute();
    }
    
    public void executeAsync() {
        new AsyncTask<IAsyncHttpClient, Integer, Void>(){
            @Override
            protected Void doInBackground(IAsyncHttpClient... params) {
                params[0].execute();
                return null;
            }
        }.execute(this);
    }
    
    public void executeAsync(final Handler handler) {
        new ThreadPoolTask<IAsyncHttpClient, Void>(){
            @Override
            protected Void doInBackground(IAsyncHttpClient... params) {
                params[0].execute(handler);
                return null;
            }
        }.execute(this);
    }
}
