/*
 * Fetches the store configuration from the service's common/storeData endpoint at startup, or from
 * a preferences cache when the device is offline, and turns it into log switches, store metadata
 * and an update or error task result. run() does the background work: it builds the request from
 * device identifiers, parses the JSON, records error flags and an update level, and in its finally
 * block reports log status and sets the task result from those values. doUIWorkAfterRunning()
 * reads that result afterwards and shows either an error through GlobalErrorHandler or an update
 * dialog built by makeUpdateDialog(). The cache is written only after a "0" result and is read
 * back only when the stored query suffix matches the current one.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.sec.msc.android.common.cache.CommonStructure;
import com.sec.msc.android.common.http.GetHttpClient;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.ICPManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MakeViewData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.Widget;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 ********************************************************
 * @file  LogStatusGetter.java
 ********************************************************
 */

/**
 ********************************************************
 * @brief get log status from server
 ********************************************************
 */
public class LogStatusGetter extends YosemiteTaskItem implements IYosemiteTask {
    /**
     * Collaborators are injected through the constructor and used only by run() and the cache
     * helpers.
     */
    private IMobileCodeManager mobileManager = null;
    private IWebtrendsManager webtrendsManager = null;
    private ICacheDBManager cacheDBManager = null;
    /**
     * Service domain read at the start of run(); the endpoint path and query string are appended
     * to it.
     */
    private String url = null;
    /**
     * Log level passed to onOffLogStatus; keeps the default 7 unless notifyYosemiteLogLevel parses
     * successfully.
     */
    private int errorLevel = 7;
    private Context mContext = null;
    /**
     * Set only by result code 2322; it wins over every other outcome when the task result is
     * chosen in run()'s finally block.
     */
    private boolean isThisDeviceUnregistered = false;
    /**
     * Set only by result code 2102; checked after the unregistered flag, so it applies only when
     * that flag is false.
     */
    private boolean isAccessKeyExpired = false;
    /**
     * Same code as the expired-key branch in run(); passed to the error handler as the detail
     * shown with CT_YM_SC_0005.
     */
    final private String ACCESS_KEY_EXPIRED = "2102";
    /**
     * Every key of logConfigList ends up here. It stays empty when the request or parsing fails,
     * and it is handed to the webtrends manager as it is.
     */
    private HashMap<String, String> statusResult = new HashMap<String, String>();
    /**
     * Update levels used only inside run() and mapped to INITTASKRESULT values in its finally
     * block.
     */
    private static final int NOTREQUIREDUPDATE = -1;
    private static final int OPTIONALUPDATE = 1;
    private static final int FORCEDUPDATE = 2;

    /**
     * Stores the dependencies and task identity; no network or preference access happens until
     * run().
     */
    public LogStatusGetter(Context ctx, IMobileCodeManager mgr, IWebtrendsManager logMgr, ICacheDBManager cacheMgr,
            String taskID,
            String taskName, String taskStatus) {
        this.mContext = ctx;
        this.mobileManager = mgr;
        this.webtrendsManager = logMgr;
        this.cacheDBManager = cacheMgr;
        this.setTaskID(taskID);
        this.setTaskName(taskName);
        this.setTaskStatus(taskStatus);
    }

    /**
     * Builds a non-cancelable dialog with only the update button set; callers add the message and
     * any negative button, then show it. The button reads the first widget's whereApps value to
     * choose a store and opens that store's detail page for this package. killProcess decides
     * whether the app ends after the launch attempt.
     */
    public static YosemiteAlertDialog.Builder makeUpdateDialog(final Context context, final boolean killProcess,
            final ICallbackAfterUI pCallback) {
        YosemiteAlertDialog.Builder yosemiteDialogBuilder = new YosemiteAlertDialog.Builder(context);
        yosemiteDialogBuilder.setCancelable(false);
        yosemiteDialogBuilder.setTitle(com.sec.yosemite.common.R.string.updatecheck_update);

        yosemiteDialogBuilder.setPositiveButton(com.sec.yosemite.common.R.string.updatecheck_update,
                new View.OnClickListener() {
                    public void onClick(View view) {

                        ICPManager mCpManager = ManagerFactory.createCPManager();

                        String packageName = context.getPackageName();
                        SLog.d("lifecycle", "got packagename from context : " + packageName);
                        List<Widget> widgets = mCpManager.getWidgetList("Yosemite");
                        if (widgets == null) {
                            SLog.e("lifecycle", "couldn't get widget lists for Yosemite");
                            // Without a widget list there is no store to open, so the app is ended
                            // immediately, whatever killProcess says.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            Uri uri;
                            Intent intent;
                            String whereApps = widgets.get(0).getWhereApps();
                            try {

                                if (whereApps == null) {
                                    SLog.i("lifecycle", "couldn't get whereApps for Yosemite :" + Null.NVL(whereApps));
                                } else if (whereApps.contains("googlePlay")) {
                                    uri = Uri.parse("market://details?id=" + packageName);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                    SLog.i("lifecycle", "sent intent for " + uri);
                                } else if (whereApps.contains("samsungApps")) {
                                    uri = Uri.parse("samsungapps://ProductDetail/" + packageName);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                    SLog.i("lifecycle", "sent intent for " + uri);
                                } else {
                                    SLog.i("lifecycle", "couldn't get whereApps for Yosemite :" + whereApps);
                                }
                            } catch (Exception e) {
                                GlobalErrorHandler.handleError(context, ErrorCode.CT_YM_DT_0006, whereApps);
                                pCallback.callBackResult(INITTASKRESULT.MARKET_APPS_LAUNCH_ERROR);
                                return;
                            }
                            // Also reached when whereApps is null or matches neither store, so
                            // with killProcess true the app ends even though nothing was opened.
                            if (killProcess)
                                android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
        return yosemiteDialogBuilder;
    }

    /**
     * Runs after run() has set the task result. SUCCESS shows nothing, and so does any result no
     * branch below matches, such as NETWORK_CONNECTION_FAIL; in those cases the callback is not
     * invoked here.
     */
    @Override
    public void doUIWorkAfterRunning(final ICallbackAfterUI pCallback) {

        if (this.isTaskResult() != INITTASKRESULT.SUCCESS) {
            // Built with killProcess true, so choosing the update button always ends the app after
            // the store launch attempt.
            YosemiteAlertDialog.Builder yosemiteDialogBuilder = makeUpdateDialog(this.mContext, true, pCallback);

            // The error branches go through GlobalErrorHandler with a listener that ends the
            // process; the update builder is not shown in these cases.
            if (INITTASKRESULT.MODEL_MISMATCH_FAIL == this.isTaskResult()) {
                GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0004, MobileCodeManagerImpl
                        .getInstance(this.mContext).getModelName(), new View.OnClickListener() {
                    public void onClick(View view) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            } else if (INITTASKRESULT.ACCESS_KEY_EXPIRED == this.isTaskResult()) {
                GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0005,
                        ACCESS_KEY_EXPIRED, new View.OnClickListener() {
                    public void onClick(View view) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            } else if (INITTASKRESULT.FORCE_UPDATE == this.isTaskResult()) {
                // Forced update offers no way to continue: the close button ends the process, and
                // the update button ends it after opening the store.
                yosemiteDialogBuilder.setMessage(com.sec.yosemite.common.R.string.updatecheck_forced_update);
                yosemiteDialogBuilder.setNegativeButton(com.sec.yosemite.common.R.string.common_button_close,
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                yosemiteDialogBuilder.show();
            } else if (INITTASKRESULT.OPTIONAL_UPDATE == this.isTaskResult()) {
                // Only optional update lets startup continue. Cancel reports SUCCESS to the
                // callback and then tries to finish the context as an Activity; a failed cast is
                // caught and logged.
                yosemiteDialogBuilder.setMessage(com.sec.yosemite.common.R.string.updatecheck_optional_update);
                yosemiteDialogBuilder.setNegativeButton(com.sec.yosemite.common.R.string.common_button_cancel,
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                if (pCallback != null) {
                                    pCallback.callBackResult(INITTASKRESULT.SUCCESS);
                                }
                                if (mContext != null) {
                                    try {
                                        ((Activity) mContext).finish();
                                    } catch (Exception ex) {
                                        SLog.et("lifecycle", ex);
                                    }
                                }
                            }
                        });
                yosemiteDialogBuilder.show();
            }
        }
    }

    @Override
    public void run() {
        // requestUrl is this domain plus "common/storeData" plus the query built below.
        url = DataLoadingManager.getServiceDomain();

        // Stays NOTREQUIREDUPDATE unless the version check below finds the installed version older
        // than currentLatestVersion.
        int updateState = NOTREQUIREDUPDATE;

        long currentTime = System.currentTimeMillis();

        try {
            String accessKey = YosemiteKeyMgr.getSecureKey();
            // With key K and device ID D this gives "?accessKey=K&deviceUniqueKey=D"; without a
            // key it gives "?deviceUniqueKey=D".
            String subUrl1 = (accessKey != null ? "?accessKey=" + accessKey + "&" : "?") + "deviceUniqueKey="
                    + mobileManager.getDeviceID();
            // subUrl2 holds the model, fixed device type and encryption flag, and country code but
            // neither the key nor the unique ID. It also serves as the cache key, so cached data
            // stays valid while the model and country stay the same.
            String subUrl2 = "&deviceId=" + mobileManager.getModelName()
                    + "&deviceType=01&encryptionFlag=Y&countryCode=" + mobileManager.getCountryCode();
            String requestUrl = url + "common/storeData" + subUrl1 + subUrl2;

            SLog.i("lifecycle", "\n"+"============Common/StoreData Request Start============");
            // The key is masked, and the logged url leaves out subUrl1, so neither the access key
            // nor the unique device key reaches the log through these lines.
            SLog.d("lifecycle", "accessKey : " + (accessKey != null ? "****" : null));
            SLog.d("lifecycle", "deviceId : " + mobileManager.getModelName());
            SLog.d("lifecycle", "deviceType : " + mobileManager.getDeviceType());
            SLog.d("lifecycle", "deviceUniqueKey : " + mobileManager.getDeviceID());
            SLog.d("lifecycle", "countryCode : " + mobileManager.getCountryCode());
            SLog.d("lifecycle", "url : " + url + "common/storeData" + subUrl2);
            SLog.i("lifecycle", "\n"+"============Common/StoreData Request End============");

            String metaData = null;
            // When the network is available the response always comes from the server; the
            // preference cache is only an offline fallback.
            if(NetworkStatusMonitor.isNetworkAvailable(mContext)) {
                metaData = GetHttpClient.getContent(requestUrl);
                SLog.d("lifecycle", "LogStatusGetter got metadata from network");
            }
            else {
                //try to get cached data...
                metaData = getCachedMetaData(subUrl2);
                SLog.d("lifecycle", "LogStatusGetter got metadata from cache");
                if(metaData == null) { // if no cached data is available
                    this.setTaskResult(INITTASKRESULT.NETWORK_CONNECTION_FAIL);
                    return;
                }
            }

            SLog.i("lifecycle", "\n"+"============Common/StoreData Response Start============");
            SLog.d("lifecycle", metaData);
            SLog.i("lifecycle", "\n"+"============Common/StoreData Response End============");

            // A body that is not valid JSON, or that lacks resultCode, throws here and is handled
            // by the generic catch below; the flags and update state are then still at their
            // initial values.
            JSONObject jsonObjectFirst = new JSONObject(metaData);

            String resultCode = jsonObjectFirst.getString("resultCode");
            SLog.d("lifecycle", "LogStatusGetter resultCode:" + resultCode);
            SLog.d("lifecycle", "LogStatusGetter got packagename from context : " + mContext.getPackageName());
            if ("0".equals(resultCode)) {
                // The cache DB is initialized only from fresh network data, not when the body came
                // from the preference cache.
                if(NetworkStatusMonitor.isNetworkAvailable(mContext)) {
                    cacheDBManager.cacheDBInitialize(jsonObjectFirst.getString("lastRefreshedDate"));
                }
                // logConfigList carries both the log switches and settings such as callNumber and
                // csWebPage; every one of its keys is copied into statusResult below, settings
                // included.
                JSONObject jsonObjectSecond = jsonObjectFirst.getJSONObject("logConfigList");

                ArrayList<CommonStructure.IWebImage> imageUriArray = new ArrayList<CommonStructure.IWebImage>();
                MakeViewData viewData = new MakeViewData();
                IResponseInfo responseInfo = viewData.makeStoreDataResponseInfo(jsonObjectFirst, imageUriArray,
                        "FUNCTION_STORE_DATA", "");
                ManagerFactory.createCPManager().setStoreMetaData(responseInfo.getStoreDataMetaDataInc());

                if (jsonObjectSecond.has("parentalControl")) {
                    YosemiteConfig.setParentalControl(jsonObjectSecond.getString("parentalControl"));
                }

                // callNumber and csWebPage are read with getString, so if either key is missing a
                // JSONException ends this branch before the switches are copied and before
                // anything is cached; parentalControl is optional.
                String callNumber = jsonObjectSecond.getString("callNumber");
                // An empty value is replaced with a fixed default before it is handed to the
                // webtrends manager; csWebPage below works the same way.
                if (callNumber == null || "".equals(callNumber)) {
                    callNumber = "1-800-555-0100";
                }
                webtrendsManager.setCallNumber(callNumber);

                String csWebPage = jsonObjectSecond.getString("csWebPage");
                if (csWebPage == null || "".equals(csWebPage)) {
                    csWebPage = "http://help.content.example";
                }
                webtrendsManager.setCsWebPage(csWebPage);

                for (Iterator<String> ir = jsonObjectSecond.keys(); ir.hasNext();) {
                    String logkey = ir.next();
                    String value = jsonObjectSecond.getString(logkey);
                    // A value of "S" is stored as "N", so the webtrends manager treats it the same
                    // as a switch that is off.
                    if (value.equals("S")) {
                        value = "N";
                    }
                    statusResult.put(logkey, value);
                }

                // Failures in the level or version parsing are only logged, and caching below
                // still happens. The level is parsed first, so a bad level also skips the version
                // check and leaves updateState at NOTREQUIREDUPDATE.
                try {
                    errorLevel = Integer.parseInt(jsonObjectSecond.getString("notifyYosemiteLogLevel"));
                    String sCurrentLatestVersion = jsonObjectSecond.getString("currentLatestVersion");
                    SLog.d("lifecycle", "application version: " + mobileManager.getApplicationVersionName() + ", currentLatestVersion: " + sCurrentLatestVersion + ", compare: " + mobileManager.compareVersion(sCurrentLatestVersion));
                    // A negative comparison gives OPTIONALUPDATE, and forcedUpdateYn "Y" raises it
                    // to FORCEDUPDATE. For example, a negative result with forcedUpdateYn "N"
                    // stays optional.
                    if (mobileManager.compareVersion(sCurrentLatestVersion) < 0) {
                        updateState = OPTIONALUPDATE;
                        if ("Y".equals(jsonObjectSecond.getString("forcedUpdateYn"))) {
                            updateState = FORCEDUPDATE;
                        }
                    }

                } catch (Exception e) {
                    SLog.et("lifecycle", e.toString(), e);
                }
                // Replaces any earlier cached entry with this body and its suffix, so the next
                // offline start reuses the last successful response.
                cacheMetaData(subUrl2, metaData);
            } else if ("2311".equals(resultCode)) {
                SLog.e("lifecycle", "Empty access key");
            } else if ("2312".equals(resultCode)) {
                SLog.e("lifecycle", "Invalid access key");
            } else if ("2321".equals(resultCode)) {
                SLog.e("lifecycle", "Empty device ID");
            } else if ("2322".equals(resultCode)) {
                SLog.e("lifecycle", "Invalid device ID");
                this.isThisDeviceUnregistered = true;
            } else if ("2331".equals(resultCode)) {
                SLog.e("lifecycle", "Empty device type");
            } else if ("2332".equals(resultCode)) {
                SLog.e("lifecycle", "Invalid device type");
            } else if ("2102".equals(resultCode)) {
                SLog.e("lifecycle", "Access key expired");
                this.isAccessKeyExpired = true;
            } else {
                SLog.e("lifecycle", "Unknown resultCode.");
            }
        } catch (IOException ioex) {
            SLog.et("lifecycle", "Failed to get LogConfig for IOException.", ioex);
        } catch (Exception ex) {
            SLog.et("lifecycle", "Failed to get LogConfig for Exception", ex);
        } finally {
            // The log status is applied on every path, using whatever was collected, which can be
            // an empty map and level 7. The result precedence is unregistered device, then expired
            // key, then update state.
            webtrendsManager.onOffLogStatus(statusResult, errorLevel);
            if (isThisDeviceUnregistered) {
                this.setTaskResult(INITTASKRESULT.MODEL_MISMATCH_FAIL);
            } else if (isAccessKeyExpired) {
                this.setTaskResult(INITTASKRESULT.ACCESS_KEY_EXPIRED);
            } else {
                switch (updateState) {
                    case OPTIONALUPDATE:
                        this.setTaskResult(INITTASKRESULT.OPTIONAL_UPDATE);
                        break;
                    case FORCEDUPDATE:
                        this.setTaskResult(INITTASKRESULT.FORCE_UPDATE);
                        break;
                    default:
                        this.setTaskResult(INITTASKRESULT.SUCCESS);
                        break;
                }
            }
        }
        // Elapsed wall-clock time of the whole check, in milliseconds, reused from the start
        // timestamp.
        currentTime = System.currentTimeMillis() - currentTime;
        SLog.d("lifecycle", "LogStatusGetter took " + currentTime + " milis");
    }

    /**
     * Stores the query suffix and the raw response in a private preferences file; commit writes
     * them synchronously, so they are on disk before run() returns.
     */
    private void cacheMetaData(String subUrl2, String metaData) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LogStatusGetter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("subUrl2", subUrl2);
        editor.putString("metaData", metaData);
        editor.commit();
    }
    
    /**
     * Returns the cached body only when the stored suffix equals the current one; a mismatch or an
     * empty store gives null, which run() turns into NETWORK_CONNECTION_FAIL.
     */
    private String getCachedMetaData(String subUrl2) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LogStatusGetter", Context.MODE_PRIVATE);
        if(subUrl2.equals(sharedPreferences.getString("subUrl2", null))) {
            return sharedPreferences.getString("metaData", null);
        }
        else {
            return null;
        }
    }

    /**
     * Downloads an APK from the given URL into a fixed download directory as yosemite.apk, starts
     * the package installer on it, and then ends the process.
     */
    private class UpdateApp extends Thread {
        String url = null;

        public UpdateApp(String downloadUrl) {
            url = downloadUrl;
        }

        public void run() {

            String PATH = "/mnt/sdcard/download/";
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL Url = new URL(url);
                HttpURLConnection c = (HttpURLConnection) Url.openConnection();
                is = c.getInputStream();

                File file = new File(PATH);
                // mkdirs creates the download directory if it is missing; an older yosemite.apk is
                // deleted so the new file starts empty.
                file.mkdirs();
                File outputFile = new File(file, "yosemite.apk");
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                fos = new FileOutputStream(outputFile);

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies the stream in 1 KB chunks until read returns -1 and logs the size of each
                // chunk.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                    SLog.d("Downloader", "Download : " + len1);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(PATH + "yosemite.apk")),
                        "application/vnd.android.package-archive");
                // NEW_TASK is required because the install activity is started from a plain
                // Context on a background thread.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                wait(1000);
            } catch (Exception e) {
                SLog.e("lifecycle", "Update error! " + e.getMessage());
            } finally {
                // Both streams are closed quietly; errors while closing are ignored so that both
                // closes are attempted.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Runs after success and after any caught failure alike, so the app always exits once
            // the thread finishes.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
