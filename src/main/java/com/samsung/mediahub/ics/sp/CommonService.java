/*
 * Fetches regional store, time, store data, EULA and help content for MediaHub. Each method gets a
 * request string from GetCommonService, passes it to GetHttpClient.getContent, and parses the
 * result with one MediaHubParser method into a CommonStructure object. A null request string, null
 * fetched content, or content that does not start with '{' ends the call with a logged error and a
 * null return. The two methods that take an Android Context only forward it to
 * makeRequestLocationMediaStore. The class holds no fields, and checked exceptions from these
 * calls are not caught here.
 */
package com.samsung.mediahub.ics.sp;

import android.content.Context;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.NotAvailableWifiException;
import com.samsung.mediahub.ics.sp.parser.MediaHubParser;
import com.samsung.mediahub.ics.sp.request.get.GetCommonService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

public class CommonService {
	/**
	 * Reads the fetched content with parserRegionsStoreUrl to produce the regional store URLs.
	 */
	public static CommonStructure.RegionsStoreUrl responseMediaStore(Context context,
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.RegionsStoreUrl mediaStoreURL = null;

		String getResult = GetCommonService.makeRequestLocationMediaStore(context,
				contentProvider);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseMediaStore request is : "
					+ getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseMediaStore response is NULL");
			return null;
		}

		// The '{' prefix test rejects an empty string (index -1) or a body with leading whitespace
		// (index 1), returning null before the parser is reached.
		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseMediaStore response is : NOT JSON");
			return null;
		}

		mediaStoreURL = MediaHubParser.parserRegionsStoreUrl(getResultMessage);

		return mediaStoreURL;
	}

	/**
	 * Passes context and contentProvider to makeRequestLocationMediaStore and reads the fetched
	 * content with parserCheckTime.
	 */
	public static CommonStructure.CheckTime responseCheckTime(Context context,
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		String getResult = GetCommonService.makeRequestLocationMediaStore(context,
				contentProvider);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseCheckTime request is : "
					+ getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseCheckTime response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseCheckTime response is : NOT JSON");
			return null;
		}

		// The result variable is declared only after all checks pass; every earlier exit returns
		// null directly.
		CommonStructure.CheckTime checkTime = null;

		checkTime = MediaHubParser.parserCheckTime(getResultMessage);

		return checkTime;
	}

	/**
	 * Needs only the content provider; the fetched content is parsed by parserMediaHubDataInfo.
	 */
	public static CommonStructure.MediaHubDataInfo responseStoreData(
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.MediaHubDataInfo mediaHubDataInfo = null;

		String getResult = GetCommonService.makeRequestStoreData(contentProvider);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseStoreData request is : "
					+ getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseStoreData response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseStoreData response is : NOT JSON");
			return null;
		}

		mediaHubDataInfo = MediaHubParser.parserMediaHubDataInfo(getResultMessage);

		return mediaHubDataInfo;
	}

	/**
	 * eulaTypeCode is forwarded unchanged to makeRequestEula, and the fetched content is parsed by
	 * parserMediaHubEula.
	 */
	public static CommonStructure.MediaHubEula responseMediaHubEula(
			ContentProviderBase contentProvider, String eulaTypeCode)
			throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.MediaHubEula mediaHubEula = null;

		String getResult = GetCommonService.makeRequestEula(contentProvider, eulaTypeCode);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseMediaHubEula request is : "
					+ getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMediaHubEula response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMediaHubEula response is : NOT JSON");
			return null;
		}

		mediaHubEula = MediaHubParser.parserMediaHubEula(getResultMessage);

		return mediaHubEula;
	}

	/**
	 * screenId is forwarded unchanged to makeRequestHelp, and the fetched content is parsed by
	 * parserHelpMessage.
	 */
	public static CommonStructure.HelpMessage responseHelp(ContentProviderBase contentProvider,
			String screenId) throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.HelpMessage helpMessage = null;

		String getResult = GetCommonService.makeRequestHelp(contentProvider, screenId);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseHelp request is : " + getResult);
			return null;
		}

		// getContent runs only after the request string is known to be non-null, and its own
		// result is checked for null before indexOf is called on it.
		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseHelp response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseHelp response is : NOT JSON");
			return null;
		}

		helpMessage = MediaHubParser.parserHelpMessage(getResultMessage);

		return helpMessage;
	}

}
