/*
 * Publishes, deletes and clears story items on the SStream feed through SStreamContentManager,
 * each call using YosemiteApplication's package name and the "samsung.media" stream id.
 * addStoryItem builds Image, Author and StoryItem models from promotion data, fills defaults for a
 * missing author or title, and uses the banner time as the story time when it yields a Calendar.
 * The exceptions each call catches are printed and logged, not rethrown, so callers get no failure
 * signal.
 */
package com.sec.android.yosemite.client.manager.deeplink;

import android.content.Context;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;

import java.util.Calendar;

import sstream.lib.InvalidStoryItemException;
import sstream.lib.SStreamContentManager;
import sstream.lib.objs.Author;
import sstream.lib.objs.Image;
import sstream.lib.objs.StoryItem;

public class FlipBoadOperator {

	
	private static final String TAG = "SStream FlipBoardOperation";
	

	/**
	 * Add story item on SStream.
	 * 
	 * @param pContext
	 *            {@link Context}
	 */
	public static void addStoryItem(Context pContext, String imageUrl, int width, int height, String pAuthorName,
			String pTitle, String pDescription, String pDetailDescription, String pPromotionId, String pBannerTime) {

		// 1/ Creates image model
		Image image = new Image(imageUrl, width, height, "no-crop,no-overlay-text");

		// 2/ Creates author model
		String author = pAuthorName;

		// A null or empty author name is replaced by a fixed name, so the Author model never
		// receives a blank name.
		if (pAuthorName == null || pAuthorName.isEmpty()) {
			author = "Samsung WatchON";
		}

		Author authorObject = new Author(author, null);

		// 3/ Creates story item model
		String title = pTitle;
		
		if(pTitle == null || pTitle.isEmpty()){
			title = "";
		}
		
		String description = pDescription;

		String pTimeOutStr = pBannerTime;
		// The ternary below uses this Calendar only when both it and the string are non-null; for
		// example, 1,700,000,000,000 ms becomes 1,700,000,000 seconds, and otherwise the current
		// time in seconds is used.
		Calendar pCalendar = CommonCalendar.airDateCalendarFromString(pTimeOutStr);

		// story time in seconds; falls back to the current time
		StoryItem item = new StoryItem(pPromotionId, "samsung.media", YosemiteApplication
				.getInstance().getPackageName(), title, description, null, authorObject, image,
				(pBannerTime != null && pCalendar != null) ? pCalendar.getTimeInMillis() / 1000 : System.currentTimeMillis()/1000, 0, null);

		// The log shows "currentTime" only for a null banner time; a non-null string that produced
		// no Calendar logs null, although the current time was used.
		SLog.d(TAG, "sendStoryItem : " + title + ":" + (pBannerTime == null ? "currentTime" : pCalendar));
		try {
			SStreamContentManager.sendStoryItem(pContext, item);
		} catch (InvalidStoryItemException e) {
			e.printStackTrace();
			SLog.e(TAG, "sendStoryItem null pointer exception : " + e.toString());
		}
	}

	

	/**
	 * Delete a specific story item using its id on SStream.
	 * 
	 * @param pContext
	 *            {@link Context}
	 */
	public static void deleteStoryClicked(Context pContext, String pPromotionId) {
		// Only a null id is skipped; an empty string is still passed on to deleteStoryItem.
		if (pPromotionId == null) {
			SLog.d(TAG, "No storyItem to delete, send one first?");
		} else {
			try {
				SStreamContentManager.deleteStoryItem(pContext, YosemiteApplication.getInstance().getPackageName(),
						pPromotionId, "samsung.media");
			} catch (NullPointerException e) {
				e.printStackTrace();
				SLog.e(TAG, "deleteStoryItem null pointer exception : " + e.toString());
			}
		}
	}

	/**
	 * Delete all story items of this application on SStream.
	 * 
	 * @param pContext
	 *            {@link Context}
	 */
	public static void deleteAllStoriesClicked(Context pContext) {
		try {
			SStreamContentManager.deleteAllStoryItemsFromStream(pContext, YosemiteApplication.getInstance()
					.getPackageName(), "samsung.media");
		} catch (NullPointerException e) {
			e.printStackTrace();
			SLog.e(TAG, "deleteAllStoryItemsFromStream null pointer exception : " + e.toString());
		}
	}

}
