/*
 * Declares view-style preferences stored per screen: most methods take a string key naming the
 * screen or section, and the constants below supply those keys and the field names used for
 * advanced search. Besides display mode and sort type it keeps advanced-search items, channel
 * filters, the last chosen channel and genre, and a single unkeyed flag for the my-contents popup.
 */
package com.sec.msc.android.yosemite.client.manager.preference;

import java.util.ArrayList;

public interface IViewStylePreferenceManager {

	public int getScreenView(String key);

	public void setScreenView(String key, int view);

	public String getSortType(String key);

	public void setSortType(String key, String sortType);

	public ArrayList<Object> getAdavancedSearch(String key);

	public void setAdvancedSearch(String key, ArrayList<Object> item);

	public boolean getMyContentsPopup();

	public void setMyContentsPopup(boolean isDontShowAgain);

	public String getChannelFilterType(String key);

	public void setChannelFilterType(String key, String filterType);
	
	void setLastSelectedChannel(String key, String headendId, String channelName, String channelNumber);
	
	/**
	 * Returns as one String array the three values the setter takes as separate arguments; the
	 * order inside the array is fixed by the implementation.
	 */
	String[] getLastSelectedChannel(String key);
	
	void setLastSelectedGenre(String key, String genreValue);
	
	String getLastSelectedGenre(String key);

	/**
	 * Interface fields are implicitly public, static and final, so these five without modifiers
	 * are as visible as the public ones below.
	 */
	static final String ADVANCED_SEARCH = "advanced_search";
	static final String CONTENT_PROVIDER = "content_provider";
	static final String START_DATE = "startDate";
	static final String FINISH_DATE = "finishDate";
	static final String RUNTIME = "runTime";

	public static final String CATEGORY = "category";
	public static final String SEARCH = "search";
	public static final String GUIDE = "guide";
	public static final String MOVIES = "movies";
	public static final String TVSHOWS = "tvshows";
	public static final String SCREEN_ADVANCEDSEARCH = "screen_advanced_search";

	public static final String FAVORITE = "favorite";
	public static final String MOVIES_GENRE = "movies_genre";
	public static final String TVSHOWS_GENRE = "tvshows_genre";
	public static final String FAVORITE_MOVIES = "favorite_movies";
	public static final String FAVORITE_TVSHOWS = "favorite_tvshows";
	public static final String FAVORITE_CHANNEL = "favorite_channel";
	public static final String QUALITY = "quality";
	public static final String MYCONTENTS = "mycontents";
	public static final String MYPAGE = "mypage";

}
