/*
 * Serves calendar content URIs from an in-memory SQLite database made in onCreate. The first path
 * segment of each URI picks the table, and query, insert, update and delete pass their arguments
 * straight to that table. onCreate seeds one calendar, so the app has a calendar to add events to
 * from the start.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stands in for the device's calendar provider (authority com.android.calendar), which the test
 * device lacks: calendars, events and reminders kept in an in-memory SQLite database, with one
 * calendar row so the app finds a calendar to add to.
 */
public class CalendarProviderStandIn extends ContentProvider {

	/**
	 * Created once per provider instance; its rows last only as long as that instance.
	 */
	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database with nothing on disk.
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
				+ " calendar_displayName TEXT, name TEXT, calendar_color INTEGER)");
		mDb.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
				+ " description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, hasAlarm INTEGER,"
				+ " deleted INTEGER DEFAULT 0)");
		mDb.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, method INTEGER,"
				+ " minutes INTEGER)");
		ContentValues calendar = new ContentValues();
		calendar.put("account_name", "local");
		calendar.put("calendar_displayName", "Local");
		calendar.put("name", "Local");
		calendar.put("calendar_color", 0xFF3F51B5);
		// The first row of a fresh table, so this calendar's _id is 1.
		mDb.insert("Calendars", null, calendar);
		return true;
	}

	private String table(Uri uri) {
		// Only the first segment counts: any URI whose first segment is events maps to Events,
		// whatever follows; an unknown segment throws.
		String segment = uri.getPathSegments().get(0);
		if ("calendars".equals(segment)) {
			return "Calendars";
		} else if ("events".equals(segment)) {
			return "Events";
		} else if ("reminders".equals(segment)) {
			return "Reminders";
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mDb.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mDb.insert(table(uri), null, values);
		// SQLite returns -1 when the insert fails, answered here with null; otherwise the new id
		// is appended, so an events URI with id 3 becomes events/3.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns the row count SQLite reports; update below does the same.
		return mDb.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mDb.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
