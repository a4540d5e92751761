/*
 * Calls the /common/store endpoint to learn the service domain and related settings, falling back
 * to a saved copy in SharedPreferences when there is no network. run() builds the query from the
 * mobile code manager's device data, fetches or reads the JSON, and maps its resultCode to a task
 * result. On success it also stores the channel id, service type, server time, service domain and,
 * when location was not loaded, a Geo IP country. doUIWorkAfterRunning then reads that result and
 * shows an error dialog whose button ends the process. The static getCountryCode sends the same
 * request to the center domain only to set the Geo IP country.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sec.msc.android.common.http.GetHttpClient;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.log.Log4j;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;

import java.io.IOException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public class ServiceDomainGetter extends YosemiteTaskItem implements IYosemiteTask {
	private static final String LOG_TAG = ServiceDomainGetter.class.getSimpleName();
	private IMobileCodeManager manager = null;
	private Context mContext = null;
	private String url = null;

	/**
	 * Server resultCode values that run() maps to specific task results; any other code besides
	 * "0" becomes GENERAL_FAIL.
	 */
	private final String MODEL_MISSMATCH = "2322";
	private final String SERVER_IS_BUSY = "2104";
	private final String COUNTRY_CODE_UNAVAILABLE = "2223";
	private final String COUNTRY_NOT_DETECTED = "3703";

	/**
	 * Filled by run() from the response and shown by the generic error dialog; stays empty if
	 * run() fails before parsing the JSON.
	 */
	String mResultCode = "";

	public static ServiceDomainGetter getInstance(Context context, IMobileCodeManager manager, String url) {
		return new ServiceDomainGetter(context, manager, url);
	}

	public static ServiceDomainGetter getInstance(Context context, IMobileCodeManager manager, String url,
			String taskID, String taskName, String taskStatus) {
		return new ServiceDomainGetter(context, manager, url, taskID, taskName, taskStatus);
	}

	/**
	 * Without task details, the id, name and status are all set to UNKNOWN.
	 */
	private ServiceDomainGetter(Context context, IMobileCodeManager manager, String url) {
		this.mContext = context;
		this.manager = manager;
		this.url = url;
		this.setTaskID("UNKNOWN");
		this.setTaskName("UNKNOWN");
		this.setTaskStatus("UNKNOWN");
	}

	private ServiceDomainGetter(Context context, IMobileCodeManager manager, String url, String taskID, String taskName,
			String taskStatus) {
		this.mContext = context;
		this.manager = manager;
		this.url = url;
		this.setTaskID(taskID);
		this.setTaskName(taskName);
		this.setTaskStatus(taskStatus);
	}

	@Override
	public void doUIWorkAfterRunning(ICallbackAfterUI pCallback) {
		// Each known failure has its own error code; any other result, GENERAL_FAIL included,
		// falls to the last branch, which passes mResultCode to the dialog.
		if (INITTASKRESULT.MODEL_MISMATCH_FAIL == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0004, this.manager.getModelName(),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});

		} else if (INITTASKRESULT.SERVER_IS_BUSY == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0001, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		} else if (INITTASKRESULT.COUNTRY_NOT_SUPPORTED == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0006, this.manager.getCountryCode(),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});

		} else if (INITTASKRESULT.SSL_CERTIFICATE_FAIL == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0005, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		} else if (INITTASKRESULT.NETWORK_CONNECTION_FAIL == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_NW_0001, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		} else if (INITTASKRESULT.COUNTRY_NOT_DETECTED == this.isTaskResult()) {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0014, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		} else {
			GlobalErrorHandler.handleError(this.mContext, ErrorCode.CT_YM_SC_0009, this.mResultCode,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});

		}

	}

	/**
	 * Builds the same query as run() but without countryCode, and sends it to
	 * DataLoadingManager.getCenterDomain(). It never uses the cache and catches every exception,
	 * so with no network or on any error the Geo IP country stays unchanged.
	 */
	public static void getCountryCode(Context context, IMobileCodeManager _manager) {
		String accessKey = YosemiteKeyMgr.getSecureKey();
		String subUrl1 = "?accessKey=" + accessKey;
		String subUrl2 = "&deviceId=" + _manager.getModelName()
				+ "&deviceType=" + _manager.getDeviceType() + "&";
		subUrl2 += "mcc=" + _manager.getMCC()
				+ "&mnc=" + _manager.getMNC()
				+ "&csc=" + _manager.getCSC();
		subUrl2 += "&parentalCode="
				+ ManagerFactory.createSettingPreferenceManager().getParentalCode();
		subUrl2 += "&deviceUniqueKey=" + _manager.getDeviceID();
		subUrl2 += "&encryptionFlag=Y";


		String requestUrl = DataLoadingManager.getCenterDomain() + "/common/store" + subUrl1 + subUrl2;

		if (NetworkStatusMonitor.isNetworkAvailable(context)) {
			try {
				String metaData = GetHttpClient.getContent(requestUrl);
				JSONObject jsonObject = new JSONObject(metaData);
				String countryCode = jsonObject.getString("countryCode");
				SLog.d("lifecycle", "ServiceDomainGetter.getCountryCode got " + countryCode + " from store API");
				_manager.setGeoIpCountryCode(countryCode);
			} catch (Exception e) {
				SLog.et("lifecycle", "ServiceDomainGetter.getCountryCode got exception", e);
			}
		} else {
			SLog.d("lifecycle", "ServiceDomainGetter.getCountryCode canceled because network is unavailable");
		}
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		String metaData = null;
		try {
			boolean isMetaDataFromCache = false;
			String accessKey = YosemiteKeyMgr.getSecureKey();
			String subUrl1 = "?accessKey=" + accessKey;
			String subUrl2 = "&deviceId=" + this.manager.getModelName()
					+ "&deviceType=" + this.manager.getDeviceType() + "&";
			subUrl2 += "mcc=" + this.manager.getMCC()
					+ "&mnc=" + this.manager.getMNC()
					+ "&csc=" + this.manager.getCSC();
			subUrl2 += "&parentalCode="
					+ ManagerFactory.createSettingPreferenceManager().getParentalCode();
			subUrl2 += "&countryCode="
					+ manager.getCountryCode();
			// The country-changed flag is cleared as soon as the current code is in the query,
			// before any request, so it is cleared even when the request later fails.
			manager.resetCountryChanged();
			subUrl2 += "&deviceUniqueKey=" + this.manager.getDeviceID();
			subUrl2 += "&encryptionFlag=Y";

			String requestUrl = this.url + "/common/store" + subUrl1
					+ subUrl2;

			SLog.i("lifecycle", "\n============Common/Store Request Start============");
			SLog.d("lifecycle", "accessKey : (hidden)");
			SLog.d("lifecycle", "deviceId : " + this.manager.getModelName());
			SLog.d("lifecycle", "deviceType : " + this.manager.getDeviceType());
			SLog.d("lifecycle", "mcc : " + this.manager.getMCC());
			SLog.d("lifecycle", "mnc : " + this.manager.getMNC());
			SLog.d("lifecycle", "csc : " + this.manager.getCSC());
			SLog.d("lifecycle", "parentalCode : " + ManagerFactory.createSettingPreferenceManager().getParentalCode());
			SLog.d("lifecycle", "countryCode : " + this.manager.getCountryCode());
			SLog.d("lifecycle", "deviceUniqueKey : " + this.manager.getDeviceID());
			// the access key is left out of the logged url
			SLog.d("lifecycle", "url : " + this.url + "/common/store" + subUrl2);
			SLog.i("lifecycle", "\n============Common/Store Request End============");
			// Offline, the cached response is used only if its saved query equals this subUrl2
			// exactly. Any change in device data, parental code or country therefore misses the
			// cache and ends the task with NETWORK_CONNECTION_FAIL.
			if (NetworkStatusMonitor.isNetworkAvailable(this.mContext)) {
				metaData = GetHttpClient.getContent(requestUrl);
				SLog.d("lifecycle", "ServiceDomainGetter got metadata from network");
			} else {
				metaData = getCachedMetaData(subUrl2);
				SLog.d("lifecycle", "ServiceDomainGetter got metadata from cache");
				if (metaData == null) {
					this.setTaskResult(INITTASKRESULT.NETWORK_CONNECTION_FAIL);
					return;
				} else {
					isMetaDataFromCache = true;
				}
			}

			SLog.i("lifecycle", "\n============Common/Store Response Start============");
			SLog.d("lifecycle", metaData);
			SLog.i("lifecycle", "\n============Common/Store Response End============");

			JSONObject jsonObject = new JSONObject(metaData);
			// getString throws when resultCode is absent, and the generic catch below then sets
			// GENERAL_FAIL.
			this.mResultCode = jsonObject.getString("resultCode");
			SLog.d("lifecycle",
					"ServiceDomainGetter result Code:" + this.mResultCode + ", Result String:"
							+ ("0".equals(this.mResultCode) ? "" : jsonObject.getString("resultMessage")));
			if ("0".equals(this.mResultCode)) {
				if(jsonObject.has("channelId")) {
					ManagerFactory.createSettingPreferenceManager().setChannelId(jsonObject.getString("channelId"));
				}

				if(jsonObject.has("serviceType")) {
					// serviceType falls back to 0 when the value does not parse, and that 0 is
					// still stored.
					int serviceType = 0;
					try {
						serviceType = Integer.parseInt(jsonObject.getString("serviceType"));
					} catch(Exception e) {
						SLog.w("lifecycle", "serviceType exception : " + jsonObject.getString("serviceType"));
					}
					YosemiteConfig.setmServiceType(serviceType);
				}

				// A cached response carries an old currentTime, so the device's current GMT time
				// is recorded instead.
				if (isMetaDataFromCache) {
					SLog.d("lifecycle", "get time from api : " + CommonCalendar.getGmtDate("yyyy-MM-dd HH:mm:ss.S"));
					CommonCalendar.setServerConnectionTime(CommonCalendar.getGmtDate("yyyy-MM-dd HH:mm:ss.S"));
				} else {
					CommonCalendar.setServerConnectionTime(jsonObject.getString("currentTime"));
				}

				String serviceDomain = jsonObject.getString("storeUrl");

				// SUCCESS is set only for a non-empty storeUrl, which is stored with a trailing
				// "/". An empty storeUrl leaves the task result as it was before.
				if ((serviceDomain != null) && (serviceDomain.length() > 0)) {
					this.setTaskResult(INITTASKRESULT.SUCCESS);
					DataLoadingManager.setServiceDomain(serviceDomain + "/");
				}

				// fall back to the Geo IP country when the location was not loaded
				if (!manager.isLocationLoaded()) {
					// getString throws if countryCode is missing, which turns the run into
					// GENERAL_FAIL even though SUCCESS was already set.
					String countryCode = jsonObject.getString("countryCode");
					manager.setGeoIpCountryCode(countryCode);
					manager.resetCountryChanged();
					SLog.d("lifecycle", "got countryCode (" + countryCode + ") from Geo IP");
				}


				// When the store URL contains ".elb.amazonaws.com", Log4j.bDebug is set and the
				// shared HTTP client pool is released and initialized again, so later requests use
				// a pool built after that flag changed.
				if (serviceDomain.contains(".elb.amazonaws.com")) {
					SLog.d("lifecycle", "disable https");
					Log4j.bDebug = true;
					HttpClientPoolManager.getInstance().releaseManager();
					HttpClientPoolManager.getInstance().initialize();
				}

				// Only responses with resultCode "0" reach this point, after every step above has
				// succeeded; a response taken from the cache is written back unchanged.
				cacheMetaData(subUrl2, metaData);
			} else if (MODEL_MISSMATCH.equals(this.mResultCode)) {
				this.setTaskResult(INITTASKRESULT.MODEL_MISMATCH_FAIL);
			} else if (COUNTRY_CODE_UNAVAILABLE.equals(this.mResultCode)) {
				this.setTaskResult(INITTASKRESULT.COUNTRY_NOT_SUPPORTED);
			} else if (SERVER_IS_BUSY.equals(this.mResultCode)) {
				this.setTaskResult(INITTASKRESULT.SERVER_IS_BUSY);
			} else if (COUNTRY_NOT_DETECTED.equals(this.mResultCode)) {
				this.setTaskResult(INITTASKRESULT.COUNTRY_NOT_DETECTED);
			} else {
				this.setTaskResult(INITTASKRESULT.GENERAL_FAIL);
			}

		} catch (SSLPeerUnverifiedException ex) {
			SLog.e("lifecycle", "Failed to certificate peer. Check device time first : " + ex.getMessage());
			this.setTaskResult(INITTASKRESULT.SSL_CERTIFICATE_FAIL);
		} catch (SSLException ex) {
			SLog.e("lifecycle", "Failed to get ssl connection :" + ex.getMessage());
			this.setTaskResult(INITTASKRESULT.GENERAL_FAIL);
		} catch (IOException ioex) {
			SLog.e("lifecycle", "Failed to get Service Domain URL : " + ioex.getMessage());
			this.setTaskResult(INITTASKRESULT.GENERAL_FAIL);
		} catch (Exception ex) {
			SLog.e("lifecycle", "Failed to get Service Domain URL : " + ex.getMessage());
			this.setTaskResult(INITTASKRESULT.GENERAL_FAIL);
		}
		// The elapsed time is logged after failures too, but not after the early return on a cache
		// miss.
		long finishTime = System.currentTimeMillis();
		SLog.d("lifecycle", "ServiceDomainGetter took " + (finishTime -startTime) + " milis");
	}

	private void cacheMetaData(String subUrl, String metaData) {
		// Holds a single entry: each call overwrites the saved query and response in the private
		// "ServiceDomainGetter" preferences file, and commit writes them synchronously.
		SharedPreferences preferences = mContext.getSharedPreferences("ServiceDomainGetter", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("subUrl2", subUrl);
		editor.putString("metaData", metaData);
		editor.commit();
	}

	private String getCachedMetaData(String subUrl2) {
		SharedPreferences preferences = mContext.getSharedPreferences("ServiceDomainGetter", Context.MODE_PRIVATE);
		String cachedSubUrl2 = preferences.getString("subUrl2", null);
		// Returns null when nothing is cached yet or the saved query differs from subUrl2.
		if (subUrl2.equals(cachedSubUrl2)) {
			return preferences.getString("metaData", null);
		}
		return null;
	}

	public String getGetterClassName() {
		return LOG_TAG;
	}
}
