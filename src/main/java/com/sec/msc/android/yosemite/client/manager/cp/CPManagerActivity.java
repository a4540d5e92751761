/*
 * Takes a content-play request from intent extras and does one of three things: starts a CP app on
 * the phone, sends the user to an app store, or asks a connected TV to launch its CP app. onResume
 * reads the extras and routes on device_type. The mobile path runs through isApplicationInstalled,
 * playContents and launchAppStore. The TV path runs through isTvPlayAvailable, an optional TV
 * selection and connection handshake driven by the broadcast listeners, and TVRequestTask. Every
 * path ends in sendResult, which sets the activity result, may notify the video player, and
 * finishes; gotResult makes later calls no-ops. After a phone app launch the outcome waits in
 * mCPJump until the next onResume.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.ssdp.SSDPAPI;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvAuthenticateListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvConnectedListener;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.Widget;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.yosemite.common.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the TV selection dialog callbacks. Picking a TV starts a connection, and closing the
 * picker without a pick ends the request as not connected.
 */
public class CPManagerActivity extends Activity implements TVSelectionDialogFragment.OnTVSelectListener,
        TVSelectionDialogFragment.OnDialogDismissListener {
  private static final String LOG_TAG = "CP_MANAGER";

  /**
   * Package probed by isSamsungHubInstalled and opened in the app store page when it is missing.
   */
  private static final String SAMSUNG_HUB_MAIN_PKG_NAME = "com.sec.everglades";
  /**
   * Package watched for installation after the hub store flow, so the original request can be
   * handed to the installed app.
   */
  private static final String SAMSUNG_VIDEO_MAIN_PKG_NAME = "com.samsung.everglades.video";
  /**
   * Action of the intent that opens the hub app directly, or re-fired by the install listener once
   * the hub package is added.
   */
  private static final String SAMSUNG_HUB_MAIN_LAUNCH_ACTION = "com.sec.everglades.main.allstore.request";

  /**
   * Recreated from ManagerFactory on every onResume; it supplies the connection state and
   * connected Device used for the TV path.
   */
  private IConnectionManager mConnectionManager = null;
  private ILoginManager mLoginManager = null;
  private ISettingPreferenceManager mSettingPreferenceManager = null;

  // local variables to handle mobile app id
  private Intent mIntent = null;
  /**
   * Gives the install package name (getCpInstallUrl) and the widget list for a CP name; both the
   * store flow and TVRequestTask depend on it.
   */
  private ICPManager mCpManager = null;

  // local variables to handle samsungLink TV Selection dialog
  private TVSelectionDialogFragment mTVSelectionDialogFragment = null;

  /**
   * Created lazily on the first authentication attempt and reused for later attempts.
   */
  private Dialog mConnectingDialog = null;

  /**
   * Its listeners are registered in onResume and removed in onPause, so connection events reach
   * this activity only while it is in front.
   */
  private TvBroadcastCatcher tvBroadcastCatcher = BroadcastCatcherFactory.createTvBroadcastCatcher();
  /**
   * Set once in onCreate; it provides the TV IP for the deep link built on the phone and performs
   * launchTvApp for the TV path.
   */
  private RemoteTvServiceHelper remoteTvServiceHelper = null;

  String mDeviceType = null;
  String mCpName = null;
  String mCommand = null;
  String mContentsId = null;
  String mContentsType = null;
  String mResumeTime = null;
  String mTvIP = null;
  /**
   * True from a TV pick until a connection outcome, so that closing the picker during that time
   * does not end the request.
   */
  Boolean mIsConnecting = false;

  // Track
  String mProductId = null;
  String mVideoAttrCode = null;

  /**
   * Pending outcome of a phone app launch. It is set after startActivity and sent by the next
   * onResume, once the launched app has returned control.
   */
  String mCPJump = null;
  String mProductLinkUri = null;
  String mProductLinkUriTv = null;
  String mTvLicenseYN = null;
  String mAolQuery = null;
  Context mContext = null;
  /**
   * Cleared when no resume_time extra arrives; only while it is true does sendResult broadcast the
   * outcome to the video player.
   */
  boolean mFromVideoPlayer = true;
  private String mServiceType = null;

  private boolean gotResult = false; // to prevent "sendResult()" being executed twice

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;

    mIntent = getIntent();
    SLog.d(LOG_TAG, getLocalClassName() + " called by " + getCallingPackage() + " with action:" + mIntent.getAction()
            + ", flags:" + mIntent.getFlags() + ", data:" + mIntent.getData() + ", type:" + mIntent.getType());

    // The layout holds the progress bar that playContents hides before handing over to the hub
    // app.
    setContentView(R.layout.cpmanager_netflix_layout_a);

    remoteTvServiceHelper = RemoteTvServiceHelper.getInstance();
  }

  /**
   * Builds the request intent. Each argument goes into the extra that onResume reads back under
   * the same key, so the keys here and there must stay in sync. A null argument is read back as
   * null.
   */
  public static Intent getLaunchIntent(String cpName, String deviceType, String command, String contentsId,
          String productLinkUriMobile, String productLinkUriTv, String contentsType, String resumeTime,
          String productId, String videoAttrCode, String serviceType, String licenseYN, String aolQuery) {
    Intent it = new Intent("com.sec.msc.android.yosemite.intent.action.CPManager");
    it.putExtra("device_type", deviceType);
    it.putExtra("cp_name", cpName);
    it.putExtra("command", command);
    it.putExtra("contents_id", contentsId);
    it.putExtra("product_link_url", productLinkUriMobile);
    it.putExtra("product_link_url_tv", productLinkUriTv);
    it.putExtra("contents_type", contentsType);
    it.putExtra("resume_time", resumeTime);
    it.putExtra("product_id", productId);
    it.putExtra("videoAttr_code", videoAttrCode);
    it.putExtra("service_type", serviceType);
    it.putExtra("tv_licenseYN", licenseYN);
    it.putExtra("aol_query", aolQuery);
    return it;
  }

  @Override
  protected void onResume() {
    super.onResume();
    SLog.d(LOG_TAG, getLocalClassName() + " resumed");
    // A new resume starts with no connection in progress, so a later picker dismissal ends the
    // request unless a TV is picked first.
    mIsConnecting = false;
    mConnectionManager = ManagerFactory.createConnectionManager();
    mLoginManager = ManagerFactory.createLoginManager();
    mCpManager = ManagerFactory.createCPManager();
    // Paired with the unregistration in onPause; connection events arriving while paused are not
    // delivered.
    tvBroadcastCatcher.registerTvAuthenticateListener(tvAuthenticateListener);
    tvBroadcastCatcher.registerTvConnectedListener(tvConnectedListener);

    this.mIntent = getIntent();
    if (mIntent != null) {
      mDeviceType = mIntent.getStringExtra("device_type");
      mCpName = mIntent.getStringExtra("cp_name");
      mCommand = mIntent.getStringExtra("command");
      mContentsId = mIntent.getStringExtra("contents_id");
      mProductLinkUri = mIntent.getStringExtra("product_link_url");
      mProductLinkUriTv = mIntent.getStringExtra("product_link_url_tv");
      mContentsType = mIntent.getStringExtra("contents_type");
      mResumeTime = mIntent.getStringExtra("resume_time");
      mProductId = mIntent.getStringExtra("product_id");
      mVideoAttrCode = mIntent.getStringExtra("videoAttr_code");
      mServiceType = mIntent.getStringExtra("service_type");
      mTvLicenseYN = mIntent.getStringExtra("tv_licenseYN");
      mAolQuery = mIntent.getStringExtra("aol_query");

      SLog.d(LOG_TAG, "Extra - device_type:" + mDeviceType);
      SLog.d(LOG_TAG, "Extra - cp_name:" + mCpName);
      SLog.d(LOG_TAG, "Extra - command:" + mCommand);
      SLog.d(LOG_TAG, "Extra - contents_id:" + mContentsId);
      SLog.d(LOG_TAG, "Extra - product_link_url:" + mProductLinkUri);
      SLog.d(LOG_TAG, "Extra - product_link_url_tv:" + mProductLinkUriTv);
      SLog.d(LOG_TAG, "Extra - contents_type:" + mContentsType);
      SLog.d(LOG_TAG, "Extra - resume_time:" + mResumeTime);
      SLog.d(LOG_TAG, "Extra - product_id:" + mProductId);
      SLog.d(LOG_TAG, "Extra - videoAttr_code:" + mVideoAttrCode);
      SLog.d(LOG_TAG, "Extra - service_type:" + mServiceType);
      SLog.d(LOG_TAG, "Extra - tv_licenseYN:" + mTvLicenseYN);
      SLog.d(LOG_TAG, "Extra - aol_query:" + mAolQuery);

      // for CP Jump
      if (mDeviceType == null)
        mDeviceType = "";

      // Reports the pending phone-launch outcome once and clears it. A "tv" request never takes
      // this branch, so a value set during the TV flow is not reported here.
      if ((mCPJump != null) && (mDeviceType == null || !mDeviceType.equals("tv"))) {
        sendResult(mCPJump);
        mCPJump = null;
      } else { // normal case
        // A missing resume_time marks a caller other than the video player. Results are then not
        // broadcast back, and playback starts from 0.
        if (mResumeTime == null) {
          mFromVideoPlayer = false;
          mResumeTime = "0";
        } else {
          // For a TV pause-and-resume, the content details come from what playContents stored in
          // preferences and override the extras read above. resume_time still comes from the
          // extra.
          if (mDeviceType.equals("tv") && mCommand != null && mCommand.equals("PAUSE_AND_RESUME")) {
            // do tv resume
            // mSettingPreferenceManager has mcontents Id and mcontent Type etc already if command is pause & resume
            mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
            mCpName = mSettingPreferenceManager.getCpName();
            mContentsId = mSettingPreferenceManager.getMHContentsId();
            mContentsType = mSettingPreferenceManager.getMHContentsType();
            mProductId = mSettingPreferenceManager.getYMProductId();
            mVideoAttrCode = mSettingPreferenceManager.getMHVideoAttrCode();
            mServiceType = mSettingPreferenceManager.getMHServiceType();
            mTvLicenseYN = mSettingPreferenceManager.getTvLicenseAvailabilityFlag();

            SLog.d(LOG_TAG, "mSettingPreferenceManager => " + "mCpName:" + Null.NVL(mCpName) + ", mContentsId:"
                    + mContentsId + ", mContentsType:" + mContentsType + ", mProductId:" + mProductId
                    + ", mVideoAttrCode:" + mVideoAttrCode + ", mServiceType:" + mServiceType + ", mTvLicenseYN:"
                    + mTvLicenseYN);
          }
        } // endif (mResumeTime == null)

        // Example: "125999" becomes "125", because the division is an integer division. A
        // non-numeric value ends the request with the common error before any launch.
        try {
          // we got resume_time as milliseconds. now we make it to seconds
          mResumeTime = String.valueOf((Integer.parseInt(mResumeTime) / 1000));
        } catch (Exception e) {
          SLog.et(LOG_TAG, "String.valueOf(Integer.parseInt(\" + mResumeTime + \") / 1000)", e);
          sendResult("result.PAUSE_AND_RESUME_COMMON_ERROR");
          return;
        }

        // mDeviceType is never null at this point, so a missing cp_name is what sends the common
        // error.
        if (mDeviceType != null && mCpName != null) {
          String mMediaType = null;

          // Track
          if (mCpName.contains("MediaHub") || mCpName.contains("VideoHub")) {
            if (mContentsType != null && "01".equalsIgnoreCase(mContentsType)) {
              mMediaType = "Movies";
            } else {
              mMediaType = "TV Show";
            }
          } else {
            if (mContentsType != null && "01".equalsIgnoreCase(mContentsType)) {
              mMediaType = "TV Show";
            } else {
              mMediaType = "Movies";
            }
          }
          // The tracking event is sent before the launch is tried, so it is recorded even when the
          // launch later fails.
          ManagerFactory.createWebtrendsManager().contentsProviderJump("ContentProviderJump", mCpName, mProductId,
                  mMediaType, "VOD", "Play");
          // END

          // mobile (immediate playback)
          if (mDeviceType.equals("mobile")) {

            // The install check uses the package name that mCpManager gives for the CP. When the
            // check fails the user is sent to a store instead, and launchAppStore reports the
            // result.
            if (true == isApplicationInstalled(getApplicationContext(), mCpName, mCpManager.getCpInstallUrl(mCpName))) {
              if (mCpName != null) {
                playContents(mCpName, mContentsType, mContentsId, mProductLinkUri, mServiceType, mVideoAttrCode,
                        mAolQuery);
              }
            } else {
              launchAppStore(mCpName);
            }
          } else if (mDeviceType.equals("tv")) { // tv(cp resume)

            // when not available, isTvPlayAvailable() has already shown the error
            if (isTvPlayAvailable()) {

              // Already connected: launch at once. Otherwise the flow goes on in onTVSelection,
              // the connection listeners and startTvMediaVideoHub.
              if (mConnectionManager.isConnected()) {

                Device device = mConnectionManager.getConnectedDevice();
                if (device != null)
                  mTvIP = device.getIpAddress();
                else
                  mTvIP = null;
                new TVRequestTask().execute(mCpName);

              } else {
                SLog.d(LOG_TAG, "!connectionManager.isConnected()");

                FragmentTransaction ft = getFragmentManager().beginTransaction();

                // The picker calls back onTVSelection on a pick and onDialogDismissed when it
                // closes.
                mTVSelectionDialogFragment = TVSelectionDialogFragment.newInstance(1,
                        getString(R.string.common_title_watch_on_tv));
                mTVSelectionDialogFragment.show(ft, "dialog");
              }
            }
          } else {
            // A device type other than "mobile" or "tv", including the empty default, ends the
            // request here.
            sendResult("result.PAUSE_AND_RESUME_COMMON_ERROR");
          }
        } else {
          sendResult("result.PAUSE_AND_RESUME_COMMON_ERROR");
        }

      }
    }
  }

  @Override
  protected void onPause() {
    // Mirrors the registration in onResume so the catcher holds no listeners of a paused activity.
    super.onPause();
    tvBroadcastCatcher.unregisterTvAuthenticateListener(tvAuthenticateListener);
    tvBroadcastCatcher.unregisterTvConnectedListener(tvConnectedListener);
    SLog.d(LOG_TAG, " *** CPManagerActivity onPause() *** ");
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    SLog.d(LOG_TAG, "onConfigurationChanged");
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Counts the package as installed when getApplicationInfo finds it. The thrown
   * NameNotFoundException is the only not-installed signal.
   */
  private boolean isSamsungHubInstalled() {
    boolean installed = false;
    PackageManager pm = getApplicationContext().getPackageManager();
    try {
      String packageName = SAMSUNG_HUB_MAIN_PKG_NAME.trim();
      // may throw NameNotFoundException
      pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      SLog.w(LOG_TAG, "NameNotFoundException: " + e.getMessage());
    }
    return installed;
  }

  /**
   * Chooses the check by CP name. Names containing "Netflix" probe for an activity handling the
   * nflx scheme. Hub names probe the product link, unless the hub is standalone. All others look
   * up the package. ret starts true, so the standalone hub case counts as installed without any
   * check.
   */
  private boolean isApplicationInstalled(Context context, String cpName, String appPackageName) {
    boolean ret = true;
    PackageManager mPm = context.getPackageManager();

    if (cpName.contains("Netflix")) {
      List<ResolveInfo> mNetflixSchemeList;
      Uri uri = Uri.parse("nflx://www.netflix.com");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      mNetflixSchemeList = mPm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      ret = (mNetflixSchemeList.size() > 0 ? true : false);
    } else if (cpName.contains("MediaHub") || cpName.contains("VideoHub")) {
      if (MediaHub.getInstance(mContext).isStandAlone()) {
        // Do nothing. and send(display) "mobile app launch success" message to user.
      } else {
        // The product link from the field is used as an intent action string. Any activity that
        // resolves it with MATCH_DEFAULT_ONLY counts as installed.
        Intent intent = new Intent(mProductLinkUri);
        List<ResolveInfo> mVideoHubSchemeList = mPm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ret = (mVideoHubSchemeList.size() > 0 ? true : false);
      }

    } else {
      try {
        String packageName = appPackageName;
        if (packageName != null) {
          packageName = packageName.trim();
        }
        mPm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        ret = true;
      } catch (PackageManager.NameNotFoundException e) {
        SLog.w(LOG_TAG, "NameNotFoundException: " + e.getMessage());
        ret = false;
      }
    }
    return ret;
  }

  /**
   * Sends the user to a store for cpName and registers package-added receivers so the request can
   * be replayed after install. Missing install data reports MOBILE_APP_STORE_LAUNCH_FAIL. A
   * failure to start the store sends no result: the error's click finishes the activity.
   */
  private void launchAppStore(String cpName) {

    // The value from getCpInstallUrl is used as the package name in the store URIs and in the
    // install listener.
    String packageName = mCpManager.getCpInstallUrl(cpName);
    if (packageName == null || packageName.equals("")) {
      // error
      String msg = "couldn't get packageName for " + cpName;
      SLog.e(LOG_TAG, msg);
      GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0010,
              msg);
      sendResult("result.MOBILE_APP_STORE_LAUNCH_FAIL");
      return;
    }

    List<Widget> widgetList = mCpManager.getWidgetList(cpName);
    if (widgetList == null || widgetList.size() == 0) {
      String msg = "couldn't get widgetList for " + cpName;
      SLog.e(LOG_TAG, msg);
      GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0010,
              msg);
      sendResult("result.MOBILE_APP_STORE_LAUNCH_FAIL");
      return;
    }

    // Only the first widget is looked at; its whereApps picks the store.
    String whereApps = widgetList.get(0).getWhereApps();

    if (whereApps == null || whereApps.equals("")) {
      SLog.w(LOG_TAG, "whereApps:" + Null.NVL(whereApps) + " force whereApps to googlePlay");
      // use google play for default whereApps
      whereApps = "googlePlay";
    }

    try {

      // Hub CPs ignore whereApps. If the hub is installed it is opened; otherwise its store page
      // opens and a listener fires the hub launch intent once the hub package is added. Either way
      // a listener for the video package is added with the original request.
      if (cpName.contains("MediaHub") || cpName.contains("VideoHub")) {
        Intent intent = new Intent();
        intent.setAction(SAMSUNG_HUB_MAIN_LAUNCH_ACTION);
        intent.putExtra("from_where", 1118);
        if (isSamsungHubInstalled()) {
          startActivity(intent);
        } else {
          // step1. launch galaxy apps
          Uri uri = Uri.parse("samsungapps://ProductDetail/" + SAMSUNG_HUB_MAIN_PKG_NAME);
          Intent i = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(i);
          SLog.d(LOG_TAG, "sent " + uri);
          registerSamsungHubInstallListener(SAMSUNG_HUB_MAIN_PKG_NAME, intent);
        }

        // step2. register CpInstallListener with SAMSUNG_VIDEO_MAIN_PKG_NAME
        registerCpInstallListener(SAMSUNG_VIDEO_MAIN_PKG_NAME);

        // Success here means the store or hub was opened, not that the app got installed.
        sendResult("result.MOBILE_APP_STORE_LAUNCH_SUCCESS");

      } else if (whereApps.equalsIgnoreCase("googlePlay")) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        SLog.d(LOG_TAG, "sent " + uri);
        registerCpInstallListener(packageName);

        sendResult("result.MOBILE_APP_STORE_LAUNCH_SUCCESS");

      } else if (whereApps.equalsIgnoreCase("samsungApps")) {
        Uri uri = Uri.parse("samsungapps://ProductDetail/" + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        SLog.d(LOG_TAG, "sent " + uri);
        registerCpInstallListener(packageName);

        sendResult("result.MOBILE_APP_STORE_LAUNCH_SUCCESS");

      } else {
        SLog.w(LOG_TAG, "can't identify whereApps for " + cpName + " :" + whereApps);
        // error
        sendResult("result.MOBILE_APP_STORE_LAUNCH_FAIL");
      }

    } catch (Exception e) {

      GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_DT_0006,
              whereApps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  CPManagerActivity.this.finish();
                }
              });
    }

  }

  /**
   * Registered on the application context, so the receiver can outlive this activity, which
   * finishes right after the store opens. The wanted data is the scheme plus the package, for
   * example "package:com.sec.everglades", and the listener gets the original request intent.
   */
  private void registerCpInstallListener(String packageName) {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addDataScheme("package");
    CpInstallListener listener = new CpInstallListener();
    listener.setIntentToBeTriggered(mIntent);
    listener.setPackageName(packageName);
    listener.setWantedData(intentFilter.getDataScheme(0) + ":" + packageName);
    getApplicationContext().registerReceiver(listener, intentFilter);
    SLog.d(LOG_TAG, "registered CpInstallListener for '" + packageName + "' with '" + mIntent + "'");
  }

  /**
   * Same registration as registerCpInstallListener, but the listener gets the given intent (the
   * hub launch intent) instead of the original request.
   */
  private void registerSamsungHubInstallListener(String packageName, Intent intent) {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addDataScheme("package");
    CpInstallListener listener = new CpInstallListener();
    listener.setIntentToBeTriggered(intent);
    listener.setPackageName(packageName);
    listener.setWantedData(intentFilter.getDataScheme(0) + ":" + packageName);
    getApplicationContext().registerReceiver(listener, intentFilter);
    SLog.d(LOG_TAG, "registered SamsungHub InstallListener for '" + packageName + "' with '" + intent + "'");
  }

  /**
   * Returns false only when the app is missing; launchAppStore then has already sent a result.
   * Otherwise it builds a deep link, starts it and sets mCPJump, and returns true even when the
   * link could not be built.
   */
  private boolean playNetflixContents(String contentsId) {
    String netflix = "Netflix";
    boolean launchSuccess = false;
    if (true != isApplicationInstalled(getApplicationContext(), netflix, mCpManager.getCpInstallUrl(netflix))) {
      launchAppStore("Netflix");
    } else {
      SLog.d(LOG_TAG, "NETFLIX IS INSTALLED. LAUNCH NETFLIX.");
      String typeUri = "&movieid=";

      // The fixed prefix is left as is and only the tail is URL-encoded. For contentsId "123" on
      // mobile the tail "=play&source=SamsungMediaHub&movieid=123" becomes
      // "%3Dplay%26source%3DSamsungMediaHub%26movieid%3D123", which is then appended to the
      // prefix.
      String encoddingNoNeedUri = "nflx://www.netflix.com/Browse?q=action";
      String encoddingNeedUri = "=play" + "&source=SamsungMediaHub" + typeUri + contentsId;
      // On the TV path a targetid taken from SSDPAPI.getURN for the TV IP is added. A null URN
      // leaves targetid empty instead of dropping it.
      if (mDeviceType.equals("tv")) {
        String ipAdress = remoteTvServiceHelper.getTvIpAddress();

        String urnData = SSDPAPI.getURN(ipAdress);
        if (urnData != null) {
          encoddingNeedUri += "&targetid=" + urnData;
        } else {
          encoddingNeedUri += "&targetid=";
        }
      }

      String totalUri = null;
      try {
        SLog.d(LOG_TAG, "Netflix : " + encoddingNoNeedUri + encoddingNeedUri);
        totalUri = encoddingNoNeedUri + URLEncoder.encode(encoddingNeedUri, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        SLog.et(LOG_TAG, e.getMessage(), e);
        e.printStackTrace();
      }

      if (totalUri != null) {
        SLog.d(LOG_TAG, "NETFLIX LAUNCH URI = " + totalUri);
        Uri uri = Uri.parse(totalUri);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
      } else {
        SLog.d(LOG_TAG, "NETFLIX LAUNCH URI IS NULL.");
      }
      // the launch result is unknown here; mCPJump is reported from onResume()
      mCPJump = "result.MOBILE_APP_LAUNCH_SUCCESS";
      launchSuccess = true;
    }

    return launchSuccess;
  }

  /**
   * Three routes. Names containing "Netflix" use the deep link. A standalone hub stores the
   * parameters and plays through MediaHub. Everything else builds a CP-specific intent, adds
   * command extras and starts it, and a start failure reports MOBILE_APP_LAUNCH_FAIL at once.
   */
  private void playContents(String cpName, String contentsType, String contentsId, String productLinkUri,
          String serviceType, String videoAttrCode, String query) {
    if (cpName.contains("Netflix")) { // just once called from onResume
      playNetflixContents(contentsId);
    } else if (MediaHub.getInstance(mContext).isStandAlone() && (cpName.contains("MediaHub") || cpName.contains("VideoHub"))) {
      // save params for MediaHub before launching it
      mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
      // Contents id and type come from the parameters; the other stored values come from the
      // fields read in onResume.
      mSettingPreferenceManager.setCpName(cpName);
      mSettingPreferenceManager.setMHContentsId(contentsId);
      mSettingPreferenceManager.setMHContentsType(contentsType);
      mSettingPreferenceManager.setMHVideoAttrCode(mVideoAttrCode);
      mSettingPreferenceManager.setMHServiceType(mServiceType);
      mSettingPreferenceManager.setYMProductId(mProductId);
      mSettingPreferenceManager.setTvLicenseAvailabilityFlag(mTvLicenseYN);

      MediaHub.getInstance(this).playContent(this, contentsId, mVideoAttrCode);
      mCPJump = "result.MOBILE_APP_LAUNCH_SUCCESS";
    } else {
      SLog.d(LOG_TAG, "LAUNCH " + cpName);

      if (cpName.contains("MediaHub") || cpName.contains("VideoHub")) {
        // Hides the loading indicator before handing over to the hub app.
        ProgressBar progress = (ProgressBar) this.findViewById(R.id.netflix_progressbar);
        progress.setVisibility(View.GONE);

        // Stored so that a later TV pause-and-resume request can read the same content back in
        // onResume.
        mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
        mSettingPreferenceManager.setCpName(cpName);
        mSettingPreferenceManager.setMHContentsId(contentsId);
        mSettingPreferenceManager.setMHContentsType(contentsType);
        mSettingPreferenceManager.setMHVideoAttrCode(mVideoAttrCode);

        mSettingPreferenceManager.setMHServiceType(mServiceType);
        mSettingPreferenceManager.setYMProductId(mProductId);
        mSettingPreferenceManager.setTvLicenseAvailabilityFlag(mTvLicenseYN);

      }

      // Computed for every CP, but the intent built for names containing "Blockbuster" leaves it
      // out.
      String purchaseOption = makePurchaseOptionCode(videoAttrCode, serviceType);

      Intent intent;
      if (cpName.contains("Blockbuster")) {
        intent = new Intent();
        // The component is the install package plus ".YosemiteActivity", and CONTENT_ID carries
        // the product link rather than the contents id.
        intent.setClassName(mCpManager.getCpInstallUrl(cpName), mCpManager.getCpInstallUrl(cpName) + ".YosemiteActivity");
        intent.putExtra("CONTENT_ID", productLinkUri);
      } else if (cpName.contains("Hulu")) {
        intent = new Intent();
        intent.setAction("hulu.intent.action.LAUNCH_VIDEO_ID");
        intent.putExtra("CONTENT_ID", contentsId);

        try {
          // The numeric video_id is added only when contentsId parses as an int. A parse failure
          // is just logged, and the string CONTENT_ID remains.
          intent.putExtra("video_id", Integer.parseInt(contentsId)); // hulu don't need contentsType
        } catch (NumberFormatException ex) {
          SLog.w(LOG_TAG, ex.getMessage() + ": video_id = " + contentsId);
        }

        intent.putExtra("PURCHASE_OPTION", purchaseOption);
      } else {
        // A link containing "://" is opened as a URI with ACTION_VIEW. Anything else is used as
        // the intent's action string.
        if (productLinkUri.contains("://")) {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(productLinkUri));
        } else {
          intent = new Intent();
          intent.setAction(productLinkUri);
        }
        intent.putExtra("CONTENT_ID", contentsId);
        intent.putExtra("CONTENT_TYPE", contentsType);
        intent.putExtra("PURCHASE_OPTION", purchaseOption);

        if (cpName.contains("AOL On")) {
          // Adds the category, MIME type and search query that the receiving app is matched and
          // fed with.
          intent.addCategory("android.intent.category.DEFAULT");
          intent.setType("application/vnd.aol.video.search.aolon");
          intent.putExtra("com.aol.mobile.aolon.SEARCH_QUERY", query);
        }
      }

      // A null command or IMMEDIATE_PLAYBACK marks immediate playback. PAUSE_AND_RESUME adds the
      // connected TV's IP, or a null TV_IP when there is no device. Any other command adds no
      // COMMAND extra.
      if (mCommand != null && !mCommand.equals("IMMEDIATE_PLAYBACK")) {
        if (mCommand.equals("PAUSE_AND_RESUME")) {
          Device device = mConnectionManager.getConnectedDevice();
          intent.putExtra("COMMAND", "PAUSE_AND_RESUME");
          if (device != null) {
            intent.putExtra("TV_IP", device.getIpAddress());
          } else {
            intent.putExtra("TV_IP", (String) null);
          }
          SLog.d(LOG_TAG, cpName + " is launched with command:" + intent.getStringExtra("COMMAND") + " tv_ip:"
                  + intent.getStringExtra("TV_IP"));

        }
      } else { // immediate playback
        intent.putExtra("COMMAND", "IMMEDIATE_PLAYBACK");
        SLog.d(LOG_TAG, cpName + " is launched with command:" + intent.getStringExtra("COMMAND")
                + " contentsId:" + contentsId + ", purchaseOption:" + purchaseOption
                + ", action:\"" + intent.getAction() + "\"");
      }

      try {
        // Refuses intents that any activity of this app's own package can handle, so the request
        // does not start this app instead of the CP app. The refusal takes the normal failure path
        // below.
        if (resolvesToOwnPackage(intent)) {
          throw new ActivityNotFoundException("No Activity found to handle " + intent);
        }
        startActivity(intent);

        // the launch result is unknown here; mCPJump is reported from onResume()
        mCPJump = "result.MOBILE_APP_LAUNCH_SUCCESS";
      } catch (Exception ex) {
        // The exception message is shown to the user, and the failure is reported at once rather
        // than on the next resume.
        SLog.d(LOG_TAG, ex.getMessage());
        YosemiteToast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        mCPJump = "result.MOBILE_APP_LAUNCH_FAIL";
        sendResult(mCPJump);
      }
    }
  }

  /**
   * True when any activity that matches the intent with MATCH_DEFAULT_ONLY belongs to this app's
   * package. A null or empty list gives false.
   */
  private boolean resolvesToOwnPackage(Intent intent) {
    List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    if (infos != null) {
      for (ResolveInfo info : infos) {
        if (info.activityInfo != null && getPackageName().equals(info.activityInfo.packageName)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Maps (videoAttrCode, serviceType) pairs: ("01","03")→"01", ("01","02")→"02", ("02","03")→"03",
   * ("02","02")→"04". A null input or any other pair yields an empty string, which is still passed
   * as PURCHASE_OPTION.
   */
  private String makePurchaseOptionCode(String videoAttrCode, String serviceType) {

    String purchaseOption = "";

    if (videoAttrCode == null || serviceType == null)
      return purchaseOption;

    if (videoAttrCode.equals("01")) {
      if (serviceType.equals("03")) {
        purchaseOption = "01";
      } else if (serviceType.equals("02")) {
        purchaseOption = "02";
      }
    } else if (videoAttrCode.equals("02")) {
      if (serviceType.equals("03")) {
        purchaseOption = "03";
      } else if (serviceType.equals("02")) {
        purchaseOption = "04";
      }
    }

    return purchaseOption;
  }

  /**
   * Entry used by onTvConnected after the picker flow, once the TV connection exists.
   */
  private void startTvMediaVideoHub() {
    startTvMediaVideoHub(mCpName);
  }

  private void startTvMediaVideoHub(String cpName) {
    SLog.d(LOG_TAG, "startTvMediaVideoHub for " + cpName);
    // Availability is checked again here; when it fails, isTvPlayAvailable has already arranged
    // the result.
    if (isTvPlayAvailable()) {
      new TVRequestTask().execute(mCpName);
    }
  }

  /**
   * Returns true only when the CP supports TV resume and the license flag is set, and, for hub
   * CPs, the user is logged in, a content type exists and the video is not rented. Each false path
   * either sends the result or shows an error whose click sends it, so callers just stop.
   */
  private boolean isTvPlayAvailable() {
    boolean isAvailable = false;

    if (CPManagerImpl.getInstance().isCPTvResumeAvailable(mCpName) == false) { // CP is TV resume unavailable

      GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0009,
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sendResult("result.RESULT_TV_RESUME_UNAVAILABLE");
                }
              });
    } else if (mTvLicenseYN == null || mTvLicenseYN.equals("") || mTvLicenseYN.equals("N")) { // Track(TV license unavailable)

      GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0009,
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sendResult("result.TV_MEDIAHUB_IS_MOBILE_LICENSE");
                }
              });
    } else if (mCpName.contains("MediaHub") || mCpName.contains("VideoHub")) {
      if (mLoginManager.getUserID() == null) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0001);
        sendResult("result.TV_MEDIAHUB_YOSEMITE_NOTLOGINED");
      } else if (mContentsType == null) {
        sendResult("result.PAUSE_AND_RESUME_COMMON_ERROR");
      } else if (MediaHub.isRented(mServiceType)) { // showing message to the user
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0002,
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    sendResult("result.TV_MEDIAHUB_IS_RENTED_VIDEO");
                  }
                });
      } else { // in case of purchase video
        isAvailable = true;
      }
    } else {
      isAvailable = true;
    }

    return isAvailable;
  }

  /**
   * Maps the result string to an activity result code, shows an error for the failure kinds,
   * optionally notifies the video player, then finishes. For example "result.TV_APP_TIMEOUT" shows
   * CT_YM_NS_0005 and sets 503, while strings without their own branch, such as
   * "result.PAUSE_AND_RESUME_COMMON_ERROR", set 999.
   */
  private void sendResult(String result) {
    if (gotResult) {
      SLog.d(LOG_TAG, "sendResult() " + result + " => ignored");
    } else {
      // Set before any handling, so calls arriving later from listeners, dialog clicks or the task
      // are ignored.
      gotResult = true;
      SLog.d(LOG_TAG, "sendResult() " + result + " => accepted");
      if (result.equals("result.TV_APP_CREATED")) {
        setResult(201);
        sendYosemiteBroadcastMessage(14);
      } else if (result.equals("result.TV_APP_NOTFOUND")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0003);
        setResult(404);
      } else if (result.equals("result.TV_APP_UNAVAILABLE")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0004);
        setResult(503);
      } else if (result.equals("result.TV_APP_TIMEOUT")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0005);
        setResult(503);
      } else if (result.equals("result.TV_APP_INTERNAL_ERROR")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0006);
        setResult(503);
      } else if (result.equals("result.TV_APP_MAXIMUM_LIMIT")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NS_0007);
        setResult(503);
      } else if (result.equals("result.TV_IS_NOT_CONNECTED")) {
        setResult(601);
      } else if (result.equals("result.MOBILE_APP_DOWNLOAD")) {
        setResult(111);
      } else if (result.equals("result.MOBILE_APP_LAUNCH_SUCCESS")) {
        setResult(112);
      } else if (result.equals("result.MOBILE_APP_LAUNCH_FAIL")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0010);
        setResult(999);
      } else if (result.equals("result.WIDGET_INFO_INCOMPLETE")) {
        GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0010);
        setResult(999);
      } else {
        // error
        setResult(999);
      }

      // Only callers that passed resume_time get the broadcast.
      if (mFromVideoPlayer)
        sendResultToVideoPlayer(result);

      // Every accepted result ends the activity, so each request yields exactly one outcome.
      finish();
    }
  }

  /**
   * continue_playing is false only for TV_APP_CREATED and true for every other result, including
   * failures.
   */
  private void sendResultToVideoPlayer(String result) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // Case of calling yosemite from video player,
    // set continue playing false only when "TV_APP_CREATED"
    bundle.putBoolean("continue_playing", !(result.equals("result.TV_APP_CREATED")));
    intent.setAction("com.samsung.intent.RESPONSE_FROM_YOSEMITE");
    intent.putExtras(bundle);
    sendBroadcast(intent);

    SLog.d(LOG_TAG, "sentResultToVideoPlayer:: action=com.samsung.intent.RESPONSE_FROM_YOSEMITE, continue_playing="
            + bundle.getBoolean("continue_playing"));
  }

  /**
   * Broadcasts the given number as YOSEMITE_BROADCAST_MESSAGE; sendResult calls it only for
   * TV_APP_CREATED.
   */
  private void sendYosemiteBroadcastMessage(int broadcastMessage) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("YOSEMITE_BROADCAST_MESSAGE", broadcastMessage);
    intent.setAction("com.sec.msc.android.yosemite.YosemiteBroadCastReceiver");
    intent.putExtras(bundle);
    sendBroadcast(intent);
  }

  /**
   * URL-encodes with UTF-8 form encoding, so "{\"a\":1}" becomes "%7B%22a%22%3A1%7D". A null param
   * comes back as null, and if encoding throws the raw param is returned.
   */
  private String encode(String param) {

    String result = param;
    if (param != null) {
      try {
        result = URLEncoder.encode(param, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  @Override
  public void onTVSelection(Device tv) {
    SLog.d(LOG_TAG, tv.getName());
    // ref:TVSelectionDialogFragment
    mIsConnecting = true;
    mConnectionManager.connect(tv);
  }

  /**
   * tvBroadcastCatcher's listeners handling
   */

  private TvConnectedListener tvConnectedListener = new TvConnectedListener() {
    @Override
    public void onTvConnectionAvailable(boolean isAvailable) {
      // not used
    }

    @Override
    public void onTvDisconnected(Device device, boolean isAutoDisconnect) {
      mIsConnecting = false;
      // Closes any connecting dialog before finishing, so it is not left over the finishing
      // activity.
      dismissConnectingDialog();
      sendResult("result.TV_IS_NOT_CONNECTED");
    }

    @Override
    public void onTvConnected(Device device) {
      mIsConnecting = false;

      dismissConnectingDialog();

      if (device != null) {
        Toast.makeText(CPManagerActivity.this, String.format(getString(R.string.tv_connection_success), device.getName()), Toast.LENGTH_SHORT).show();
      }

      startTvMediaVideoHub();
    }

    @Override
    public void onTvConnectFailure() {
      mIsConnecting = false;
      dismissConnectingDialog();
      sendResult("result.TV_IS_NOT_CONNECTED");
    }

  };

  /**
   * Drives the connecting dialog during TV authentication. Each failure kind replaces it with an
   * alert whose OK ends the request as not connected.
   */
  private TvAuthenticateListener tvAuthenticateListener = new TvAuthenticateListener() {
    @Override
    public void onTryAuthenticate() {
      SLog.i(LOG_TAG, "onTryAuthenticate");
      showConnectingDialog();
    }

    @Override
    public void onAuthenticateFull() {
      SLog.i(LOG_TAG, "onAuthenticateFull");
      dismissConnectingDialog();
      new YosemiteAlertDialog.Builder(CPManagerActivity.this)
              .setTitle(R.string.common_title_tv_connection)
              .setMessage(getString(R.string.tv_connection_full, 4)
              ).setPositiveButton(android.R.string.ok,
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          sendResult("result.TV_IS_NOT_CONNECTED");
                        }
                      })
              .show();
    }

    @Override
    public void onAuthenticateFailure() {
      SLog.i(LOG_TAG, "onAuthenticateFailure");
      dismissConnectingDialog();
      new YosemiteAlertDialog.Builder(CPManagerActivity.this)
              .setTitle(R.string.common_title_tv_connection)
              .setMessage(R.string.tv_connection_fail)
              .setPositiveButton(android.R.string.ok,
                      new View.OnClickListener() {
                        @Override
                        public void onClick(
                                View v) {
                          sendResult("result.TV_IS_NOT_CONNECTED");
                        }
                      })
              .show();
    }

    @Override
    public void onAuthenticateDeny() {
      SLog.i(LOG_TAG, "onAuthenticateDeny");
      dismissConnectingDialog();
      new YosemiteAlertDialog.Builder(CPManagerActivity.this)
              .setTitle(R.string.common_title_tv_connection)
              .setMessage(R.string.tv_connection_deny)
              .setPositiveButton(android.R.string.ok,
                      new View.OnClickListener() {
                        @Override
                        public void onClick(
                                View v) {
                          sendResult("result.TV_IS_NOT_CONNECTED");
                        }
                      })
              .show();
    }

  };

  @Override
  public void onDialogDismissed() {
    SLog.d(LOG_TAG, "onDialogDismissed()");
    if (mIsConnecting == false) {
      sendResult("result.TV_IS_NOT_CONNECTED");
    }
  }

  /**
   * handling connecting dialog
   */

  private void showConnectingDialog() {
    SLog.i(LOG_TAG, "showConnectingDialog()");
    if (mConnectingDialog == null) {
      mConnectingDialog = new YosemiteAlertDialog.Builder(this)
              .setTitle(R.string.common_title_tv_connection)
              .setMessage(R.string.tv_connection_guide)
              .setPositiveButton(android.R.string.ok, null)
              .create();
    }
    mConnectingDialog.show();
  }

  /**
   * Does nothing when the dialog was never created or is not showing, so every listener path can
   * call it.
   */
  private void dismissConnectingDialog() {
    if (mConnectingDialog != null && mConnectingDialog.isShowing()) {
      mConnectingDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SLog.d(LOG_TAG, " *** CPManagerActivity onDestroy() *** ");
  }

  /**
   * Runs the TV launch off the main thread. It takes the app id from the first widget's run name,
   * builds a URL-encoded parameter per CP and calls launchTvApp; onPostExecute then maps the
   * returned code to a result string.
   */
  private class TVRequestTask extends AsyncTask<String, Void, Integer> {
    /**
     * Stays -100 when launchTvApp throws, and onPostExecute maps that to TV_APP_UNAVAILABLE.
     */
    int resultCode = -100;

    @Override
    protected Integer doInBackground(String... cpName) {

      List<Widget> widgetList = mCpManager.getWidgetList(cpName[0]);
      if (widgetList == null || widgetList.size() == 0) {
        SLog.e(LOG_TAG, "couldn't get widgetList for " + cpName[0]);
        // A CP with no widgets cannot be launched on TV; 404 becomes TV_APP_NOTFOUND.
        return 404;
      }

      String appId = widgetList.get(0).getRunName();
      SLog.d(LOG_TAG, "TVRequestTask.doInBackground cpName=" + cpName + ", cpName[0]=" + cpName[0] + ", appId=" + appId);

      if (cpName[0].contains("MediaHub") || cpName[0].contains("VideoHub")) {
        try {
          // Sends
          // {"productInfo":{"userId":…,"ssoId":…,"productId":…,"productType":…,"resumeTime":"125"}}
          // encoded with encode(). resumeTime is already in seconds from onResume.
          JSONObject data = new JSONObject();
          JSONObject productInfoJson = new JSONObject();
          productInfoJson.put("userId", mLoginManager.getUserID());
          productInfoJson.put("ssoId", mLoginManager.getAccountName());
          productInfoJson.put("productId", mContentsId);
          productInfoJson.put("productType", mContentsType);
          productInfoJson.put("resumeTime", mResumeTime);
          data.put("productInfo", productInfoJson);

          String param = data.toString();
          String encodedparam = encode(param);
          SLog.d(LOG_TAG, "TVRequestTask.doInBackground launchTvApp appId:"
                  + appId + ", param:" + Null.NVL(param) + ", encodedparam:" + Null.NVL(encodedparam));
          resultCode = remoteTvServiceHelper.launchTvApp(appId, encodedparam);
        } catch (Exception e) {
          SLog.et(LOG_TAG, e.getMessage(), e);
        }
      } else if (cpName[0].contains("YouTube")) {
        try {
          // Passes the contents id itself, URL-encoded, with no JSON wrapper.
          String param = mContentsId; // yt link id
          String encodedparam = encode(mContentsId);
          SLog.d(LOG_TAG,
                  "TVRequestTask.doInBackground launchTvApp appId:"
                          + appId + ", param:" + Null.NVL(param) + ", encodedparam:" + Null.NVL(encodedparam));
          resultCode = remoteTvServiceHelper.launchTvApp(appId, encodedparam);
        } catch (Exception e) {
          SLog.et(LOG_TAG, e.getMessage(), e);
        }
      } else if (cpName[0].contains("Netflix")) {

        // Does not contact the TV; the app is played on the phone with a targetid. When the app
        // was missing, launchAppStore has already sent a result, so the later outcome from 111 is
        // ignored.
        if (!playNetflixContents(mContentsId)) {
          resultCode = 111;
        } else {
          SLog.d(LOG_TAG, "just launch netflix mobile app and set resultCode to 201");
          resultCode = 201;
        }

      } else if (cpName[0].contains("Blockbuster")) {

        try {
          // The fixed literal replaces the widget's run name as app id. The payload holds the
          // product link as contentid and the product id as tablet_contentid.
          appId = "Blockbuster";

          JSONObject data = new JSONObject();
          data.put("contentid", mProductLinkUri);
          data.put("tablet_contentid", mProductId);
          String param = data.toString();
          String encodedparam = encode(param);
          SLog.d(LOG_TAG,
                  "TVRequestTask.doInBackground launchTvApp appId:"
                          + appId + ", param:" + Null.NVL(param) + ", encodedparam:" + Null.NVL(encodedparam));
          resultCode = remoteTvServiceHelper.launchTvApp(appId, encodedparam);
        } catch (Exception e) {
          SLog.et(LOG_TAG, e.getMessage(), e);
        }

      } else {

        String param = null;

        // Other CPs need the TV product link. When it is missing or empty, 900 gives
        // WIDGET_INFO_INCOMPLETE without calling the TV.
        if (mProductLinkUriTv != null && !mProductLinkUriTv.equals("")) {
          try {
            param = mProductLinkUriTv;
            JSONObject data = new JSONObject();
            data.put("contentid", param);
            String encodedparam = encode(data.toString());
            SLog.d(LOG_TAG,
                    "TVRequestTask.doInBackground launchTvApp appId:"
                            + appId + ", param:" + Null.NVL(param) + ", encodedparam:" + Null.NVL(encodedparam));
            resultCode = remoteTvServiceHelper.launchTvApp(appId, encodedparam);
          } catch (Exception e) {
            SLog.et(LOG_TAG, e.getMessage(), e);
          }

        } else {
          SLog.d(LOG_TAG, "TVRequestTask.doInBackground launchTvApp appId:" + appId + " failed !! mProductLinkUriTv is empty");
          return 900; // Track

        }
      }

      SLog.d(LOG_TAG, "resultCode from remoteTvServiceHelper: " + resultCode);

      return resultCode;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
      SLog.d(LOG_TAG, "TVRequestTask resultCode: " + resultCode);

      if (resultCode == 201) {

        // add webtrends log here
        if ("PAUSE_AND_RESUME".equals(mCommand)) {
          // The media id for tracking comes from preferences, where the pause-and-resume branch of
          // onResume also took its content details.
          ISettingPreferenceManager prefManager = ManagerFactory.createSettingPreferenceManager();
          String mediaId = prefManager.getYMProductId();
          ManagerFactory.createWebtrendsManager().pauseAndResumePlay("PauseAndResume", mCpName, mediaId, "Mobile_2_TV");
        }

        sendResult("result.TV_APP_CREATED");
      } else if (resultCode == 404) {
        sendResult("result.TV_APP_NOTFOUND");
      } else if (resultCode == 408) {
        sendResult("result.TV_APP_TIMEOUT");
      } else if (resultCode == 500) {
        sendResult("result.TV_APP_INTERNAL_ERROR");
      } else if (resultCode == 503) {
        sendResult("result.TV_APP_MAXIMUM_LIMIT");
      } else if (resultCode == 900) {
        sendResult("result.WIDGET_INFO_INCOMPLETE");
      } else {
        sendResult("result.TV_APP_UNAVAILABLE");
      }
    }
  }
}
