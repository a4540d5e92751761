/*
 * Exposes the media hub database to other apps as a content provider. A static URI matcher maps
 * each incoming URI to a code. Insert, query and update each fetch the database controller
 * singleton, keep it in a field, and pass the request to the controller method for that code.
 * Inserts go only to the first-play table, queries serve the root, numeric-id and data-key URIs,
 * and updates go to the my-media list URI.
 */
package com.samsung.mediahub.ics;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.database.MHDatabaseController;

public class MHContentPorvider extends ContentProvider {
	private static final int QUERY_MY_MEDIA = 1;
	private static final int QUERY_MY_MEDIA_BY_ID = 2;
	private static final int HUB_DATA = 3;
	private static final int MY_MEDIA_TABLE = 4;
	private static final int FIRST_PLAY_TABLE = 5;
	/**
	 * Filled in the static block. A URI that fits none of its patterns yields NO_MATCH, and each
	 * method then does nothing and returns its empty result.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static String URI = "com.samsung.mediahub.coremodule";

	private MHDatabaseController mDBController;
	private Uri contentUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://"
			+ URI);

	static {
		// A null path matches the bare authority URI with no path segments, which query answers
		// with the whole my-media list.
		uriMatcher.addURI(URI, null, QUERY_MY_MEDIA);
		uriMatcher.addURI(URI, "#", QUERY_MY_MEDIA_BY_ID);
		uriMatcher.addURI(URI, "tb_mediahub_data" + "/*",
				HUB_DATA);
		uriMatcher.addURI(URI, "tb_mediahub_mymedia_list"
				+ "/*/*", MY_MEDIA_TABLE);
		uriMatcher.addURI(URI, "tb_mediahub_first_play",
				FIRST_PLAY_TABLE);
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

		int matchId = uriMatcher.match(uri);

		int itemId = 0;
		Uri rUri = null;

		mDBController = MHDatabaseController.getInstance(this.getContext());
		if (mDBController == null) {
			Utils.LogI("MediaHubAPP", "ContentProvider Insert DBController Null");
			return null;
		}

		Utils.LogI("MediaHubAPP", "ContentProvider Insert");
		if (matchId == FIRST_PLAY_TABLE) {
			// The controller's long result is narrowed to int, and only a positive value counts as
			// a successful insert.
			itemId = (int) mDBController.insertContentProviderFirstPlay(values);
		}

		if (itemId > 0) {
			rUri = uri;
		}

		// Returns the request URI on success and null otherwise, including for every URI other
		// than the first-play table.
		return rUri;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	/*
	 * uri is sent from contentresolver. main data : query to uri
	 * "content://com.samsung.mediahub.coremodule/tb_mediahub_data/[key]"
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		mDBController = MHDatabaseController.getInstance(this.getContext());
		if (mDBController == null) {
			Utils.LogI("MediaHubAPP", "ContentProvider Query DBController Null");
			return null;
		}

		Cursor videoList = null;
		int matchId = uriMatcher.match(uri);

		Utils.LogI("MediaHubAPP", "ContentProvider Query = " + matchId);
		Utils.LogI("MediaHubAPP", "ContentProvider arg0 = " + uri);

		if (matchId == QUERY_MY_MEDIA) {

			Utils.LogI("MediaHubAPP", "ContentProvider Query");
			videoList = mDBController.getMyVideoListCursor(getContext(),
					projection, selection, selectionArgs, sortOrder);
		} else if (matchId == QUERY_MY_MEDIA_BY_ID) {

			Utils.LogI("MediaHubAPP", "ContentProvider Query by id");
			// For a URI such as .../7, the single path segment "7" is passed to the controller as
			// the id.
			String profileid = uri.getPathSegments().get(0);
			videoList = mDBController.getMyVideoListCursorByID(getContext(),
					projection, profileid);
		} else if (matchId == HUB_DATA) {

			// Segment 0 is the table name, so for .../tb_mediahub_data/abc, index 1 gives the key
			// "abc".
			String key = uri.getPathSegments().get(1);
			Utils.LogI("MediaHubAPP", "ContentProvider Query Main data key = " + key);
			videoList = mDBController.getMediaHubDataCursor(key);
		}

		return videoList;
	}

	/*
	 * uri is sent from contentresolver. like
	 * "content://com.samsung.mediahub.coremodule/tb_mediahub_mymedia_list/[product id]/[profile id]"
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int matchId = uriMatcher.match(uri);

		int itemId = 0;

		mDBController = MHDatabaseController.getInstance(this.getContext());
		if (mDBController == null) {
			Utils.LogI("MediaHubAPP", "ContentProvider Update DBController Null");
			return 0;
		}

		Utils.LogI("MediaHubAPP", "ContentProvider Update");
		if (matchId == MY_MEDIA_TABLE) {
			// Segment 0 is the list table name, so index 1 is the product id. The segment after it
			// is not read here.
			String productId = uri.getPathSegments().get(1);
			Utils.LogI("MediaHubAPP", "ContentProvider update productid = "
					+ productId);

			itemId = (int) mDBController.updateUseContentProvider(productId, values);
		}

		// Negative controller results are clamped so callers never see a count below zero.
		if (itemId <= 0) {
			itemId = 0;
		}

		return itemId;
	}
}
