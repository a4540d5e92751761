// Stand-in for the Webtrends mobile analytics SDK (com.webtrends.mobile.analytics): instead of
// sending events to the analytics server it keeps every event it is sent, in order; getEvents()
// reads them back. Each event is a map of the custom data plus "event" (the call), "path" and
// "description"; an event sent before setConfigured(true) is refused.
package com.webtrends.mobile.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebtrendsDataCollector {
	private static final WebtrendsDataCollector sInstance = new WebtrendsDataCollector();
	private static final WTLog sLog = new WTLog();
	private static boolean sConfigured = false;

	String mAppPackage;
	private final List<Map<String, String>> mEvents = new ArrayList<Map<String, String>>();

	public static class WTLog {
		public void d(String message) {
			Log.d("Webtrends", String.valueOf(message));
		}
	}

	public static WebtrendsDataCollector getInstance() {
		return sInstance;
	}

	public static void setConfigured(boolean configured) {
		sConfigured = configured;
	}

	public static WTLog getLog() {
		return sLog;
	}

	private synchronized void record(String event, String path, String description, Map<String, String> customData)
			throws IllegalWebtrendsParameterValueException {
		if (!sConfigured) {
			throw new IllegalWebtrendsParameterValueException("data collector is not configured");
		}
		Map<String, String> data = new HashMap<String, String>();
		if (customData != null) {
			data.putAll(customData);
		}
		data.put("event", event);
		data.put("path", path);
		data.put("description", description);
		mEvents.add(data);
	}

	public void onApplicationStart(String applicationName, Map<String, String> customData)
			throws IllegalWebtrendsParameterValueException {
		record("onApplicationStart", applicationName, null, customData);
	}

	public void onApplicationError(String applicationName, Map<String, String> customData)
			throws IllegalWebtrendsParameterValueException {
		record("onApplicationError", applicationName, null, customData);
	}

	public void onCustomEvent(String path, String description, Map<String, String> customData)
			throws IllegalWebtrendsParameterValueException {
		record("onCustomEvent", path, description, customData);
	}

	public void onSearchEvent(String path, String description, String type, Map<String, String> customData,
			String searchPhrase, String searchResult) throws IllegalWebtrendsParameterValueException {
		Map<String, String> data = new HashMap<String, String>();
		if (customData != null) {
			data.putAll(customData);
		}
		data.put("type", type);
		data.put("searchPhrase", searchPhrase);
		data.put("searchResult", searchResult);
		record("onSearchEvent", path, description, data);
	}

	public synchronized List<Map<String, String>> getEvents() {
		return new ArrayList<Map<String, String>>(mEvents);
	}
}
