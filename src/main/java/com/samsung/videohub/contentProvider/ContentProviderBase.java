/*
 * Holds the process-wide session and device state that request-building code reads: server URLs,
 * device identifiers, SIM and network codes, tokens, user and shop settings, and a purchase lock.
 * getInstance(Context) builds the single instance once. It first runs initialize, which fills
 * CommonValue with package and model data that the constructor then reads. The constructor gathers
 * telephony, Wi-Fi and stored values. Most setters update a field and write the same value through
 * Utils.insertVideoHubData under a fixed key, and a few getters lazily read that key back. Only
 * some keys are reloaded at construction, so the rest start null or -1 in each new process until
 * they are set again.
 */
package com.samsung.videohub.contentProvider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.samsung.videohub.Config;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.CommonValue;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.sp.parser.MediaHubParser;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONException;

public class ContentProviderBase {
    /**
     * Set once, inside the synchronized block of getInstance(Context); release does not clear it.
     */
    private static ContentProviderBase mInstance = null;
    private String rootUrl;
    private String storeUrl;
    private String access_token;
    private String saffronClientId;
    private String deviceId;
    private String mcc;
    private String mnc;
    private String shopId;
    private String channelId;
    private int ratingLevel;
    private String countryCode;
    private String shopTimeZone;
    private String languageCode;
    private String osVersion;
    private String appVersion;
    private String userAgent;
    private String user_token;
    private String refresh_token;
    private String samsungAccount;
    private String deviceUid;
    private String userId;
    private int blackListCheck;
    private String msisdn;
    private String imsi;
    private long lastUpdatedDate;
    private String forceUpgradeYn;
    private String currencyUnit;
    private String migrationYn;
    private long noNeedsignInTime;
    private String upgradeMarket;
    private String downloadNetwork;
    private String trailerPopupYn;
    private String trailerDownloadNetwork;
    private String trailerPopupMsg;
    private String locale;
    private String email;
    private String XRemoteAddress;
    private String domainSupportYn;
    private String csc;
    
    /**
     * Cached copy of the lock. getPurchaseLockState replaces it from stored data on every call, so
     * values set only in memory do not survive a read.
     */
    private CommonStructure.PurchaseLockState purchaseLockState;
    
    private Context mContext;
    /**
     * Language of the device locale, captured once in the constructor; later locale changes are
     * not reflected here.
     */
    private String currentMobilelanguageCode;
    static Timer mSignInTimer = null;
    
    /**
     * The last-* fields are held in memory only and are never written to storage, so they are lost
     * with the process.
     */
    private String lastSignature;
    private String lastTimeStamp;
    private String lastBaseString;
    
    private final int MAX_DEVICEUID_NUM = 14;
    /**
     * Encrypted forms of deviceUid, built at the end of the constructor; both stay null if
     * encryption or encoding throws.
     */
    private String deviceUidForPostReq;
    private String deviceUidForGetReq;
    
    /**
     * The second null test inside the class lock keeps two threads from both building an instance.
     * initialize must run before the constructor, because the constructor copies
     * CommonValue.getmVersionName into appVersion.
     */
    public static ContentProviderBase getInstance(Context context) {
        if(mInstance == null) {
            synchronized(ContentProviderBase.class) {
                if (mInstance == null) {
                    initialize(context);
                    mInstance = new ContentProviderBase(context);
                }
            }
        }
        return mInstance;
    }
    
    /**
     * Returns null until getInstance(Context) has run once, so callers without a context depend on
     * an earlier initialization.
     */
    public static ContentProviderBase getInstance() {
        return mInstance;
    }
    
    private static void initialize(Context context) {
        Utils.setUserAgent(context);
        
        //set Model name
        CommonValue.setmModelName(YosemiteConfig.mModelName);
        
        //set package info
        CommonValue.setmVersionName(null);
        CommonValue.setmPackageName(null);
        
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo infor = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            CommonValue.setmVersionName(infor.versionName);
            CommonValue.setmVersionCode(infor.versionCode);
            CommonValue.setmPackageName(infor.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Utils.LogE("VideoHubAPP", e.getMessage(), e);
        }
        
        Utils.initClickTime();
    }
    
    /**
     * Order matters here: deviceUid must reach its final value before it is encrypted, and
     * mContext is assigned last, so the persisting setters cannot be used from inside the
     * constructor.
     */
    public ContentProviderBase(Context context) {
        String operator = null;
        
        // Retrieve telephony manager
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        // Root url
        if (Config.STG_SERVER_TEST) {
            // Config.STG_SERVER_TEST picks the staging or live root; the same flag also turns off
            // the https switch in getStoreUrl.
            rootUrl = "http://stg.mediastore.example/store/common/store";
        } else {
            rootUrl = "http://www.mediastore.example/store/common/store";
        }
                
        // Store url
        storeUrl = null;
        
        // Access token
        access_token = null;
        
        csc =  YosemiteConfig.mCsc;
        // device id
        deviceId = YosemiteConfig.mModelName;
        // For these three model names the id becomes Build.MODEL, an underscore and the CSC, e.g.
        // csc "ABC" gives MODEL_ABC; every other model keeps the configured model name.
        if("SCH-I500".equals(deviceId) || "SCH-I800".equals(deviceId) || "SCH-I905".equals(deviceId)){
        	deviceId = Build.MODEL + "_" + csc;
        }else{
        	deviceId = YosemiteConfig.mModelName;
        }
        
        try {
            // Retrieve MCC and MNC from SIM card
            if(telManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                operator = telManager.getSimOperator();
            }
            
            deviceUid = telManager.getDeviceId();
            imsi = telManager.getSubscriberId();
            String tempMsisdn = telManager.getLine1Number();
            // Non-release builds substitute a fixed number when the line number is null; release
            // builds keep null.
            if(Config.RELEASE == false && tempMsisdn == null) {
                msisdn = "5555550002";
            } else {
                msisdn = tempMsisdn;
            }
        } catch (SecurityException e) {
            operator = null;
            deviceUid = null;
            imsi = null;
            msisdn = null;
        }
        
        // Configured codes win only when both are present. Otherwise the SIM operator string is
        // split after three characters, e.g. "12345" gives mcc "123" and mnc "45", and an MCC of
        // FFF or an MNC of FF clears both.
        if(YosemiteConfig.mMcc != null && YosemiteConfig.mMnc != null) {
            // Retrieve MCC and MNC from Android
            mcc = YosemiteConfig.mMcc;
            mnc = YosemiteConfig.mMnc;
        } else if(operator == null || operator.length() == 0) {
            mcc = null;
            mnc = null;
        } else {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
            if(mcc.equals("FFF") || mnc.equals("FF")) {
                mcc = null;
                mnc = null;
            }
        }

        // Shop id
        shopId = null;
        
        channelId = null;
        
        // Rating Level
        ratingLevel = -1;
        
        // Country Code
        countryCode = null;
        
        // Shop Time Zone
        shopTimeZone = null;
        
        // Language Code
        languageCode = null;
        
        // OS Version
        osVersion = android.os.Build.VERSION.RELEASE;
        
        // App Version
        appVersion = CommonValue.getmVersionName();
        
        // User Agent
        userAgent = System.getProperty("HTTPCLIENTPOOL_UA");
          
        // Tokens, account and user id are reloaded from storage at construction, unlike shop,
        // country, currency and the other settings, which start empty even though their setters
        // store them.
        user_token = Utils.getVideoHubData(context, "user_token");
        
        refresh_token = Utils.getVideoHubData(context, "refresh_token");
        
        samsungAccount = Utils.getVideoHubData(context, "samsung_account");
        
        // user id
        userId = Utils.getVideoHubData(context, "user_id");
        
        // Black List Check
        blackListCheck = -1;
        
        noNeedsignInTime = 0;
        
        // Starting at "N" means getDomainSupportYn only reloads from storage after
        // setDomainSupportYn(null).
        domainSupportYn = "N";
        
        // Read once from a text file on primary storage; null when the file is absent.
        XRemoteAddress = getXRemoteAddressFromFile(context);
        
        email = null;
        
        locale = null;
        
        // A missing or empty stored value means 0; any other stored string is parsed with
        // Long.valueOf. The same rule applies to no_sign_in_time below.
        String tempLastUpdateDate = Utils.getVideoHubData(context, "mymedia_last_updated");
        if (tempLastUpdateDate == null) {
            lastUpdatedDate = 0;
        } else if (tempLastUpdateDate.equals("")) {
            lastUpdatedDate = 0;
        } else {
            lastUpdatedDate = Long.valueOf(tempLastUpdateDate);
        }
        
        String tempNoNeedsignInTime = Utils.getVideoHubData(context, "no_sign_in_time");
        if (tempNoNeedsignInTime == null) {
            noNeedsignInTime = 0;
        } else if (tempNoNeedsignInTime.equals("")) {
            noNeedsignInTime = 0;
        } else {
            noNeedsignInTime = Long.valueOf(tempNoNeedsignInTime);
        }
        
        // The MAC is read up front only as a fallback for deviceUid; colons are stripped, e.g.
        // "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        
        // Fall back to other hardware identifiers when the device id is missing or a known placeholder
        if(deviceUid == null || 
           (deviceUid != null && deviceUid.equals("")) || 
           (deviceUid != null && deviceUid.equals("0")) ||
           (deviceUid != null && deviceUid.equals("12345678")) ||
           (deviceUid != null && deviceUid.equals("004999010640000")) ||
           (deviceUid != null && deviceUid.equals("B0000000")) ||
           (deviceUid != null && deviceUid.equals("00000000000000")) ||
           (deviceUid != null && deviceUid.equals("000000000000000")) ||
           (deviceUid != null && deviceUid.equals("0000000000000000"))) {
            // Fallback order is CPU serial, then hardware serial if the CPU serial is all zeros,
            // then the colon-free MAC if that reports unknown, or "1002" when no MAC is available.
            // A CPU serial equal to the second listed value skips the hardware serial and goes
            // straight to the MAC step.
            deviceUid = Utils.getCPUSerialNumber();
            if (deviceUid.equals("0000000000000000")) {
                deviceUid = Utils.getHWSerialNumber(context);
                if (deviceUid.equals("unknown")) {
                    if(macAddress == null) {
                        deviceUid = "1002";
                    } else {
                        deviceUid = macAddress.replaceAll(":", "");
                    }
                }
            } else if (deviceUid.equals("303001201202032f")) {
                if(macAddress == null) {
                    deviceUid = "1002";
                } else {
                    deviceUid = macAddress.replaceAll(":", "");
                }
            }
        }
        
        if(deviceUid == null) {
            deviceUid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        
        MCrypt mcrypt = new MCrypt();
        
        try {
            // deviceUid is encrypted by MCrypt and base64-encoded for POST bodies, then that text
            // is URL-encoded as UTF-8 for GET query strings. Any exception leaves both null and is
            // only printed.
            deviceUidForPostReq = mcrypt.base64Encode(mcrypt.encrypt(deviceUid));
            deviceUidForGetReq = URLEncoder.encode(deviceUidForPostReq, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        mContext = context;
        // Taken from the resources configuration at construction time only.
        currentMobilelanguageCode = mContext.getResources().getConfiguration().locale.getLanguage();
        
    }
    
    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * The constructor does not read store_url back, so each new process starts with a null store
     * URL until this runs again.
     */
    public void setStoreUrl(String setStoreUrl) {
        storeUrl = setStoreUrl;
        Utils.insertVideoHubData(mContext, "store_url", storeUrl);
    }
    
    public String getStoreUrl(boolean isHttpsConnection) {
        
        String tempStoreUrl = storeUrl;
        if (tempStoreUrl != null) {
            if(isHttpsConnection && Config.STG_SERVER_TEST == false) {
                tempStoreUrl = storeUrl.replace("http", "https");
            }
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
    
    public String getDeviceUidForPostReq() {
        return deviceUidForPostReq;
    }
    
    public String getDeviceUidForGetReq() {
        return deviceUidForGetReq;
    }
    
    public void setSaffronClientId(String setSaffronClientId) {
        saffronClientId = setSaffronClientId;
    }

    public String getSaffronClientId() {
        return saffronClientId;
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

    public String getCsc(){
        return csc;
    }
    
    /**
     * shop_id, like country_code, shop_time_zone and channel_id, is written here but only read
     * back into memory by this setter.
     */
    public void setShopId(String setShopId) {
        shopId = setShopId;
        Utils.insertVideoHubData(mContext, "shop_id", shopId);
    }
    
    public String getShopId() {
        return shopId;
    }
    
    public void setChannelId(String setChannelId) {
        channelId = setChannelId;
        Utils.insertVideoHubData(mContext, "channel_id", channelId);
    }
    
    public String getChannelId() {
        return channelId;
    }
 
    public void setRatingLevel(int setRatingLevel) {
        ratingLevel = setRatingLevel;
        Utils.insertVideoHubData(mContext, "rating_level", Integer.toString(ratingLevel));
    }

    /**
     * The first call reads rating_level and parses it. A missing or empty stored value leaves -1,
     * so the lookup repeats on every call, and a non-numeric stored value makes Integer.parseInt
     * throw.
     */
    public int getRatingLevel() {
        if(ratingLevel == -1) {
            String tempRatingLevel = Utils.getVideoHubData(mContext, "rating_level");
            if (tempRatingLevel != null && !tempRatingLevel.equals("")) {
                ratingLevel = Integer.parseInt(tempRatingLevel);
            }
        }
        return ratingLevel;
    }
    
    public void setCountryCode(String setCountryCode) {
        countryCode = setCountryCode;
        Utils.insertVideoHubData(mContext, "country_code", countryCode);
    }
    
    public String getCountryCode() {
        return countryCode;
    }
    
    public void setShopTimeZone(String setShopTimeZone) {
        shopTimeZone = setShopTimeZone;
        Utils.insertVideoHubData(mContext, "shop_time_zone", shopTimeZone);
    }

    public String getShopTimeZone() {
        return shopTimeZone;
    }
    
    public void setLanguageCode(String setLanguageCode) {
        languageCode = setLanguageCode;
        Utils.insertVideoHubData(mContext, "language_code", languageCode);
    }

    public String getLanguageCode() {
        // Loaded from storage on first use because the constructor starts it null; if nothing is
        // stored it stays null and is re-read on each call.
        if(languageCode == null) {
            languageCode = Utils.getVideoHubData(mContext, "language_code");
        }
        return languageCode;
    }
  
    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }
    
    public String getUserAgent() {
        return userAgent; 
    }
    
    public void setUser_token(String setUser_token) {
        user_token = setUser_token;
        Utils.insertVideoHubData(mContext, "user_token", user_token);
    }

    public String getUser_token() {
        return user_token;
    }
    
    public void setRefresh_token(String setRefresh_token) {
        refresh_token = setRefresh_token;
        Utils.insertVideoHubData(mContext, "refresh_token", refresh_token);
    }
    
    public String getRefresh_token() {
        return refresh_token;
    }
    
    public void setSamsungAccount(String setSamsungAccount) {
        samsungAccount = setSamsungAccount;
        Utils.insertVideoHubData(mContext, "samsung_account", samsungAccount);
    }
    
    public String getSamsungAccount() {
        return samsungAccount;
    }
    
    public void setUserId(String setUserId) {
        setUserId(setUserId, false);
    }

    /**
     * Unless justIdSave is true, the my-media list is cleared when signing out with null or
     * switching to a different id. E.g. stored "a" then "b" clears it, "a" then "a" keeps it, and
     * a null stored id followed by "a" keeps it. The new id is stored in every case.
     */
    public void setUserId(String setUserId, boolean justIdSave) {
        if(justIdSave == false) {
            MHDatabaseController DBController = MHDatabaseController.getInstance(mContext);
            if(setUserId == null) {
                DBController.deleteMyMediaListAll();
            } else {
                // A first sign-in from no stored id leaves existing my-media rows untouched.
                if(userId == null) {
                } else if(userId.equals(setUserId) == false) {
                    DBController.deleteMyMediaListAll();
                }
            }
        }
        
        userId = setUserId;
        Utils.insertVideoHubData(mContext, "user_id", userId);

    }

    public String getUserId() {
        return userId;
    }
    
    /**
     * black_list_check is stored, but the constructor resets the field to -1 and the getter never
     * reloads it.
     */
    public void setBlackListCheck(int setBlackListCheck) {
        blackListCheck = setBlackListCheck;
        Utils.insertVideoHubData(mContext, "black_list_check", Integer.toString(blackListCheck));
    }
    
    public int getBlackListCheck() {
        return blackListCheck;
    }
    
    public void setMigrationYn(String setMigrationYn) {
        migrationYn = setMigrationYn;
        Utils.insertVideoHubData(mContext, "migration_yn", migrationYn);
    }
    
    public String getMigrationYn() {
        return migrationYn;
    }
    
    public void setCurrencyUnit(String setCurrencyUnit) {
        currencyUnit = setCurrencyUnit;
        Utils.insertVideoHubData(mContext, "currency_unit", currencyUnit);
    }
    
    public String getCurrencyUnit() {
        return currencyUnit;
    }
    
    /**
     * Zero is the value getNeedCheckAccountVerify treats as "verify now".
     */
    public void setSignOut() {
        noNeedsignInTime = 0;
        Utils.insertVideoHubData(mContext, "no_sign_in_time", Long.toString(noNeedsignInTime));
    }
    
    public void setNeedCheckAccountVerify(int min) {
        // The deadline is now plus min minutes, e.g. min 30 adds 1,800,000 ms. The product is
        // computed in int before it is added to the long, so min above 35791 wraps.
        noNeedsignInTime = System.currentTimeMillis() + min*60*1000;
        Utils.insertVideoHubData(mContext, "no_sign_in_time", Long.toString(noNeedsignInTime));
    }
    
    /**
     * Config.IFA turns the check off entirely. Otherwise verification is needed when signed out
     * (0) or once the deadline has passed, and skipped while now is before it.
     */
    public boolean getNeedCheckAccountVerify() {
        if(Config.IFA == true) {
            return false;
        } else {
            if (noNeedsignInTime == 0) { // Account verify check
                return true;
            } else if (noNeedsignInTime < System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    public void setlastUpdatedDate(long time) {
        lastUpdatedDate = time;
        Utils.insertVideoHubData(mContext, "mymedia_last_updated", Long.toString(lastUpdatedDate));
    }
    
    /**
     * Uses Utils.getGMTZeroTime instead of a caller-supplied time. Both overloads persist under
     * mymedia_last_updated, which the constructor reloads.
     */
    public void setlastUpdatedDate() {
        lastUpdatedDate = Utils.getGMTZeroTime();
        Utils.insertVideoHubData(mContext, "mymedia_last_updated", Long.toString(lastUpdatedDate));
    }
    
    public long getlastUpdatedDate() {
        return lastUpdatedDate;
    }
    
    /**
     * A non-zero state locks for thirty minutes from now, i.e. now + 1,800,000 ms; state 0 sets
     * the period to 0. The lock is written three ways: as JSON, and as separate state and period
     * keys.
     */
    public void setPurchaseLockState(int setState) {
        String newPurchaseLockStateString;
        
        if (purchaseLockState == null) {
            purchaseLockState = new CommonStructure.PurchaseLockState();
        }
        
        purchaseLockState.mState = setState;
        if (purchaseLockState.mState == 0) {
            purchaseLockState.mPeriod = 0;
        } else {
            purchaseLockState.mPeriod = System.currentTimeMillis() + 1000 * 60 * 30;
        }
        
        try {
            newPurchaseLockStateString = MediaHubParser.SetPurchaseLockStateJSON(purchaseLockState);
        } catch (JSONException e) {
            newPurchaseLockStateString = "{\"state\":0,\"period\":0}";
            e.printStackTrace();
        }
        Utils.insertVideoHubData(mContext, "purchase_lock_state", newPurchaseLockStateString);
        Utils.insertVideoHubData(mContext, "purchase_lock_state_state", Integer.toString(purchaseLockState.mState));
        Utils.insertVideoHubData(mContext, "purchase_lock_state_period", Long.toString(purchaseLockState.mPeriod));
    }
    
    /**
     * Updates memory only and writes nothing; the next getPurchaseLockState reloads from storage
     * and discards these values.
     */
    public void setPurchaseLockState(int setState, long period) {
        if (purchaseLockState == null) {
            purchaseLockState = new CommonStructure.PurchaseLockState();
        }
        
        purchaseLockState.mState = setState;
        purchaseLockState.mPeriod = period;
    }
    
    /**
     * Reads the stored JSON on every call. An expired non-zero lock is reset through
     * setPurchaseLockState(0), which changes this same object, so the value returned afterwards is
     * 0.
     */
    public int getPurchaseLockState() {
        purchaseLockState = getPurchaseLockStateFromData();
        if (purchaseLockState.mState != 0) {
            if (System.currentTimeMillis() > purchaseLockState.mPeriod) {
                setPurchaseLockState(0);
            }
            
        }
        return purchaseLockState.mState;
    }
 
    private CommonStructure.PurchaseLockState getPurchaseLockStateFromData() {
        CommonStructure.PurchaseLockState rtState;
        String lockStateString;
        lockStateString = Utils.getVideoHubData(mContext, "purchase_lock_state");
        // First use seeds storage with a zero-state JSON literal and returns a fresh default
        // object.
        if (lockStateString == null) {
            lockStateString = "{\"state\":0,\"period\":0}";
            Utils.insertVideoHubData(mContext, "purchase_lock_state", lockStateString);
            rtState = new CommonStructure.PurchaseLockState();
        } else {
            try {
                // Parse failures fall back to a new default object; the unreadable stored string
                // is left in place.
                rtState = MediaHubParser.parserApplicationInfo(lockStateString);
            } catch (JSONException e) {
                rtState = new CommonStructure.PurchaseLockState();
                e.printStackTrace();
            }
        }
        
        return rtState;
    }
    
    private static String getXRemoteAddressFromFile(Context context) {
        String XRemoteAddress = null;
        // The directory is the primary storage path and the default download path joined as they
        // come. If either the directory or the file is missing, null is returned without reading.
        File filePath = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context));
        if (filePath.exists()) {
            File XRemoteAddressFile = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context) + "X-Remote-Address.txt");
            if (XRemoteAddressFile.exists()) {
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
        Utils.insertVideoHubData(mContext, "domain_support_yn", domainSupportYn);
    }
    
    /**
     * The empty branch keeps a cached value; a null field is reloaded from domain_support_yn and
     * set to "N" if nothing is stored.
     */
    public String getDomainSupportYn() {       
        if(domainSupportYn != null) {            
        } else {
            domainSupportYn = Utils.getVideoHubData(mContext, "domain_support_yn");
            if(domainSupportYn == null) {
                domainSupportYn = "N";
            }
        }
        
        return domainSupportYn; 
    }
    
    private static String readXRemoteAddress(Context context) { 
        File fileXRemoteAddressFile = new File(Utils.getPrimaryStoragePath(context) + Utils.getDefaultDownloadPath(context) + "X-Remote-Address.txt");
        
        FileInputStream fis = null;
        byte[] data = null;
        String XRemoteAddress;

        try {
            fis = new FileInputStream(fileXRemoteAddressFile);
            // The buffer is sized from available() when the file is opened, and the loop keeps
            // reading until read returns 0 or -1. Any IOException returns null.
            data = new byte[fis.available()];
            
            while (fis.read(data) > 0);

            // Decoded with the platform default charset.
            XRemoteAddress = new String(data);
            fis.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        
        // Line breaks are removed anywhere in the text, not only at the end, e.g. "abc\r\n"
        // becomes "abc".
        XRemoteAddress = XRemoteAddress.replace("\n", "");
        XRemoteAddress = XRemoteAddress.replace("\r", "");
        
        return XRemoteAddress;
    }
    
    public void setForceUpgradeYn(String setForceUpgradeYn) {
        forceUpgradeYn = setForceUpgradeYn;
        Utils.insertVideoHubData(mContext, "force_upgrade_yn", forceUpgradeYn);
    }
    
    public String getForceUpgradeYn() {
        return forceUpgradeYn;
    }
    
    public void SetUpgradeMarket(String setUpgradeMarket) {
        upgradeMarket = setUpgradeMarket;
        Utils.insertVideoHubData(mContext, "upgrade_market", upgradeMarket);
    }
    
    public String getUpgradeMarket() {
        return upgradeMarket;
    }
    
    public void setDownloadNetwork(String downLoadNetwork) {
        downloadNetwork = downLoadNetwork;
        Utils.insertVideoHubData(mContext, "download_network", downloadNetwork);
    }
    
    public String getDownloadNetwork() {
        return downloadNetwork;
    }
    
    public void setTrailerDownloadNetwork(String trailerDownloadNetwork) {
        this.trailerDownloadNetwork = trailerDownloadNetwork;
        Utils.insertVideoHubData(mContext, "trailer_download_network", this.trailerDownloadNetwork);
    }
    
    public String getTrailerDownloadNetwork() {
        return trailerDownloadNetwork;
    }
    
    public void setTrailerPopupYn(String trailerPopupYn) {
        this.trailerPopupYn = trailerPopupYn;
        Utils.insertVideoHubData(mContext, "trailer_popup_yn", this.trailerPopupYn);
    }
    
    public String getTrailerPopupYn() {
        return trailerPopupYn;
    }
    
    public void setTrailerPopupMsg(String trailerPopupMsg) {
        this.trailerPopupMsg = trailerPopupMsg;
        Utils.insertVideoHubData(mContext, "trailer_popup_msg", this.trailerPopupMsg);
    }
    
    public String getTrailerPopupMsg() {
        return trailerPopupMsg;
    }
    
    public void setLocale(String setLocale) {
        locale = setLocale;
        Utils.insertVideoHubData(mContext, "locale", locale);
    }

    public String getLocale() {
        // Same lazy pattern as the language code: null triggers a storage read, which may itself
        // return null.
        if(locale == null) {
            locale = Utils.getVideoHubData(mContext, "locale");
        }
        return locale;
    }
    
    public String getCurrentMobilelanguageCode() {
        return currentMobilelanguageCode;
    }
    
    /**
     * Not cached: every call asks Utils again with the stored context.
     */
    public String getCurrentSamsungAccount() {
        return Utils.getCurrentSAMSUNGAccountFromAccountManager(mContext);
    }

    public void setLastSignature(String setLastSignature) {
        lastSignature = setLastSignature;
    }
    
    public String getLastSignature() {
        return lastSignature;
    }
    
    public void setLastTimeStamp(String setLastTimeStamp) {
        lastTimeStamp = setLastTimeStamp;
    }
    
    public String getLastTimeStamp() {
        return lastTimeStamp;
    }
    
    public void setLastBaseString(String setLastBaseString) {
        lastBaseString = setLastBaseString;
    }
    
    public String getLastBaseString() {
        return lastBaseString;
    }   

    /**
     * Clears only the static timer reference; mInstance survives, so getInstance keeps returning
     * the same object.
     */
    public static void release() {
        mSignInTimer = null;
    }
}
