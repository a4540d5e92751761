/*
 * Adds, finds and removes device calendar events through the Android calendar provider. A calendar
 * id is looked up lazily and cached, and each event method retries the lookup while the id is
 * still -1. Events are matched later by exact title plus a start time within CALENDAR_TIME_GAP,
 * never by a stored event id.
 */
package com.sec.msc.android.yosemite.infrastructure.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.sec.msc.android.common.log.SLog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarManager {

    private final String LOG_TAG = CalendarManager.class.getSimpleName();

    /**
     * Holds -1 until a calendar is found. If the Calendars query returns no row it stays -1, and
     * addToCalendar then inserts events with calendar_id -1.
     */
    private long mSystemCalendarId = -1;
    private ContentResolver mContentResolver;

    private final String CALENDAR_QUERY_CALENDAR_ID = "calendar_id";
    private final String CALENDAR_QUERY_TITLE = "title";
    private final String CALENDAR_QUERY_DESCRIPTION = "description";
    private final String CALENDAR_QUERY_START_TIME = "dtstart";
    private final String CALENDAR_QUERY_END_TIME = "dtend";
    private final String CALENDAR_QUERY_EVENT_TIMEZONE = "eventTimezone";
    private final String CALENDAR_HAS_ALARM = "hasAlarm";

    /**
     * Match tolerance in milliseconds (100 seconds). For a requested start of 1000000, a stored
     * dtstart of 1099999 matches but 1100000 does not, because the test is a strict less-than on
     * the absolute difference.
     */
    private final int CALENDAR_TIME_GAP = 100000;

    /**
     * Rows removed by the user can still appear in queries with DELETED set until synced, so only
     * rows with 0 count as present.
     */
    private final int CALENDAR_NOT_DELETED = 0;

    public CalendarManager(Context context) {
        mContentResolver = context.getContentResolver();
    }

    /**
     * Returns true only when the event insert yields a URI under the Events content URI. A null
     * argument or a null insert result gives false, and the reminder insert's outcome never
     * affects the result.
     */
    public boolean addToCalendar(CalendarInfo _calendarInfo) {
        boolean successFlag = false;
        if (_calendarInfo != null) {
            if (mSystemCalendarId == -1) {
                getSystemCalendar();
            }

            // setTimeZone keeps the instant, so getTimeInMillis below returns the input
            // millisecond value unchanged.
            Calendar mStartTime = Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone());
            mStartTime.setTimeInMillis(_calendarInfo.getmStartTime());
            mStartTime.setTimeZone(TimeZone.getDefault());
            Calendar mEndTime = Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone());
            mEndTime.setTimeInMillis(_calendarInfo.getmEndTime());
            mEndTime.setTimeZone(TimeZone.getDefault());

            ContentValues cv = new ContentValues();
            cv.put(CALENDAR_QUERY_CALENDAR_ID, mSystemCalendarId);
            cv.put(CALENDAR_QUERY_TITLE, _calendarInfo.getmTitle());
            cv.put(CALENDAR_QUERY_DESCRIPTION, _calendarInfo.getmDescription());
            cv.put(CALENDAR_QUERY_START_TIME, mStartTime.getTimeInMillis());
            cv.put(CALENDAR_QUERY_END_TIME, mEndTime.getTimeInMillis());
            cv.put(CALENDAR_QUERY_EVENT_TIMEZONE, TimeZone.getDefault().getID());
            cv.put(CALENDAR_HAS_ALARM, true);

            Uri uri = mContentResolver.insert(CalendarContract.Events.CONTENT_URI, cv);
            if (uri != null) {
                // add reminder for calendar.
                Uri REMINDERS_URI = CalendarContract.Reminders.CONTENT_URI;
                ContentValues reminder_cv = new ContentValues();
                // The new event id is the last path segment of the returned URI, for example 42
                // from .../events/42.
                reminder_cv.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
                reminder_cv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                reminder_cv.put(CalendarContract.Reminders.MINUTES, 0);
                mContentResolver.insert(REMINDERS_URI, reminder_cv);

                if (uri.toString().contains(CalendarContract.Events.CONTENT_URI.toString())) {
                    successFlag = true;
                }
            }
        }

        return successFlag;
    }

    /**
     * Stops at the first matching row whose DELETED flag is 0 and then issues one delete. Returns
     * true only if the provider reports at least one removed row, and false for null input, no
     * live match or any exception.
     */
    public boolean deleteFromCalendar(CalendarInfo _calendarInfo) {
        if (_calendarInfo == null) {
            return false;
        }
        if (mSystemCalendarId == -1) {
            getSystemCalendar();
        }

        String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.DELETED
        };

        Cursor cur = null;
        try {
            Uri uri = CalendarContract.Events.CONTENT_URI;

            //Setting of query as title and starttime
            String selection = "(("
                    + CALENDAR_QUERY_TITLE
                    + " = ?)"
                    + " AND " + "("
                    + "ABS("
                    + CALENDAR_QUERY_START_TIME
                    + " - " + _calendarInfo.getmStartTime() + ")"
                    + ") < " + CALENDAR_TIME_GAP
                    + ")";
            // The title is bound through the placeholder, while the start time is concatenated as
            // a number. For a start of 1000000 the selection reads ((title = ?) AND (ABS(dtstart -
            // 1000000)) < 100000).
            String[] selectionArgs = new String[]{String.valueOf(_calendarInfo.getmTitle())};

            cur = mContentResolver.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);

            new Date(_calendarInfo.getmStartTime());

            if (cur != null && cur.moveToFirst()) {
                do {
                    final int deleteStatus = cur.getInt(cur.getColumnIndex(CalendarContract.Events.DELETED));

                    if (deleteStatus == CALENDAR_NOT_DELETED) {
                        // The delete reuses the query's selection, which has no calendar_id term,
                        // so it removes every matching row in any calendar.
                        int isDeleted = mContentResolver.delete(uri, selection, selectionArgs);
                        SLog.d(LOG_TAG, "deleteToCalendar isDeleted : " + isDeleted);
                        if (isDeleted > 0) {
                            return true;
                        }
                        return false;
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            SLog.et(LOG_TAG, e.getMessage(), e);
            return false;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }

    /**
     * Returns true when at least one matching row is not flagged deleted. A null argument is first
     * dereferenced inside the try, so it is logged and yields false.
     */
    public boolean getCalendarInfo(CalendarInfo _calendarInfo) {
        if (mSystemCalendarId == -1) {
            getSystemCalendar();
        }

        String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.DELETED
        };

        Cursor cur = null;
        try {
            Uri uri = CalendarContract.Events.CONTENT_URI;

            //Setting of query as title and starttime
            String selection = "(("
                    + CALENDAR_QUERY_TITLE
                    + " = ?)"
                    + " AND " + "("
                    + "ABS("
                    + CALENDAR_QUERY_START_TIME
                    + " - " + _calendarInfo.getmStartTime() + ")"
                    + ") < " + CALENDAR_TIME_GAP
                    + ")";
            String[] selectionArgs = new String[]{String.valueOf(_calendarInfo.getmTitle())};

            cur = mContentResolver.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);

            new Date(_calendarInfo.getmStartTime());

            if (cur != null  && cur.moveToFirst()) {
                do {
                    final int deleteStatus = cur.getInt(cur.getColumnIndex(CalendarContract.Events.DELETED));
                    SLog.d(LOG_TAG, "getCalendarInfo isDeleted : " + deleteStatus);
                    if (deleteStatus == CALENDAR_NOT_DELETED) {
                        return true;
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            SLog.et(LOG_TAG, e.getMessage(), e);
            return false;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }

    /**
     * Queries all calendars with no selection or sort order and caches the _ID of the first row,
     * so the chosen calendar depends on the provider's row order.
     */
    private void getSystemCalendar() {
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String[] projection = new String[] {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.NAME, CalendarContract.Calendars.CALENDAR_COLOR};

        Cursor c = mContentResolver.query(uri, projection, null, null, null);
        if (c != null && c.moveToFirst()) {
            mSystemCalendarId = c.getLong(c.getColumnIndex(CalendarContract.Calendars._ID));
            c.close();
        }
    }

    /**
     * Looks up the fixed package com.android.calendar and returns its label, or (unknown) when
     * that package is absent.
     */
    public String getCalendarAppName(Context context) {
        String appName = "";

        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo("com.android.calendar", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        appName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

        return appName;
    }
}
