/*
 * Exposes a media database through content URIs under a single authority. A static UriMatcher
 * turns each URI shape into an integer code. Query, insert and update each fetch the database
 * controller through getInstance on every call, store it in the shared field, and pick a
 * controller method by that code. Any URI that matches no handled code gives a null cursor or URI,
 * or zero rows; delete and getType do nothing.
 */
package com.samsung.videohub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.database.MHDatabaseController;

public class VHContentPorvider extends ContentProvider {

    private static final String TAG = "VideoHubAPP";

    private static String URI = "com.samsung.coremodule";
    private Uri contentUri = Uri.parse("content://" + URI);
    private MHDatabaseController mDBController;

    private static final int QUERY_MY_MEDIA = 1;
    private static final int QUERY_MY_MEDIA_BY_ID = 2;
    private static final int MY_MEDIA_TABLE = 3;
    private static final int FIRST_PLAY_TABLE = 4;
    private static final int HUB_DATA = 7;
    private static final int QUERY_HUB_DATA = 8;

    /**
     * Codes are fixed when the class loads, so every instance shares this one matcher.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(URI, null, QUERY_MY_MEDIA);
        uriMatcher.addURI(URI, "#", QUERY_MY_MEDIA_BY_ID);
        uriMatcher.addURI(URI, "tb_mediahub_mymedia_list/*/*", MY_MEDIA_TABLE);
        uriMatcher.addURI(URI, "tb_mediahub_first_play", FIRST_PLAY_TABLE);
        uriMatcher.addURI(URI, "tb_mediahub_data", HUB_DATA);
        uriMatcher.addURI(URI, "tb_mediahub_data/*", QUERY_HUB_DATA);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // Only the first-play branch sets this count; the hub-data branch ignores its result, so
        // that branch always returns null.
        int insertColumn = 0;
        int table = uriMatcher.match(uri);

        mDBController = MHDatabaseController.getInstance(getContext());

        if (mDBController == null) {
            Utils.LogI(TAG, "ContentProvider Insert DBController Null");

        } else {
            Utils.LogI(TAG, "ContentProvider Insert");

            if (table == FIRST_PLAY_TABLE) {
                // The long result is narrowed to int, and only a positive value makes the caller
                // get back its own uri.
                insertColumn = (int) mDBController.insertContentProviderFirstPlay(values);
            } else if (table == HUB_DATA) {
                mDBController.insertVideoHubData(values);
            }

            if (insertColumn > 0) {
                return uri;
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {

        // No setup happens here; the controller is fetched lazily inside each operation.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int index = 0;
        // Stays null when the controller is missing or the URI matches no query code.
        Cursor cursor = null;
        mDBController = MHDatabaseController.getInstance(getContext());

        if (mDBController == null) {
            Utils.LogI(TAG, "ContentProvider Query DBController Null");
        } else {
            index = uriMatcher.match(uri);
            Utils.LogI(TAG, "ContentProvider Query = " + index);
            Utils.LogI(TAG, "ContentProvider arg0 = " + uri);
            if (index == QUERY_MY_MEDIA) {
                Utils.LogI(TAG, "ContentProvider Query");
                cursor = mDBController.getMyVideoListCursor(getContext(), projection, selection, selectionArgs, sortOrder);
            } else if (index == QUERY_MY_MEDIA_BY_ID) {
                Utils.LogI(TAG, "ContentProvider Query by id");
                // For this pattern, segment 0 is the whole numeric path, e.g. "42".
                String id = uri.getPathSegments().get(0);
                cursor = mDBController.getMyVideoListCursorByID(getContext(), projection, id);
            } else if (index == QUERY_HUB_DATA) {
                Utils.LogI(TAG, "ContentProvider Query Main chching data");
                // Segment 0 is the table name tb_mediahub_data, so index 1 is the key, e.g.
                // ".../tb_mediahub_data/abc" yields "abc".
                String key = uri.getPathSegments().get(1);
                cursor = mDBController.getMediaHubDataCursor(key);
            }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int updateColumn = 0;
        int table = uriMatcher.match(uri);

        mDBController = MHDatabaseController.getInstance(getContext());

        if (mDBController == null) {
            Utils.LogI(TAG, "ContentProvider Update DBController Null");

        } else {
            Utils.LogI(TAG, "ContentProvider Update");

            if (table == MY_MEDIA_TABLE) {
                // The path is table/productid/typecode, so indexes 1 and 2 are the two wildcards;
                // the type code is only logged, and selection and selectionArgs are ignored.
                String productid = uri.getPathSegments().get(1);
                String videoAttrTypeCode = uri.getPathSegments().get(2);
                Utils.LogI(TAG, "ContentProvider update productid = " + productid);
                Utils.LogI(TAG, "ContentProvider update videoAttrTypeCode = " + videoAttrTypeCode);
                updateColumn = (int) mDBController.updateUseContentProvider(productid, values);
            }

            // A zero or negative count from the controller is reported as 0 rows.
            if (updateColumn > 0) {
                return updateColumn;
            } else {
                return 0;
            }
        }
        return 0;
    }

}
