/*
 * Keeps named rooms, each with a location and a TV service provider (headend), in a local SQLite
 * database, along with per-room overrides that give a channel a user-chosen number. Callers use a
 * lazily created singleton whose methods hand storage work to the inner SQLiteOpenHelper. The
 * chosen default room's location and provider are copied into the setting preferences so other
 * code can read them without the database. Remote-control device and audio-out settings for a room
 * go through RemoteTvServiceHelper, and removing or resetting rooms clears them there too. A
 * static map caches the default room's channel overrides and is filled when the singleton is first
 * built.
 */
package com.sec.msc.android.yosemite.client.manager.roomsetup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.LogConfigList;
import com.sec.yosemite.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSetupManagerImpl implements IRoomSetupManager {
	private static final String LOG_TAG = RoomSetupManagerImpl.class.getSimpleName();
	/**
	 * Single shared instance, created on the first getInstance call and not replaced afterwards.
	 */
	private static RoomSetupManagerImpl instance = null;
	public static final int MAX_ROOM_COUNT = 5;
	/**
	 * Fallback name for the first room. The constructor overwrites it with the localized resource
	 * string for number 1, so until an instance exists it holds the literal shown here.
	 */
	public static String DEFAULT_ROOM = "Room 1";
	private RoomSetupSqlHelper mSqlHelper = null;
	private RemoteTvServiceHelper mServiceHelper = null;
	private Context mContext = null;
	/**
	 * Set before the constructor body runs. This matters because the constructor's call to
	 * initDefaultCustomChannelInfo already reads and writes preferences through it.
	 */
	private final ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
	/**
	 * Static cache of the default room's channel overrides, keyed by channel id.
	 * getDefaultChannelNumber reads it and initDefaultCustomChannelInfo rebuilds it.
	 */
	private static Map<String, EditChannelListType> mDefaultCustomChannelList;
	/**
	 * Owns RoomSetup.db. ROOMSETUP_TABLE holds one row per room with location and provider
	 * columns. EDITCHANNEL_TABLE holds custom channel numbers linked to a room only by a ROOMID
	 * text value, so deleting a room must clear both tables.
	 */
	private class RoomSetupSqlHelper extends SQLiteOpenHelper {
		private static final String ROOM_SETUP_DB = "RoomSetup.db";
		public static final String ROOMSETUP_TABLE = "ROOMSETUP_TABLE";
		public static final String EDITCHANNEL_TABLE = "EDITCHANNEL_TABLE";

		public static final String ROOM_ID = "ROOMID";
		public static final String ROOM_NAME = "ROOMNAME";
		public static final String ZIP_CODE = "ZIPCODE";
		public static final String STATE_NAME = "STATENAME";
		public static final String CITY_NAME = "CITYNAME";
		public static final String HEADEND_ID = "HEADENDID";
		public static final String CHANNEL_DEVICE_TYPE = "CHDEVICETYPE";
		public static final String HEADEND_NAME = "HEADENDNAME";
		public static final String SERVICE_TYPE = "SERVICETYPE";

		public static final String CHANNEL_ID = "CHANNELID";
		public static final String CHANNEL_NUMBER = "CHANNELNUMBER";
		public static final String CUSTOM_NUMBER = "CUSTOMNUMBER";
		public static final String CHANNEL_NAME = "CHANNELNAME";

		/**
		 * Schema version 6; opening a database with a lower stored version runs onUpgrade.
		 */
		public RoomSetupSqlHelper(final Context _context) {
			super(_context, ROOM_SETUP_DB, null, 6);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			SLog.d(LOG_TAG, "Create DB - " + ROOM_SETUP_DB);

			try {
				// ROOMID uses AUTOINCREMENT, which makes SQLite keep a SQLITE_SEQUENCE row for
				// this table; getDefaultName and deleteAllSetting rely on that row. A schema error
				// is only logged, leaving the database without the table that failed.
				db.execSQL("CREATE TABLE " + ROOMSETUP_TABLE + "("
						+ ROOM_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
						+ ROOM_NAME + " TEXT NOT NULL, "
						+ ZIP_CODE + " TEXT, "
						+ STATE_NAME + " TEXT, "
						+ CITY_NAME + " TEXT, "
						+ HEADEND_ID + " TEXT NOT NULL, "
						+ CHANNEL_DEVICE_TYPE + " TEXT, "
						+ HEADEND_NAME + " TEXT, "
						+ SERVICE_TYPE + " TEXT);");

				db.execSQL("CREATE TABLE " + EDITCHANNEL_TABLE + "("
						+ ROOM_ID + " TEXT NOT NULL, "
						+ CHANNEL_ID + " TEXT NOT NULL, "
						+ CHANNEL_NUMBER + " TEXT, "
						+ CUSTOM_NUMBER + " TEXT, "
						+ CHANNEL_NAME + " TEXT"
						+ ");");
			} catch (SQLException e) {
				SLog.et(LOG_TAG, e);
			}

		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			SLog.d(LOG_TAG, "DB Upgrade: " + oldVersion + " -> " + newVersion);
			// An upgrade discards all stored rooms and channel overrides: a table named ROOMSETUP
			// and both current tables are dropped, then recreated empty by onCreate.
			db.execSQL("DROP TABLE IF EXISTS ROOMSETUP;");
			db.execSQL("DROP TABLE IF EXISTS " + ROOMSETUP_TABLE + ";");
			db.execSQL("DROP TABLE IF EXISTS " + EDITCHANNEL_TABLE + ";");
			this.onCreate(db);
		}

		public int getRoomTotalCount(){
			int returnCount = 0;
			final SQLiteDatabase db = getReadableDatabase();
			// Counts every room row with no filter. The value drives isRoomSetuped,
			// getRoomSetupTotalCount and the default-name rule in addRoom.
			final Long count = DatabaseUtils.queryNumEntries(db, ROOMSETUP_TABLE, null, null);
			if(count != null){
				SLog.d(LOG_TAG, "getRoomTotalCount(): " + count.intValue());
				returnCount = count.intValue();
			}else{
				SLog.d(LOG_TAG, "getRoomTotalCount(): is null");
			}
			return returnCount;
		}

		public void deleteRoom(String roomId){
			SLog.d(LOG_TAG, "deleteRoom(): " + roomId);
			final SQLiteDatabase db = getWritableDatabase();
			// The override rows are matched by the same id string. EDITCHANNEL_TABLE stores ROOMID
			// as text, so the id must be in the same decimal form that insertRoom returns.
			db.delete(ROOMSETUP_TABLE, makeWhereClause(ROOM_ID), new String[]{roomId});
			db.delete(EDITCHANNEL_TABLE, makeWhereClause(ROOM_ID), new String[]{roomId});
		}

		public String insertRoom(String roomName, RoomSetupSetting setting){
			String result = null;
			SLog.d(LOG_TAG, "insertRoom(): " + roomName);
			// isAvailableRoomName is true when the name is already taken. A duplicate name or a
			// null setting therefore returns null without touching the database.
			if(isAvailableRoomName(roomName) || setting == null){
				return result;
			}

			long roomId = -1L;
			final SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(ROOM_NAME, roomName);
			makeDefaultContentValues(setting, values);
			// insert returns the new row id, or -1 when a constraint fails (for example a null
			// HEADEND_ID). Only a positive id becomes the returned string, e.g. 7 becomes "7".
			roomId = db.insert(ROOMSETUP_TABLE, null, values);
			if(roomId > 0){
				result = String.valueOf(roomId);
			}
			return result;
		}

		/**
		 * Returns true when at least one room already has exactly this name; the = comparison uses
		 * SQLite's default case-sensitive matching.
		 */
		public boolean isAvailableRoomName(String roomName){
			final SQLiteDatabase db = getReadableDatabase();
			Long count = DatabaseUtils.queryNumEntries(db, ROOMSETUP_TABLE, makeWhereClause(ROOM_NAME), new String[]{roomName});
			return count.intValue() > 0;
		}

		/**
		 * Unlike insertRoom, this does not check for another room with the same name.
		 */
		public void renameRoom(String roomId, String roomName){
			SLog.d(LOG_TAG, "renameRoom(): " + roomName);
			final SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(ROOM_NAME, roomName);
			db.update(ROOMSETUP_TABLE, values, makeWhereClause(ROOM_ID), new String[]{roomId});
		}

		/**
		 * True when a row with this id exists. The text argument is compared against the INTEGER
		 * column through SQLite's column affinity, so "7" matches id 7.
		 */
		public boolean availableRoomId(String roomId){
			final SQLiteDatabase db = getReadableDatabase();
			final Long count = DatabaseUtils.queryNumEntries(db, ROOMSETUP_TABLE, makeWhereClause(ROOM_ID), new String[]{roomId});
			return count.intValue() > 0;
		}

		public String getDefaultName(){
			final SQLiteDatabase db = getReadableDatabase();
			int seqNum = 1;
			// The next room number follows the table's AUTOINCREMENT sequence.
			try {
				String seq = null;
				// Example: if the last assigned id was 3, SEQ is "3" and the name uses 4. If no
				// row exists yet (nothing ever inserted) or the value cannot be parsed, the number
				// stays 1.
				Cursor cursor = db.query("SQLITE_SEQUENCE", new String[]{"SEQ"}, makeWhereClause("NAME"), new String[]{ROOMSETUP_TABLE}, null, null, null);
				if(cursor.moveToNext()){
					seq = cursor.getString(0);
					if(seq != null && seq.length() > 0){
						try {
							seqNum = Integer.valueOf(seq) + 1;
						} catch (NumberFormatException e) {
							SLog.e(LOG_TAG, "NumberFormatException, stirng=" + seq);
							seqNum = 1;
						}
					}
				}
				cursor.close();
			} catch (SQLException e) {
				SLog.et(LOG_TAG, e);
			}
			// The resource string is formatted with seqNum, so the suggested name normally matches
			// the id the next insert receives. Deleted rooms still advance the sequence.
			String defaultName = mContext.getResources().getString(R.string.settings_room_setup_default_num, seqNum);
			SLog.d(LOG_TAG, "Default Room Name = " + defaultName);
			return defaultName;
		}

		/**
		 * Despite its name, this updates the room's location and provider columns; the room name
		 * and channel overrides are left unchanged. A null or empty id or a null setting is
		 * rejected with a log entry.
		 */
		public void saveChannelSetting(String roomId, RoomSetupSetting setting){
			if(roomId == null || roomId.length() == 0 || setting == null){
				SLog.e(LOG_TAG, "saveChannelSetting() param Error..");
				return;
			}
			SLog.d(LOG_TAG, "saveChannelSetting(): " + roomId);
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			makeDefaultContentValues(setting, values);
			db.update(ROOMSETUP_TABLE, values, makeWhereClause(ROOM_ID), new String[]{roomId});
		}

		/**
		 * Null zip, state and city values are stored as empty strings and other values are
		 * trimmed; selectSetting turns blanks back into null. The four provider columns are
		 * written only when a provider is present, so an update without one keeps the stored
		 * provider.
		 */
		private void makeDefaultContentValues(RoomSetupSetting setting, ContentValues values){
			if(setting.getZipCode() != null){
				values.put(ZIP_CODE, setting.getZipCode().trim());
			}else{
				values.put(ZIP_CODE, "");
			}
			if(setting.getStateName() != null){
				values.put(STATE_NAME, setting.getStateName().trim());
			}else{
				values.put(STATE_NAME, "");
			}
			if(setting.getCityName() != null){
				values.put(CITY_NAME, setting.getCityName().trim());
			}else{
				values.put(CITY_NAME, "");
			}
			if(setting.getServiceProvider() != null){
				values.put(HEADEND_ID, setting.getServiceProvider().getHeadendId());
				values.put(CHANNEL_DEVICE_TYPE, setting.getServiceProvider().getChannelDeviceType());
				values.put(HEADEND_NAME, setting.getServiceProvider().getHeadendName());
				values.put(SERVICE_TYPE, setting.getServiceProvider().getServiceType());
			}
		}

		public List<RoomSetupSetting> selectRoomList(){
			SLog.d(LOG_TAG, "selectRoomList()");
			SQLiteDatabase db = getReadableDatabase();
			String orderBy = ROOM_ID + " DESC";
			// Sorting by ROOMID descending puts the most recently created room first. That is the
			// room getDefaultRoomId picks when no default is stored.
			Cursor cursor = db.query(ROOMSETUP_TABLE, new String[]{ROOM_ID, ROOM_NAME}, null, null, null, null, orderBy);
			List<RoomSetupSetting> roomList = new ArrayList<RoomSetupSetting>();
			while(cursor.moveToNext()){
				// Only id and name are read here; callers that need the location or provider use
				// selectSetting.
				String roomId = String.valueOf(cursor.getInt(0));
				String roomName = cursor.getString(1);
				RoomSetupSetting setting = new RoomSetupSetting(roomId, roomName);
				roomList.add(setting);
				SLog.d(LOG_TAG, "RoomId=" + roomId+ " RoomName=" + roomName);
			}
			cursor.close();
			// An empty table yields null rather than an empty list, so callers must null-check.
			if(roomList.size() <= 0){
				roomList = null;
			}
			return roomList;
		}

		public RoomSetupSetting selectSetting(String roomId){
			SLog.d(LOG_TAG, "selectSetting()");
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(ROOMSETUP_TABLE, new String[]{
					ROOM_NAME, ZIP_CODE, STATE_NAME, CITY_NAME,
					HEADEND_ID, CHANNEL_DEVICE_TYPE, HEADEND_NAME, SERVICE_TYPE
			}, makeWhereClause(ROOM_ID), new String[]{roomId}, null, null, null);
			RoomSetupSetting setting = null;
			if(cursor.moveToNext()){
				String roomName = cursor.getString(0);
				String zipCode = cursor.getString(1);
				String sateName = cursor.getString(2);
				String cityName = cursor.getString(3);
				String headendId = cursor.getString(4);
				String channelDeviceType = cursor.getString(5);
				String headendName = cursor.getString(6);
				String serviceType = cursor.getString(7);
				// Blank location values, including the empty strings written by
				// makeDefaultContentValues, become null. Provider columns are passed through as
				// stored.
				if(zipCode != null && zipCode.trim().length() == 0){
					zipCode = null;
				}
				if(sateName != null && sateName.trim().length() == 0){
					sateName = null;
				}
				if(cityName != null && cityName.trim().length() == 0){
					cityName = null;
				}
				setting = new RoomSetupSetting(roomName, zipCode, sateName, cityName,
						headendId, channelDeviceType, headendName, serviceType);
				// The id is not among the queried columns, so it is copied from the argument.
				setting.setRoomId(roomId);
			}
			cursor.close();
			return setting;
		}

		public String selectZipCode(String roomId){
			SLog.d(LOG_TAG, "selectZipCode()");
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(ROOMSETUP_TABLE, new String[]{ZIP_CODE}, makeWhereClause(ROOM_ID), new String[]{roomId}, null, null, null);
			String zipCode = null;
			if(cursor.moveToNext()){
				zipCode = cursor.getString(0);
				// A blank zip code is reported as null, matching selectSetting.
				if(zipCode.trim().length() == 0){
					zipCode = null;
				}
			}
			cursor.close();
			return zipCode;
		}

		public HeadendItem selectServiceProvider(String roomId){
			SLog.d(LOG_TAG, "selectServiceProvider()");
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(ROOMSETUP_TABLE, new String[]{HEADEND_ID, CHANNEL_DEVICE_TYPE, HEADEND_NAME, SERVICE_TYPE},
					makeWhereClause(ROOM_ID), new String[]{roomId}, null, null, null);
			HeadendItem serviceProvider = null;
			// A missing room gives null. Otherwise a HeadendItem is built from the four provider
			// columns even if some of them are null.
			if(cursor.moveToNext()){
				String headendId = cursor.getString(0);
				String channelDeviceType = cursor.getString(1);
				String headendName = cursor.getString(2);
				String serviceType = cursor.getString(3);
				serviceProvider = new HeadendItem(headendId, channelDeviceType, headendName, serviceType);
			}
			cursor.close();
			return serviceProvider;
		}

		public void deleteAllSetting(){
			SLog.d(LOG_TAG, "deleteAllSetting()");
			SQLiteDatabase db = getWritableDatabase();
			db.delete(ROOMSETUP_TABLE, null, null);
			db.delete(EDITCHANNEL_TABLE, null, null);
			// Resetting SEQ to 0 makes the next inserted room get id 1 and makes getDefaultName
			// suggest number 1 again. An error here is only logged because the rows are already
			// deleted.
			try {
				ContentValues values = new ContentValues();
				values.put("SEQ", "0");
				db.update("SQLITE_SEQUENCE", values, makeWhereClause("NAME"), new String[]{ROOMSETUP_TABLE});
			} catch (SQLException e) {
				SLog.et(LOG_TAG, e);
			}
		}

		/**
		 * Adds an override row without checking for an existing one. updateChannelNumber calls it
		 * only after selectCustomChannelNumber found no non-blank number for the same room and
		 * channel.
		 */
		public void insertCustomChannel(EditChannelListType channelType){
			SLog.d(LOG_TAG, "insertChannel(): " + channelType.getCustomChNumber());
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(ROOM_ID, channelType.getRoomId());
			values.put(CHANNEL_ID, channelType.getChannelId());
			values.put(CHANNEL_NUMBER, channelType.getChannelNumber());
			values.put(CUSTOM_NUMBER, channelType.getCustomChNumber());
			values.put(CHANNEL_NAME, channelType.getChannelName());
			db.insert(EDITCHANNEL_TABLE, null, values);
		}

		/**
		 * Rows are matched by room id and channel id, not by channel number, yet a null channel
		 * number still aborts the update.
		 */
		public void updateCustomNumber(EditChannelListType channelType){
			if(channelType == null || channelType.getChannelNumber() == null || channelType.getCustomChNumber() == null || channelType.getRoomId() == null){
				return;
			}
			SLog.d(LOG_TAG, "updateChNumber(): " + channelType.getChannelNumber() + " -> " + channelType.getCustomChNumber());
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(RoomSetupSqlHelper.CUSTOM_NUMBER, channelType.getCustomChNumber());
			db.update(EDITCHANNEL_TABLE, values,
					makeWhereClause(ROOM_ID, CHANNEL_ID),
					new String[]{channelType.getRoomId(), channelType.getChannelId()});
		}

		/**
		 * Removes the override for one channel in one room. A null custom number also makes this a
		 * no-op, even though that value plays no part in the match.
		 */
		public void deleteCustomChannel(EditChannelListType channelType){
			if(channelType == null || channelType.getCustomChNumber() == null || channelType.getRoomId() == null || channelType.getChannelId() == null){
				return;
			}
			SLog.d(LOG_TAG, "deleteCustomChannel(): " + channelType.getCustomChNumber());
			SQLiteDatabase db = getWritableDatabase();
			db.delete(EDITCHANNEL_TABLE,
					makeWhereClause(ROOM_ID, CHANNEL_ID),
					new String[]{channelType.getRoomId(), channelType.getChannelId()});
			
		}

		/**
		 * Clears every override for a room; setChannelSetting calls it when the room's provider
		 * changes.
		 */
		public void deleteEditChannelList(String roomId){
			SLog.d(LOG_TAG, "deleteEditChannelList(): " + roomId);
			SQLiteDatabase db = getWritableDatabase();
			db.delete(EDITCHANNEL_TABLE, makeWhereClause(ROOM_ID), new String[]{roomId});
		}

		/**
		 * Returns the stored custom number only when it is non-blank; a missing row and a blank
		 * value both give null. Only the first matching row is read.
		 */
		public String selectCustomChannelNumber(EditChannelListType channelType){
			SLog.d(LOG_TAG, "selectChannelNumber(): " + channelType.getChannelNumber());
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(EDITCHANNEL_TABLE, new String[]{CUSTOM_NUMBER},
					makeWhereClause(ROOM_ID, CHANNEL_ID), new String[]{channelType.getRoomId(), channelType.getChannelId()}, null, null, null);
			if(cursor.moveToNext()){
				String customNumber = cursor.getString(0);
				if(customNumber != null && customNumber.trim().length() > 0){
					SLog.d(LOG_TAG, "Custom Channel Number: " + customNumber);
					cursor.close();
					return customNumber;
				}
			}
			cursor.close();
			return null;
		}

		/**
		 * Builds a map keyed by channel id; if several rows share a channel id, the last one read
		 * replaces the earlier ones. An unknown room gives an empty map, not null.
		 */
		public Map<String, EditChannelListType> selectChannelList(String roomId){
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(EDITCHANNEL_TABLE, new String[]{ROOM_ID, CHANNEL_ID, CHANNEL_NUMBER, CUSTOM_NUMBER, CHANNEL_NAME},
					makeWhereClause(ROOM_ID), new String[]{roomId}, null, null, null);
			Map<String, EditChannelListType> channelInfo = new HashMap<String, EditChannelListType>();
			while(cursor.moveToNext()){
				EditChannelListType channel = new EditChannelListType(
						cursor.getString(0),
						cursor.getString(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getString(4)
				);
				channelInfo.put(channel.getChannelId(), channel);
			}
			cursor.close();
			SLog.d(LOG_TAG, "Custom Channel Count: " + channelInfo.size());
			return channelInfo;
		}

		public List<EditChannelListType> selectDefaultChannelList(){
			// Resolves the default room through the outer manager, which may create a room from
			// preferences or choose one as a side effect. With no default room the result is null.
			String roomId = getDefaultRoomId();
			if(roomId == null){
				return null;
			}
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query(EDITCHANNEL_TABLE, new String[]{ROOM_ID, CHANNEL_ID, CHANNEL_NUMBER, CUSTOM_NUMBER, CHANNEL_NAME},
					makeWhereClause(ROOM_ID), new String[]{roomId}, null, null, null);
			List<EditChannelListType> channelInfo = new ArrayList<EditChannelListType>();
			while(cursor.moveToNext()){
				EditChannelListType channel = new EditChannelListType(
						cursor.getString(0),
						cursor.getString(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getString(4)
				);
				channelInfo.add(channel);
			}
			cursor.close();
			SLog.d(LOG_TAG, "Custom Channel Count: " + channelInfo.size());
			return channelInfo;
		}

		/**
		 * Joins one equality test per column with AND. For example, (ROOMID, CHANNELID) gives
		 * "ROOMID = ? AND CHANNELID = ?", so the selection arguments must follow the same order.
		 */
		private String makeWhereClause(String ... cols) {
			String whereClause = "";
			for (String col : cols) {
				if(!whereClause.isEmpty()){
					whereClause += " AND ";
				}
				whereClause += col + " = ?";
			}
			return whereClause;
		}
	}

	/**
	 * Private; instances come only from getInstance.
	 */
	private RoomSetupManagerImpl(final Context _context) {
		super();
		this.mContext = _context;
		// The helper must exist before initDefaultCustomChannelInfo runs below, since that call
		// can query and insert rooms.
		this.mSqlHelper = new RoomSetupSqlHelper(_context);
		this.mServiceHelper = RemoteTvServiceHelper.getInstance();
		// Set before the cache is filled, because initDefaultRoomSetup, reached through
		// getDefaultRoomId, creates the first room under this name.
		DEFAULT_ROOM = mContext.getResources().getString(R.string.settings_room_setup_default_num, 1);
		// The cache is static, so it is filled here only while it is still null.
		if(mDefaultCustomChannelList == null){
			initDefaultCustomChannelInfo();
		}
	}

	@Deprecated
	public static synchronized RoomSetupManagerImpl getInstance(Context context) {
		if (instance == null) {
			instance = new RoomSetupManagerImpl(context);
		}
		return instance;
	}

	public static synchronized RoomSetupManagerImpl getInstance() {
		if (instance == null) {
			instance = new RoomSetupManagerImpl(YosemiteApplication.getInstance());
		}
		return instance;
	}

	@Override
	public boolean isRoomSetuped() {
		// A room counts as set up once any row exists in the room table.
		return (this.mSqlHelper.getRoomTotalCount() > 0);
	}

	@Override
	public int getRoomSetupTotalCount(){
		return this.mSqlHelper.getRoomTotalCount();
	}

	@Override
	public String addRoom(String roomName, RoomSetupSetting setting){
		SLog.d(LOG_TAG, "addRoom(): " + roomName);
		String roomId = null;
		// A room is stored only when the setting has a provider with a headend id, since
		// HEADEND_ID is NOT NULL. A blank name falls back to DEFAULT_ROOM, but only while no room
		// exists yet; otherwise the call fails and returns null.
		if(setting.getServiceProvider() != null
				&& setting.getServiceProvider().getHeadendId() != null){
			if(roomName != null && roomName.trim().length() > 0){
				roomId = this.mSqlHelper.insertRoom(roomName, setting);
			}else if(!isRoomSetuped()){
				roomName = DEFAULT_ROOM;
				roomId = this.mSqlHelper.insertRoom(roomName, setting);
			}else{
				SLog.d(LOG_TAG, "Failed add room, room count = " + this.mSqlHelper.getRoomTotalCount());
			}
			SLog.d(LOG_TAG, "Added Room ID: " + Null.NVL(roomId) + ", Name: " + Null.NVL(roomName));
		}else{
			SLog.d(LOG_TAG, "Failed add room");
		}
		return roomId;
	}

	@Override
	public boolean isDuplicateRoomName(String roomName){
		// The helper's isAvailableRoomName answers true when the name is already in use, which is
		// the duplicate test this method reports.
		return this.mSqlHelper.isAvailableRoomName(roomName);
	}

	@Override
	public void removeRoom(String roomId){
		if(roomId != null){
			SLog.d(LOG_TAG, "Removed Room. ID: " + roomId);
			// When the default room is removed, the copied default preferences are cleared first,
			// so the next getDefaultRoomId picks the newest remaining room.
			if(roomId.equals(getDefaultRoomId())){
				this.mSettingPreferenceManager.setDefaultRoomId(null);
				this.mSettingPreferenceManager.setZipCode(null);
				this.mSettingPreferenceManager.setServiceProvider(null);
				this.mSettingPreferenceManager.setStateName(null);
				this.mSettingPreferenceManager.setCityName(null);
			}
			// Rows in both tables are deleted. Then the room's remote control settings are removed
			// through the service helper when it exists.
			this.mSqlHelper.deleteRoom(roomId);
			if(this.mServiceHelper != null){
				this.mServiceHelper.deleteAllRemoteControlSetting(roomId);
			}
		}
	}

	@Override
	public void removeDevice(String roomId, RemoteControlDeviceType deviceType){
		if(this.mServiceHelper != null && roomId != null){
			// A null device type means every device of the room is removed.
			if(deviceType != null){
				SLog.d(LOG_TAG, "Removed Device. ID: " + roomId + ", Device: " + deviceType.name());
				this.mServiceHelper.deleteRemoteControlSetting(roomId, deviceType.name());
			}else{
				SLog.d(LOG_TAG, "Removed All Device. ID: " + roomId);
				this.mServiceHelper.deleteAllRemoteControlSetting(roomId);
			}
		}
	}

	@Override
	public List<RoomSetupSetting> getRoomList(){
		return this.mSqlHelper.selectRoomList();
	}

	@Override
	public void saveRoomSetting(final String roomId, RoomSetupSetting setting){
		this.mSqlHelper.saveChannelSetting(roomId, setting);
	}

	@Override
	public RoomSetupSetting getRoomSetting(final String roomId){
		return this.mSqlHelper.selectSetting(roomId);
	}

	@Override
	public String getZipCode(final String roomId) {
		return this.mSqlHelper.selectZipCode(roomId);
	}

	@Override
	public HeadendItem getServiceProvider(final String roomId) {
		return this.mSqlHelper.selectServiceProvider(roomId);
	}

	@Override
	public void resetRoomSetup(){
		SLog.d(LOG_TAG, "resetRoomSetup()");
		// Clears both tables and the sequence, then the copied default preferences, then the
		// remote control settings via the service helper with a null room id.
		this.mSqlHelper.deleteAllSetting();
		this.mSettingPreferenceManager.setDefaultRoomId(null);
		this.mSettingPreferenceManager.setZipCode(null);
		this.mSettingPreferenceManager.setServiceProvider(null);
		this.mSettingPreferenceManager.setStateName(null);
		this.mSettingPreferenceManager.setCityName(null);
		if(this.mServiceHelper != null){
			this.mServiceHelper.deleteAllRemoteControlSetting(null);
		}
	}

	@Override
	public boolean setDefaultRoom(String roomId){
		// The room must exist and have a provider with a headend id; otherwise nothing is written
		// and false is returned. On success the room's id, zip, provider, state and city are
		// copied into preferences.
		if(roomId != null && roomId.trim().length() > 0){
			RoomSetupSetting setting = getRoomSetting(roomId);
			if(setting != null && setting.getServiceProvider() != null && setting.getServiceProvider().getHeadendId() != null){
				SLog.d(LOG_TAG, "Set DefaultRoom: " + roomId);
				this.mSettingPreferenceManager.setDefaultRoomId(roomId);
				this.mSettingPreferenceManager.setZipCode(setting.getZipCode());
				this.mSettingPreferenceManager.setServiceProvider(setting.getServiceProvider());
				this.mSettingPreferenceManager.setStateName(setting.getStateName());
				this.mSettingPreferenceManager.setCityName(setting.getCityName());
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDefaultRoomId(){
		// When no default id is stored, this first tries to create a room from preferences, then
		// makes the newest room (first in getRoomList) the default. It returns null when there are
		// no rooms or that room cannot become the default. A stored id is returned without
		// checking that the room still exists.
		String roomId = this.mSettingPreferenceManager.getDefaultRoomId();
		if(roomId == null || roomId.trim().length() == 0){
			SLog.d(LOG_TAG, "DefaultRoom is null");
			initDefaultRoomSetup();
			if(!isRoomSetuped()){
				return null;
			}
			List<RoomSetupSetting> roomList = getRoomList();
			if(roomList != null && roomList.size() > 0){
				RoomSetupSetting setting = roomList.get(0);
				roomId = setting.getRoomId();
				if(!setDefaultRoom(roomId)){
					return null;
				}
			}
		}
		SLog.d(LOG_TAG, "getDefaultRoomId(): " + Null.NVL(roomId));
		return roomId;
	}

	@Override
	public void initDefaultRoomSetup() {
		SLog.d(LOG_TAG, "initDefaultRoomSetup()");
		// Runs only while the room table is empty, turning location and provider values kept in
		// preferences into a first room.
		if(isRoomSetuped()){
			return;
		}
		String zipCode = this.mSettingPreferenceManager.getZipCode();
		String stateName = this.mSettingPreferenceManager.getStateName();
		String cityName = this.mSettingPreferenceManager.getCityName();
		HeadendItem serviceProvider = this.mSettingPreferenceManager.getServiceProvider();
		// Needs a provider with a headend id and at least a zip code or a city; the state may be
		// null. For example, a provider plus a city with no zip still creates the room.
		if(serviceProvider != null && serviceProvider.getHeadendId() != null
							&&(zipCode != null || cityName != null)){
			RoomSetupSetting setting = new RoomSetupSetting(zipCode, stateName, cityName, serviceProvider);
			// addRoom inserts DEFAULT_ROOM because the table is empty. On success only the default
			// room id is written; the zip, state, city and provider preferences it was built from
			// stay as they are.
			String roomId = addRoom(DEFAULT_ROOM, setting);
			if(roomId != null){
				this.mSettingPreferenceManager.setDefaultRoomId(roomId);
			}
		}
	}

	@Override
	public void setChannelSetting(final String roomId, RoomSetupSetting setting){
		SLog.d(LOG_TAG, "Update Channel Setting: " + roomId);
		// A setting without a provider headend id is ignored.
		if(setting.getServiceProvider() == null || setting.getServiceProvider().getHeadendId() == null){
			return;
		}
		boolean isUpdateChannelList = false;
		RoomSetupSetting oldSetting = this.mSqlHelper.selectSetting(roomId);
		// When the stored provider differs (by equals) from the new one, the room's channel
		// overrides are deleted after the new values are saved. A missing room skips that step.
		if(oldSetting != null && !oldSetting.getServiceProvider().equals(setting.getServiceProvider())){
			isUpdateChannelList = true;
		}
		this.mSqlHelper.saveChannelSetting(roomId, setting);
		if(isUpdateChannelList){
			this.mSqlHelper.deleteEditChannelList(roomId);
		}
		// getDefaultRoomId can itself choose or create a default. If this room is the default, the
		// preference copy is updated to the new values.
		if(roomId.equals(getDefaultRoomId())){
			this.mSettingPreferenceManager.setZipCode(setting.getZipCode());
			this.mSettingPreferenceManager.setServiceProvider(setting.getServiceProvider());
			this.mSettingPreferenceManager.setStateName(setting.getStateName());
			this.mSettingPreferenceManager.setCityName(setting.getCityName());
		}
	}

	@Override
	public void setRenameRoom(String roomId, String roomName) {
		// A null id does nothing; the new name is written without a duplicate check.
		if(roomId != null){
			this.mSqlHelper.renameRoom(roomId, roomName);
		}
	}

	@Override
	public String getDefaultInsertName() {
		// Suggests the next name from the AUTOINCREMENT sequence; e.g. after id 3 was last
		// assigned, the helper formats number 4.
		return this.mSqlHelper.getDefaultName();
	}

	@Override
	public boolean isAvailableRoomId(final String roomId) {
		// A null id is reported as absent without querying.
		return (roomId != null)?this.mSqlHelper.availableRoomId(roomId):false;
	}

	@Override
	public boolean isAvailableRoomSetting(final String roomId) {
		// True only for an existing room whose stored provider has a headend id, the same test
		// setDefaultRoom applies.
		if(isAvailableRoomId(roomId)){
			RoomSetupSetting setting = getRoomSetting(roomId);
			if(setting != null && setting.getServiceProvider() != null && setting.getServiceProvider().getHeadendId() != null){
				return true;
			}
		}
		return false;
	}

	@Override
	public void setAudioType(String roomId, RemoteControlDeviceType deviceType) {
		if(this.mServiceHelper != null && roomId != null && deviceType != null){
			// The device is stored by its enum constant name, which getAuodioType converts back
			// with valueOf.
			this.mServiceHelper.savePreferenceAudioOutDevice(roomId, deviceType.name());
		}
	}

	@Override
	public RemoteControlDeviceType getAuodioType(String roomId) {
		RemoteControlDeviceType returnDeviceType = null;
		if(this.mServiceHelper != null){
			// valueOf throws IllegalArgumentException if the stored string is not a constant name
			// of RemoteControlDeviceType. A missing value or missing service helper gives null.
			String deviceTypeString = this.mServiceHelper.getPreferenceAudioOutDevice(roomId);
			if(deviceTypeString != null){
				returnDeviceType = RemoteControlDeviceType.valueOf(deviceTypeString);
			}
		}
		return returnDeviceType;
	}

	@Override
	public boolean isSupportedEditChannel() {
		boolean returnValue = false;
		try{
			// Channel editing is on only when the config flag equals "Y". A missing config list or
			// any exception during the lookup leaves the result false.
			LogConfigList logConfigList = ManagerFactory.createCPManager().getLogConfigList();
			if(logConfigList != null){
				returnValue = logConfigList.getChannelEditYN().equals("Y");
			}
		}catch(Exception e){
			SLog.et(LOG_TAG, e.getMessage(), e);
		}
		return returnValue;
	}

	@Override
	public void updateChannelNumber(EditChannelListType channelType) {
		SLog.d(LOG_TAG, "updateChannelNumber(): " + channelType.getCustomChNumber());
		// A blank custom number is ignored rather than treated as a deletion.
		if(channelType.getCustomChNumber() == null || channelType.getCustomChNumber().trim().length() <= 0){
			return;
		}
		String customNumber = channelType.getCustomChNumber();
		// Setting a channel back to its original number deletes the override. Otherwise an
		// existing non-blank override is updated, and if none is found a new row is inserted.
		// Example: original 7 with custom 7 removes the row; custom 12 updates or inserts.
		if(channelType.getChannelNumber() != null && channelType.getChannelNumber().equals(customNumber)){
			this.mSqlHelper.deleteCustomChannel(channelType);
		}else{
			if(this.mSqlHelper.selectCustomChannelNumber(channelType) != null){
				this.mSqlHelper.updateCustomNumber(channelType);
			}else{
				this.mSqlHelper.insertCustomChannel(channelType);
			}
		}
	}

	@Override
	public void removeCustomChannel(EditChannelListType channelType) {
		// Deletes by room and channel id; nothing is removed when either id or the custom number
		// is null.
		this.mSqlHelper.deleteCustomChannel(channelType);
	}


	@Override
	public String getCutomChannelNumber(EditChannelListType channelType){
		String returnValue = null;
		// A null channel gives null; otherwise the result is the helper's non-blank custom number
		// or null.
		if(channelType != null){
			returnValue = this.mSqlHelper.selectCustomChannelNumber(channelType);
			if(returnValue != null){
				return returnValue;
			}
		}
		return null;
	}

	@Override
	public String getDefaultChannelNumber(String channelKey, boolean isCustom){
		String returnValue = null;
		// Reads from the static cache of the default room, keyed by channel id. With isCustom the
		// stored custom number is returned as is; otherwise the original channel number, with null
		// mapped to an empty string. An unknown or empty key, or a null cache, gives null.
		if(mDefaultCustomChannelList != null && channelKey != null && channelKey.length() > 0){
			EditChannelListType channelInfo = mDefaultCustomChannelList.get(channelKey);
			if(channelInfo != null){
				if(isCustom){
					returnValue = channelInfo.getCustomChNumber();
				}else{
					if(channelInfo.getChannelNumber() == null){
						returnValue = "";
					}else{
						returnValue = channelInfo.getChannelNumber();
					}
				}
			}
		}
		return returnValue;
	}

	@Override
	public Map<String, EditChannelListType> getCustomChannelList(String roomId) {
		// Always returns a map, possibly empty, keyed by channel id.
		return this.mSqlHelper.selectChannelList(roomId);
	}

	@Override
	public List<EditChannelListType> getDefaultChannelList() {
		// Returns null when no default room can be resolved.
		return this.mSqlHelper.selectDefaultChannelList();
	}

	@Override
	public void initDefaultCustomChannelInfo() {
		// getDefaultRoomId runs first, so this can create or choose the default room before the
		// provider is read from preferences.
		String roomId = getDefaultRoomId();
		HeadendItem headendItem = this.mSettingPreferenceManager.getServiceProvider();
		// The cache is refreshed only when a default room exists and its copied provider has a
		// headend id; otherwise the earlier cache stays in place.
		if(roomId != null && roomId.trim().length() > 0
				&& headendItem != null && headendItem.getHeadendId() != null){
			SLog.d(LOG_TAG, "initDefaultCustomChannelInfo(), RoomId = "
					+ roomId + ", HeadedName = " + headendItem.getHeadendName());
			if(mDefaultCustomChannelList != null){
				// The old map is emptied before the reference is replaced with a fresh query
				// result.
				mDefaultCustomChannelList.clear();
			}
			mDefaultCustomChannelList = getCustomChannelList(roomId);
		}
	}
}
