/*
 * Turns an HTTP response into its body as a String, copying signature, timestamp and base-string
 * headers into MediaHubUtils and recording the status code on the handler. The header prefix
 * depends on MediaHubUtils.getHubType, and GetHttpClient reads the recorded code back through
 * getResponseCode after the request.
 */
package com.sec.msc.android.common.http;

import android.content.Context;

import com.sec.msc.android.common.utils.MediaHubUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;

public class DefaultHttpResponseHandler extends ResponseHandlerPlus<String> {
    
	Context mContext = null;
	
	public void setContext(Context ctx) {
		this.mContext = ctx;
	}	
	
    @Override
    public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        // The body is copied through this 256-byte buffer; a null response yields null and leaves
        // the response code unset.
        byte sBuffer[] = new byte[256];
        InputStream is = null;
        String result;
        ByteArrayOutputStream baos = null;

        try {
        	
            if (response == null) {
                result = null;
            } else {
    			
    			// Hub type 0 uses the x-mhs-* headers, hub type 1 the x-vh-* headers
    			Header[] responseHeaders2 = null;
    			if(MediaHubUtils.getHubType()	==	0){
    				responseHeaders2 = response.getHeaders("x-mhs-signature");			
    			}else if(1	==	MediaHubUtils.getHubType()){
    				responseHeaders2 = response.getHeaders("x-vh-signature");
    			}

    			// All headers with this name are joined with no separator, so values "ab" and "cd"
    			// are stored as "abcd"; with no such header the stored signature is left as it
    			// was.
    			if (responseHeaders2.length > 0) {
    				String signature = "";
    	            for (int i = 0; i < responseHeaders2.length; i++) {
    	            	Header tempHeader = responseHeaders2[i];
    	            	signature += tempHeader.getValue();
    	            }
    	            MediaHubUtils.setLastSignature(signature);
    			}
    			
    			 Header[] timestamp = null;
    			if(MediaHubUtils.getHubType()	==	0){
    				timestamp = response.getHeaders("x-mhs-timeStamp");
    			}else if(1	==	MediaHubUtils.getHubType()){
    				timestamp = response.getHeaders("x-vh-timeStamp");
    			}


    			// Timestamp headers, and the base-string headers below, are joined the same way
    			// and overwrite the stored value only when at least one is present.
    			if (timestamp.length > 0) {
    				String timeStamp = "";
    	            for (int i = 0; i < timestamp.length; i++) {
    	            	Header tempHeader = timestamp[i];
    	            	timeStamp += tempHeader.getValue();
    	            }
    	            MediaHubUtils.setLastTimeStamp(timeStamp);
    			}
    			 Header[] baseString = null;
    			if(MediaHubUtils.getHubType()	==	0){
    				baseString = response.getHeaders("x-mhs-baseString");
    			}else if(1	==	MediaHubUtils.getHubType()){
    				baseString = response.getHeaders("x-vh-baseString");
    			}
    			
    			if (baseString.length > 0) {
    				String bString = "";
    	            for (int i = 0; i < baseString.length; i++) {
    	            	Header tempHeader = baseString[i];
    	            	bString += tempHeader.getValue();
    	            }
    	            MediaHubUtils.setLastBaseString(bString);
    	            
    			}
    			    			   			
                int responseCode = response.getStatusLine().getStatusCode();
                // Recorded before the body is read, so the code is available to callers even if
                // reading the content then throws.
                setResponseCode(responseCode);
                
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                                
                baos = new ByteArrayOutputStream();
                int n;
                // Each read returns at most 256 bytes, and only the n bytes actually read are
                // written, until -1 marks the end of the stream.
                while ((n = is.read(sBuffer)) != -1) {
                    baos.write(sBuffer, 0, n);
                }
                // Decodes the collected bytes with the platform default charset.
                result = baos.toString();
            }
        } finally {
            // Both streams are closed even when reading fails, and close errors are ignored so
            // they cannot replace the original exception or the result.
            if (baos != null) {
            	 try { baos.close(); }
                 catch (IOException e) {}
            }
            if (is != null) {
                try { is.close(); }
                catch (IOException e) {}
            }
        }
        return result;
    }
}
