/*
 * Keeps one process-wide record of the device identity, store addresses, account tokens and shop
 * settings that are sent with the app's server requests. getInstance runs the static initialize
 * step once, which fills CommonValue with the model, version and package name, and then builds the
 * instance. The constructor reads telephony identifiers, YosemiteConfig values and some entries
 * saved through Utils.getMediaHubData. Most setters change the field and also write the value
 * under a fixed key with Utils.insertMediaHubData. The constructor reloads only a few of those
 * keys, so the others start as null or -1 until they are set again or read lazily. Timed states,
 * the sign-in verify window and the purchase lock, are kept as absolute millisecond deadlines and
 * compared with the current time.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CommonValue;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.sp.parser.MediaHubParser;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;

import org.json.JSONException;

public class ContentProviderBase {
	private Context mContext = null;

	private String rootUrl;
	private String storeUrl;
	private String access_token; //user access token
	private String deviceId;
	private String deviceUid;
	private String mcc;
	private String mnc;
	private String msisdn;
	private String imsi;
	private String csc;
	private String shopId;
	private String channelId;
	/**
	 * Holds -1 until it is known; getRatingLevel treats -1 as "not loaded" and reads the saved
	 * value.
	 */
	private int	ratingLevel;
	private String ratingMark;
	private String ratingRequest;
	private String countryCode;
	private String shopTimeZone;
	private String languageCode;

	private String osVersion;
	private String appVersion;
	private String userAgent;
	private String user_token; //user authentication token
	private String refresh_token; // user authentication refresh token
	private String samsungAccount;
	private String userId;
	/**
	 * Starts at -1 in every process, because the constructor does not reload the value saved under
	 * "black_list_check".
	 */
	private int blackListCheck;
	private String serviceId;
	/**
	 * An absolute epoch time in milliseconds until which account verification is skipped; 0 means
	 * there is no window.
	 */
	private long noNeedsignInTime;
	private String XRemoteAddress;
	private String blackListReason;
	/**
	 * Restored from "mymedia_last_updated" in the constructor; a missing or empty saved value
	 * gives 0.
	 */
	private long lastUpdatedDate;

	static Timer mSignInTimer = null;
	/**
	 * A nonzero mState means purchases are locked until the epoch millisecond time in mPeriod.
	 */
	private CommonStructure.PurchaseLockState purchaseLockState;
	private String migrationYn;
	private String currencyUnit;
	private String domainSupportYn;
	private String forceUpgradeYn;
	private String downloadNetwork;

	/* signature begin */
	private String lastSignature;
	/**
	 * These signature values live only in memory; none of their setters persists them, so they are
	 * lost when the process ends.
	 */
	private String lastTimeStamp;
	private String lastBaseString;
	private final int MAX_DEVICEUID_NUM = 14;
	private static ContentProviderBase mInstance;

	/**
	 * Only the Context from the first call is used; later calls return the same instance and
	 * ignore their argument. initialize runs before the constructor so that
	 * CommonValue.getmVersionName already has a value when the constructor copies it into
	 * appVersion.
	 */
	public static ContentProviderBase getInstance(Context context) {
		if (mInstance == null) {
			synchronized(ContentProviderBase.class) {
				if (mInstance == null) {
					initialize(context);
					mInstance = new ContentProviderBase(context);
				}
			}
		}

		return mInstance;
	}

	public ContentProviderBase(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = null;

		// Config.STG_SERVER_TEST selects the staging root URL. The same flag also stops
		// getStoreUrl from switching to https.
		if (Config.STG_SERVER_TEST) {
			rootUrl = "http://staging.contentstore.example/store/common/store";
		} else {
			rootUrl = "http://www.contentstore.example/store/common/store";
		}

		storeUrl = null;
		access_token = null;

		csc = YosemiteConfig.mCsc;
		if (csc != null && !csc.equals("")) {
			// For model "M1" and csc "ABC", deviceId becomes "M1_ABC"; with no csc it is just
			// "M1".
			deviceId = YosemiteConfig.mModelName + "_" + csc;
		} else {
			deviceId = YosemiteConfig.mModelName;
		}

		try {
			// The SIM operator is read only when a SIM is present; otherwise operator stays null,
			// and mcc/mnc come from YosemiteConfig or are set to null.
			if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
				operator = tm.getSimOperator();
			}
			deviceUid = tm.getDeviceId();
			imsi = tm.getSubscriberId();

			String tempMsisdn = tm.getLine1Number();
			// A null line number is replaced by a fixed value, so msisdn is null only after a
			// SecurityException.
			msisdn = (tempMsisdn == null) ? "5555550002" : tempMsisdn;
		} catch (SecurityException e) {
			operator = null;
			deviceUid = null;
			imsi = null;
			msisdn = null;
		}

		// YosemiteConfig wins over the SIM, but only when both its MCC and MNC are set.
		if(YosemiteConfig.mMcc != null && YosemiteConfig.mMnc != null) {
			mcc = YosemiteConfig.mMcc;
	        mnc = YosemiteConfig.mMnc;
		} else if (operator != null && operator.length() != 0) {
			// The first three characters are the MCC and the rest is the MNC, so "310260" gives
			// mcc "310" and mnc "260".
			mcc = operator.substring(0,3);
			mnc = operator.substring(3);
			// if MCC or MNC is 0xFFF or 0xFF, set null
			if (mcc.equals("FFF") || mnc.equals("FF")) {
				mcc = null;
				mnc = null;
			}
		} else {
			mcc = null;
			mnc = null;
		}

		shopId = null;
		channelId = null;
		ratingLevel = -1;
		ratingMark = null;
		ratingRequest = null;
		countryCode = null;
		shopTimeZone = null;
		languageCode = null;

		osVersion = Build.VERSION.RELEASE;
		appVersion = CommonValue.getmVersionName();
		userAgent = System.getProperty("HTTPCLIENTPOOL_UA");
		user_token= Utils.getMediaHubData(context, "user_token");
		refresh_token = Utils.getMediaHubData(context, "refresh_token");
		samsungAccount = Utils.getMediaHubData(context, "samsung_account");
		userId = Utils.getMediaHubData(context, "user_id");
		blackListCheck = -1;
		serviceId = null;
		noNeedsignInTime = 0;
		domainSupportYn = "N";
		XRemoteAddress = getXRemoteAddressFromFile(context);
		String tempLastUpdateDate = Utils.getMediaHubData(context, "mymedia_last_updated");
		if (tempLastUpdateDate == null) {
			lastUpdatedDate = 0;
		} else if(tempLastUpdateDate.equals("")){
			lastUpdatedDate = 0;
		} else {
			lastUpdatedDate = Long.valueOf(tempLastUpdateDate);
		}

		String tempNoNeedsignInTime = Utils.getMediaHubData(context, "no_sign_in_time");
		if (tempNoNeedsignInTime == null) {
			noNeedsignInTime = 0;
		} else if(tempNoNeedsignInTime.equals("")){
            noNeedsignInTime = 0;		
        } else {
            noNeedsignInTime = Long.valueOf(tempNoNeedsignInTime);
        }
		
		// The MAC address is read in advance because it is the last hardware fallback for
		// deviceUid.
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiManager.getConnectionInfo();
		String macAdd = wifiInf.getMacAddress();

		// Invalid or placeholder IMEI: fall back to CPU serial, then HW serial, then MAC address
		if (deviceUid == null || (deviceUid != null && deviceUid.equals("")) || (deviceUid != null && deviceUid.equals("0")) ||
				(deviceUid != null && deviceUid.equals("12345678")) || (deviceUid != null && deviceUid.equals("004999010640000")) ||
				(deviceUid != null && deviceUid.equals("B0000000")) || (deviceUid != null && deviceUid.equals("00000000000000")) ||
				(deviceUid != null && deviceUid.equals("000000000000000")) || (deviceUid != null && deviceUid.equals("0000000000000000"))) {

			// The fallback chain runs in order: CPU serial; if that is all zeros, the hardware
			// serial; if that is "unknown", the Wi-Fi MAC with colons removed ("aa:bb:cc:dd:ee:ff"
			// becomes "aabbccddeeff"); and a fixed value when there is no MAC.
			deviceUid = Utils.getCPUSerialNumber();
			if (deviceUid.equals("0000000000000000")) {
				deviceUid = Utils.getHWSerialNumber(context);
				if (deviceUid.equals("unknown")) {
					if(macAdd == null) {
						deviceUid = "1002";
					} else {
						deviceUid = macAdd.replaceAll(":", "");
					}
				}
			}
		}

		if(deviceUid == null) {
			deviceUid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// mContext is assigned last, so nothing in the constructor may call a setter that persists
		// through mContext.
		mContext = context;
	}

	/**
	 * The version and package name are cleared first, so a NameNotFoundException leaves them null
	 * (and logged) rather than holding stale values.
	 */
	private static void initialize(Context context) {

		Utils.setUserAgent(context);
		CommonValue.setmModelName(YosemiteConfig.mModelName);
		CommonValue.setmVersionName(null);
		CommonValue.setmPackageName(null);

		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo infor = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			CommonValue.setmVersionName(infor.versionName);
			CommonValue.setmVersionCode(infor.versionCode);
			CommonValue.setmPackageName(infor.packageName);
		} catch (PackageManager.NameNotFoundException e) {
			Utils.LogE("MediaHubAPP", e.getMessage(), e);
		}
		Utils.initClickTime();
	}

	/* initialize end */

	public String getRootUrl() {
		return rootUrl;
	}

	/**
	 * The value is persisted under "store_url", but the constructor always starts storeUrl as
	 * null, so callers must set it again in each process.
	 */
	public void setStoreUrl(String setStoreUrl) {
		storeUrl = setStoreUrl;
		Utils.insertMediaHubData(mContext, "store_url", storeUrl);
	}

	public String getStoreUrl(boolean isHttpsConnection) {
		String tempStoreUrl = storeUrl;
		if (tempStoreUrl != null && isHttpsConnection && !Config.STG_SERVER_TEST) {
			tempStoreUrl = storeUrl.replaceFirst("^http:", "https:");
		}
		return tempStoreUrl;
	}

	public void setAccess_token(String setAccess_token) {
		access_token = setAccess_token;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceUid() {
		return deviceUid;
	}

	public String getMcc() {
		return mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getImsi() {
		return imsi;
	}

	public String getCsc() {
		return csc;
	}

	public void setShopId(String setShopId) {
		shopId = setShopId;
		Utils.insertMediaHubData(mContext, "shop_id", shopId);
	}

	public String getShopId() {
		return shopId;
	}

	public void setChannelId(String setChannelId) {
		channelId = setChannelId;
		Utils.insertMediaHubData(mContext, "channel_id", channelId);
	}

	public String getChannelId() {
		return channelId;
	}

	public void setRatingLevel(int setRatingLevel) {
		ratingLevel = setRatingLevel;
		Utils.insertMediaHubData(mContext, "rating_level", Integer.toString(ratingLevel));
	}

	/**
	 * Loads the saved level lazily while the field is -1; for example, a stored "3" becomes 3 and
	 * is cached. An absent or empty stored value leaves -1.
	 */
	public int getRatingLevel() {

		if(ratingLevel == -1) {
			String tempRatingLevel = Utils.getMediaHubData(mContext, "rating_level");
			if (tempRatingLevel != null && !tempRatingLevel.equals("")) {
				ratingLevel = Integer.parseInt(tempRatingLevel);
			}
		}

		return ratingLevel;
	}

	public void setRatingMark(String setRatingMark) {
		ratingMark = setRatingMark;
		Utils.insertMediaHubData(mContext, "rating_mark", ratingMark);
	}

	public String getRatingMark() {

		return ratingMark;
	}

	public void setRatingRequest(String setRatingRequest) {
		ratingRequest = setRatingRequest;
		Utils.insertMediaHubData(mContext, "rating_request", ratingRequest);
	}

	public String getRatingRequest() {

		return ratingRequest;
	}


	public void setCountryCode(String setCountryCode) {
		countryCode = setCountryCode;
		Utils.insertMediaHubData(mContext, "country_code", countryCode);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setShopTimeZone(String setShopTimeZone) {
		shopTimeZone = setShopTimeZone;
		Utils.insertMediaHubData(mContext, "shop_time_zone", shopTimeZone);
	}

	public String getShopTimeZone() {
		return shopTimeZone;
	}

	public void setLanguageCode(String setLanguageCode) {
		languageCode = setLanguageCode;
		Utils.insertMediaHubData(mContext, "language_code", languageCode);
	}

	public String getLanguageCode() {
		// Lazily reads the saved code only while the field is null; a stored empty string is
		// cached and returned as is.
		if(languageCode == null) {
			languageCode = Utils.getMediaHubData(mContext, "language_code");
		}
		return languageCode;
	}

	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * A null or empty version is fetched again from PackageManager, and the result is also written
	 * back into CommonValue so both copies agree.
	 */
	public String getAppVersion() {
		if(appVersion == null || (appVersion != null && appVersion.equals(""))) {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo infor = null;
			try {
				infor = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				Utils.LogE("MediaHubAPP", e.getMessage(), e);
			}

			CommonValue.setmVersionName(infor.versionName);
			appVersion = infor.versionName;
		}

		return appVersion;
	}

	/**
	 * If the property was empty when the instance was built, Utils.setUserAgent is run again and
	 * the system property is reread.
	 */
	public String getUserAgent() {
		if (userAgent == null || (userAgent != null && userAgent.equals("")) ) {
			Utils.setUserAgent(mContext);
			userAgent = System.getProperty("HTTPCLIENTPOOL_UA");
		}
		return userAgent;
	}

	public void setUser_token(String setUser_token) {
		user_token = setUser_token;
		Utils.insertMediaHubData(mContext, "user_token", user_token);
	}

	public String getUser_token() {
		return user_token;
	}

	public void setRefresh_token(String setRefresh_token) {
		refresh_token = setRefresh_token;
		Utils.insertMediaHubData(mContext, "refresh_token", refresh_token);
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setSamsungAccount(String setSamsungAccount) {
		samsungAccount = setSamsungAccount;
		Utils.insertMediaHubData(mContext, "samsung_account", samsungAccount);
	}

	public String getSamsungAccount() {
		return samsungAccount;
	}

	public void setUserId(String setUserId) {
		setUserId(setUserId, false);
	}

	/**
	 * Unless justIdSave is true, a null id (sign-out) or a change to a different id deletes every
	 * my-media row through MHDatabaseController. Setting the same id, or the first id while userId
	 * is null, keeps the rows.
	 */
	public void setUserId(String setUserId, boolean justIdSave) {
		if(!justIdSave) {
			MHDatabaseController DBController = MHDatabaseController.getInstance(mContext);
			if (setUserId == null) {
				DBController.deleteMyMediaListAll();
			} else {
				if (userId != null) {
					if (!userId.equals(setUserId)) { // Account Id Change
						DBController.deleteMyMediaListAll();
					}
				}
			}
		}
		userId = setUserId;
		Utils.insertMediaHubData(mContext, "user_id", userId);
	}

	public String getUserId() {
		return userId;
	}

	public void setBlackListCheck(int setBlackListCheck) {
		blackListCheck = setBlackListCheck;
		Utils.insertMediaHubData(mContext, "black_list_check", Integer.toString(blackListCheck));
	}

	public int getBlackListCheck() {
		return blackListCheck;
	}

	public void setServiceId(String setServiceId) {
		serviceId = setServiceId;
		Utils.insertMediaHubData(mContext, "service_id", serviceId);

	}

	public String getServiceId() {
		return serviceId;
	}

	public void setBlackListReason(String setBlackListReason) {
		blackListReason = setBlackListReason;
		Utils.insertMediaHubData(mContext, "black_list_reason", blackListReason);
	}

	public String getBlackListReason() {

		return blackListReason;
	}

	public void setMigrationYn(String setMigrationYn) {
		migrationYn = setMigrationYn;
		Utils.insertMediaHubData(mContext, "migration_yn", migrationYn);
	}

	public String getMigrationYn() {
		return migrationYn;
	}

	public void setCurrencyUnit(String setCurrencyUnit) {
		currencyUnit = setCurrencyUnit;
		Utils.insertMediaHubData(mContext, "currency_unit", currencyUnit);

	}

	public String getCurrencyUnit() {
		return currencyUnit;
	}

	/**
	 * Zeroing the deadline makes getNeedCheckAccountVerify return true at once; the zero is also
	 * persisted so it survives a restart.
	 */
	public void setSignOut() {
		noNeedsignInTime = 0;
		Utils.insertMediaHubData(mContext,
							"no_sign_in_time",
							Long.toString(noNeedsignInTime));
	}

	/**
	 * Converts minutes to milliseconds; min = 5 gives now + 300000 ms, and verification is not
	 * needed until then.
	 */
	public void setNeedCheckAccountVerify(int min) {
		noNeedsignInTime = System.currentTimeMillis() + (60000 * min);
		Utils.insertMediaHubData(mContext,
				"no_sign_in_time",
				Long.toString(noNeedsignInTime));
	}

	/**
	 * Returns true when no window is set or the deadline has passed; while now is before the
	 * deadline it returns false.
	 */
	public boolean getNeedCheckAccountVerify() {
		if (noNeedsignInTime == 0 || noNeedsignInTime < System.currentTimeMillis()) {
			return true;
		} else {
			return false;
		}
	}

    public void setlastUpdatedDate(long time) {
        lastUpdatedDate = time;
        Utils.insertMediaHubData(mContext, "mymedia_last_updated", Long.toString(lastUpdatedDate));
    }

    /**
     * Uses Utils.getGMTZeroTime instead of a caller-supplied time, then persists it like the other
     * overload.
     */
    public void setlastUpdatedDate() {
        lastUpdatedDate = Utils.getGMTZeroTime();
        Utils.insertMediaHubData(mContext, "mymedia_last_updated", Long.toString(lastUpdatedDate));
    }

	public long getlastUpdatedDate() {

		return lastUpdatedDate;
	}

	/**
	 * State 0 clears the period; any other state locks for 1800000 ms (30 minutes) from now. The
	 * lock is saved as JSON and also as separate state and period keys. If JSON building fails,
	 * the JSON key gets an unlocked default while the separate keys still get the in-memory
	 * values.
	 */
	public void setPurchaseLockState(int setState) {
		if (purchaseLockState == null) {
			purchaseLockState = new CommonStructure.PurchaseLockState();
		}

		purchaseLockState.mState = setState;

		if (purchaseLockState.mState == 0) {
			purchaseLockState.mPeriod = 0;
		} else {
			purchaseLockState.mPeriod = System.currentTimeMillis() + 1800000L;
		}

		String purchaseLockStateJSON;
		try {
			purchaseLockStateJSON = MediaHubParser.SetPurchaseLockStateJSON(purchaseLockState);
		}
        catch (JSONException e) {
			purchaseLockStateJSON = "{\"state\":0,\"period\":0}";
			e.printStackTrace();
		}

		Utils.insertMediaHubData(mContext, "purchase_lock_state", purchaseLockStateJSON);
		Utils.insertMediaHubData(mContext,
				"purchase_lock_state_state",
				Integer.toString(purchaseLockState.mState));
		Utils.insertMediaHubData(mContext,
				"purchase_lock_state_period",
				Long.toString(purchaseLockState.mPeriod));
	}

	/**
	 * Changes only the in-memory lock and persists nothing. Because getPurchaseLockState always
	 * reloads from the stored JSON, this value is overwritten on its next call.
	 */
	public void setPurchaseLockState(int setState, long period) {
		if (purchaseLockState == null) {
			purchaseLockState = new CommonStructure.PurchaseLockState();
		}

		purchaseLockState.mState = setState;
		purchaseLockState.mPeriod = period;
	}

	/**
	 * Always reloads the lock from storage first. An expired lock is cleared through
	 * setPurchaseLockState(0), which also persists the unlock; for example, state 1 with period
	 * 1000 checked at time 2000 returns 0.
	 */
	public int getPurchaseLockState() {
		purchaseLockState = getPurchaseLockStateFromData();

		if (purchaseLockState.mState != 0
				&& System.currentTimeMillis() > purchaseLockState.mPeriod) {
			setPurchaseLockState(0);
		}

		return purchaseLockState.mState;
	}

	/**
	 * A missing key writes an unlocked default JSON and returns a new PurchaseLockState. A parse
	 * error also returns a new one but leaves the stored text unchanged.
	 */
	private CommonStructure.PurchaseLockState getPurchaseLockStateFromData() {
		CommonStructure.PurchaseLockState appInfo = null;
		String appInfoJSON =
				Utils.getMediaHubData(mContext, "purchase_lock_state");

		if (appInfoJSON == null) {
			appInfoJSON = "{\"state\":0,\"period\":0}";
			Utils.insertMediaHubData(mContext, "purchase_lock_state", appInfoJSON);
			appInfo = new CommonStructure.PurchaseLockState();
		} else {
			try {
				appInfo = MediaHubParser.parserApplicationInfo(appInfoJSON);
			}  catch (JSONException e) {
				appInfo = new CommonStructure.PurchaseLockState();
				e.printStackTrace();
			}
		}

		return appInfo;
	}

    /**
     * Returns null when either the download directory or the file in it does not exist. The path
     * joins the storage path, download path and file name with no separator, so the download path
     * must end with one.
     */
    private static String getXRemoteAddressFromFile(Context context) {
        String XRemoteAddress = null;
        File filePath = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context));
        if (!filePath.exists()) {
            return null;
        } else {
            File XRemoteAddressFile = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context) + "X-Remote-Address.txt");
            if (!XRemoteAddressFile.exists()) {
                return null;
            } else {
                XRemoteAddress = readXRemoteAddress(context);
            }
        }
        return XRemoteAddress;
    }

    public String getXRemoteAddress() {
        return XRemoteAddress;
    }

    public void setDomainSupportYn(String setDomainSupportYn) {
        domainSupportYn = setDomainSupportYn;
        Utils.insertMediaHubData(mContext, "domain_support_yn", domainSupportYn);
    }

    public String getDomainSupportYn() {
        return domainSupportYn;
    }

    private static String readXRemoteAddress(Context context) {
        File XRemoteAddressFile = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context) + "X-Remote-Address.txt");
        String XRemoteAddress = null;
        try {
            FileInputStream fis = new FileInputStream(XRemoteAddressFile);
            byte[] data = new byte[fis.available()];

            while (fis.read(data) > 0);
            XRemoteAddress = new String(data);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String Value = XRemoteAddress.replace("\n", "");
        Value = Value.replace("\r", "");
        return Value;
    }
     
    public void setForceUpgradeYn(String setForceUpgradeYn) {
        forceUpgradeYn = setForceUpgradeYn;
        Utils.insertMediaHubData(mContext, "force_upgrade_yn", forceUpgradeYn);
    }
     
    public String getForceUpgradeYn() {
        return forceUpgradeYn;
    }
 
    public void setDownloadNetwork(String setDownloadNetwork) {
        downloadNetwork = setDownloadNetwork;
        Utils.insertMediaHubData(mContext, "download_network", downloadNetwork);
    }
       
    public String getDownloadNetwork() {
        return downloadNetwork;
    }
    
	/*signature setters & getters*/
	
	public void setLastSignature(String setLastSignature){
		lastSignature = setLastSignature;
	}
	
	public String getLastSignature(){
		return lastSignature;
	}
	
	public void setLastTimeStamp(String setLastTimeStamp){
		lastTimeStamp = setLastTimeStamp;
	}
	
	public String getLastTimeStamp(){
		return lastTimeStamp;
	}
	
	
	public void setLastBaseString(String setLastBaseString) {
		lastBaseString = setLastBaseString;
	}
	
	public String getLastBaseString(){
		return lastBaseString;
	}
	
	/**
	 * Clears only the static timer reference; the singleton instance and its fields are kept.
	 */
	public static void release() {
		mSignInTimer = null;
	}

}
