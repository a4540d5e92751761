/*
 * Keeps one SQLite table of server responses keyed by a normalised request URL, so the app can
 * serve a response again, including while the network is down. Callers get a shared instance
 * through getInstance, which opens the database once. insertMetaData and getCachedMetaData both
 * pass the URL through getKeyUrl, so stored and looked-up keys match. Lists of function names
 * decide which requests are never cached and which are read from cache only when offline. Other
 * methods delete rows by URL or response pattern, by insert time, or all at once, and a background
 * thread prefetches the live TV guide in 30-minute slots.
 */
package com.sec.msc.android.yosemite.client.manager.cachedb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The shared instance holds a single open database handle, and every query and delete in this
 * class runs on it. Most public methods catch and log their own exceptions, so a failure shows up
 * as a null, false or unchanged result rather than a throw.
 */
public class CacheDBManagerImpl implements ICacheDBManager {
    /**
     * Number of days subtracted from now to get the insert-time cutoff in clearExpiredData.
     */
    private static final int CLAER_DAY = 7;
    /**
     * Filter value set on every guide request built by liveTvEpgRequest.
     */
    private static final String EPG_SORT_FILTER_ALL = "00";
    private static final String LOG_TAG = "CACHEDB_MANAGER";
    /**
     * clearExpiredData deletes nothing while the table holds this many rows or fewer.
     */
    private static final int MAX_ROW_COUNT = 10000;
    /**
     * url is the primary key, so a second insert for the same normalised key replaces the old row
     * through INSERT OR REPLACE. Both time columns hold milliseconds since the epoch.
     */
    private static final String METADATA_CACHE_DB_CREATE = "create table metadata(url text primary key, response text, insert_time integer, expired_time integer);";
    private static final String METADATA_CACHE_DB_NAME = "metadata.db";
    private static final String METADATA_CACHE_DB_TABLE_NAME = "metadata";

    /**
     * This is static so that the static nested guide thread can hand it to DataLoadingManager. It
     * holds the context from the most recent constructor call.
     */
    private static Context context;

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static CacheDBManagerImpl instance = null;

    private CacheDBHelper dbHelper;
    private SQLiteDatabase db = null;
    /**
     * Passed to CacheDBHelper when open() builds it, so changing it only affects a later open().
     */
    private int METADATA_CACHE_DB_VERSION = 1;
    private LiveTvEpgCacheThread liveTvThread = null;

    /**
     * Start time of the last guide prefetch. startLiveTvEpgCache compares against it to run at
     * most once per 30 minutes.
     */
    private Date mLastRequestGuideDate = null;
    
    /**
     * The constructor does not open the database. getInstance calls open() right after
     * constructing.
     */
    CacheDBManagerImpl(Context ctx) {
        context = ctx;
    }

    /**
     * Only the first call's context is used. Once the instance exists, the argument is ignored.
     */
    @Deprecated
    public static ICacheDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDBManagerImpl(context);
            instance.open();
        }
        return instance;
    }

    /**
     * Uses the application object as the context. If an instance already exists, it is returned
     * unchanged.
     */
    public static ICacheDBManager getInstance() {
        if (instance == null) {
            instance = new CacheDBManagerImpl(YosemiteApplication.getInstance());
            instance.open();
        }
        return instance;
    }

    /**
     * getWritableDatabase creates the file if needed and runs onCreate or onUpgrade on the helper.
     * On failure this returns false and leaves db unset, so later calls fail with exceptions that
     * most methods catch and log.
     */
    public boolean open() {
        boolean isOpen = false;

        try {
            dbHelper = new CacheDBHelper(context);

            db = dbHelper.getWritableDatabase();

            isOpen = true;
        } catch (SQLException se) {
            se.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * Size-based pruning that cacheDBInitialize calls last. The cutoff is seven days before the
     * current instant, and rows are removed only when the table exceeds MAX_ROW_COUNT.
     */
    private void clearExpiredData() {
        try {
            Calendar c = CommonCalendar.getGmtZeroCalendarInstance();
            c.add(Calendar.DATE, CLAER_DAY * -1);
            long clearTime = c.getTimeInMillis();
            long currentTime = System.currentTimeMillis();

            // Reads the whole table only to learn its row count.
            Cursor cursor = db.rawQuery("SELECT * FROM metadata", null);

            SLog.d(LOG_TAG, "Database MAX count : " + String.valueOf(MAX_ROW_COUNT));
            SLog.d(LOG_TAG, "Database ROW count : " + String.valueOf(cursor.getCount()));

            if (cursor.getCount() > MAX_ROW_COUNT) {
                // Matches rows inserted before the seven-day cutoff whose expired_time is still
                // later than now.
                String where = "insert_time < ? and expired_time > ?";
                String[] selectionArgs = new String[] {String.valueOf(clearTime), String.valueOf(currentTime)};
                db.delete(METADATA_CACHE_DB_TABLE_NAME, where, selectionArgs);
                SLog.d(LOG_TAG, "DELETE FROM metadata WHERE insert_time < " + String.valueOf(clearTime + " and expired_time >" +String.valueOf(currentTime)));
            }
            cursor.close();
        } catch (SQLException se) {
            se.printStackTrace();
            SLog.d(LOG_TAG, se.getMessage());
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            SLog.d(LOG_TAG, ne.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Closing the helper also closes db. Any later query on this instance then fails and is caught
     * by the calling method.
     */
    public void close() {
        if (db.isOpen()) {
            dbHelper.close();
        }
    }

    /**
     * Builds the cache key from the URL. Example: "a?accessKey=K&b=1" loses "accessKey=K" and
     * becomes "a?&b=1", keeping the '&'. With accessKey last, "a?b=1&accessKey=K" becomes
     * "a?b=1&". Entries therefore survive a change of access key.
     */
    private String getKeyUrl(String url) {
        String keyUrl = getKeyUrlWithoutUserId(url);
        // Passes the original URL because the key has already lost its userId.
        clearCacheWhenUserIdIsChanged(url);

        // remove accessKey for reusing cached data
        int keyStart = keyUrl.indexOf("accessKey=");
        if (keyStart != -1) {
            String tempUrl = keyUrl.substring(0, keyStart);
            int keyMiddle = keyUrl.indexOf('&', keyStart);
            if (keyMiddle != -1) {
                tempUrl += keyUrl.substring(keyMiddle, keyUrl.length());
            }
            keyUrl = tempUrl;
        }

        return keyUrl;
    }

    /**
     * Because schedule keys carry no userId, rows cached for one user would otherwise be served to
     * another. The first call with no stored id just records this URL's id. A URL without userId
     * changes nothing. A different id deletes every epg/schedules row and then stores the new id,
     * but only if the delete did not throw.
     */
    private void clearCacheWhenUserIdIsChanged(String url) {
        ISettingPreferenceManager settingManager = ManagerFactory.createSettingPreferenceManager();
        String userId = getUserIdFromUrl(url);

        if (settingManager.getUserIDForCache() == null) {
            settingManager.setUserIDForCache(userId);
        }
        if (userId.length() == 0 || settingManager.getUserIDForCache().equals(userId)) {
            return;
        }

        try {
            db.delete(METADATA_CACHE_DB_TABLE_NAME,
                    "url like ?",
                    new String[] { "%epg/schedules?%" });
            settingManager.setUserIDForCache(userId);
        } catch (SQLException se) {
            se.printStackTrace();
            SLog.d(LOG_TAG, se.getMessage());
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            SLog.d(LOG_TAG, ne.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Returns the value between "userId=" and the next '&'. A userId that is the last parameter,
     * with no '&' after it, runs to the end of the URL.
     */
    private String getUserIdFromUrl(String url) {
        String tempUrl = "";
        // Example: "x?userId=u1&t=2" gives "u1", and "x?userId=u1" gives "u1" as well.
        int userIdStart = url.indexOf("userId=");
        if (userIdStart == -1) {
            return "";
        } else {
            int userIdEnd = url.indexOf('&', userIdStart);
            if (userIdEnd != -1) {
                tempUrl = url.substring(userIdStart + "userId=".length(), userIdEnd);
            } else {
                tempUrl = url.substring(userIdStart + "userId=".length());
            }
        }
        return tempUrl;
    }

    /**
     * Only URLs containing "epg/schedules" are changed. Example: "epg/schedules?userId=u1&time=t"
     * becomes "epg/schedules?&time=t". All other URLs are returned unchanged.
     */
    private String getKeyUrlWithoutUserId(String url) {
        String tempUrl = url;
        String comparingStr = "epg/schedules";

        if (tempUrl.contains(comparingStr)) {
            int keyStart = tempUrl.indexOf("userId=");
            if (keyStart != -1) {
                String tempUrl2 = tempUrl.substring(0, keyStart);
                int keyMiddle = tempUrl.indexOf('&', keyStart);
                if (keyMiddle != -1) {
                    tempUrl2 += tempUrl.substring(keyMiddle, tempUrl.length());
                }
                tempUrl = tempUrl2;
            }
        }
        return tempUrl;
    }

    /**
     * Exact, case-sensitive name match. Listed functions are neither stored nor read. function
     * must not be null, because insertMetaData calls this outside its try block.
     */
    private boolean isBlockedRequestCaching(String function) {
        boolean bPossibility = false;
        if (function.equals("FUNCTION_FAVORITE") ||
                function.equals("FUNCTION_FAVORITES_UPDATE") ||
                function.equals("FUNCTION_EDIT_CREDITCARD") ||
                function.equals("FUNCTION_REGISTER_CREDITCARD") ||
                function.equals("FUNCTION_REMOVE_CREDITCARD") ||
                function.equals("FUNCTION_STORE_DATA") ||
                function.equals("FUNCTION_PAYMENT_METHODS") ||
                function.equals("FUNCTION_ADDCPJUMPCOUNT") ||
                function.equals("FUNCTION_ADDTVJUMPCOUNT") ||
                function.equals("FUNCTION_ADDPREFERENCE") ||
                function.equals("FUNCTION_AUTOCOMPLETE") ||
                function.equals("FUNCTION_PURCHASE_NOW") ||
                function.equals("FUNCTION_GET_SENTENCE") ||
                function.equals("FUNCTION_AGREEMENT_TERMS") ||
                function.equals("FUNCTION_AGREEMENT_CHECK") ||
                function.equals("FUNCTION_AGREEMENT_CONFIRM") ||
                function.equals("FUNCTION_AGREEMENT_REVOCATION") ||
                function.equals("FUNCTION_REMOTE_SETUP_BUGREPORT")
                ) {
            bPossibility = true;
        }
        return bPossibility;
    }

    /**
     * These functions are still stored by insertMetaData. getCachedMetaData returns their rows
     * only when the network is unavailable.
     */
    private boolean isActivatedOnlyForOffline(String function) {
       return function.equals("FUNCTION_PURCHASE_HISTORY") ||
                function.equals("FUNCTION_PLAYABLE_PURCHASE_HISTORY") ||
                function.equals("FUNCTION_CPSELECTION") ||
                function.equals("FUNCTION_TVPRODUCTDETAIL");
    }

    /**
     * Stores the response under the normalised key. The row expires twelve hours after insertion,
     * since 12 * 60 * 60 * 1000 = 43,200,000 ms.
     */
    public void insertMetaData(String url, String response, String function) {

        if (isBlockedRequestCaching(function)) {
            return;
        }

        // Normalising here keeps insert and lookup keys identical. It may also delete schedule
        // rows when the userId has changed.
        url = getKeyUrl(url);
        float insertTime = System.currentTimeMillis();
        float expiredTime = insertTime + 12 * 60 * 60 * 1000;

        // The log shows day precision only, so both dates usually print the same day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date insdate = new Date((long) insertTime);
        Date expdate = new Date((long) expiredTime);
        SLog.d(LOG_TAG, "insertTime = " + sdf.format(insdate) + " expiredTime = " + sdf.format(expdate));
        try {
            // The four values must stay in the column order of the create statement: url,
            // response, insert_time, expired_time.
            db.execSQL("INSERT OR REPLACE INTO " + METADATA_CACHE_DB_TABLE_NAME + "  VALUES (?, ?, ?, ?)",
                    new Object[] { url, response, insertTime, expiredTime });
        } catch (SQLException se) {
            se.printStackTrace();
            SLog.d(LOG_TAG, se.getMessage());
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            SLog.d(LOG_TAG, ne.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Returns null for blocked functions, for offline-only functions while the network is up, when
     * no row matches, or when any exception is caught.
     */
    public String getCachedMetaData(String url, String function) {

        String response = null;
        boolean isNetworkAvaible = NetworkStatusMonitor.isNetworkAvaible(YosemiteApplication.getInstance().getApplicationContext());

        if (isBlockedRequestCaching(function) || (isActivatedOnlyForOffline(function) && isNetworkAvaible)) {
            return null;
        }
        url = getKeyUrl(url);

        long time = System.currentTimeMillis();
        try {
            Cursor cursor;
            // Online, only rows with expired_time after now count. Offline, a row is returned
            // whatever its age, so stale data is preferred to nothing.
            if(isNetworkAvaible == true) {
                // The lookup matches the stored key exactly. Only the first row returned is used.
                cursor = db.query(METADATA_CACHE_DB_TABLE_NAME,
                        new String[] { "response" },
                        "url = ? and expired_time > ?", // selection statement
                        new String[] { url, Long.toString(time) },
                        null, // groupby
                        null, // having
                        null); // orderby
            } else {
                cursor = db.query(METADATA_CACHE_DB_TABLE_NAME,
                        new String[] { "response" },
                        "url = ?", // selection statement
                        new String[] { url },
                        null, // groupby
                        null, // having
                        null); // orderby
            }
            SLog.d(LOG_TAG,"cursor getCount() " + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                response = cursor.getString(cursor.getColumnIndex("response"));
                cursor.close();
            } else {
                cursor.close();
            }
        } catch (SQLException se) {
            se.printStackTrace();
            SLog.d(LOG_TAG, "getCachedMetaData Exception, " + se.getMessage());
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            SLog.d(LOG_TAG, "getCachedMetaData Exception, " + ne.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(LOG_TAG, "getCachedMetaData Exception, " + e.getMessage());
        }

        return response;
    }

    /**
     * Takes effect only when open() builds a new helper. A higher version makes onUpgrade drop the
     * table.
     */
    public void setDBVersion(int version) {
        this.METADATA_CACHE_DB_VERSION = version;
    }

    public int getDBVersion() {
        return METADATA_CACHE_DB_VERSION;
    }

    /**
     * data is read by fixed positions: year at 0-3, month at 5-6, day at 8-9, hour at 11-12,
     * minute at 14-15 and second at 17-18. Separator characters are never checked. A shorter
     * string throws and is caught by the last catch before anything is deleted.
     */
    public void cacheDBInitialize(String data) {
        SLog.d(LOG_TAG, "cacheDBInitialize() data:" + data);
        try {
            int temp_year = Integer.parseInt(data.substring(0, 4));
            int temp_month = Integer.parseInt(data.substring(5, 7)) - 1;
            int org_month = Integer.parseInt(data.substring(5, 7));
            int temp_date = Integer.parseInt(data.substring(8, 10));
            int temp_hour = Integer.parseInt(data.substring(11, 13));
            int temp_min = Integer.parseInt(data.substring(14, 16));
            int temp_sec = Integer.parseInt(data.substring(17, 19));

            // Uses the device time zone. set() leaves the millisecond field at the current
            // instant's value.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.set(temp_year, org_month, temp_date, temp_hour, temp_min, temp_sec);

            db.delete(METADATA_CACHE_DB_TABLE_NAME,
                    "url like ? and insert_time < ?",
                    new String[] { "%main/home%", Long.toString(cal.getTimeInMillis()) });

            // Calendar months are 0-based, so temp_month, the parsed month minus 1, gives the
            // calendar month named in data.
            cal.set(temp_year, temp_month, temp_date, temp_hour, temp_min, temp_sec);

            // Deletes everything inserted before the cutoff except URLs matching the two product
            // patterns.
            db.delete(
                    METADATA_CACHE_DB_TABLE_NAME,
                    "url not like ? and url not like ? and insert_time < ?",
                    new String[] { "%product/%&relatedEndNum=%&nowOnTvEndNum=%",
                            "%product/%/casts%",
                            Long.toString(cal.getTimeInMillis()) });

            db.delete(
                    METADATA_CACHE_DB_TABLE_NAME,
                    "url like ? and url like ? and expired_time < ?",
                    new String[] { "%product/%&relatedEndNum=%&nowOnTvEndNum=%",
                            "%product/%/casts%", Long.toString(System.currentTimeMillis()) });

            // Runs only if every delete above succeeded.
            clearExpiredData();

            SLog.d(LOG_TAG, "cacheDBInitialize");
        } catch (NumberFormatException ne) {
            SLog.d(LOG_TAG, "cacheDBInitialize() NumberFormatException: " + ne.getMessage());
        } catch (SQLException se) {
            SLog.d(LOG_TAG, "cacheDBInitialize() SQLException: " + se.getMessage());
        } catch (Exception e) {
            SLog.d(LOG_TAG, "cacheDBInitialize() Exception: " + e.getMessage());
        }
    }

    /**
     * Each branch runs LIKE patterns, where '%' matches any run of characters. productId is
     * embedded in several patterns, so '%' or '_' inside it widens the match. count adds up the
     * deleted rows for the log only.
     */
    public void deleteCachedMetaData(String productType, String productId) {
        SLog.d(LOG_TAG, "deleteProducts() type:" + productType + " id:" + productId);
        int count = 0;
        try {
            if(productType == null) {
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%product/" + productId + "%&relatedEndNum=%&nowOnTvEndNum=%"});
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%epg/program/" + productId + "%headendId=%&sourceId=%&channelDeviceType=%"});
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "response like ?",
                        new String[] { "%productDetail%productId%" + productId + "%"});
                SLog.d(LOG_TAG, "content(type is null) metadata is deleted from cachedb. contents id="
                        + productId + " count = " + count);
            } else if (productType.equals("01")) {
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "response like ?",
                        new String[] { "%productDetail%seasonProductId%"});
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "response like ?",
                        new String[] { "%productDetail%seasonProductId%" + productId + "%"});
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%epg/program/%" });
                SLog.d(LOG_TAG, "deleteProducts() is called. but, productType is tvshows. count = " + count);
            } else if (productType.equals("02")) {
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%product/" + productId + "%&relatedEndNum=%&nowOnTvEndNum=%"});
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%epg/program/%" });
                SLog.d(LOG_TAG, "movie metadata is deleted from cachedb. contents id="
                        + productId + " count = " + count);
            } else if (productType.equals("03")) {
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "url like ?",
                        new String[] { "%epg/program/%" });
                count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        "response like ?",
                        new String[] { "%productDetail%" });
                SLog.d(LOG_TAG, "program metadata is deleted from cachedb. contents id="
                        + productId + " count = " + count);
            } else if (productType.equals("04")){
                // Expects exactly four '|'-separated parts. Example: "H1|S2|D|7" deletes
                // "%epg/channel/H1/S2/programs%&channelDeviceType=D%" plus all favourite and plain
                // schedule rows. The fourth part is not used in any pattern. Any other part count
                // deletes nothing but still logs.
                String[] arr = productId.split("\\|");
                if(arr.length == 4) { //headendid + sourceid + devicetype + channelnumber
                    String headendId = arr[0];
                    String sourceId = arr[1];
                    String channelDeviceType = arr[2];
                    count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                            "url like ?",
                            new String[] { "%epg/favoriteSchedules?%"});
                    count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                            "url like ?",
                            new String[] { "%epg/schedules?%"});
                    count += db.delete(METADATA_CACHE_DB_TABLE_NAME,
                            "url like ?",
                            new String[] { "%epg/channel/" + headendId + "/" + sourceId + "/programs%&channelDeviceType=" + channelDeviceType + "%" });
                }
                SLog.d(LOG_TAG, "channel metadata is deleted from cachedb. channelNumber="
                        + productId + " count = " + count);
            } else {
                // Types other than null, 01, 02, 03 and 04 delete nothing.
                SLog.d(LOG_TAG, "deleteProducts() is called. but, productType is invalid.");
            }
        }  catch (SQLException se) {
            SLog.d(LOG_TAG, "deleteProducts() SQLException: " + se.getMessage());
        } catch (NullPointerException ne) {
            SLog.d(LOG_TAG, "deleteProducts() NullPointerException: " + ne.getMessage());
        } catch (Exception e) {
            SLog.d(LOG_TAG, "deleteProducts() Exception: " + e.getMessage());
        }
    }

    /**
     * idList must not be null, because size() is read before the try block. The per-id method
     * catches its own exceptions, so one bad id does not stop the loop.
     */
    public void deleteCachedMetaData(String type, ArrayList<String> idList) {
        int size = idList.size();
        SLog.d(LOG_TAG, "deleteProducts() type:" + type + " size:" + size);
        try {
            for (int i = 0; i < size; ++i) {
                deleteCachedMetaData(type, idList.get(i));
            }
        } catch (SQLException se) {
            SLog.d(LOG_TAG, "deleteProducts() SQLException: " + se.getMessage());
        } catch (NullPointerException ne) {
            SLog.d(LOG_TAG, "deleteProducts() NullPointerException: " + ne.getMessage());
        } catch (Exception e) {
            SLog.d(LOG_TAG, "deleteProducts() Exception: " + e.getMessage());
        }
    }

    /**
     * Checks whether a cached home response exists in the cache DB.
     */
    public boolean isHomeAvaillableInOfflineMode() {
        // True when any row's url contains "main/home", whatever its expiry time, since expired
        // rows are still served offline.
        boolean isHomeAvaillable = false;
        try {
            Cursor cursor = db.query(METADATA_CACHE_DB_TABLE_NAME,
                    new String[] { "response" },
                    "url like ?", // selection statement
                    new String[] { "%main/home%" },
                    null, // groupby
                    null, // having
                    null); // orderby
            SLog.d(LOG_TAG,"isCachedHomeAvaillable() : " + cursor.getCount());
            if (cursor.getCount() > 0) {
                isHomeAvaillable = true;
                cursor.close();
            } else {
                isHomeAvaillable = false;
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(LOG_TAG, "isCachedHomeAvaillable() Exception, " + e.getMessage());
        }
        return isHomeAvaillable;
    }

    /**
     * Synchronized, so two callers cannot both pass the 30-minute check and start two threads.
     * Nothing happens without a stored service provider.
     */
    public synchronized void startLiveTvEpgCache(boolean isForced) {
        ISettingPreferenceManager mPreferenceManager = ManagerFactory.createSettingPreferenceManager();
        HeadendItem serviceProvider = mPreferenceManager.getServiceProvider();
        if (serviceProvider == null) {
            return;
        }

        // Measured in whole minutes. With no previous run the value is huge, so the first call
        // always starts. Example: last run at 10:00, a call at 10:20 gives 20 and is skipped, and
        // a call at 10:30 gives 30 and restarts.
        long intervalTimeFromLastRequest = Integer.MAX_VALUE;
        if(mLastRequestGuideDate != null) {
            intervalTimeFromLastRequest = (new Date().getTime()-mLastRequestGuideDate.getTime()) / 60000;
        }

        if(intervalTimeFromLastRequest >= 30) {
            // Clearing the flag ends the old thread at its next loop check, after any slot it is
            // currently requesting.
            if(liveTvThread != null) {
                liveTvThread.setAlive(false);
                liveTvThread = null;
            }

            mLastRequestGuideDate = new Date();

            // Clears the stored live TV cache start and end before a new run.
            mPreferenceManager.setLiveTvCacheStartEnd(null, null);

            liveTvThread = new LiveTvEpgCacheThread();
            liveTvThread.setPriority(Thread.MIN_PRIORITY);

            // The thread starts ten seconds later on the Timer's thread.
            Timer timer = new Timer();
            TimerTask t = new TimerTask() {
                @Override
                public void run() {
                    // Reads the field when the task fires. The 30-minute throttle keeps it from
                    // being replaced within the 10-second delay.
                    liveTvThread.start();
                }
            };
            timer.schedule(t, 1000 * 10);
        }
    }

    private static class LiveTvEpgCacheThread extends Thread {

        /**
         * Static, so every run shares it and skips slots an earlier run already requested. It
         * starts at the epoch, so the first run requests every slot.
         */
        private static Calendar mLastRequestTime;
        private boolean request;

        public LiveTvEpgCacheThread() {
            this.request = true;
            if (mLastRequestTime == null) {
                mLastRequestTime = Calendar.getInstance();
                mLastRequestTime.setTimeInMillis(0L);
            }
        }

        protected void setAlive(boolean request) {
            this.request = request;
        }

        @Override
        public void run() {
            try {
                DataLoadingManager dataLoadingManager = DataLoadingManager.getInstance(context);
                ManagerFactory.createSettingPreferenceManager();

                // The window runs from now to three hours ahead on the calendar from
                // CommonCalendar.getGmtZeroCalendarInstance.
                Calendar startTime = CommonCalendar.getGmtZeroCalendarInstance();
                Calendar endTime = CommonCalendar.getGmtZeroCalendarInstance();
                endTime.add(Calendar.HOUR, 3);
                SLog.v("Offline",
                        "startTime : " + CommonCalendar.makeStandardTimeString(startTime) +
                                " / endTime : " + CommonCalendar.makeStandardTimeString(endTime));
                Calendar iterator = (Calendar)startTime.clone();
                Calendar lastTime = (Calendar)endTime.clone();

                int count = 0;

                // request the guide in 30 minute slots up to the end time
                while (request && iterator.before(lastTime)) {
                    // Rounds down to the slot start. Example: 14:47 gives m = 17, so the slot is
                    // 14:30. The loop then requests 14:30 through 17:30 while the slot is before
                    // 17:47, seven slots at most.
                    int min = (int) iterator.get(Calendar.MINUTE);
                    int m = min % 30;
                    min = min - m;
                    iterator.set(Calendar.MINUTE, min);
                    iterator.set(Calendar.SECOND, 0);
                    // Slots at or before the last requested one are skipped without a request or a
                    // pause.
                    if (mLastRequestTime.compareTo(iterator) >= 0) {
                        iterator.add(Calendar.MINUTE, 30);
                        continue;
                    }
                    // Recorded before the request, so the slot counts as done even if the request
                    // fails.
                    mLastRequestTime = (Calendar) iterator.clone();
                    String standardTime = CommonCalendar.makeStandardTimeString(iterator);
                    liveTvEpgRequest(dataLoadingManager, standardTime);
                    count++;
                    SLog.v("Offline", count + ". : " + standardTime);
                    iterator.add(Calendar.MINUTE, 30);
                    try {
                        // Spaces requests two seconds apart. An interrupt only logs and the loop
                        // continues.
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        SLog.et(LOG_TAG, e.getMessage(), e);
                    }
                }
                SLog.v(LOG_TAG, "LiveTV Caching Done! : " + startTime.getTime() + " " + endTime.getTime());
            } catch (Exception e) {
                SLog.et(LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Asks DataLoadingManager for the schedules of all channels at one standard time, up to 10000
     * entries. A null time leaves the standard time unset on the parameter.
     */
    private static void liveTvEpgRequest(DataLoadingManager dataloadingManager, String time) {
        SLog.d(LOG_TAG, "request");

        String func = "FUNCTION_EPGVIEW";
        IEpgView clone = DataLoadingManager.createParamEpgView();
        clone.setSubcategory("schedules");
        clone.setFilter(EPG_SORT_FILTER_ALL);
        if (time != null) {
            clone.setStandardTime(time);
        }
        clone.setEpgSortType("01");
        clone.setStartNum("1");
        clone.setEndNum("10000");

        IRequestArgument arg = new RequestArgument();
        arg.setFunction(func);
        arg.setHttpMethod("GET");
        arg.setRequestId("REQUEST_ID_GUIDE_SCHEDULE");
        arg.setmRequestType("NoImage");
        dataloadingManager.retrieveMetaData(arg, clone);
    }

    /**
     * Non-static inner class, so the constructor reads the outer instance's
     * METADATA_CACHE_DB_VERSION.
     */
    private class CacheDBHelper extends SQLiteOpenHelper {

        private CacheDBHelper(Context context) {
            super(context, METADATA_CACHE_DB_NAME, null, METADATA_CACHE_DB_VERSION);
        }

        public void onCreate(SQLiteDatabase db) {
            db.execSQL(METADATA_CACHE_DB_CREATE);
        }

        /**
         * A version increase discards every cached row and recreates the empty table.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            db.execSQL("DROP TABLE IF EXISTS metadata");
            onCreate(db);
        }
    }

    /**
     * A null where clause deletes every row, and delete returns how many were removed. This method
     * skips the delete when db was never opened.
     */
    public void resetCachedMetaData() {
        SLog.d(LOG_TAG, "resetCachedMetaData()");
        try {
            if(db != null) {
                int count = db.delete(METADATA_CACHE_DB_TABLE_NAME,
                        null,
                        null);
                SLog.d(LOG_TAG, "all metadata deleted from cachedb. count = " + count );
            }
        }  catch (SQLException se) {
            SLog.d(LOG_TAG, "resetCachedMetaData() SQLException: " + se.getMessage());
        } catch (Exception e) {
            SLog.d(LOG_TAG, "resetCachedMetaData() Exception: " + e.getMessage());
        }
    }
}
