/*
 * Talks to the connected TV's N-Screen HTTP interface, using a base URL built from the TV's IP and
 * N-Screen port with the path /ws/app/. getRunningAppOnTv sends a GET for the runningapp resource
 * and returns the "name" field of the JSON reply. launchTvApp POSTs a body to the path named by
 * the app id and returns the HTTP status. The no-argument lookups create a connection provider
 * from the stored context on each call and read the connected device from it. When connected but
 * no device is returned, they use the default IP and port set in the method. Failures are logged
 * and turned into null or -1 instead of being thrown.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.nscreen;

import android.content.Context;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.connection.IConnectionProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class NscreenApiProviderImpl implements INscreenApiProvider {
    private static final String LOG_TAG = "CP_MANAGER";

    private static final String GET_RUNNING_APP_URI = "runningapp";

    /**
     * Used only to create a connection provider through ProviderFactory on each call.
     */
    private Context mContext = null;

    private static INscreenApiProvider instance = null;

    private NscreenApiProviderImpl(Context ctx) {
        mContext = ctx;
    }

    /**
     * The context from the first call is kept; ctx passed on later calls is ignored.
     */
    public static synchronized INscreenApiProvider getInstance(Context ctx) {
        if (instance == null) {
            instance = new NscreenApiProviderImpl(ctx);
        }

        return instance;
    }

    @Override
    public String getRunningAppOnTv() {
        // Stays null when the TV is not connected.
        String retValue = null;

        IConnectionProvider connectionProvider = ProviderFactory.createConnectionProvider(mContext);
        if (connectionProvider.isConnected()) {
            String tvIP = "0.0.0.0";
            String tvPort = "80";
            Device device = connectionProvider.getConnectedDevice();
            // When connected but no device is returned, the request goes to the default IP on port
            // 80.
            if (device != null) {
                tvIP = device.getIpAddress();
                tvPort = device.getNscreenPort();
            }
            retValue = getRunningAppOnTv(tvIP, tvPort);
        } else {
            SLog.d(LOG_TAG, "[NScreen] TV is not connected. So, can't access nscreen.");
        }
        return retValue;
    }

    @Override
    public String getRunningAppOnTv(String tvIP, String tvPort) {
        try {
            // set up httpclient for GET
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();
            // Connect and read timeouts are both 10 s; launchTvApp uses 20 s.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            // Forces HTTP/1.1 for this client.
            params.setParameter("http.protocol.version", new ProtocolVersion("HTTP", 1, 1));

            HttpGet httpGet = new HttpGet(getNScreenBaseURL(tvIP, tvPort) + GET_RUNNING_APP_URI);
            httpGet.addHeader(new BasicHeader("User-Agent", "Android-Phone"));
            httpGet.addHeader(new BasicHeader("DeviceName", "testdevice"));
            httpGet.addHeader(new BasicHeader("Content-type", "application/json"));

            HttpResponse response = httpClient.execute(httpGet);

            String runningAppName = null;

            // Any status other than 200 leaves the result null and is only logged.
            if ( response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();

                if (entity != null) {
                    // A Simple JSON Response Read
                    InputStream inputStream = entity.getContent();
                    String responseString = streamToString(inputStream);
                    SLog.d(LOG_TAG, "request: " + getNScreenBaseURL(tvIP, tvPort) + GET_RUNNING_APP_URI );
                    SLog.d(LOG_TAG , "response: " + responseString);
                    JSONObject json = new JSONObject(responseString);
                    // A body of {"name":"X"} gives "X". If "name" is missing, getString throws a
                    // JSONException, which is caught below and gives null.
                    runningAppName = json.getString("name");
                }
            } else {
                SLog.d(LOG_TAG, "status code: " + response.getStatusLine().getStatusCode());
            }

            SLog.d(LOG_TAG, "TV Running App: " + ( (runningAppName == null) ? "NULL" : runningAppName ) );

            return runningAppName;


        } catch (IOException e) {
            SLog.d(LOG_TAG, e.getMessage());
        } catch (JSONException e) {
            SLog.d(LOG_TAG, e.getMessage());
        }

        return null;
    }

    @Override
    public int launchTvApp(String cpAppId, String requestMessage) {
        SLog.d(LOG_TAG, "NScreenAPI.launchTVApp()");
        SLog.d(LOG_TAG, "cpAppId: " + cpAppId);
        SLog.d(LOG_TAG, "requestMessage: " + Null.NVL(requestMessage));

        // -1 means not connected or a caught exception. Otherwise the real HTTP status is
        // returned, whatever it is, for example 404.
        int returnCode = -1;

        IConnectionProvider connectionProvider = ProviderFactory.createConnectionProvider(mContext);

        try {
            if (connectionProvider.isConnected()) {
                String tvIP = "0.0.0.0";
                String tvPort = "80";
                Device device = connectionProvider.getConnectedDevice();
                if (device != null) {
                    tvIP = device.getIpAddress();
                    tvPort = device.getNscreenPort();
                }

                // set up httpclient for POST
                HttpClient httpClient = new DefaultHttpClient();
                HttpParams params = httpClient.getParams();
                HttpConnectionParams.setConnectionTimeout(params, 20000);
                HttpConnectionParams.setSoTimeout(params, 20000);
                params.setParameter("http.protocol.version", new ProtocolVersion("HTTP", 1, 1));
                // cpAppId is appended directly after the base URL's trailing slash and becomes the
                // last path segment.
                HttpPost httpPost = new HttpPost(getNScreenBaseURL(tvIP, tvPort) + cpAppId);
                httpPost.addHeader(new BasicHeader("DeviceName", "testdevice"));
                // getBytes uses the platform default charset, and the logged length counts chars,
                // which differs from the byte count for non-ASCII text. A null requestMessage
                // throws here, is caught below, and the method returns -1.
                byte[] postBodyByte = requestMessage.getBytes();
                SLog.d(LOG_TAG, requestMessage + " body length=" + requestMessage.length());
                httpPost.setEntity(new ByteArrayEntity( postBodyByte ));
                SLog.d(LOG_TAG, httpPost.getURI().toString());
                HttpResponse response = httpClient.execute(httpPost);
                returnCode = response.getStatusLine().getStatusCode();
            } else {
                SLog.d(LOG_TAG, "[NScreen] TV is not connected. So, can't access nscreen.");
            }
        } catch (Exception e) {
            SLog.d(LOG_TAG, e.getMessage());
        }

        return returnCode;
    }

    /**
     * Reads the whole stream into a String, 1024 chars at a time, with the default charset. A null
     * stream gives an empty string.
     */
    private String streamToString(InputStream stream) throws IOException {
        String result = "";
        if (stream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(stream));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // Closes the stream even when a read fails.
                stream.close();
            }
            result = writer.toString();
        }

        return result;
    }

    private String getNScreenBaseURL(String tvIP, String tvPort) {
        // The trailing slash lets callers append a resource name or app id directly.
        String baseUrl = "http://" + tvIP + ":" + tvPort + "/ws/app/";
        SLog.d(LOG_TAG, "Base Url : " + baseUrl);
        return baseUrl;
    }

    @Override
    public String getTvIpAddress() {
        // Returns null when not connected. When connected, it returns the device's IP, or the
        // default IP if no device is returned. No port is included.
        String tvIpAddress = null;
        IConnectionProvider connectionProvider = ProviderFactory.createConnectionProvider(mContext);
        if (connectionProvider.isConnected()) {
            tvIpAddress = "0.0.0.0";
            Device device = connectionProvider.getConnectedDevice();
            if (device != null) {
                tvIpAddress = device.getIpAddress();
            }
        }
        return tvIpAddress;
    }
}
