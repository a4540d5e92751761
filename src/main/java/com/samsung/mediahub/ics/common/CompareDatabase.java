/*
 * Compares a provider's last-update time with the time stored locally under mymedia_last_updated,
 * and copies the provider's rows into the local database when the provider is newer. isUpdate
 * returns the newer timestamp, or 0. reFreshDatabase takes such a timestamp, records it as the
 * provider's last updated date after inserting the rows, and then requests images for every
 * inserted item.
 */
package com.samsung.mediahub.ics.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.database.MHDatabaseController;

import java.util.ArrayList;

public class CompareDatabase extends ContextWrapper{
	ContentResolver mResolver;
	MHDatabaseController mDBController;
	
	public CompareDatabase(Context base) {
		super(base);
		mResolver = getContentResolver(); 
		mDBController = MHDatabaseController.getInstance(base);
		
	}
	
	/**
	 * Returns the time in the first row's col when it is strictly greater than the stored time,
	 * else 0. For example, stored 100 and provider 150 give 150, while equal times give 0; a
	 * missing stored value counts as 0.
	 */
	public long isUpdate(String StringUri, String col) {
		Utils.LogI("MediaHubAPP", "CompareDatabase isUpdate" );
		Cursor cur = mResolver.query(Uri.parse(StringUri), null, null, null, null);
		String time = Utils.getMediaHubData(this, "mymedia_last_updated");
		long yosemiteLastUpdateTime = 0, evergladesTime = 0;
		Utils.LogI("MediaHubAPP", "CompareDatabase Yosemite LastUpdateTime = " + time );
		if(time == null ) { 
			time = "0";
		}
		// A non-numeric stored string makes Long.valueOf throw NumberFormatException.
		yosemiteLastUpdateTime = Long.valueOf(time);
		if(cur == null) {
			Utils.LogI("MediaHubAPP", "CompareDatabase Everglades cur null" );
		} else {
			Utils.LogI("MediaHubAPP", "CompareDatabase Everglades cur getCount = " + cur.getCount() );
			Utils.LogI("MediaHubAPP", "CompareDatabase Everglades cur col = " + col );
			Utils.LogI("MediaHubAPP", "CompareDatabase Everglades cur.getColumnIndex(col) = " + cur.getColumnIndex(col) );
			// Only the first row is read; an empty result counts as no update. This assumes that
			// col is present.
			if(!cur.moveToFirst()) {
				cur.close();
				return 0;
			}
			evergladesTime = cur.getLong(cur.getColumnIndex(col));
			cur.close();
			Utils.LogI("MediaHubAPP", "CompareDatabaseEvergladesTime = " + evergladesTime );
			if(yosemiteLastUpdateTime < evergladesTime) {
				return evergladesTime;
			} else {
				return 0;
			}
		}
		return 0;
	}
	
	public void reFreshDatabase(String StringUri, long lastUpdateTime) {
		Utils.LogI("MediaHubAPP", "CompareDatabase reFreshDatabase"  );
		Cursor cur = mResolver.query(Uri.parse(StringUri), null, null, null, null);
		Utils.LogI("MediaHubAPP", "CompareDatabase reFreshDatabase  cur = " + cur.getCount()  );
		// Converts every row of the cursor into the list that is then bulk-inserted and queued for
		// images.
		ArrayList <CommonStructure.MyMediaList> myMediaList = mDBController.getMyMediaListArray(cur, true);
		Utils.LogI("MediaHubAPP", "CompareDatabase myMediaList = " + myMediaList.size()  );
		Utils.insertMediaHubData(this, "key_update_db_yn", "update_db_y");
		mDBController.insertAllUseCompareDatabase(this, myMediaList);
		ContentProviderBase base = ContentProviderBase.getInstance(this);
		base.setlastUpdatedDate(lastUpdateTime);
		
		ContentProviderHelper providerHelper = ContentProviderHelper.getInstance(this);
		ArrayList<CommonStructure.IWebImage> imageData = new ArrayList<CommonStructure.IWebImage>();
		// Copied into a list of IWebImage because an ArrayList of MyMediaList cannot be passed
		// where an ArrayList of IWebImage is expected.
		imageData.addAll(myMediaList);
		providerHelper.requestImage(imageData, 1);
		
	}
}
