/*
 * Declares the contract for reading and writing the app's user settings as paired getters and
 * setters. It covers account credentials, the access token and its expiry, location fields,
 * content provider and channel choices, genre selections, guide and notification flags, the last
 * connected device and the live-TV cache window. Every member is abstract, so defaults, storage
 * and missing-value behaviour are decided by the implementing class.
 */
package com.sec.msc.android.yosemite.client.manager.preference;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.Calendar;

public interface ISettingPreferenceManager {
	
	String getUserID();

	void setUserID(String userId);

	String getPassword();

	void setPassword(String password);

	String getAccountName();

	void setAccountName(String name);

	String getAccessToken();

	void setAccessToken(String access_token);

	/**
	 * The getter takes a token while the setter takes only a long named expired_in, so the read is
	 * keyed by a token argument that the write never receives.
	 */
	long getAccessTokenExpiredTime(String token);

	void setAccessTokenExpiredTime(long expired_in);

	String getZipCode();

	void setZipCode(String zip);

	String getCountryCode();

	void setCountryCode(String country);

	String getStateName();

	void setStateName(String state);

	String getCpName();

	void setCpName(String cpName);

	String getChannelId();

	void setChannelId(String id);

	String getMHContentsId();

	void setMHContentsId(String id);

	String getMHContentsType();

	void setMHContentsType(String type);

	String getMHServiceType();

	void setMHServiceType(String type);

	String getMHVideoAttrCode();

	void setMHVideoAttrCode(String code);

	String getParentalCode();

	/**
	 * Takes a boolean even though getParentalCode returns a String, so callers read back a textual
	 * form of the flag rather than the boolean itself.
	 */
	void setParentalCode(boolean code);

	String getDefaultRoomId();

	void setDefaultRoomId(String roomId);

	int getLaunchingCount();

	void setLaunchingCount(int count);

	void resetChannellist();

	/**
	 * Declared with boxed Boolean, so null is a legal argument and a possible result, unlike the
	 * primitive flags below.
	 */
	void setUserGuideConfirmed(Boolean confirmed);

	Boolean getUserGuideConfirmed();

	boolean getNotificationInfo();

	void setNotificationInfo(boolean isShowNoti);

	boolean getNotificationRemoconCollapsed();

	void setNotificationRemoconCollapsed(boolean isCollapsed);

	int[] getSavedMovieGenre();

	void setSavedMovieGenre(int[] savedGenre);

	int[] getSavedTvGenre();

	void setSavedTvGenre(int[] savedGenre);

	boolean[] getSavedTvGenreIsChecked();

	void setSavedTvGenreIsChecked(boolean[] savedGenre);

	boolean[] getSavedMovieGenreIsChecked();

	void setSavedMovieGenreIsChecked(boolean[] savedGenre);

	String getLastPromotionId();

	void setLastPromotionId(String lastPromotionId);

	HeadendItem getServiceProvider();

	void setServiceProvider(HeadendItem serviceProvider);

	String getYMProductId();

	void setYMProductId(String YMProductId);

	void setChannelGuideSortFilter(String sortFilter);

	String getChannelGuideSortFilter();

	String getCityName();

	void setCityName(String city);

	String getTvLicenseAvailabilityFlag();

	void setTvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag);

	Calendar getOnTVLastRequestCal();

	void setOnTVLastRequestCal(Calendar calendar);

	void setAutoSignIn(String username, final String password, boolean isAutoSignIn);

	boolean getAutoSignIn(String username, final String password);
	
	void	saveIsExplicitDisconnected(boolean disconnected);
	
	boolean loadIsExplicitDisconnected();
	
	void saveLastConnectedDevice(Device dev);
	
	Device loadLastConnectedDevice();

	Calendar[] getLiveTvCacheStartEnd();

	/**
	 * Start and end are passed separately here but come back from getLiveTvCacheStartEnd together
	 * as one Calendar array.
	 */
	void setLiveTvCacheStartEnd(Calendar cacheStartCal, Calendar cacheEndCal);

	/**
	 * Stores account name, both tokens, password, cp name and expiry in one call, while
	 * getAccoutAndToken returns data only as a list of strings looked up by username and password,
	 * so the element order is set by the implementation.
	 */
	void setAccountAndToken(String username, String accessToken, String refreshToken, String password,
			String cpName, long expires_in);

	ArrayList<String> getAccoutAndToken(String username, final String password);

	void setUserIDForCache(String username);

	String getUserIDForCache();
}
