/*
 * Collects analytics events and forwards them to the Webtrends data collector. A single, lazily
 * created instance sets up the collector in its constructor and caches hashed user and device
 * identifiers plus facts about the device. Each event method first checks a per-event "Y" flag in
 * the logStatus map passed to onOffLogStatus. It then builds a map of shared fields (hashed IDs,
 * model, country, timestamp, time zone, event type) plus its own fields, writes the map to the log
 * through setSELog and passes it to one collector call. The constructor installs an empty flag
 * map, so nothing is sent until onOffLogStatus supplies flags; the path and favoritePath values
 * set by callers are reused by later events.
 */
package com.sec.msc.android.yosemite.client.manager.webtrends;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.yosemite.common.R;
import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsConfigurator;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

/**
 * Implements every IWebtrendsManager event as the same gate, build, log and send sequence;
 * exceptions inside an event are caught and logged, so callers never see them.
 */
public class WebtrendsManagerImpl implements IWebtrendsManager {

	/**
	 * Log tag used by every SLog call in this class, including the dump of each outgoing field
	 * map.
	 */
	private static String TAG_WEBTRENDS = "Wbt";
	/**
	 * Set once by initialize to the collector singleton; the event methods call
	 * WebtrendsDataCollector.getInstance() again rather than reading this field.
	 */
	private static WebtrendsDataCollector wtEvent;
	/**
	 * Shared search counter: crossSiloSearch pre-increments it, so the first search is numbered 1,
	 * and actionsOnSearchResults reports the current value without changing it, which ties a
	 * result action to the most recent search. Being an int, it wraps to a negative value after
	 * Integer.MAX_VALUE searches.
	 */
	private static int searchID = 0;
	/**
	 * Lazily created singleton; whichever getInstance overload runs first supplies the Context
	 * that is kept for the life of the process.
	 */
	private static WebtrendsManagerImpl instance = null;

	/**
	 * Per-event on/off flags keyed like "browseContentYn"; an event is sent only when its key maps
	 * to "Y" in any letter case. A missing key or a null map means the event is skipped with a
	 * debug message.
	 */
	private HashMap<String, String> logStatus;

	/**
	 * Page path passed as the first argument of most collector calls and as the Source of
	 * browseContent and selectWatchNow; it stays "/" until setPath is called.
	 */
	private String path = "/";
	/**
	 * Source reported by setUnsetFavorite and contentsProviderJump, and the event path used by
	 * selectWatchNow.
	 */
	private String favoritePath = "/";
	/**
	 * Holds the SHA-256 hex of the ID passed to setUUID, or "Anonymous" when no ID has been set or
	 * null was passed.
	 */
	private String UUID = "Anonymous";
	private String timeStamp = null;
	private String deviceModel;
	private String DUID;
	private String callNumber = "1-800-555-0199 ";
	/**
	 * Stays null until setCsWebPage is called; getCsWebPage returns it unchanged.
	 */
	private String csWebPage = null;

	private String OS_Version;
	private String application_Version;
	private String applicationName;
	private String network;
	private String platform;
	private String connection_type;
	private TelephonyManager tManager;
	private ConnectivityManager connManager;
	private IMobileCodeManager mobileCodeManager;
	private Context context = null;
	/**
	 * Minimum error level that notifyYosemiteError reports; onOffLogStatus replaces it. With the
	 * default 7, an error whose level is below 7 is dropped.
	 */
	private int logLevel = 7;


	/**
	 * Later calls return the existing instance and ignore their context argument, so a context
	 * passed here only counts on the very first call.
	 */
	@Deprecated
	public static WebtrendsManagerImpl getInstance(Context context) {
		if (instance == null) {
			instance = new WebtrendsManagerImpl(context);
		}
		return instance;
	}

	/**
	 * Uses the application context when no instance exists yet, so the singleton never holds on to
	 * an Activity that was passed in.
	 */
	public static WebtrendsManagerImpl getInstance() {
		if (instance == null) {
			instance = new WebtrendsManagerImpl(YosemiteApplication.getInstance());
		}
		return instance;
	}

	/**
	 * The mobile code manager must be created before initialize, which reads model, device ID, SDK
	 * and version from it. The flag map is created empty afterwards, which keeps every event
	 * switched off until onOffLogStatus is called.
	 */
	private WebtrendsManagerImpl(Context context) {
		this.context = context;
		mobileCodeManager = ManagerFactory.createMobileCodeManager();
		initialize(context);
		logStatus = new HashMap<String, String>();
	}

	/**
	 * Returns the lowercase hex SHA-256 of the string's default-charset bytes: always 64
	 * characters for 32 digest bytes. A null ID makes getBytes throw, and the method then returns
	 * null.
	 */
	private String cryptValue(String ID) {

		StringBuffer hex_string = new StringBuffer();

		try {
			// SHA-256 is required on the Java platform. If it were missing, the method would
			// return the still-empty buffer rather than null.
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(ID.getBytes());
			byte byteData[] = md.digest();

			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
				// keep a zero-padded pair. Byte 0x0A gives 266, which becomes "10a" and then "0a";
				// byte -1 masks to 255 and gives 511, which becomes "1ff" and then "ff".
				hex_string.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NullPointerException e2) {
			e2.printStackTrace();
			// Reached only when ID is null, so a missing device ID leaves DUID null and it is sent
			// as a null value.
			return null;
		}

		return hex_string.toString();
	}

	@Override
	public void setFavoritePath(String favoritePath) {
		this.favoritePath = favoritePath;
	}

	@Override
	public String getFavoritePath() {
		return this.favoritePath;
	}

	/**
	 * Stores only the hash of the caller's ID, never the raw value; passing null resets the field
	 * to "Anonymous".
	 */
	@Override
	public void setUUID(String uUID) {

		if (uUID != null) {
			UUID = cryptValue(uUID);
		} else {
			UUID = "Anonymous";
		}
	}

	/**
	 * Each call also overwrites the timeStamp field. Date.toString uses the default time zone in
	 * the form "EEE MMM dd HH:mm:ss zzz yyyy".
	 */
	private String getTimeStamp() {
		Date now = new Date();
		timeStamp = now.toString();
		return timeStamp;
	}

	/**
	 * ConfigureDC must run before getInstance and setConfigured so that the collector is set up
	 * before any event call. The device facts read here are captured once and reused unchanged by
	 * every later event.
	 */
	private void initialize(Context context) {

		WebtrendsConfigurator.ConfigureDC(context);
		wtEvent = WebtrendsDataCollector.getInstance();
		WebtrendsDataCollector.setConfigured(true);

		tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		applicationName = context.getResources().getString(R.string.app_name);
		deviceModel = mobileCodeManager.getModelName(); 
		// The device ID is hashed before it is stored, so the field map carries only its SHA-256
		// hex (or null, see cryptValue).
		DUID = cryptValue(mobileCodeManager.getDeviceID());
		platform = "Android";
		OS_Version = mobileCodeManager.getSDKVersion();
		application_Version = mobileCodeManager.getApplicationVersionName(); 
	}

	/**
	 * Replaces, rather than merges, the flag map. Passing null switches every event off;
	 * errorLevel becomes the threshold checked in notifyYosemiteError.
	 */
	@Override
	public void onOffLogStatus(HashMap<String, String> statusValue, int errorLevel) {
		logStatus = statusValue;
		logLevel = errorLevel;
	}

	/**
	 * Refreshes the connection type and carrier, then reports an application start under the app
	 * name with device, OS, app version and network details.
	 */
	@Override
	public void yosemiteStartUp(Context context, String eventType) {

		HashMap<String, String> customData;

		try {
			// getActiveNetworkInfo is queried twice. With no active network, connection_type
			// becomes null and is sent as null, while network keeps whatever value an earlier call
			// left.
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();

				// getTypeName gives names such as "WIFI" or "MOBILE". Wi-Fi clears the carrier; a
				// mobile connection records the SIM operator code; any other type leaves network
				// unchanged from the previous event.
				if (connection_type.equals("WIFI")) {
					network = null;
				} else if (connection_type.equalsIgnoreCase("mobile")) {
					network = tManager.getSimOperator();
				}
			} else {
				connection_type = null;
			}

			String location = "";
			// A flag key that is present but maps to null throws on equalsIgnoreCase; the outer
			// catch logs "Error" instead of "ignored".
			if (logStatus != null && logStatus.containsKey("yosemiteStartUpYn")
					&& logStatus.get("yosemiteStartUpYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				// The timestamp is taken per event when the map is built, not when the collector
				// actually sends it.
				customData.put("WT.ets", getTimeStamp());
				// getDisplayName() gives the long zone name in the default locale, for example
				// "Central European Time", not an offset.
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Platform", platform);
				customData.put("WT.os", OS_Version);
				customData.put("WT.av", application_Version);
				customData.put("WT.ct", connection_type);
				customData.put("Network", network);
				customData.put("WT.gc", location);

				// Logs the complete map before sending, so every field of the event appears in the
				// log even if the collector then rejects it.
				setSELog(customData);

				try {
					// The app name is read again here from the caller's context instead of the
					// cached applicationName.
					WebtrendsDataCollector.getInstance().onApplicationStart(context.getResources().getString(R.string.app_name), customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "yosemiteStartUp ignored");
			}

		} catch (Exception e) {
			// Catches any failure, including a null connManager or a null flag value, so a startup
			// event can never crash the caller; only a fixed message is logged.
			SLog.e(TAG_WEBTRENDS, "yosemiteStartUp Error");
		}
	}

	/**
	 * searchType true is reported as "Advanced" and false as "Simple". The searchTarget argument
	 * is not used; SearchTarget is always sent as "00".
	 */
	@Override
	public void crossSiloSearch(String eventType, String query, String mediaID, String numberOfResults, String searchTarget,
			boolean searchType, String viewType) {

		HashMap<String, String> customData;

		try {
			// The counter advances before the flag check, so a disabled search still uses up a
			// number, and later actionsOnSearchResults calls point at it.
			int mSearchID = ++searchID;

			String resultSearchType;

			if (searchType) {
				resultSearchType = "Advanced";
			} else {
				resultSearchType = "Simple";
			}

			if (logStatus != null && logStatus.containsKey("crossSiloSearchYn")
					&& logStatus.get("crossSiloSearchYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("SearchID", String.valueOf(mSearchID));
				customData.put("WT.oss", query);
				customData.put("MediaID", mediaID);
				customData.put("WT.oss_r", numberOfResults);
				customData.put("SearchTarget", "00");
				customData.put("SearchType", resultSearchType);
				customData.put("ViewType", viewType);

				setSELog(customData);

				try {
					// Sent as a search event with query and result count as separate arguments as
					// well as map entries, under a fixed description string.
					WebtrendsDataCollector.getInstance().onSearchEvent(
							path, "All search related activities", eventType, customData, 
							query, numberOfResults);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "crossSiloSearch ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "crossSiloSearch Error");
		}
	}

	/**
	 * Reports a "browse" action on a search result and links it to the most recent crossSiloSearch
	 * through the current searchID.
	 */
	@Override
	public void actionsOnSearchResults(String eventType, String mediaID) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("actionsOnSearchResultsYn")
					&& logStatus.get("actionsOnSearchResultsYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				// Reads searchID without incrementing it. Before any search has run, this sends
				// "0".
				customData.put("SearchID", String.valueOf(searchID));
				customData.put("Action", "browse");
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {

					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Actions on search results", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "actionsOnSearchResults ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "actionsOnSearchResults Error");
		}
	}

	/**
	 * Source comes from the current path, so the caller should call setPath before this for the
	 * correct origin to be recorded.
	 */
	@Override
	public void browseContent(String eventType, String mediaID) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("browseContentYn")
					&& logStatus.get("browseContentYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Source", path);
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Browse an item on DetailView", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "browseContent ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "browseContent Error");
		}
	}

	/**
	 * Reports favourites being set or unset for a list of media IDs, using favoritePath as the
	 * Source.
	 */
	@Override
	public void setUnsetFavorite(String eventType, ArrayList<String> mediaIDList) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("setUnsetFavoriteYn")
					&& logStatus.get("setUnsetFavoriteYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Source", favoritePath);

				// Joins IDs with commas and no spaces: ["a","b","c"] gives "a,b,c". A null element
				// is appended as the text "null".
				String items = "";
				// A null list omits the Item key entirely, while an empty list sends Item as an
				// empty value.
				if (mediaIDList != null) {
					Iterator<String> iter = mediaIDList.iterator();
					while (iter.hasNext()) {
						if (items.length() > 0) {
							items = items + ",";
						}
						items = items + iter.next();
					}
					customData.put("Item", items);
				}

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Set/Unset Favorites", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "setUnsetFavorite ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "setUnsetFavorite Error");
		}
	}

	/**
	 * Unlike the other favourite events, Source is the caller's source argument rather than
	 * favoritePath; the flag key checked is exactly "selectFavoriesYn".
	 */
	@Override
	public void selectFavorites(String eventType, String source, String mediaID) {
		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("selectFavoriesYn")
					&& logStatus.get("selectFavoriesYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Source", source);
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Select an entry on favorite list", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "selectFavorites ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "selectFavorites Error");
		}
	}

	/**
	 * Reports a media share with only the shared fields plus MediaID.
	 */
	@Override
	public void postingSNS(String eventType, String mediaID) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("postingSNSYn")
					&& logStatus.get("postingSNSYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Share a media", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "postingSNS ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "postingSNS Error");
		}
	}

	/**
	 * Sends the same device, OS, app version and network fields as the startup event, but as a
	 * custom "Device Management" event with no location entry.
	 */
	@Override
	public void deviceManagement(String eventType) {

		HashMap<String, String> customData;

		try {
			// Same connection refresh as yosemiteStartUp: Wi-Fi clears network, mobile sets the
			// SIM operator, and other types keep the earlier value.
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();

				if (connection_type.equals("WIFI")) {
					network = null;
				} else if (connection_type.equalsIgnoreCase("mobile")) {
					network = tManager.getSimOperator();
				}
			} else {
				connection_type = null;
			}

			if (logStatus != null && logStatus.containsKey("deviceManagementYn")
					&& logStatus.get("deviceManagementYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Platform", platform);
				customData.put("WT.os", OS_Version);
				customData.put("WT.av", application_Version);
				customData.put("WT.ct", connection_type);
				customData.put("Network", network);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Device Management", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "deviceManagement ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "deviceManagement Error");
		}
	}

	/**
	 * Only the connection type is refreshed here; the carrier is not refreshed or sent.
	 * ContentSource is always "LinearProgram".
	 */
	@Override
	public void renderOnSecondScreen(String eventType, String renderDirection) {

		HashMap<String, String> customData;

		try {
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();
			} else {
				connection_type = null;
			}

			if (logStatus != null && logStatus.containsKey("renderOnSecondScreenYn")
					&& logStatus.get("renderOnSecondScreenYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("RenderDirection", renderDirection);
				customData.put("ContentSource", "LinearProgram");
				customData.put("WT.ct", connection_type);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Render media from mobile to TV or from TV to mobile",
							customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "renderOnSecondScreen ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "renderOnSecondScreen Error");
		}
	}

	/**
	 * Refreshes connection_type so that the like event carries the current connection type.
	 */
	@Override
	public void likeAction(String eventType, String mediaID) {

		HashMap<String, String> customData;

		try {
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();
			} else {
				connection_type = null;
			}

			if (logStatus != null && logStatus.containsKey("likeActionYn")
					&& logStatus.get("likeActionYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("MediaID", mediaID);
				customData.put("WT.ct", connection_type);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Like action", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "likeAction ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "likeAction Error");
		}
	}

	/**
	 * FromCP is a fixed string and ToCP is the caller's provider, so this event always records a
	 * jump out of this app. Source uses favoritePath, not path.
	 */
	@Override
	public void contentsProviderJump(String eventType, String contentProvider, String mediaID, String mediaType,
			String contentType, String jumpType) {

		HashMap<String, String> customData;

		try {
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();
			} else {
				connection_type = null;
			}

			if (logStatus != null && logStatus.containsKey("contentsProviderJumpYn")
					&& logStatus.get("contentsProviderJumpYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("MediaID", mediaID);
				customData.put("FromCP", "WatchON");
				customData.put("ToCP", contentProvider);
				customData.put("WT.ct", connection_type);
				customData.put("MediaType", mediaType);
				customData.put("ContentType", contentType);
				// favoritePath is whatever setFavoritePath last stored ("/" by default), so the
				// caller must set it before the jump for the right origin.
				customData.put("Source", favoritePath);
				customData.put("JumpType", jumpType);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "ContentProvider Jump", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "contentsProviderJump ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "contentsProviderJump Error");
		}
	}

	/**
	 * Sends only the shared fields; the kind of TV control is carried entirely by eventType.
	 */
	@Override
	public void tvControlActions(String eventType) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("tvControlActionsYn")
					&& logStatus.get("tvControlActionsYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "TV Control Action", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "tvControlActions ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "tvControlActions Error");
		}
	}

	/**
	 * Mirror of contentsProviderJump: here the caller's provider is sent as FromCP for the return
	 * trip.
	 */
	@Override
	public void returnFromCp(String eventType, String contentProvider, String mediaID) {

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("returnFromCpYn")
					&& logStatus.get("returnFromCpYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("FromCP", contentProvider);
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Return from CP", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "returnFromCp ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "returnFromCp Error");
		}
	}

	/**
	 * Reports the pause or resume direction, provider, media and connection type through
	 * onApplicationError under the cached app name, not through onCustomEvent.
	 */
	@Override
	public void pauseAndResumePlay(String eventType, String contentProvider, String mediaID, String direction) {

		HashMap<String, String> customData;

		try {
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();
			} else {
				connection_type = null;
			}

			if (logStatus != null && logStatus.containsKey("pauseAndResumePlayYn")
					&& logStatus.get("pauseAndResumePlayYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				customData.put("Direction", direction);
				customData.put("Content_Provider", contentProvider);
				customData.put("WT.ct", connection_type);
				customData.put("MediaID", mediaID);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onApplicationError(applicationName, customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "pauseAndResumePlay ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "pauseAndResumePlay Error");
		}
	}

	/**
	 * The event type is fixed to "Select_EPG_Channel", so no eventType parameter exists; the
	 * boolean is converted first, outside the try.
	 */
	@Override
	public void selectEPGChannel(String channelName, String channelID, String showTime, boolean isAddToCalendar) {
		HashMap<String, String> customData;

		// True becomes "Y" and false becomes "N", matching the Y/N style of the flag map.
		String addToCalendarYn = booleanToYn(isAddToCalendar);

		try {
			if (logStatus != null && logStatus.containsKey("selectEPGChannelYn")
					&& logStatus.get("selectEPGChannelYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", "Select_EPG_Channel");
				customData.put("ChannelName", channelName);
				customData.put("ChannelID", channelID);
				customData.put("ShowTime", showTime);
				customData.put("AddToCalendarYn", addToCalendarYn);

				setSELog(customData);

				try {

					WebtrendsDataCollector.getInstance().onCustomEvent(path, "selectEPGChannel", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "selectEPGChannel ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "selectEPGChannel Error");
		}
	}

	/**
	 * The event type is fixed and ContentType is always "VOD"; productID is sent as MediaID.
	 */
	@Override
	public void selectWatchNow(String productID) {

		HashMap<String, String> customData;

		try {

			if (logStatus != null && logStatus.containsKey("selectWatchNowYn")
					&& logStatus.get("selectWatchNowYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", "Select_Watch_Now");
				customData.put("ContentType", "VOD");
				customData.put("MediaID", productID);
				// Source here is path, while the event path passed to the collector below is
				// favoritePath: the reverse of the other events.
				customData.put("Source", path);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(favoritePath, "selectWatchNow", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "selectWatchNow ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "selectWatchNow Error");
		}
	}

	/**
	 * Two gates apply: the error's level must be at least logLevel, and the "yosemiteStartUpYn"
	 * flag, not a flag of its own, must be "Y".
	 */
	@Override
	public void notifyYosemiteError(String eventType, ErrorCode errorCode, Context activityContext) {

		try {
			// Drops errors below the threshold. With logLevel 7, an error of level 5 returns here
			// (7 > 5), while levels 7 and above are reported.
			if (this.logLevel > GlobalErrorHandler.getErrorCodeLevel(errorCode)) {
				return;
			}
		}catch(NullPointerException nullException){
			// A null pointer during the level check is only printed, and reporting continues as if
			// the error had passed the threshold.
			nullException.printStackTrace();
		}

		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("yosemiteStartUpYn")
					&& logStatus.get("yosemiteStartUpYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", eventType);
				// A null errorCode throws here; the outer catch logs the failure, so nothing is
				// sent.
				customData.put("ErrorCode", errorCode.toString());

				setSELog(customData);

				try {
					// Errors go to the collector's application-error call under the app name
					// cached at construction.
					WebtrendsDataCollector.getInstance().onApplicationError(applicationName, customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "notifyYosemiteError ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "notifyYosemiteError Error");
		}
	}

	/**
	 * Sends an "OptOut" custom event with the same device and network fields as startup. It is
	 * gated on the startup flag and does not itself switch off any later events.
	 */
	@Override
	public void optOut(Context context) {
		HashMap<String, String> customData;

		try {
			if (connManager.getActiveNetworkInfo() != null) {
				connection_type = connManager.getActiveNetworkInfo().getTypeName();

				if (connection_type.equals("WIFI")) {
					network = null;
				} else if (connection_type.equalsIgnoreCase("mobile")) {
					network = tManager.getSimOperator();
				}
			} else {
				connection_type = null;
			}

			String location = "";
			if (logStatus != null && logStatus.containsKey("yosemiteStartUpYn")
					&& logStatus.get("yosemiteStartUpYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				// The event type is fixed, unlike the startup event, whose type is passed in by
				// the caller.
				customData.put("WT.ev", "OptOut");
				customData.put("Platform", platform);
				customData.put("WT.os", OS_Version);
				customData.put("WT.av", application_Version);
				customData.put("WT.ct", connection_type);
				customData.put("Network", network);
				customData.put("WT.gc", location);

				setSELog(customData);

				try {
					WebtrendsDataCollector.getInstance().onCustomEvent(path, "OptOut", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "optOut ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "optOut Error");
		}
	}

	/**
	 * Returns null until setCsWebPage has been called.
	 */
	@Override
	public String getCsWebPage() {

		return csWebPage;
	}

	/**
	 * Maps a boolean onto the "Y"/"N" values used in event fields.
	 */
	private String booleanToYn(boolean bool) {
		return bool ? "Y" : "N";
	}

	/**
	 * Reports the EPG setup as zip code and provider name (MSOName) under the fixed event type
	 * "EPGSetup", gated on "zipcodeMSOYn"; its log messages say "optOut".
	 */
	@Override
	public void setZipcodeAndserviceProvider(String zipcode, String serviceProvider, Context activityContext) {
		HashMap<String, String> customData;

		try {
			if (logStatus != null && logStatus.containsKey("zipcodeMSOYn")
					&& logStatus.get("zipcodeMSOYn").equalsIgnoreCase("Y")) {

				customData = new HashMap<String, String>();

				customData.put("UUID", UUID);
				customData.put("WT.dm", deviceModel);
				customData.put("DUID", DUID);
				customData.put("WT.g_co", mobileCodeManager.getCountryCode());
				customData.put("WT.ets", getTimeStamp());
				customData.put("WT.tz", TimeZone.getDefault().getDisplayName());
				customData.put("WT.ev", "EPGSetup");
				customData.put("ZipCode", zipcode);
				customData.put("MSOName", serviceProvider);

				setSELog(customData);

				try {

					WebtrendsDataCollector.getInstance().onCustomEvent(path, "Set zipcode and service provider", customData);
				} catch (IllegalWebtrendsParameterValueException e) {
					WebtrendsDataCollector.getLog().d(e.getMessage());
				}
			} else {
				SLog.d(TAG_WEBTRENDS, "optOut ignored");
			}
		} catch (Exception e) {
			SLog.e(TAG_WEBTRENDS, "optOut Error");
		}
	}

	/**
	 * Sets the page path used by later events. It logs the current favoritePath as well, so both
	 * values can be followed in the log together.
	 */
	@Override
	public void setPath(String path) {
		SLog.d(TAG_WEBTRENDS, "setFavoritePath : " + this.favoritePath);
		SLog.d(TAG_WEBTRENDS, "setPath : " + path);
		this.path = path;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	/**
	 * Writes the field map to the info log as "key : value" pairs joined by ", ". Order follows
	 * HashMap iteration, so it is not insertion order and can vary. A null or empty map writes
	 * nothing.
	 */
	private void setSELog(HashMap<String, String> array) {
		if (array != null && array.size() > 0) {
			StringBuilder seLog = new StringBuilder();

			Set<String> keys = array.keySet();
			if (keys != null) {
				Iterator<String> iter = keys.iterator();
				String key;
				while (iter.hasNext()) {
					// Adds the separator before every pair except the first, so the line has no
					// leading or trailing comma.
					if (seLog.length() != 0) {
						seLog.append(", ");
					}
					key = iter.next();
					seLog.append(key + " : " + array.get(key));
				}
			}

			// Null values print as "null", so fields missing at send time are visible in the log.
			SLog.i(TAG_WEBTRENDS, seLog.toString());
		}
	}

	/**
	 * Stores the given value as-is; a null replaces the default and getCallNumber then returns
	 * null.
	 */
	@Override
	public void setCallNumber(String call) {
		this.callNumber = call;
	}

	@Override
	public String getCallNumber() {
		return this.callNumber;
	}

	/**
	 * Stores the page that getCsWebPage returns; null is accepted and reverts to the unset state.
	 */
	@Override
	public void setCsWebPage(String page) {
		this.csWebPage = page;
	}
}
