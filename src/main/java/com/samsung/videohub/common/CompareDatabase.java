/*
 * Compares the last update time stored locally under "mymedia_last_updated" with a time column
 * read from a content provider, and copies that provider's rows into the local database when they
 * are newer. Callers are expected to call isUpdate first and pass a nonzero result as
 * lastUpdateTime to reFreshDatabase. That method converts the rows, stores them through
 * MHDatabaseController, records the new time and requests images for every item.
 */
package com.samsung.videohub.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.database.MHDatabaseController;

import java.util.ArrayList;

public class CompareDatabase extends ContextWrapper {

    /**
     * Field initializers run after super(base) returns, so the wrapper already has its base
     * context when getContentResolver is called here.
     */
    ContentResolver mResolver = getContentResolver();
    MHDatabaseController mDBController;

    public CompareDatabase(Context base) {
        super(base);
        mDBController = MHDatabaseController.getInstance(base);
    }

    /**
     * Returns the Everglades last update time if it is newer than the stored Yosemite one, otherwise 0.
     */
    public long isUpdate(String muri, String col) {

        Utils.LogI("VideoHubAPP", "CompareDatabase isUpdate");
        // Get Yosemite Last Update Time
        long YosemiteLastUpdateTime;

        String yosemiteLastUpdateTime = Utils.getVideoHubData(this, "mymedia_last_updated");
        Utils.LogI("VideoHubAPP", "CompareDatabase Yosemite LastUpdateTime = " + yosemiteLastUpdateTime);

        // A missing stored value counts as 0, so any positive provider time is treated as newer. A
        // stored value that is not a number makes Long.valueOf throw NumberFormatException.
        if (yosemiteLastUpdateTime == null) {
            YosemiteLastUpdateTime = 0;
        } else {
            YosemiteLastUpdateTime = Long.valueOf(yosemiteLastUpdateTime);
        }

        // Get Everglades Last Update Time
        long EvergladesTime;

        Uri URI = Uri.parse(muri);
        Cursor cur = mResolver.query(URI, null, null, null, null);

        if (cur == null) {
            Utils.LogI("VideoHubAPP", "CompareDatabase Everglades cur null");
            EvergladesTime = 0;
        } else {
            Utils.LogI("VideoHubAPP", "CompareDatabase Everglades cur getCount = " + cur.getCount());
            Utils.LogI("VideoHubAPP", "CompareDatabase Everglades cur col = " + col);
            Utils.LogI("VideoHubAPP", "CompareDatabase Everglades cur.getColumnIndex(col) = "
                    + cur.getColumnIndex(col));
            // Only the first row is read, and an empty cursor gives 0.
            if (cur.moveToFirst()) {
                EvergladesTime = cur.getLong(cur.getColumnIndex(col));
            } else {
                EvergladesTime = 0;
            }
            cur.close();

            Utils.LogI("VideoHubAPP", "CompareDatabaseEvergladesTime = " + EvergladesTime);

            // Example: a stored 1000 and a provider 1500 return 1500, while a stored 1500 and a
            // provider 1500 return 0, so equal times do not trigger a refresh.
            if (YosemiteLastUpdateTime >= EvergladesTime)
                EvergladesTime = 0;
        }

        return EvergladesTime;
    }

    public void reFreshDatabase(String muri, long lastUpdateTime) {
        Utils.LogI("VideoHubAPP", "CompareDatabase reFreshDatabase");
        Cursor cur;
        ArrayList<CommonStructure.MyMediaList> myMediaList;
        ContentProviderBase cpb;

        Uri URI = Uri.parse(muri);

        cur = mResolver.query(URI, null, null, null, null);
        Utils.LogI("VideoHubAPP", "CompareDatabase reFreshDatabase  cur = " + cur.getCount());
        myMediaList = mDBController.getMyMediaListArray(cur, true);
        Utils.LogI("VideoHubAPP", "CompareDatabase myMediaList = " + myMediaList.size());
        // The flag is written before insertAllUseCompareDatabase runs, and the stored time is only
        // advanced after the insert.
        Utils.insertVideoHubData(this, "key_update_db_yn", "update_db_y");
        mDBController.insertAllUseCompareDatabase(this, myMediaList);
        cpb = ContentProviderBase.getInstance(this);
        cpb.setlastUpdatedDate(lastUpdateTime);
        ContentProviderHelper contentProviderHelper = ContentProviderHelper.getInstance(this);
        ArrayList<CommonStructure.IWebImage> imageData = new ArrayList<CommonStructure.IWebImage>();
        imageData.addAll(myMediaList);
        contentProviderHelper.requestImage(imageData, 1);
    }
}
