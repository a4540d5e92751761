/*
 * Keeps the app's local SQLite state: a key/value table, a one-row settings table, an HD device
 * list, a first-play table and the purchased-media list. Public methods run on the single
 * process-wide instance and fetch the writable database from the helper on each call, so no caller
 * holds a connection. A my-media row travels as a MyMediaList: serverValues flattens it into
 * columns, with per-quality format codes and per-pricing-type price columns, and readRow with
 * readFormats builds it back. insertRow, insertAll and insertAllUseCompareDatabase decide which
 * local columns survive a refresh, and sortDB and getMyMediaNestingList fold and re-sort rows in
 * memory.
 */
package com.samsung.mediahub.ics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.database.MHDatabaseModel.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Reads and writes media_hub.db (tables in MHDatabaseHelper, names in MHDatabaseModel). One
 * instance per process; every call is synchronized on it.
 *
 * A my-media row is one purchased product. The columns that the server's list fills are
 * replaced on every refresh; the local ones (file status, file path, paused position, download
 * attribute, DRM licence status and dates) are kept. A new row starts "Downloadable", or
 * "Expired" for a rental with no licence left or past its due date, and with licence status -1
 * (not yet checked against the DRM).
 *
 * Format codes are kept per quality (FHD "00", HD "01", SD "02"): download codes in
 * download_*_type as a comma list, the streaming code in stream_*_type, the DASH streaming code
 * in dash_stream_*_type, and the file size in *_file_size. Pricing types 01/02 (HD buy/rent),
 * 03/04 (SD buy/rent) and 05/06 (3D buy/rent) fill the pricing_type_* columns.
 */
public class MHDatabaseController {
	private static final String TAG = "MediaHubDB";

	/**
	 * Set lazily by getInstance and cleared by release under the class lock, so the next
	 * getInstance after a release builds a new helper.
	 */
	private static MHDatabaseController mInstance = null;

	private MHDatabaseHelper mHelper;

	/**
	 * Index q of QUALITY lines up with DOWNLOAD_CODES[q], STREAM_CODES[q] and
	 * DASH_STREAM_CODES[q], and with the attribute code that qualityIndex maps to q ("00" to 0,
	 * "01" to 1, "02" to 2). Column names are built from these words, so renaming one means
	 * renaming a column.
	 */
	private static final String[] QUALITY = { "fhd", "hd", "sd" };
	/**
	 * Within each row, the code at position 1 is the one whose file size wins in serverValues.
	 */
	private static final String[][] DOWNLOAD_CODES = { { "21", "23", "25" }, { "01", "11", "14" }, { "02", "12", "15" } };
	private static final String[] STREAM_CODES = { "22", "04", "05" };
	private static final String[] DASH_STREAM_CODES = { "24", "07", "08" };
	/**
	 * Each pair is a pricing type code and the infix of its pricing_type_<infix>_* columns;
	 * serverValues and readRow both walk this table, so the two stay in step.
	 */
	private static final String[][] PRICING = { { "01", "hd_buy" }, { "02", "hd_rent" }, { "03", "sd_buy" },
			{ "04", "sd_rent" }, { "05", "3d_buy" }, { "06", "3d_rent" } };

	private MHDatabaseController(Context context) {
		mHelper = new MHDatabaseHelper(context);
	}

	public static synchronized MHDatabaseController getInstance(Context context) {
		if (mInstance == null) {
			// The application context is kept, so the singleton does not hold an activity alive.
			mInstance = new MHDatabaseController(context.getApplicationContext());
		}
		return mInstance;
	}

	public synchronized void release() {
		mHelper.close();
		// getInstance locks the class, not the instance, so the field is cleared under that same
		// lock.
		synchronized (MHDatabaseController.class) {
			mInstance = null;
		}
	}

	private SQLiteDatabase db() {
		return mHelper.getWritableDatabase();
	}

	/**
	 * String.valueOf turns every value into a selection argument; for example args(12, 345L) gives
	 * {"12", "345"}, and a null becomes the text "null".
	 */
	private static String[] args(Object... values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}

	/* ---------------- tb_mediahub_data ---------------- */

	public synchronized void insertMediaHubData(String key, String data) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.MEDIAHUB_DATA_KEY, key);
		values.put(DataInfo.MEDIAHUB_DATA_VAULE, data);
		// insertOrThrow raises an SQLException on failure instead of returning -1; nothing here
		// removes an older row for the key first.
		db().insertOrThrow(DataInfo.MEDIAHUB_DATA_TABLE, null, values);
	}

	public synchronized String getMediaHubData(String key) {
		Cursor c = db().query(DataInfo.MEDIAHUB_DATA_TABLE, new String[] { DataInfo.MEDIAHUB_DATA_VAULE },
				DataInfo.MEDIAHUB_DATA_KEY + "=?", args(key), null, null, null);
		try {
			// Only the first matching row is read; null when the key is absent.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public synchronized void deleteMediaHubDataRow(String key) {
		db().delete(DataInfo.MEDIAHUB_DATA_TABLE, DataInfo.MEDIAHUB_DATA_KEY + "=?", args(key));
	}

	public synchronized Cursor getMediaHubDataCursor(String key) {
		// The cursor is returned open, and the caller must close it.
		return db().query(DataInfo.MEDIAHUB_DATA_TABLE, null, DataInfo.MEDIAHUB_DATA_KEY + "=?", args(key), null,
				null, null);
	}

	/* ---------------- tb_mediahub_info (one row) ---------------- */

	private String getInfo(String column) {
		// No selection, so this reads the first row of the settings table, or null when the table
		// is empty.
		Cursor c = db().query(DataInfo.MEDIAHUB_INFO_TABLE, new String[] { column }, null, null, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	private void updateInfo(String column, Object value) {
		ContentValues values = new ContentValues();
		// The value is stored as text, so a boolean saved as 1 reads back as "1". The update has
		// no selection and touches every row; on an empty table it changes nothing and inserts no
		// row.
		values.put(column, String.valueOf(value));
		db().update(DataInfo.MEDIAHUB_INFO_TABLE, values, null, null);
	}

	public synchronized boolean getSimCardCheck() {
		// A missing row, NULL or any text other than "1" reads as false.
		return "1".equals(getInfo(DataInfo.SIM_CARD));
	}

	public synchronized void updateSimCardCardCheck(boolean checked) {
		updateInfo(DataInfo.SIM_CARD, checked ? 1 : 0);
	}

	public synchronized boolean getDidCheck() {
		return "1".equals(getInfo(DataInfo.DID));
	}

	public synchronized void updatDidCheck(boolean checked) {
		updateInfo(DataInfo.DID, checked ? 1 : 0);
	}

	public synchronized String getCurrencySymbol() {
		return getInfo(DataInfo.CURRENCY_SYMBOL);
	}

	public synchronized void updateCurrencySymbol(String symbol) {
		ContentValues values = new ContentValues();
		// The symbol goes in directly instead of through updateInfo, so a null symbol is stored as
		// SQL NULL rather than the text "null".
		values.put(DataInfo.CURRENCY_SYMBOL, symbol);
		db().update(DataInfo.MEDIAHUB_INFO_TABLE, values, null, null);
	}

	public synchronized int getCurrencySymbolPosition() {
		String position = getInfo(DataInfo.CURRENCY_POSITION);
		try {
			// A missing or non-numeric value falls back to 0.
			return position == null ? 0 : Integer.parseInt(position);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public synchronized void updateCurrencySymbolPosition(int position) {
		updateInfo(DataInfo.CURRENCY_POSITION, position);
	}

	/* ---------------- tb_mediahub_hd_support_devices ---------------- */

	public synchronized void deleteMediaHubHDSupportDevices() {
		// Clears the whole list, so the caller can re-insert the current device list afterwards.
		db().delete(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_TABLE, null, null);
	}

	public synchronized void insertMediaHubHDSupportDevices(CommonStructure.HDSupportDevices device) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_ID, device.mDeviceId);
		values.put(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_NICKNAME, device.mDeviceNickname);
		db().insert(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_TABLE, null, values);
	}

	public synchronized ArrayList<CommonStructure.HDSupportDevices> getMediaHubHDSupportDevices() {
		ArrayList<CommonStructure.HDSupportDevices> list = new ArrayList<CommonStructure.HDSupportDevices>();
		Cursor c = db().query(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_TABLE, null, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				CommonStructure.HDSupportDevices device = new CommonStructure.HDSupportDevices();
				// Columns are looked up by name, so the table's column order does not matter.
				device.mDeviceId = c.getString(c.getColumnIndex(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_ID));
				device.mDeviceNickname = c.getString(c.getColumnIndex(DataInfo.MEDIAHUB_HD_SUPPORT_DEVICES_NICKNAME));
				list.add(device);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/* ---------------- tb_mediahub_first_play ---------------- */

	public synchronized long insertContentProviderFirstPlay(ContentValues values) {
		// Returns the new row id, or -1 when the insert failed.
		return db().insert(DataInfo.FIRST_PLAY_TABLE, null, values);
	}

	public synchronized boolean hasFirstPlayList(int productId) {
		Cursor c = db().query(DataInfo.FIRST_PLAY_TABLE, null, DataInfo.FIRST_PLAY_PRODUCT_ID + "=?",
				args(productId), null, null, null);
		try {
			// Any number of matching rows counts; duplicates are not an error here.
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	public synchronized void insertFirstPlayList(int productId) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.FIRST_PLAY_PRODUCT_ID, productId);
		// Only the product id is written; no duplicate check is made here, so a caller that wants
		// one row per product calls hasFirstPlayList first.
		db().insert(DataInfo.FIRST_PLAY_TABLE, null, values);
	}

	public synchronized void deleteFirstPlayList(int productId) {
		// Removes every row of that product.
		db().delete(DataInfo.FIRST_PLAY_TABLE, DataInfo.FIRST_PLAY_PRODUCT_ID + "=?", args(productId));
	}

	public synchronized ArrayList<CommonStructure.FristPlayList> getFirstPlayList() {
		ArrayList<CommonStructure.FristPlayList> list = new ArrayList<CommonStructure.FristPlayList>();
		Cursor c = db().query(DataInfo.FIRST_PLAY_TABLE, null, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				CommonStructure.FristPlayList item = new CommonStructure.FristPlayList();
				item.mProductId = c.getInt(c.getColumnIndex(DataInfo.FIRST_PLAY_PRODUCT_ID));
				item.mVideoAttrTypeCode = c.getString(c.getColumnIndex(DataInfo.FIRST_PLAY_VIDEO_ATTR_TYPE_CODE));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/* ---------------- tb_mediahub_mymedia_list: cursors for the content provider ---------------- */

	public synchronized Cursor getMyVideoListCursor(Context context, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The provider's selection and sort order pass through unchanged; the cursor is returned
		// open for the caller to close.
		return db().query(DataInfo.MYMEDIA_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	public synchronized Cursor getMyVideoListCursorByID(Context context, String[] projection, String productId) {
		return db().query(DataInfo.MYMEDIA_TABLE, projection, DataInfo.PRODUCT_ID + "=?", args(productId), null,
				null, null);
	}

	public synchronized long updateUseContentProvider(String productId, ContentValues values) {
		// Returns the number of rows changed, which is 0 when the product is not in the list.
		return db().update(DataInfo.MYMEDIA_TABLE, values, DataInfo.PRODUCT_ID + "=?", args(productId));
	}

	/* ---------------- tb_mediahub_mymedia_list: rows ---------------- */

	public synchronized boolean hasItemByOrderId(int productId, long orderId) {
		// A row counts only when both the product id and the order id match.
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, new String[] { DataInfo.ID },
				DataInfo.PRODUCT_ID + "=? AND " + DataInfo.ORDER_ID + "=?", args(productId, orderId), null, null, null);
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	public synchronized void insertRowMyMediaList(Context context, CommonStructure.ProductInfo productInfo) {
		// Runs with no outer transaction, so the write commits on its own.
		insertRow(context, new CommonStructure.MyMediaList(productInfo), null);
	}

	/**
	 * Adds the product, or refreshes the server columns of its row when it is already there. db is
	 * the database of a running transaction, or null.
	 */
	public synchronized void insertRow(Context context, CommonStructure.MyMediaList item, SQLiteDatabase db) {
		if (db == null) {
			db = db();
		}
		ContentValues values = serverValues(item);
		// The update is tried first, so an existing row only has its server columns overwritten
		// and keeps its file status, path, paused position and licence state.
		int updated = db.update(DataInfo.MYMEDIA_TABLE, values, DataInfo.PRODUCT_ID + "=?", args(item.mProductId));
		if (updated == 0) {
			// Only the rental codes 02, 04 and 06 can start Expired. For example, pricing "04"
			// with mLicense 0 starts Expired whatever the due date, while pricing "01" with
			// mLicense 0 starts Downloadable.
			boolean rental = "02".equals(item.mPricingTypeCode) || "04".equals(item.mPricingTypeCode)
					|| "06".equals(item.mPricingTypeCode);
			boolean expired = rental && (item.mLicense <= 0 || Utils.checkDueDateExpired(context, item.mDueDate));
			values.put(DataInfo.FILE_STATUS, expired ? "Expired" : "Downloadable");
			// The attribute code and the paused position are set only when the row is new, so a
			// later refresh leaves them alone.
			values.put(DataInfo.VIDEO_ATTR_TYPE_CODE, item.mVideoAttrTypeCode);
			values.put(DataInfo.RESUMEPOS, 0L);
			values.put(DataInfo.DRM_LICENSE_STATUS, -1);
			db.insert(DataInfo.MYMEDIA_TABLE, null, values);
		}
	}

	/**
	 * Makes the table hold exactly the given server list: rows of products no longer listed are
	 * removed, the others are added or refreshed.
	 */
	public synchronized void insertAll(Context context, ArrayList<CommonStructure.MyMediaList> list) {
		SQLiteDatabase db = db();
		// Everything up to setTransactionSuccessful is one transaction; an exception skips that
		// call, so endTransaction rolls back every insert and delete.
		db.beginTransaction();
		try {
			// An empty list leaves nothing listed, so every row is deleted.
			Set<Integer> listed = new HashSet<Integer>();
			for (CommonStructure.MyMediaList item : list) {
				listed.add(item.mProductId);
				insertRow(context, item, db);
			}
			// The query runs after the inserts, so products just added are in it and are kept.
			Cursor c = db.query(DataInfo.MYMEDIA_TABLE, new String[] { DataInfo.PRODUCT_ID }, null, null, null, null,
					null);
			try {
				while (c.moveToNext()) {
					if (!listed.contains(c.getInt(0))) {
						db.delete(DataInfo.MYMEDIA_TABLE, DataInfo.PRODUCT_ID + "=?", args(c.getInt(0)));
					}
				}
			} finally {
				c.close();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Replaces the whole table with rows read from another copy of it, local columns included.
	 */
	public synchronized void insertAllUseCompareDatabase(Context context, ArrayList<CommonStructure.MyMediaList> list) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			// Only the file path is carried over from the current rows, keyed by product id; a
			// product that had no row gets a NULL path.
			HashMap<Integer, String> filePaths = new HashMap<Integer, String>();
			Cursor c = db.query(DataInfo.MYMEDIA_TABLE, new String[] { DataInfo.PRODUCT_ID, DataInfo.FILE_PATH },
					null, null, null, null, null);
			try {
				while (c.moveToNext()) {
					filePaths.put(c.getInt(0), c.getString(1));
				}
			} finally {
				c.close();
			}
			// The table is emptied before the inserts, inside the transaction, so a failure
			// partway restores the old rows.
			db.delete(DataInfo.MYMEDIA_TABLE, null, null);
			for (CommonStructure.MyMediaList item : list) {
				ContentValues values = serverValues(item);
				// Unlike insertRow, the local columns come from the item itself, apart from the
				// path restored from the map.
				values.put(DataInfo.FILE_STATUS, item.mFileStatus);
				values.put(DataInfo.VIDEO_ATTR_TYPE_CODE, item.mVideoAttrTypeCode);
				values.put(DataInfo.RESUMEPOS, item.mPausedPosition);
				values.put(DataInfo.DRM_LICENSE_STATUS, item.mDrmLicenseStatus);
				values.put(DataInfo.LICENSED_DATE, item.mLicensedDate);
				values.put(DataInfo.DOWNLOAD_STORAGE, item.mDownloadPath);
				values.put(DataInfo.FILE_PATH, filePaths.get(item.mProductId));
				db.insert(DataInfo.MYMEDIA_TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void deleteMyMediaListAll() {
		db().delete(DataInfo.MYMEDIA_TABLE, null, null);
	}

	/**
	 * After every downloaded file was deleted: no row is downloaded or downloading any more.
	 */
	public synchronized void updateDBDeleteAll(Context context) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.FILE_STATUS, "Downloadable");
		// Only Downloaded and Downloading rows go back to Downloadable; Expired and any other
		// status stay.
		db().update(DataInfo.MYMEDIA_TABLE, values, DataInfo.FILE_STATUS + "=? OR " + DataInfo.FILE_STATUS + "=?",
				args("Downloaded", "Downloading"));
		// This second update has no selection and clears the attribute code, file path, position
		// and current download size of every row. The two updates are not in one transaction.
		values = new ContentValues();
		values.putNull(DataInfo.VIDEO_ATTR_TYPE_CODE);
		values.putNull(DataInfo.FILE_PATH);
		values.put(DataInfo.RESUMEPOS, 0L);
		values.put(DataInfo.CURRENT_DOWNLOAD_SIZE, 0);
		db().update(DataInfo.MYMEDIA_TABLE, values, null, null);
	}

	public synchronized CommonStructure.MyMediaList getMyMediaList(int productId) {
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, null, DataInfo.PRODUCT_ID + "=?", args(productId), null, null,
				null);
		try {
			// Only the first row is read; null when the product is absent.
			return c.moveToFirst() ? readRow(c) : null;
		} finally {
			c.close();
		}
	}

	public synchronized ArrayList<CommonStructure.MyMediaList> getMyMediaListArray(Cursor cursor, boolean closeCursor) {
		ArrayList<CommonStructure.MyMediaList> list = new ArrayList<CommonStructure.MyMediaList>();
		if (cursor == null) {
			return list;
		}
		// Rewinding to before the first row means a cursor that was already read still gives every
		// row.
		cursor.moveToPosition(-1);
		while (cursor.moveToNext()) {
			list.add(readRow(cursor));
		}
		if (closeCursor) {
			cursor.close();
		}
		return list;
	}

	/**
	 * The my-media list: every product once, with the episodes of one season (parent product, type
	 * other than "01") folded into a single entry whose mEpisodesCount is their number. sort is
	 * Constant.DB_SORT_BY_MOST_RECENT, DB_SORT_BY_A_TO_Z or DB_SORT_BY_HD. selection narrows the
	 * rows, or is null.
	 */
	public synchronized ArrayList<CommonStructure.MyMediaList> sortDB(Context context, String selection, int sort) {
		// No selection arguments are passed, so selection must carry its values inline. Rows come
		// newest purchase first, which both the grouping and sort 0 rely on.
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, null, selection, null, null, null,
				DataInfo.PURCHASE_DATE + " DESC");
		ArrayList<CommonStructure.MyMediaList> rows = getMyMediaListArray(c, true);

		// The linked map keeps first-seen order, so each group's entry is its most recent purchase
		// and groups stay in newest-first order.
		LinkedHashMap<String, CommonStructure.MyMediaList> grouped = new LinkedHashMap<String, CommonStructure.MyMediaList>();
		for (CommonStructure.MyMediaList row : rows) {
			// For example, rows in order "episode A of parent 50", "product 50", "episode B of
			// parent 50" give keys p50, i50, p50. The result is two entries: episode A with count
			// 2 and nesting set, and product 50 with count 1. The prefixes keep a parent id from
			// colliding with an equal product id.
			boolean episode = row.mParentProductId > 0 && !"01".equals(row.mProductTypeCode);
			String key = episode ? "p" + row.mParentProductId : "i" + row.mProductId;
			CommonStructure.MyMediaList first = grouped.get(key);
			if (first == null) {
				row.mEpisodesCount = 1;
				// The nesting flag comes from this grouping and replaces the value readRow took
				// from the row.
				row.mIsNesting = episode;
				grouped.put(key, row);
			} else {
				first.mEpisodesCount++;
			}
		}
		ArrayList<CommonStructure.MyMediaList> list = new ArrayList<CommonStructure.MyMediaList>(grouped.values());
		sortList(list, sort);
		return list;
	}

	public synchronized ArrayList<CommonStructure.MyMediaList> getMyMediaNestingList(Context context,
			int parentProductId, String selection, int sort) {
		// The extra selection is wrapped in parentheses, so an OR inside it cannot escape the
		// parent condition.
		String where = DataInfo.PARENT_PRODUCT_ID + "=?" + (selection == null ? "" : " AND (" + selection + ")");
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, null, where, args(parentProductId), null, null,
				DataInfo.PURCHASE_DATE + " DESC");
		ArrayList<CommonStructure.MyMediaList> list = getMyMediaListArray(c, true);
		for (CommonStructure.MyMediaList row : list) {
			// Each episode counts as 1, so displayTitle sorts it by its own title rather than the
			// parent's.
			row.mEpisodesCount = 1;
		}
		sortList(list, sort);
		return list;
	}

	private static void sortList(ArrayList<CommonStructure.MyMediaList> list, final int sort) {
		// Sort 0 keeps the query's newest-purchase order; 2 puts HD first and then orders by
		// title; any other value orders by title alone.
		if (sort == 0) {
			// Already newest purchase first.
			return;
		}
		Collections.sort(list, new Comparator<CommonStructure.MyMediaList>() {
			@Override
			public int compare(CommonStructure.MyMediaList a, CommonStructure.MyMediaList b) {
				if (sort == 2) {
					// For example, an HD a and a non-HD b give 0 - 1 = -1, so a comes first.
					// Collections.sort is stable, so equal titles keep their purchase order.
					int hd = (isHd(b) ? 1 : 0) - (isHd(a) ? 1 : 0);
					if (hd != 0) {
						return hd;
					}
				}
				return displayTitle(a).compareToIgnoreCase(displayTitle(b));
			}
		});
	}

	private static boolean isHd(CommonStructure.MyMediaList item) {
		// HD is judged by the row's own pricing code (01 or 02), not by its formats.
		return "01".equals(item.mPricingTypeCode) || "02".equals(item.mPricingTypeCode);
	}

	private static String displayTitle(CommonStructure.MyMediaList item) {
		// A folded group (count above 1) sorts by the parent title, and a single item by its own;
		// null sorts as "".
		String title = item.mEpisodesCount > 1 ? item.mParentProductTitle : item.mProductTitle;
		return title == null ? "" : title;
	}

	/* ---------------- single columns ---------------- */

	private String getColumn(int productId, String column) {
		// getString returns the text form of any column type; null when the product has no row or
		// the value is NULL.
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, new String[] { column }, DataInfo.PRODUCT_ID + "=?",
				args(productId), null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	private void updateColumn(int productId, ContentValues values) {
		// When the product has no row, nothing changes and no error is raised.
		db().update(DataInfo.MYMEDIA_TABLE, values, DataInfo.PRODUCT_ID + "=?", args(productId));
	}

	public synchronized String getFileStatus(int productId) {
		return getColumn(productId, DataInfo.FILE_STATUS);
	}

	public synchronized void updateFileStatus(Context context, int productId, String fileStatus) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.FILE_STATUS, fileStatus);
		updateColumn(productId, values);
	}

	public synchronized void updateVideoAttrTypeCode(Context context, int productId, String videoAttrTypeCode) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.VIDEO_ATTR_TYPE_CODE, videoAttrTypeCode);
		updateColumn(productId, values);
	}

	public synchronized long getPausedPosition(int productId) {
		String position = getColumn(productId, DataInfo.RESUMEPOS);
		// A missing row or NULL position gives 0.
		return position == null ? 0 : Long.parseLong(position);
	}

	public synchronized void updatePausedPosition(int productId, long position) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.RESUMEPOS, position);
		updateColumn(productId, values);
	}

	/**
	 * 0 when the licence was found valid, another value otherwise; -1 when never checked or the
	 * product is not in the list.
	 */
	public synchronized int getDrmLicenseStatus(int productId) {
		String status = getColumn(productId, DataInfo.DRM_LICENSE_STATUS);
		// A missing row or NULL status gives -1, the same value a new row starts with.
		return status == null ? -1 : Integer.parseInt(status);
	}

	public synchronized void updateDrmLicenseStatus(int productId, int status) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.DRM_LICENSE_STATUS, status);
		updateColumn(productId, values);
	}

	public synchronized String getDueData(int productId) {
		return getColumn(productId, DataInfo.DUE_DATE);
	}

	public synchronized void updateDueDate(int productId, String dueDate) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.DUE_DATE, dueDate);
		updateColumn(productId, values);
	}

	public synchronized void updateLicensedDate(int productId, String licensedDate) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.LICENSED_DATE, licensedDate);
		updateColumn(productId, values);
	}

	public synchronized void updateFilePath(int productId, String path) {
		ContentValues values = new ContentValues();
		values.put(DataInfo.FILE_PATH, path);
		updateColumn(productId, values);
	}

	public synchronized void updateFileSize(int productId, String videoAttrTypeCode, long fileSize) {
		int q = qualityIndex(videoAttrTypeCode);
		// Attribute codes other than "00", "01" and "02" are ignored; for example "01" writes
		// hd_file_size.
		if (q < 0) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(QUALITY[q] + "_file_size", fileSize);
		updateColumn(productId, values);
	}

	public synchronized ArrayList<CommonStructure.FormatList> getFormatList(Context context, int productId) {
		Cursor c = db().query(DataInfo.MYMEDIA_TABLE, null, DataInfo.PRODUCT_ID + "=?", args(productId), null, null,
				null);
		try {
			// A product with no row gives an empty list, not null.
			return c.moveToFirst() ? readFormats(c) : new ArrayList<CommonStructure.FormatList>();
		} finally {
			c.close();
		}
	}

	/* ---------------- row <-> MyMediaList ---------------- */

	private static int qualityIndex(String videoAttrTypeCode) {
		if ("00".equals(videoAttrTypeCode)) {
			return 0;
		} else if ("01".equals(videoAttrTypeCode)) {
			return 1;
		} else if ("02".equals(videoAttrTypeCode)) {
			return 2;
		}
		return -1;
	}

	/**
	 * The columns the server's list decides.
	 */
	private static ContentValues serverValues(CommonStructure.MyMediaList item) {
		// PRODUCT_ID is part of these values, so the same set serves both the update and the
		// insert in insertRow.
		ContentValues values = new ContentValues();
		values.put(DataInfo.ORDER_ID, item.mOrderId);
		values.put(DataInfo.ORDER_ITEM_ID, item.mOrderItemId);
		values.put(DataInfo.LICENSE, item.mLicense);
		values.put(DataInfo.PRICING_TYPE_CODE, item.mPricingTypeCode);
		values.put(DataInfo.EPISODE_TITLE, item.mEpisodeTitle);
		values.put(DataInfo.PRODUCT_ID, item.mProductId);
		values.put(DataInfo.SAFFRON_ITEM_ID, item.mSaffronItemId);
		values.put(DataInfo.SAFFRON_USER_LICENSE_ID, item.mSaffronUserLicenseId);
		values.put(DataInfo.PRODUCT_TITLE, item.mProductTitle);
		values.put(DataInfo.PARENT_PRODUCT_ID, item.mParentProductId);
		values.put(DataInfo.PARENT_PRODUCT_TITLE, item.mParentProductTitle);
		values.put(DataInfo.RELEASE_DATE, item.mReleaseDate);
		values.put(DataInfo.THUMBNAIL_URL, item.mThumbnailUrl);
		values.put(DataInfo.LARGE_POSTER_URL, item.mLargePosterUrl);
		values.put(DataInfo.PARENT_THUMBNAIL_URL, item.mParentThumbnailUrl);
		values.put(DataInfo.RUNNING_TIME, item.mRunningTime);
		values.put(DataInfo.ACTOR, item.mActor);
		values.put(DataInfo.DIRECTOR, item.mDirector);
		values.put(DataInfo.GENRE, item.mGenre);
		values.put(DataInfo.PURCHASE_DATE, item.mPurchaseDate);
		values.put(DataInfo.DUE_DATE, item.mDueDate);
		values.put(DataInfo.RENT_DAYS, item.mRentDays);
		values.put(DataInfo.AVAILABILITY, item.mAvailability);
		values.put(DataInfo.HDMI_YN, item.mHdmiYn);
		values.put(DataInfo.WFD_YN, item.mWfdYn);
		values.put(DataInfo.ARCHIVE_YN, item.mArchiveYn);
		// Written from the item's flag, so each refresh rewrites the nesting column.
		values.put(DataInfo.NESTING_STATUS, item.mIsNesting ? "Y" : "N");
		values.put(DataInfo.VIDEO_ATTR_TYPE_CODE_2, item.mReqVideoAttrTypeCode);
		values.put(DataInfo.SYNOPSIS, item.mSynopsis);
		values.put(DataInfo.PRODUCT_TYPE_CODE, item.mProductTypeCode);
		values.put(DataInfo.MPAA_RATING, item.mMpaaRating);
		values.put(DataInfo.LAST_EPISODE_YN, item.mLastEpisodeYn);
		values.put(DataInfo.AUDIO_LANGUAGE, item.mAudio);
		values.put(DataInfo.SUBTITLE, item.mSubTitles);

		// Per quality, every format is scanned once. For example, HD formats "01" (size 100), "11"
		// (size 200) and "04" give download_hd_type "01,11", hd_file_size 200 and stream_hd_type
		// 4. If "11" came first, the size stays 200, because "01" replaces it only while it is
		// still 0.
		for (int q = 0; q < QUALITY.length; q++) {
			StringBuilder codes = new StringBuilder();
			long size = 0;
			int stream = 0;
			int dashStream = 0;
			for (CommonStructure.FormatList format : item.mFormatList) {
				for (String code : DOWNLOAD_CODES[q]) {
					if (code.equals(format.mTypeCode)) {
						codes.append(codes.length() > 0 ? "," : "").append(code);
						// The DASH size wins, as in Utils.getFileSize.
						if (size == 0 || code.equals(DOWNLOAD_CODES[q][1])) {
							size = format.mFileSize;
						}
					}
				}
				if (STREAM_CODES[q].equals(format.mTypeCode)) {
					// The code is stored as a number, so "04" becomes 4; readFormats pads it back
					// with %02d.
					stream = Integer.parseInt(format.mTypeCode);
				}
				if (DASH_STREAM_CODES[q].equals(format.mTypeCode)) {
					dashStream = Integer.parseInt(format.mTypeCode);
				}
			}
			// NULL rather than an empty text when no download code matched, which makes
			// readFormats skip that quality.
			values.put("download_" + QUALITY[q] + "_type", codes.length() > 0 ? codes.toString() : null);
			values.put(QUALITY[q] + "_file_size", size);
			values.put("stream_" + QUALITY[q] + "_type", stream);
			values.put("dash_stream_" + QUALITY[q] + "_type", dashStream);
		}

		// When several entries share a code, the last one wins because the loop does not stop at a
		// match. A type the list lacks gets NULLs and zeros, so stale prices from an earlier
		// refresh are cleared.
		for (String[] pricing : PRICING) {
			String prefix = "pricing_type_" + pricing[1] + "_";
			CommonStructure.PricingTypeList found = null;
			for (CommonStructure.PricingTypeList price : item.mPricingTypeList) {
				if (pricing[0].equals(price.mPricingTypeCode)) {
					found = price;
				}
			}
			values.put(prefix + "type_code", found == null ? null : found.mPricingTypeCode);
			values.put(prefix + "re_rental_yn", found == null ? null : found.mReRentalYn);
			values.put(prefix + "promotion_id", found == null ? 0 : found.mPromotionId);
			values.put(prefix + "price", found == null ? 0 : found.mPrice);
			values.put(prefix + "rent_days", found == null ? 0 : found.mRentDays);
			values.put(prefix + "display_promotion", found == null ? null : found.mDisplayPromotion);
		}
		return values;
	}

	private static String text(Cursor c, String column) {
		int index = c.getColumnIndex(column);
		// A column missing from the cursor's projection reads as null, so readRow also works on
		// cursors with fewer columns.
		return index < 0 ? null : c.getString(index);
	}

	private static long number(Cursor c, String column) {
		int index = c.getColumnIndex(column);
		// A missing column or a NULL value reads as 0.
		return (index < 0 || c.isNull(index)) ? 0 : c.getLong(index);
	}

	private static CommonStructure.MyMediaList readRow(Cursor c) {
		CommonStructure.MyMediaList item = new CommonStructure.MyMediaList();
		item.mOrderId = number(c, DataInfo.ORDER_ID);
		item.mOrderItemId = number(c, DataInfo.ORDER_ITEM_ID);
		item.mLicense = (int) number(c, DataInfo.LICENSE);
		item.mPricingTypeCode = text(c, DataInfo.PRICING_TYPE_CODE);
		item.mEpisodeTitle = text(c, DataInfo.EPISODE_TITLE);
		item.mProductId = (int) number(c, DataInfo.PRODUCT_ID);
		item.mSaffronItemId = (int) number(c, DataInfo.SAFFRON_ITEM_ID);
		item.mSaffronUserLicenseId = (int) number(c, DataInfo.SAFFRON_USER_LICENSE_ID);
		item.mProductTitle = text(c, DataInfo.PRODUCT_TITLE);
		item.mParentProductId = (int) number(c, DataInfo.PARENT_PRODUCT_ID);
		item.mParentProductTitle = text(c, DataInfo.PARENT_PRODUCT_TITLE);
		item.mReleaseDate = text(c, DataInfo.RELEASE_DATE);
		item.mThumbnailUrl = text(c, DataInfo.THUMBNAIL_URL);
		item.mLargePosterUrl = text(c, DataInfo.LARGE_POSTER_URL);
		item.mParentThumbnailUrl = text(c, DataInfo.PARENT_THUMBNAIL_URL);
		item.mRunningTime = text(c, DataInfo.RUNNING_TIME);
		item.mActor = text(c, DataInfo.ACTOR);
		item.mDirector = text(c, DataInfo.DIRECTOR);
		item.mGenre = text(c, DataInfo.GENRE);
		item.mPurchaseDate = text(c, DataInfo.PURCHASE_DATE);
		item.mDueDate = text(c, DataInfo.DUE_DATE);
		item.mRentDays = (int) number(c, DataInfo.RENT_DAYS);
		item.mFileStatus = text(c, DataInfo.FILE_STATUS);
		item.mAvailability = text(c, DataInfo.AVAILABILITY);
		item.mHdmiYn = text(c, DataInfo.HDMI_YN);
		item.mArchiveYn = text(c, DataInfo.ARCHIVE_YN);
		item.mIsArchive = "Y".equals(item.mArchiveYn);
		item.mIsNesting = "Y".equals(text(c, DataInfo.NESTING_STATUS));
		item.mPausedPosition = number(c, DataInfo.RESUMEPOS);
		item.mVideoAttrTypeCode = text(c, DataInfo.VIDEO_ATTR_TYPE_CODE);
		item.mReqVideoAttrTypeCode = text(c, DataInfo.VIDEO_ATTR_TYPE_CODE_2);
		item.mSynopsis = text(c, DataInfo.SYNOPSIS);
		item.mDownloadPath = (int) number(c, DataInfo.DOWNLOAD_STORAGE);
		int statusIndex = c.getColumnIndex(DataInfo.DRM_LICENSE_STATUS);
		// Absent or NULL gives -1, matching the start value insertRow writes.
		item.mDrmLicenseStatus = (statusIndex < 0 || c.isNull(statusIndex)) ? -1 : c.getInt(statusIndex);
		item.mProductTypeCode = text(c, DataInfo.PRODUCT_TYPE_CODE);
		item.mMpaaRating = text(c, DataInfo.MPAA_RATING);
		item.mLicensedDate = text(c, DataInfo.LICENSED_DATE);
		item.mWfdYn = text(c, DataInfo.WFD_YN);
		item.mLastEpisodeYn = text(c, DataInfo.LAST_EPISODE_YN);
		item.mAudio = text(c, DataInfo.AUDIO_LANGUAGE);
		item.mSubTitles = text(c, DataInfo.SUBTITLE);
		// Starts at 1; sortDB raises it when it folds episodes.
		item.mEpisodesCount = 1;
		// Format names are not stored, so each rebuilt entry uses its code as its name; only
		// download entries carry the quality's file size.
		item.mFormatList.addAll(readFormats(c));

		for (String[] pricing : PRICING) {
			String prefix = "pricing_type_" + pricing[1] + "_";
			String code = text(c, prefix + "type_code");
			// A price entry is rebuilt only when its type code was stored, that is, when
			// serverValues found that pricing type.
			if (code != null) {
				CommonStructure.PricingTypeList price = new CommonStructure.PricingTypeList();
				price.mPricingTypeCode = code;
				price.mReRentalYn = text(c, prefix + "re_rental_yn");
				price.mPromotionId = (int) number(c, prefix + "promotion_id");
				int priceIndex = c.getColumnIndex(prefix + "price");
				price.mPrice = priceIndex < 0 ? 0 : c.getDouble(priceIndex);
				price.mRentDays = (int) number(c, prefix + "rent_days");
				price.mDisplayPromotion = text(c, prefix + "display_promotion");
				item.mPricingTypeList.add(price);
			}
		}
		return item;
	}

	private static ArrayList<CommonStructure.FormatList> readFormats(Cursor c) {
		ArrayList<CommonStructure.FormatList> list = new ArrayList<CommonStructure.FormatList>();
		// Per quality, the list holds the download codes in stored order, then the stream code,
		// then the DASH stream code.
		for (int q = 0; q < QUALITY.length; q++) {
			long size = number(c, QUALITY[q] + "_file_size");
			String codes = text(c, "download_" + QUALITY[q] + "_type");
			if (codes != null && codes.length() > 0) {
				for (String code : codes.split(",")) {
					list.add(format(code, size));
				}
			}
			long stream = number(c, "stream_" + QUALITY[q] + "_type");
			// 0 means no stream format for this quality, as serverValues writes when none matched.
			if (stream > 0) {
				// Pads the stored number back to two digits, so 4 becomes "04".
				list.add(format(String.format("%02d", stream), 0));
			}
			long dashStream = number(c, "dash_stream_" + QUALITY[q] + "_type");
			if (dashStream > 0) {
				list.add(format(String.format("%02d", dashStream), 0));
			}
		}
		return list;
	}

	/**
	 * Name and code are set to the same value because the table keeps only the code.
	 */
	private static CommonStructure.FormatList format(String code, long size) {
		CommonStructure.FormatList format = new CommonStructure.FormatList();
		format.mTypeCode = code;
		format.mTypeName = code;
		format.mFileSize = size;
		return format;
	}
}
