/*
 * Persists app settings and UI state in Android SharedPreferences and reads them back, mostly from
 * one private file named by APP_TAG. A few values live elsewhere: per-account auto sign-in and
 * third-party tokens use a file named after the main account, and the remote-setup reset uses its
 * own file. One lazily created instance keeps the Context, a cache-DB manager and in-memory copies
 * of the main account name and access token. Changing the service provider or the parental lock
 * also asks the cache-DB manager to rebuild the live TV EPG cache. Structured values are flattened
 * into delimited strings and parsed back by the matching getter.
 */
package com.sec.msc.android.yosemite.client.manager.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.IRoomSetupManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One object serves both the general settings interface and the view-style interface, so both
 * share the same preference file and keys.
 */
public class SettingPreferenceManagerImpl implements ISettingPreferenceManager,
        IViewStylePreferenceManager {
    /**
     * Name of the main preference file. Almost every getter and setter opens it again through
     * mContext on each call rather than holding a reference.
     */
    private final String APP_TAG = "Yosemite";

    /**
     * The password is stored as given, under its own key. It is read back by getPassword.
     */
    private static final String PARENTALPASSWORD = "parentalpassword";
    /**
     * A boolean is stored under this key. getParentalCode turns it into PARENTALCODEONVALUE or
     * PARENTALCODEOFFVALUE.
     */
    private static final String PARENTALCODE = "parentalcode";

    private static final String GUIDECONFIRMED = "guide_confirmed";
    private static final String DEVICE_NAME = "device_name";
    private static final String DEVICE_MODEL = "device_model";
    private static final String DEVICE_IP = "device_ip";
    private static final String DEVICE_MAC = "device_mac";
    private static final String AUTOCONNECTED_TVINFO = "autoconnected_tvinfo";
    private static final String EXPLICITDISCONNECTED = "explicitdisconnected";
    /**
     * This and the next key are written to the per-account file named by the account name passed
     * in, not to the APP_TAG file.
     */
    private static final String FACEBOOK_AUTO_SIGN_IN = "facebook_auto_sign_in";
    private static final String TWITTER_AUTO_SIGN_IN = "twitter_auto_sign_in";

    private static final String SAMSUNG_ACCOUNT_NAME = "samsung_account_name";
    private static final String SAMSUNG_ACCOUNT_ACCESS_TOKEN = "samsung_account_access_token";
    private static final String SAMSUNG_ACCOUNT_EXPIRED_TIME = "samsung_account_expired_time";

    private static final String NETFLIX_ACCOUNT_NAME = "netflix_account_name";
    private static final String NETFLIX_ACCOUNT_ACCESS_TOKEN = "netflix_account_access_token";
    private static final String NETFLIX_ACCOUNT_EXPIRED_TIME = "netflix_account_expired_time";

    private static final String BLOCKBUSTER_ACCOUNT_NAME = "blockbuster_account_name";
    private static final String BLOCKBUSTER_ACCOUNT_ACCESS_TOKEN = "blockbuster_account_access_token";
    private static final String BLOCKBUSTER_ACCOUNT_EXPIRED_TIME = "blockbuster_account_expired_time";

    private static final String MEDIAHUB_ACCOUNT_NAME = "mediahub_account_name";
    private static final String MEDIAHUB_ACCOUNT_ACCESS_TOKEN = "mediahub_account_access_token";
    private static final String MEDIAHUB_ACCOUNT_EXPIRED_TIME = "mediahub_account_expired_time";

    private static final String FACEBOOK_ACCOUNT_NAME = "facebook_account_name";
    private static final String FACEBOOK_ACCOUNT_ACCESS_TOKEN = "facebook_account_access_token";
    private static final String FACEBOOK_ACCOUNT_EXPIRED_TIME = "facebook_account_expired_time";

    private static final String TWITTER_ACCOUNT_NAME = "twitter_account_name";
    private static final String TWITTER_ACCOUNT_ACCESS_TOKEN = "twitter_account_access_token";
    /**
     * Used only for the TWITTER_ACCOUNT type, which is the only type that stores a token secret.
     */
    private static final String TWITTER_ACCOUNT_ACCESS_TOKEN_CECRET = "twitter_account_access_token_secret";
    private static final String TWITTER_ACCOUNT_EXPIRED_TIME = "twitter_account_expired_time";

    /**
     * This and the other account-type strings below are compared with equals against the type
     * argument of the account methods. Any other string matches no branch.
     */
    private static final String FACEBOOK_ACCOUNT = "FACEBOOK";
    private static final String TWITTER_ACCOUNT = "TWITTER";

    private static final String netflix_account = "netflix_account";

    private static final String blockbuster_acount = "blockbuster_account";

    private static final String MEDIAHUB_ACCOUNT = "mediahub_account";

    /* EPG Cache Start/End */
    private static final String LIVETVCACHESTART = "livetv_cache_start";
    /**
     * Both cache bounds are stored as epoch milliseconds. A stored 0 is read back as "not set".
     */
    private static final String LIVETVCACHEEND = "livetv_cache_end";

    /**
     * City, state and zip are stored as "" when set to null, and their getters turn "" back into
     * null.
     */
    private static final String CITYNAME = "cityname";
    private static final String STATENAME = "statename";
    private static final String ZIPCODE = "zipcode";

    // Default Headend Item
    private static final String SERVICEPROVIDERID = "serviceprovider_id";
    /**
     * All four service-provider keys must be present for getServiceProvider to return an item.
     */
    private static final String SERVICEPROVIDERNAME = "serviceprovider_name";
    private static final String SERVICEPROVIDERTYPE = "serviceprovider_servicetype";
    private static final String SERVICEPROVIDERCHANNEL = "serviceprovider_channeldevicetype";

    // MediaHub
    private static final String MEDIAHUBCONTENTSID = "mediahub_contents_id";
    private static final String MEDIAHUBCONTENTSTYPE = "mediahub_contents_type";
    private static final String YOSEMITE_PRODUCTID = "yosemite_product_id";
    private static final String MEDIAHUBVIDEOATTRCODE = "mediahub_video_attr_code";
    private static final String MEDIAHUBSERVICETYPE = "mediahub_service_type";
    private static final String MEDIAHUB_MYCONTENTS_POPUP = "mediahub_mycontents_popup";
    private static final String CHANNEL_ID = "channel_id";

    private static final String MEDIA_AVAILABILITY_FLAG = "tv_license_availability_flag";

    private static final String LAUNCHING_COUNT = "launching_count";

    private static final String ONTV_LAST_REQUEST_CAL = "ontv_last_request_cal";

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static SettingPreferenceManagerImpl instance = null;

    private static final String SAVED_TV_GENRE_LIST = "saved_tv_genre_list";
    private static final String SAVED_MOVIE_GENRE_LIST = "saved_movie_genre_list";

    /**
     * Flag lists are stored as Boolean.toString values joined by "&", with a trailing "&".
     */
    private static final String SAVED_TV_GENRE_IS_CHECKED_LIST = "saved_tv_genre_is_checked_list";
    private static final String SAVED_MOVIE_GENRE_IS_CHECKED_LIST = "saved_movie_genre__is_checked_list";

    private static final String COUNTRYCODE = "countrycode";

    private static final String DEFAULT_ROOM_ID = "default_room_id";

    /**
     * These two strings encode booleans inside the advanced-search string. Only POSITIVEVALUE
     * reads back as true.
     */
    private static final String POSITIVEVALUE = "1";
    private static final String NEGATIVEVALUE = "0";
    /**
     * Returned by getParentalCode; setParentalCode compares against PARENTALCODEONVALUE to recover
     * the previous boolean.
     */
    private static final String PARENTALCODEONVALUE = "02";
    private static final String PARENTALCODEOFFVALUE = "01";

    /**
     * Returned when no advanced-search string is saved for a screen. split("&") keeps the two
     * leading empty fields, giving 18 fields in the same order setAdvancedSearch writes, so
     * getAdavancedSearch can parse it the same way.
     */
    private static final String ADVANCEDSEARCHDEFAULT = "&" + "" + "&" + "2011" + "&" + "5" + "&"
            + "18" + "&" + "2012" + "&" + "5" + "&" + "18" + "&" + "1" + "&" + "1" + "&" + "1"
            + "&" + "1" + "&" + "0" + "&" + "1" + "&" + "1" + "&" + "1" + "&" + "1" + "&" + "1";

    /* notification panel */
    private static final String NOTIFICATION_PANEL = "notification_panel";
    private static final String NOTIFICATION_REMOCON_COLLAPSED = "notification_remocon_collapsed";

    // Channel Guide Sort Filter
    private static final String CHANNEL_GUIDE_SORT_FILTER = "channel_guide_sort_filter";

    private static final String LAST_PROMOTION_ID = "last_promotion_id";

    /**
     * Private, so instances come only from getInstance. The cache-DB manager is fetched once here
     * and reused by setServiceProvider and setParentalCode.
     */
    private SettingPreferenceManagerImpl(Context context) {
        mContext = context;
        mCacheDBManager = ManagerFactory.createCacheDBManager();
    }

    /**
     * The context is used only when no instance exists yet. Later calls return the existing
     * instance and ignore their argument.
     */
    @Deprecated
    public static SettingPreferenceManagerImpl getInstance(Context context) {
        if (instance == null) {
            // initPreferenceData must run right after construction, or getAccountName and
            // getAccessToken would return null until a setter ran.
            instance = new SettingPreferenceManagerImpl(context);
            instance.initPreferenceData();
        }
        return instance;
    }

    /**
     * Builds the instance from the application object, so it never holds an activity context.
     */
    public static SettingPreferenceManagerImpl getInstance() {
        if (instance == null) {
            instance = new SettingPreferenceManagerImpl(YosemiteApplication.getInstance());
            instance.initPreferenceData();
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignment to this
     * field is not overwritten by the "= null" here.
     */
    private ICacheDBManager mCacheDBManager = null;

    /**
     * In-memory copies of the main account token and name. Their getters return these fields
     * without reading preferences, so they only reflect changes made through setAccessToken and
     * setAccountName.
     */
    private String samsung_account_access_token = null;
    private String samsung_account_name = null;

    /**
     * Loads the cached account token and name from the APP_TAG file once, when the instance is
     * created.
     */
    private void initPreferenceData() {
        samsung_account_access_token = getShared_prefAccessToken();
        samsung_account_name = getShared_prefAccountName();
    }

    private Context mContext = null;

    @Override
    public void saveLastConnectedDevice(Device device) {
        // Stores the four device fields in one commit so that they are written together.
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(DEVICE_NAME, device.getName());
        pref_editor.putString(DEVICE_MODEL, device.getModelName());
        pref_editor.putString(DEVICE_IP, device.getIpAddress());
        pref_editor.putString(DEVICE_MAC, device.getMacAddress());
        pref_editor.commit();
    }

    @Override
    public Device loadLastConnectedDevice() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // The name acts as the presence marker. Without it no Device is built and null is
        // returned, even if the other three keys exist.
        String name = shared_pref.getString(DEVICE_NAME, null);
        Device device = null;

        if (name != null) {
            device = new Device();
            device.setName(name);
            device.setModelName(shared_pref.getString(DEVICE_MODEL, null));
            device.setIpAddress(shared_pref.getString(DEVICE_IP, null));
            device.setMacAddress(shared_pref.getString(DEVICE_MAC, null));
        }
        return device;
    }

    @Override
    public void saveIsExplicitDisconnected(boolean isExplicitDisconnected) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(EXPLICITDISCONNECTED, isExplicitDisconnected);
        pref_editor.commit();
    }

    @Override
    public boolean loadIsExplicitDisconnected() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Defaults to false when nothing has been saved.
        return shared_pref.getBoolean(EXPLICITDISCONNECTED, false);
    }

    @Override
    public void setZipCode(String zipCode) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        // Null is stored as "" rather than removing the key. getZipCode maps "" back to null.
        if (zipCode == null) {
            pref_editor.putString(ZIPCODE, "");
        } else {
            pref_editor.putString(ZIPCODE, zipCode);
        }
        pref_editor.commit();
    }

    @Override
    public String getZipCode() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String zipCode = null;
        // A missing key and a cleared value ("") both end up as null for the caller.
        zipCode = shared_pref.getString(ZIPCODE, null);

        if (zipCode != null) {
            if ("".equals(zipCode)) {
                zipCode = null;
            }
        }

        return zipCode;
    }

    @Override
    public void setServiceProvider(HeadendItem serviceProvider) {
        // The old provider is read before the write so it can be compared afterwards.
        HeadendItem oldItem = getServiceProvider();

        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        // A null provider removes all four keys, so getServiceProvider returns null from then on.
        if (serviceProvider == null) {
            pref_editor.remove(SERVICEPROVIDERID);
            pref_editor.remove(SERVICEPROVIDERNAME);
            pref_editor.remove(SERVICEPROVIDERCHANNEL);
            pref_editor.remove(SERVICEPROVIDERTYPE);
        } else {
            pref_editor.putString(SERVICEPROVIDERID, serviceProvider.getHeadendId());
            pref_editor.putString(SERVICEPROVIDERNAME, serviceProvider.getHeadendName());
            pref_editor.putString(SERVICEPROVIDERCHANNEL, serviceProvider.getChannelDeviceType());
            pref_editor.putString(SERVICEPROVIDERTYPE, serviceProvider.getServiceType());
            // These keys match the ones built by setLastSelectedChannel and setChannelFilterType
            // with screenName "guide". For example, "guide" + "lastChannel" gives
            // "guidelastChannel". A new provider therefore clears the guide's saved channel and
            // filter.
            pref_editor.remove("guidelastChannel");
            pref_editor.remove("guidechannelFilterType");
        }
        pref_editor.commit();

        // The EPG cache is rebuilt when there was no previous provider or the new one is not equal
        // to the old one. This includes clearing a stored provider, since the old item is then
        // compared with null.
        if (oldItem == null || (oldItem.equals(serviceProvider) == false)) {
            mCacheDBManager.startLiveTvEpgCache(true);
        }
    }

    @Override
    public HeadendItem getServiceProvider() {
        // Each getString defaults to null. The checks below return null as soon as any one of the
        // four fields is missing.
        HeadendItem serviceprovider = new HeadendItem();

        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        serviceprovider.setHeadendId(shared_pref.getString(SERVICEPROVIDERID, null));
        serviceprovider.setHeadendName(shared_pref.getString(SERVICEPROVIDERNAME, null));
        serviceprovider
                .setChannelDeviceType(shared_pref.getString(SERVICEPROVIDERCHANNEL, null));
        serviceprovider.setServiceType(shared_pref.getString(SERVICEPROVIDERTYPE, null));

        if (serviceprovider.getHeadendId() == null) {
            serviceprovider = null;
        } else if (serviceprovider.getHeadendName() == null) {
            serviceprovider = null;
        } else if (serviceprovider.getChannelDeviceType() == null) {
            serviceprovider = null;
        } else if (serviceprovider.getServiceType() == null) {
            serviceprovider = null;
        }

        return serviceprovider;
    }

    @Override
    public void setParentalCode(boolean parentalLockOnOff) {
        boolean oldValue = false;
        // Recovers the previous boolean from the string code. "02" gives true and "01" gives
        // false.
        oldValue = getParentalCode().equals(
                SettingPreferenceManagerImpl.PARENTALCODEONVALUE) ? true
                : false;

        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(PARENTALCODE, parentalLockOnOff);
        pref_editor.commit();

        // The EPG cache is rebuilt only when the lock actually changes state. Saving the same
        // value again triggers nothing.
        if (oldValue != parentalLockOnOff) {
            mCacheDBManager.startLiveTvEpgCache(true);
        }
    }

    @Override
    public void setPassword(String passWord) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(PARENTALPASSWORD, passWord);
        pref_editor.commit();
    }

    @Override
    public void setAutoSignIn(String samsungAccountName, String accountType, boolean autoSignIn) {
        // Auto sign-in flags live in a preference file named after the main account, so each
        // account keeps its own flags.
        SharedPreferences shared_pref = mContext.getSharedPreferences(samsungAccountName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        // A type that is neither FACEBOOK_ACCOUNT nor TWITTER_ACCOUNT writes nothing, but the
        // empty edit is still committed.
        if (FACEBOOK_ACCOUNT.equals(accountType)) {
            pref_editor.putBoolean(FACEBOOK_AUTO_SIGN_IN, autoSignIn);
        } else if (TWITTER_ACCOUNT.equals(accountType)) {
            pref_editor.putBoolean(TWITTER_AUTO_SIGN_IN, autoSignIn);
        }
        pref_editor.commit();
    }

    @Override
    public String getParentalCode() {
        String parentalSttatus;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // A missing key reads as false, so the default code is PARENTALCODEOFFVALUE.
        if (!shared_pref.getBoolean(PARENTALCODE, false)) {
            parentalSttatus = PARENTALCODEOFFVALUE;
        } else {
            parentalSttatus = PARENTALCODEONVALUE;
        }
        return parentalSttatus;
    }

    @Override
    public String getPassword() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(PARENTALPASSWORD, null);
    }

    @Override
    public boolean getAutoSignIn(String samsungAccountName, String accountType) {
        boolean autoSignInStatus = false;
        SharedPreferences shared_pref = mContext.getSharedPreferences(samsungAccountName,
                Context.MODE_PRIVATE);

        // Any type other than FACEBOOK_ACCOUNT reads the TWITTER_AUTO_SIGN_IN flag, defaulting to
        // false.
        if (FACEBOOK_ACCOUNT.equals(accountType)) {
            autoSignInStatus = shared_pref.getBoolean(FACEBOOK_AUTO_SIGN_IN, false);
        } else {
            autoSignInStatus = shared_pref.getBoolean(TWITTER_AUTO_SIGN_IN, false);
        }
        return autoSignInStatus;
    }

    /* SAMSUNG ACCOUNT */
    @Override
    public void setAccountName(String accountName) {
        // Writes only when the name differs from the cached one, null included. For example,
        // cached "a" and new "a" skip the commit, while cached null and new "a" commit it. The
        // cache is updated after the commit.
        if ((samsung_account_name != null && !samsung_account_name.equals(accountName))
                || (samsung_account_name == null && accountName != null)) {
            SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor pref_editor = shared_pref.edit();
            pref_editor.putString(SAMSUNG_ACCOUNT_NAME, accountName);
            pref_editor.commit();
            samsung_account_name = accountName;
        }
    }

    @Override
    public void setAccessToken(String accessToken) {
        // Same change check as setAccountName. Passing null when a token is cached stores null and
        // clears the cache.
        if ((samsung_account_access_token != null && !samsung_account_access_token
                .equals(accessToken))
                || (samsung_account_access_token == null && accessToken != null)) {
            SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor pref_editor = shared_pref.edit();
            pref_editor.putString(SAMSUNG_ACCOUNT_ACCESS_TOKEN, accessToken);
            pref_editor.commit();
            samsung_account_access_token = accessToken;
        }
    }

    @Override
    public void setAccessTokenExpiredTime(long time) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putLong(SAMSUNG_ACCOUNT_EXPIRED_TIME, time);
        pref_editor.commit();
    }

    @Override
    public long getAccessTokenExpiredTime(String accessToken) {
        // Compares against the cached token, so accessToken must not be null or equals throws. A
        // token other than the current one gets -1.
        if (accessToken.equals(getAccessToken())) {
            SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG,
                    Context.MODE_PRIVATE);
            // Returns -1 when no expiry has been stored.
            return shared_pref.getLong(SAMSUNG_ACCOUNT_EXPIRED_TIME, -1);
        } else {
            return -1;
        }
    }

    @Override
    public String getAccountName() {
        // Returns the cached value loaded in initPreferenceData or set by setAccountName, without
        // a preference read.
        return samsung_account_name;
    }

    @Override
    public String getAccessToken() {
        return samsung_account_access_token;
    }

    /**
     * Used only by initPreferenceData to seed the cache.
     */
    private String getShared_prefAccountName() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(SAMSUNG_ACCOUNT_NAME, null);
    }

    private String getShared_prefAccessToken() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(SAMSUNG_ACCOUNT_ACCESS_TOKEN, null);
    }

    @Override
    public void setAccountAndToken(String samsungAccountName, String account_type,
            String account_name, String access_token, String access_token_secret, long expiredTime) {
        // All third-party account data goes into the file named by samsungAccountName. Different
        // main accounts therefore keep separate tokens.
        SharedPreferences shared_pref = mContext.getSharedPreferences(samsungAccountName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        if (SettingPreferenceManagerImpl.netflix_account.equals(account_type)) {
            pref_editor.putString(NETFLIX_ACCOUNT_NAME, account_name);
            pref_editor.putString(NETFLIX_ACCOUNT_ACCESS_TOKEN, access_token);
            // For this type, and every type except FACEBOOK_ACCOUNT, the stored expiry is the
            // current time when saved, as a decimal string. The expiredTime argument is ignored.
            pref_editor.putString(NETFLIX_ACCOUNT_EXPIRED_TIME,
                    String.valueOf(System.currentTimeMillis()));
        } else if (SettingPreferenceManagerImpl.blockbuster_acount.equals(account_type)) {
            pref_editor.putString(BLOCKBUSTER_ACCOUNT_EXPIRED_TIME,
                    String.valueOf(System.currentTimeMillis()));
            pref_editor.putString(BLOCKBUSTER_ACCOUNT_NAME, account_name);
            pref_editor.putString(BLOCKBUSTER_ACCOUNT_ACCESS_TOKEN, access_token);
        } else if (SettingPreferenceManagerImpl.MEDIAHUB_ACCOUNT.equals(account_type)) {
            pref_editor.putString(MEDIAHUB_ACCOUNT_EXPIRED_TIME,
                    String.valueOf(System.currentTimeMillis()));
            pref_editor.putString(MEDIAHUB_ACCOUNT_NAME, account_name);
            pref_editor.putString(MEDIAHUB_ACCOUNT_ACCESS_TOKEN, access_token);
        } else if (FACEBOOK_ACCOUNT.equals(account_type)) {
            pref_editor.putString(FACEBOOK_ACCOUNT_EXPIRED_TIME,
                    Long.toString(expiredTime));
            pref_editor.putString(FACEBOOK_ACCOUNT_NAME, account_name);
            pref_editor.putString(FACEBOOK_ACCOUNT_ACCESS_TOKEN, access_token);

        } else if (TWITTER_ACCOUNT.equals(account_type)) {
            pref_editor.putString(TWITTER_ACCOUNT_EXPIRED_TIME,
                    String.valueOf(System.currentTimeMillis()));
            pref_editor.putString(TWITTER_ACCOUNT_NAME, account_name);
            pref_editor.putString(TWITTER_ACCOUNT_ACCESS_TOKEN, access_token);
            pref_editor.putString(TWITTER_ACCOUNT_ACCESS_TOKEN_CECRET, access_token_secret);
        }
        // An unknown account_type leaves the edit empty, and the commit then changes nothing.
        pref_editor.commit();
    }

    @Override
    public ArrayList<String> getAccoutAndToken(String samsungAccountName, String account_type) {
        // Holds three entries for a known type and none for an unknown one. Entries default to
        // null when a key is missing.
        ArrayList<String> accountInfo = new ArrayList<String>();
        SharedPreferences shared_pref = mContext.getSharedPreferences(samsungAccountName,
                Context.MODE_PRIVATE);
        if (SettingPreferenceManagerImpl.netflix_account.equals(account_type)) {
            accountInfo.add(shared_pref.getString(NETFLIX_ACCOUNT_NAME, null));
            accountInfo.add(shared_pref.getString(NETFLIX_ACCOUNT_ACCESS_TOKEN, null));
            accountInfo.add(shared_pref.getString(NETFLIX_ACCOUNT_EXPIRED_TIME, null));
        } else if (SettingPreferenceManagerImpl.blockbuster_acount.equals(account_type)) {
            accountInfo.add(shared_pref.getString(BLOCKBUSTER_ACCOUNT_NAME, null));
            accountInfo.add(shared_pref.getString(BLOCKBUSTER_ACCOUNT_ACCESS_TOKEN, null));
            accountInfo.add(shared_pref.getString(BLOCKBUSTER_ACCOUNT_EXPIRED_TIME, null));
        } else if (SettingPreferenceManagerImpl.MEDIAHUB_ACCOUNT.equals(account_type)) {
            accountInfo.add(shared_pref.getString(MEDIAHUB_ACCOUNT_NAME, null));
            accountInfo.add(shared_pref.getString(MEDIAHUB_ACCOUNT_ACCESS_TOKEN, null));
            accountInfo.add(shared_pref.getString(MEDIAHUB_ACCOUNT_EXPIRED_TIME, null));
        } else if (FACEBOOK_ACCOUNT.equals(account_type)) {
            accountInfo.add(shared_pref.getString(FACEBOOK_ACCOUNT_NAME, null));
            accountInfo.add(shared_pref.getString(FACEBOOK_ACCOUNT_ACCESS_TOKEN, null));
            // A missing FACEBOOK_ACCOUNT expiry falls back to the current time as a string, not
            // null.
            accountInfo.add(shared_pref.getString(FACEBOOK_ACCOUNT_EXPIRED_TIME,
                    String.valueOf(System.currentTimeMillis())));
        } else if (TWITTER_ACCOUNT.equals(account_type)) {
            accountInfo.add(shared_pref.getString(TWITTER_ACCOUNT_NAME, null));
            accountInfo.add(shared_pref.getString(TWITTER_ACCOUNT_ACCESS_TOKEN, null));
            // For TWITTER_ACCOUNT the third entry is the token secret, not the expiry time.
            accountInfo.add(shared_pref.getString(TWITTER_ACCOUNT_ACCESS_TOKEN_CECRET, null));
        }

        return accountInfo;
    }

    @Override
    public void setUserID(String userID) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString("userID", userID);
        pref_editor.commit();
    }

    @Override
    public String getUserID() {
        String userID = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        userID = shared_pref.getString("userID", null);
        return userID;
    }

    /* View Style */
    @Override
    public void setScreenView(String screenName, int viewStyle) {
        // Keys are built per screen by appending a suffix, e.g. screenName "home" gives
        // "homeviewStyle". getScreenView returns 0 when nothing has been stored.
        String key = screenName + "viewStyle";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putInt(key, viewStyle);
        pref_editor.commit();
    }

    @Override
    public int getScreenView(String screenName) {
        String key = screenName + "viewStyle";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getInt(key, 0);
    }

    /* Sort Type */
    @Override
    public void setSortType(String screenName, String sortType) {
        String key = screenName + "sortType";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(key, sortType);
        pref_editor.commit();
    }

    @Override
    public String getSortType(String screenName) {
        String key = screenName + "sortType";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(key, null);
    }

    /* Last Selected Genre */
    @Override
    public void setLastSelectedGenre(String screenName, String genre) {
        String key = screenName + "lastGenre";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(key, genre);
        pref_editor.commit();
    }

    @Override
    public String getLastSelectedGenre(String screenName) {
        String key = screenName + "lastGenre";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(key, null);
    }

    /* Last Selected Channel */
    @Override
    public void setLastSelectedChannel(String screenName, String type, String sourceId,
            String channelNumber) {
        String key = screenName + "lastChannel";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        // Packs the three parts as "type|sourceId|channelNumber". A null part is concatenated as
        // the text "null".
        pref_editor.putString(key, type + "|" + sourceId + "|" + channelNumber);
        pref_editor.commit();
    }

    @Override
    public String[] getLastSelectedChannel(String screenName) {
        String[] lastChannels = null;
        String key = screenName + "lastChannel";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String lastchannelstring = shared_pref.getString(key, null);
        if (lastchannelstring != null) {
            // split takes a regex, so the pipe must be escaped. Returns null when nothing has been
            // saved.
            lastChannels = lastchannelstring.split("\\|");
        }
        return lastChannels;
    }

    /* Channel Filter */
    @Override
    public void setChannelFilterType(String screenName, String filterType) {
        String key = screenName + "channelFilterType";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(key, filterType);
        pref_editor.commit();
    }

    @Override
    public String getChannelFilterType(String screenName) {
        String key = screenName + "channelFilterType";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(key, null);
    }

    /* AdavancedSearch */
    private static final String BITWISE = "&";
    /**
     * Rebuilt from scratch on every setAdvancedSearch call, so no text carries over between saves.
     */
    private StringBuilder sb;

    @Override
    public void setAdvancedSearch(String screenName, ArrayList<Object> stateArray) {
        // stateArray needs at least 18 elements. Entries 8 to 11 and 13 to 17 are cast to Boolean,
        // so they must be non-null Booleans.
        sb = new StringBuilder();

        // Fields 0 and 1 are always written empty, whatever stateArray holds. Fields 2 to 7 and 12
        // are written with their string form and must parse as ints in getAdavancedSearch. The
        // other fields become "1" or "0".
        sb.append("").append(BITWISE).append("").append(BITWISE).append(stateArray.get(2))
                .append(BITWISE).append(stateArray.get(3)).append(BITWISE).append(stateArray.get(4))
                .append(BITWISE).append(stateArray.get(5)).append(BITWISE).append(stateArray.get(6))
                .append(BITWISE).append(stateArray.get(7)).append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(8)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(9)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(10)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(11)))
                .append(BITWISE).append(stateArray.get(12)).append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(13)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(14)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(15)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(16)))
                .append(BITWISE)
                .append(convertBoolean2String((Boolean) stateArray.get(17)));

        String key = screenName + "advancedSearch";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(key, sb.toString());
        pref_editor.commit();
    }

    private String convertBoolean2String(boolean value) {
        if (value) {
            return SettingPreferenceManagerImpl.POSITIVEVALUE;
        } else {
            return SettingPreferenceManagerImpl.NEGATIVEVALUE;
        }
    }

    private boolean convertString2Boolean(String value) {
        // Only the exact string POSITIVEVALUE gives true. Any other value, including "", gives
        // false.
        if (value.equals(SettingPreferenceManagerImpl.POSITIVEVALUE)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ArrayList<Object> getAdavancedSearch(String screenName) {
        String key = screenName + "advancedSearch";
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String advancedSearchString = shared_pref.getString(key,
                SettingPreferenceManagerImpl.ADVANCEDSEARCHDEFAULT);
        // Leading empty fields survive split, so index 0 and 1 are "" and the indices match the
        // write order.
        String[] lastAdvancedSearch = advancedSearchString.split("&");

        ArrayList<Object> stateArray = new ArrayList<Object>();
        // The list mirrors the input of setAdvancedSearch: two strings, six ints, four booleans,
        // one int, then five booleans.
        stateArray.add(lastAdvancedSearch[0]);
        stateArray.add(lastAdvancedSearch[1]);
        stateArray.add(Integer.parseInt(lastAdvancedSearch[2]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[3]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[4]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[5]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[6]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[7]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[8]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[9]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[10]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[11]));
        stateArray.add(Integer.parseInt(lastAdvancedSearch[12]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[13]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[14]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[15]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[16]));
        stateArray.add(convertString2Boolean(lastAdvancedSearch[17]));

        return stateArray;
    }

    @Override
    public void setLiveTvCacheStartEnd(Calendar startCal, Calendar endCal) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        // If either bound is null, both keys are removed together, so the getter never sees only
        // one of them.
        if (startCal == null || endCal == null) {
            pref_editor.remove(LIVETVCACHESTART);
            pref_editor.remove(LIVETVCACHEEND);
            pref_editor.commit();
        } else {
            // Clones so the caller's calendars keep their time zone. Setting the zone does not
            // change the instant, so the stored millis are the same either way.
            startCal = (Calendar) startCal.clone();
            endCal = (Calendar) endCal.clone();
            startCal.setTimeZone(CommonCalendar.getGmtZeroTimeZone());
            endCal.setTimeZone(CommonCalendar.getGmtZeroTimeZone());

            pref_editor.putLong(LIVETVCACHESTART, startCal.getTimeInMillis());
            pref_editor.putLong(LIVETVCACHEEND, endCal.getTimeInMillis());

            pref_editor.commit();
        }
    }

    @Override
    public Calendar[] getLiveTvCacheStartEnd() {
        Calendar[] startEndArr = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        long start = shared_pref.getLong(LIVETVCACHESTART, 0);
        long end = shared_pref.getLong(LIVETVCACHEEND, 0);

        // Both bounds must be non-zero. Otherwise null is returned instead of an array.
        if (start != 0 && end != 0) {
            startEndArr = new Calendar[2];
            // The returned calendars are GMT-zero instances set to the stored instants.
            startEndArr[0] = CommonCalendar.getGmtZeroCalendarInstance();
            startEndArr[1] = CommonCalendar.getGmtZeroCalendarInstance();

            startEndArr[0].setTimeInMillis(start);
            startEndArr[1].setTimeInMillis(end);
        }

        return startEndArr;
    }

    @Override
    public void setMHContentsId(String MHContentsId) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(MEDIAHUBCONTENTSID, MHContentsId);
        pref_editor.commit();
    }

    @Override
    public void setMHContentsType(String MHContentsType) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(MEDIAHUBCONTENTSTYPE, MHContentsType);
        pref_editor.commit();
    }

    @Override
    public String getMHContentsId() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(MEDIAHUBCONTENTSID, null);
    }

    @Override
    public String getMHContentsType() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(MEDIAHUBCONTENTSTYPE, null);
    }

    @Override
    public void setMyContentsPopup(boolean b) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(MEDIAHUB_MYCONTENTS_POPUP, b);
        pref_editor.commit();
    }

    @Override
    public boolean getMyContentsPopup() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Defaults to false when the flag was never saved.
        return shared_pref.getBoolean(MEDIAHUB_MYCONTENTS_POPUP, false);
    }

    @Override
    public void setYMProductId(String YMProductId) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(YOSEMITE_PRODUCTID, YMProductId);
        pref_editor.commit();
    }

    @Override
    public String getYMProductId() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(YOSEMITE_PRODUCTID, null);
    }

    @Override
    public void setMHVideoAttrCode(String MHVideoAttrCode) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(MEDIAHUBVIDEOATTRCODE, MHVideoAttrCode);
        pref_editor.commit();
    }

    @Override
    public String getMHVideoAttrCode() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(MEDIAHUBVIDEOATTRCODE, null);
    }

    @Override
    public void setMHServiceType(String serviceType) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(MEDIAHUBSERVICETYPE, serviceType);
        pref_editor.commit();
    }

    @Override
    public String getMHServiceType() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(MEDIAHUBSERVICETYPE, null);
    }

    @Override
    public void setTvLicenseAvailabilityFlag(String flag) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(MEDIA_AVAILABILITY_FLAG, flag);
        pref_editor.commit();
    }

    @Override
    public String getTvLicenseAvailabilityFlag() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString(MEDIA_AVAILABILITY_FLAG, null);
    }

    @Override
    public void setUserGuideConfirmed(Boolean userGuideConfirmed) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(GUIDECONFIRMED, userGuideConfirmed);
        pref_editor.commit();
    }

    @Override
    public Boolean getUserGuideConfirmed() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Defaults to false. The primitive is auto-boxed to Boolean.
        return shared_pref.getBoolean(GUIDECONFIRMED, false);
    }

    @Override
    public void setLaunchingCount(int launchingCount) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putInt(LAUNCHING_COUNT, launchingCount);
        pref_editor.commit();
    }

    @Override
    public int getLaunchingCount() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Returns -1 when no count has been saved, so callers can tell "never stored" from 0.
        return shared_pref.getInt(LAUNCHING_COUNT, -1);
    }

    @Override
    public void setOnTVLastRequestCal(Calendar lastCal) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        if (lastCal == null) {
            pref_editor.remove(ONTV_LAST_REQUEST_CAL);
            pref_editor.commit();
        } else {
            // Cloned before changing the zone so the caller's calendar is left as it was.
            Calendar ontvCal = (Calendar) lastCal.clone();
            ontvCal.setTimeZone(CommonCalendar.getGmtZeroTimeZone());
            pref_editor.putLong(ONTV_LAST_REQUEST_CAL, ontvCal.getTimeInMillis());
            pref_editor.commit();
        }
    }

    @Override
    public Calendar getOnTVLastRequestCal() {
        Calendar lastOntvCal = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);

        long ontvCal = shared_pref.getLong(ONTV_LAST_REQUEST_CAL, 0);
        // A stored 0 or a missing key is treated as "no previous request" and gives null.
        if (ontvCal != 0) {
            lastOntvCal = CommonCalendar.getGmtZeroCalendarInstance();
            lastOntvCal.setTimeInMillis(ontvCal);
        }
        return lastOntvCal;
    }

    @Override
    public void setSavedTvGenre(int[] genres) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < genres.length; i++) {
            // Each value is followed by "&", e.g. {3, 5} is stored as "3&5&".
            sb.append(genres[i]).append("&");
        }
        pref_editor.putString(SAVED_TV_GENRE_LIST, sb.toString());
        pref_editor.commit();
        SLog.d("GENRE", sb.toString());
    }

    @Override
    public int[] getSavedTvGenre() {
        int[] savedTvGenres = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String tvGenres = shared_pref.getString(SAVED_TV_GENRE_LIST, null);
        if (tvGenres != null) {
            // split drops the trailing empty field, so "3&5&" gives {3, 5}.
            String[] savedTvGenreStrings = tvGenres.split("&");
            savedTvGenres = new int[savedTvGenreStrings.length];
            for (int i = 0; i < savedTvGenreStrings.length; i++) {
                savedTvGenres[i] = Integer.parseInt(savedTvGenreStrings[i]);
                SLog.d("GENRE", i + ": " + savedTvGenres[i]);
            }
        }
        return savedTvGenres;
    }

    @Override
    public void setSavedMovieGenre(int[] genres) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < genres.length; i++) {
            sb.append(genres[i]).append("&");
        }
        pref_editor.putString(SAVED_MOVIE_GENRE_LIST, sb.toString());
        pref_editor.commit();
        SLog.d("GENRE", sb.toString());
    }

    @Override
    public int[] getSavedMovieGenre() {
        int[] savedMovieGenres = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String movieGenres = shared_pref.getString(SAVED_MOVIE_GENRE_LIST, null);
        if (movieGenres != null) {
            String[] savedMovieGenreStrings = movieGenres.split("&");
            savedMovieGenres = new int[savedMovieGenreStrings.length];
            for (int i = 0; i < savedMovieGenreStrings.length; i++) {
                savedMovieGenres[i] = Integer.parseInt(savedMovieGenreStrings[i]);
                SLog.d("GENRE", i + ": " + savedMovieGenres[i]);
            }
        }
        return savedMovieGenres;
    }

    @Override
    public void setSavedTvGenreIsChecked(boolean[] isCheckedList) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < isCheckedList.length; i++) {
            // Stores Boolean.toString values, e.g. {true, false} becomes "true&false&".
            sb.append(isCheckedList[i]).append("&");
        }
        pref_editor.putString(SAVED_TV_GENRE_IS_CHECKED_LIST, sb.toString());
        pref_editor.commit();
    }

    @Override
    public boolean[] getSavedTvGenreIsChecked() {
        boolean[] savedTvGenresIsChecked = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String isCheckedString = shared_pref.getString(SAVED_TV_GENRE_IS_CHECKED_LIST, null);
        if (isCheckedString != null) {
            String[] savedIsCheckedStrings = isCheckedString.split("&");
            savedTvGenresIsChecked = new boolean[savedIsCheckedStrings.length];
            for (int i = 0; i < savedIsCheckedStrings.length; i++) {
                // parseBoolean treats anything other than "true" (ignoring case) as false.
                savedTvGenresIsChecked[i] = Boolean.parseBoolean(savedIsCheckedStrings[i]);
            }
        }
        return savedTvGenresIsChecked;
    }

    @Override
    public void setSavedMovieGenreIsChecked(boolean[] isCheckedList) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < isCheckedList.length; i++) {
            sb.append(isCheckedList[i]).append("&");
        }
        pref_editor.putString(SAVED_MOVIE_GENRE_IS_CHECKED_LIST, sb.toString());
        pref_editor.commit();
    }

    @Override
    public boolean[] getSavedMovieGenreIsChecked() {
        boolean[] savedMovieGenresIsChecked = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String isCheckedString = shared_pref.getString(SAVED_MOVIE_GENRE_IS_CHECKED_LIST, null);
        if (isCheckedString != null) {
            String[] savedIsCheckedStrings = isCheckedString.split("&");
            savedMovieGenresIsChecked = new boolean[savedIsCheckedStrings.length];
            for (int i = 0; i < savedIsCheckedStrings.length; i++) {
                savedMovieGenresIsChecked[i] = Boolean.parseBoolean(savedIsCheckedStrings[i]);
            }
        }
        return savedMovieGenresIsChecked;
    }

    @Override
    public void setCountryCode(String countryCode) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        // Stored as "" for null, and getCountryCode maps "" back to null.
        if (countryCode == null) {
            pref_editor.putString(COUNTRYCODE, "");
        } else {
            pref_editor.putString(COUNTRYCODE, countryCode);
        }
        pref_editor.commit();
    }

    @Override
    public String getCountryCode() {
        String countryCode = null;
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        countryCode = shared_pref.getString(COUNTRYCODE, null);

        if (countryCode != null) {
            if ("".equals(countryCode)) {
                countryCode = null;
            }
        }
        return countryCode;
    }

    @Override
    public void resetChannellist() {
        // 1. Reset Default Room
        IRoomSetupManager roomSetupManager = ManagerFactory.createRoomSetupManager();
        // Removes whichever room the room-setup manager reports as the default.
        roomSetupManager.removeRoom(roomSetupManager.getDefaultRoomId());

        // 2. Reset TV/STB remote setup
        SharedPreferences shared_pref1 = mContext.getSharedPreferences("remote_setup_popup",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref1.edit();
        pref_editor.putString("settop_brand_string", "");
        pref_editor.putString("tv_brand_string", "");
        pref_editor.putString("settop_codeset_name", "");
        pref_editor.putString("tv_codeset_name", "");
        // The brand and codeset strings are set to "", and the last step to -1.
        pref_editor.putInt("remote_setup_last_step", -1);
        pref_editor.commit();
    }

    @Override
    public void setUserIDForCache(String userID) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString("userIDForCache", userID);
        pref_editor.commit();
    }

    @Override
    public String getUserIDForCache() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getString("userIDForCache", null);
    }

    /**
     * Kept only in memory. It is never written to preferences, so it returns null again in a new
     * process.
     */
    private String cpName = null;

    @Override
    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    @Override
    public String getCpName() {
        return cpName;
    }

    @Override
    public void setStateName(String stateName) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();

        if (stateName == null) {
            pref_editor.putString(STATENAME, "");
        } else {
            pref_editor.putString(STATENAME, stateName);
        }
        pref_editor.commit();
    }

    @Override
    public String getStateName() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String stateName = null;
        stateName = shared_pref.getString(STATENAME, null);

        if (stateName != null) {
            if ("".equals(stateName)) {
                stateName = null;
            }
        }
        return stateName;
    }

    @Override
    public void setCityName(String cityName) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        if (cityName == null) {
            pref_editor.putString(CITYNAME, "");
        } else {
            pref_editor.putString(CITYNAME, cityName);
        }
        pref_editor.commit();
    }

    @Override
    public String getCityName() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String cityName = null;
        cityName = shared_pref.getString(CITYNAME, null);

        if (cityName != null) {
            if ("".equals(cityName)) {
                cityName = null;
            }
        }
        return cityName;
    }

    @Override
    public void setChannelId(String id) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        if (id == null) {
            pref_editor.putString(CHANNEL_ID, "");
        } else {
            pref_editor.putString(CHANNEL_ID, id);
        }
        pref_editor.commit();

    }

    @Override
    public String getChannelId() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String channelId = null;
        channelId = shared_pref.getString(CHANNEL_ID, null);

        if (channelId != null) {
            if ("".equals(channelId)) {
                channelId = null;
            }
        }
        return channelId;
    }

    @Override
    public void setDefaultRoomId(String roomId) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        // Null, empty and whitespace-only ids are all stored as "".
        if (roomId == null || roomId.trim().length() == 0) {
            pref_editor.putString(DEFAULT_ROOM_ID, "");
        } else {
            pref_editor.putString(DEFAULT_ROOM_ID, roomId);
        }
        pref_editor.commit();
    }

    @Override
    public String getDefaultRoomId() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        String roomId = null;
        // Unlike the zip, city, state, country and channel getters, this one returns "" as stored
        // instead of mapping it to null. It is null only when nothing was ever saved.
        roomId = shared_pref.getString(DEFAULT_ROOM_ID, null);
        return roomId;
    }

    @Override
    public void setNotificationInfo(boolean PanelOnOff) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(NOTIFICATION_PANEL, PanelOnOff);
        pref_editor.commit();
    }

    @Override
    public boolean getNotificationInfo() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Defaults to true when nothing has been saved, unlike the other boolean settings here.
        return shared_pref
                .getBoolean(NOTIFICATION_PANEL, true);
    }

    @Override
    public void setNotificationRemoconCollapsed(boolean isCollapsed) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putBoolean(NOTIFICATION_REMOCON_COLLAPSED, isCollapsed);
        pref_editor.commit();
    }

    @Override
    public boolean getNotificationRemoconCollapsed() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        return shared_pref.getBoolean(NOTIFICATION_REMOCON_COLLAPSED, false);
    }

    @Override
    public void setChannelGuideSortFilter(String filter) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(CHANNEL_GUIDE_SORT_FILTER, filter);
        pref_editor.commit();
    }

    @Override
    public String getChannelGuideSortFilter() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Returns "00" when no filter has been saved.
        return shared_pref.getString(CHANNEL_GUIDE_SORT_FILTER, "00");
    }

    @Override
    public void setLastPromotionId(String promotionId) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = shared_pref.edit();
        pref_editor.putString(LAST_PROMOTION_ID, promotionId);
        pref_editor.commit();
    }

    @Override
    public String getLastPromotionId() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE);
        // Returns "" rather than null when nothing has been saved.
        return shared_pref.getString(LAST_PROMOTION_ID, "");
    }
}
