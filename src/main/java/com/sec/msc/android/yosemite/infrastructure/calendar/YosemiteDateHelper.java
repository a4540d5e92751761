/*
 * Turns pairs of timestamp strings into a short display text of the form "start ~ end date", and
 * converts Calendars to and from "yyyy-MM-dd HH:mm:ss" text. makeTimeTable parses both strings
 * into Calendars, formats each time with makeTimeString, and adds the date of the end Calendar
 * from makeDateString. makeDateString picks an Android system string pattern from the locale
 * language and from the order built by getCurrent_DATE_FORMAT. The two conversion methods at the
 * end are independent of the display path.
 */
package com.sec.msc.android.yosemite.infrastructure.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YosemiteDateHelper {
    /**
     * Fields are read by fixed character positions (year 0-3, month 5-6, day 8-9, hour 11-12,
     * minute 14-15, second 17-18), so each input needs at least 19 characters in that layout;
     * separators are never checked, a shorter string throws StringIndexOutOfBoundsException and
     * non-digits throw NumberFormatException.
     */
    public static String makeTimeTable(String mStartTime, String mEndTime, final Context context) {
        
        String startTime = mStartTime;
        int startYear = Integer.parseInt( startTime.substring(0, 4) );
        // Calendar months are zero-based, so a "03" month field becomes 2.
        int startMonth = Integer.parseInt( startTime.substring(5, 7) ) - 1;
        int startDay = Integer.parseInt( startTime.substring(8, 10) );
        int startHour = Integer.parseInt(startTime.substring(11, 13));
        int startMinute = Integer.parseInt(startTime.substring(14, 16) );
        int startSecond = Integer.parseInt( startTime.substring(17, 19) );
    
        // The Calendar uses the default time zone, and set() leaves the millisecond field at the
        // current moment's value.
        Calendar startCalendar = (Calendar)Calendar.getInstance().clone();
        startCalendar.set(startYear, startMonth, startDay, startHour, startMinute, startSecond);
        
        String endTime = mEndTime;
        int endYear = Integer.parseInt(endTime.substring(0, 4));
        int endMonth = Integer.parseInt(endTime.substring(5, 7)) - 1;
        int endDay = Integer.parseInt(endTime.substring(8, 10));
        int endHour = Integer.parseInt(endTime.substring(11, 13));
        int endMinute = Integer.parseInt(endTime.substring(14, 16));
        int endSecond = Integer.parseInt(endTime.substring(17, 19));

        Calendar endCalendar = (Calendar)Calendar.getInstance().clone();
        endCalendar.set(endYear, endMonth, endDay, endHour, endMinute, endSecond);

        StringBuilder resultBuilder = new StringBuilder();
        // Only the end Calendar's date is appended, so a span crossing midnight shows the end day
        // alone.
        resultBuilder.append(makeTimeString(startCalendar, context)).append(" ~ ").append(makeTimeString(endCalendar, context)).append(" ").append(makeDateString(endCalendar, context));

        return resultBuilder.toString();
    } 
   
    /**
     * The pattern is found by resource name in the "android" package through
     * Resources.getSystem(), then its text is read through the caller's context with that id.
     */
    public static String makeTimeString(Calendar calendar, final Context context) {      
        Resources res = Resources.getSystem();
        int data_id;
        data_id = res.getIdentifier("twelve_hour_time_format", "string", "android");
        String data = context.getString(data_id);
        return String.valueOf(DateFormat.format(data, calendar));
    }
    
    /**
     * Builds a pattern from the device's date order, joining parts with "-"; for an order of d, M,
     * y the result is "dd-MM-yyyy". Characters other than y, M and d add no part but still get a
     * divider.
     */
    public static String getCurrent_DATE_FORMAT(Context context) {
        StringBuilder result = new StringBuilder();
        final String y = "yyyy";
        final String M = "MM";
        final String d = "dd";
        String divider = "-";
        char[] formatArray = DateFormat.getDateFormatOrder(context);

        for (int i = 0; i < formatArray.length; i++) {
            if (formatArray[i] == 'y') {
                result.append(y);
            }

            if (formatArray[i] == 'M') {
                result.append(M);
            }

            if (formatArray[i] == 'd') {
                result.append(d);
            }

            if (i != formatArray.length - 1) {
                result.append(divider);
            }
        }

        return result.toString();
    }
    
    /**
     * The chosen system pattern has no year, so the result carries an abbreviated weekday plus
     * month and day.
     */
    public static String makeDateString(Calendar calendar, final Context context) {
        final String DATE_FORMAT = getCurrent_DATE_FORMAT(context);
        Resources res = Resources.getSystem();
        int data_id = 0;
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Korean-language locales take the weekday/month/day pattern whatever the device date
        // order is.
        if(language != null && language.toLowerCase().startsWith("ko")){
            data_id = res.getIdentifier("abbrev_wday_month_day_no_year", "string", "android");
        }else{
            // Year-first and month-first orders share one pattern; day-first order gets the
            // day-before-month pattern.
            if ("yyyy-MM-dd".equals(DATE_FORMAT) || "MM-dd-yyyy".equals(DATE_FORMAT)){
                data_id = res.getIdentifier("abbrev_wday_abbrev_month_day_no_year", "string", "android");
            }else if ("dd-MM-yyyy".equals(DATE_FORMAT)){
                data_id = res.getIdentifier("abbrev_wday_day_abbrev_month_no_year", "string", "android");
            }   
        }
        String data = context.getString(data_id);
        return String.valueOf(DateFormat.format(data, calendar));
    }
    
    /**
     * SimpleDateFormat formats in the default time zone, not the Calendar's own zone, so a GMT
     * Calendar is shown as local time.
     */
    public static String getConvertDateString(Calendar localCalendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String val = format.format(localCalendar.getTime());
        return val;
    }
    
    /**
     * Expects "date time" separated by one space, with date parts split by "-" and time by ":";
     * seconds in the text are ignored and set to 0, and a string without a space throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Calendar getCalendarFromDateString(String dateString) {
        String[] dateTmp = dateString.split(" ");
        String[] date = dateTmp[0].split("-");
        String[] time = dateTmp[1].split(":");

        // Fields are set in the zone returned by CommonCalendar.getGmtZeroTimeZone() rather than
        // the device zone.
        Calendar calendar = (Calendar) Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();
        calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer.parseInt(time[1]), 0);

        return calendar;
    }
}
