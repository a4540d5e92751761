/*
 * Static time helpers for the zero-offset zone. Shared formatters serve full, compact and
 * date-only layouts, and the parsers return null on bad input. setServerConnectionTime records a
 * server timestamp together with the boot tick at that moment. The two getStandard methods then
 * add the ticks elapsed since, and use the device clock until that method has run.
 */
package com.sec.msc.android.yosemite.infrastructure.calendar;

import android.os.SystemClock;

import com.sec.msc.android.common.log.SLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonCalendar {
	
	private static final String LOG_TAG = CommonCalendar.class.getSimpleName();
	
	private static final SimpleDateFormat GmtZeroFullDateFormatter;
	private static final SimpleDateFormat GmtZeroStandardFormatter;
	
	/*airDate formatter*/
	private static final SimpleDateFormat GmtZeroDateFormatter;
	
	/**
	 * Both are -1 until setServerConnectionTime runs, and they are always set together.
	 */
	private static long serverConnectionTime = -1L;
	private static long pastSystemBootTickTime = -1L;
	
	static {
		GmtZeroFullDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		GmtZeroFullDateFormatter.setTimeZone(getGmtZeroTimeZone());
		
		GmtZeroStandardFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		GmtZeroStandardFormatter.setTimeZone(getGmtZeroTimeZone());
		
		// Like the two formatters above, this one parses in zone zero.
		GmtZeroDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		GmtZeroDateFormatter.setTimeZone(getGmtZeroTimeZone());
	}
	
	public static Calendar getGmtZeroCalendarInstance() {
		return Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT"));
	}
	
	/**
	 * Switches the process-wide default zone so the new formatter picks up GMT, then restores it;
	 * other threads see GMT as the default during that window.
	 */
	public static String getGmtDate(String pattern) {
	    TimeZone def = TimeZone.getDefault();
	    TimeZone gmt = TimeZone.getTimeZone("GMT");
	    TimeZone.setDefault(gmt);
	    Calendar cal = Calendar.getInstance();
	    Date date = cal.getTime();
	    SimpleDateFormat formatter = new SimpleDateFormat(pattern);
	    String retVal = formatter.format(date);
	    TimeZone.setDefault(def);
	    return retVal;
	}
	
	public static TimeZone getGmtZeroTimeZone() {
		return TimeZone.getTimeZone("Etc/GMT");
	}
	
	/**
	 * Returns null after logging when the text does not parse, so callers must check the result.
	 */
	public static Calendar CalendarFromString(String timeString) {
		Calendar cal = getGmtZeroCalendarInstance();
		
		try {
			cal.setTime(GmtZeroFullDateFormatter.parse(timeString));
		} catch (ParseException e) {
			SLog.et(LOG_TAG, e);
			cal = null;
		}
		
		return cal;
	}
	
	/**
	  * Converts a string in airDate format to a Calendar instance.
	  * @param airDateTimeString
	  * @return airDateTimeString in GmtZeroTimeZone
	  */
	public static Calendar airDateCalendarFromString(String airDateTimeString) {
        Calendar cal = getGmtZeroCalendarInstance();
        
        try {
            cal.setTime(GmtZeroDateFormatter.parse(airDateTimeString));
        } catch (ParseException e) {
        	SLog.et(LOG_TAG,  e);
            cal = null;
        }
        
        return cal;
    }
	
	public static String makeStandardTimeString(Calendar cal) {
		// Cloning leaves the caller's Calendar zone untouched. The instant is unchanged, so the
		// output is the zone-zero wall time.
		Calendar gmtZeroCal = (Calendar)cal.clone();
		
		gmtZeroCal.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
		
		return GmtZeroStandardFormatter.format(gmtZeroCal.getTime());
	}
	
	public static String getStandardTimeString() {
		
		Calendar calendar = CommonCalendar.getGmtZeroCalendarInstance();
		
		if (serverConnectionTime != -1) {
			// If the server time was stored at tick 5000 ms and the tick is now 65000 ms, the
			// result is 60 seconds after the server time. elapsedRealtime ignores changes to the
			// device clock.
			calendar.setTimeInMillis(serverConnectionTime + (SystemClock.elapsedRealtime() - pastSystemBootTickTime));
		}
		
		return GmtZeroFullDateFormatter.format(calendar.getTime());
	}
	
	public static Calendar getStandardTimeCalendar() {
		Calendar calendar = CommonCalendar.getGmtZeroCalendarInstance();
		
		if (serverConnectionTime != -1) {
			calendar.setTimeInMillis(serverConnectionTime + (SystemClock.elapsedRealtime() - pastSystemBootTickTime));
		}
		
		return calendar;
	}

	public static boolean isCurrentTimeBetweenStartEndTime(Calendar startTime, Calendar endTime) {
		Calendar currentTimeGmt = getGmtZeroCalendarInstance();
		
		// Both comparisons are strict, and the device clock is used here, not the server-corrected
		// one.
		return startTime.before(currentTimeGmt) && endTime.after(currentTimeGmt);
	}
	
	/* This is Oridinal Num. ex) 1st, 2nd, 3rd */
	/**
	 * Returns the ordinal suffix for a digit.
	 * @param str
	 * @return
	 */
	public static String getOridinalNum(char str)
	{
		String strGetValue = null;
		
		// Only the single character given is examined: '2' returns nd, '7' returns th, and any
		// non-digit also returns th, so the result is never null.
		switch(str)
		{
			case '1':
				strGetValue = "st";
				break;
			case '2':
				strGetValue = "nd";
				break;
			case '3' : 
				strGetValue = "rd";
				break;
			default : 
				strGetValue = "th";
				break;
		}
		return strGetValue;
	}
	
	/* set Connection Time with server time, counted on from the current boot tick.*/
	public static void setServerConnectionTime(String timeString) {
		
		// Reads fixed offsets of the yyyy-MM-dd HH:mm:ss layout and ignores the separators.
		// Shorter text throws StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException. Calendar months are zero-based, which is why one is subtracted
		// from the month.
		int year = Integer.parseInt(timeString.substring(0, 4));
		int month = Integer.parseInt(timeString.substring(5, 7)) - 1;
		int day = Integer.parseInt(timeString.substring(8, 10));
		int hour = Integer.parseInt(timeString.substring(11, 13));
		int min = Integer.parseInt(timeString.substring(14, 16));
		int sec = Integer.parseInt(timeString.substring(17, 19));
		
		Calendar timeKey = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT"));
		timeKey.set(year, month, day, hour, min, sec);
		
		serverConnectionTime = timeKey.getTimeInMillis();
		pastSystemBootTickTime = SystemClock.elapsedRealtime();
		
	}
}
