/*
 * Static helpers that turn date fields or date strings from server responses into display text,
 * and that pull a text value out of an XML string. The date helpers build a Calendar from the
 * parts and format it with SimpleDateFormat; the string variants read fixed character positions,
 * so their input must follow one layout. The XML helper scans pull-parser events and never throws
 * to the caller.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MypageUtils {

    /**
     * Uses the default time zone. A null part becomes 0. Day 0 is the last day of the month
     * before, so the 1-based month the server sends prints as given: month "12" with year "2015"
     * gives "12/2015". Only month and year are printed.
     */
    public static String adujstTimeFomatter(String year, String month, String dayofmonth, String hourofday,
            String minute, String second, String millisecond) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year != null ? Integer.parseInt(year) : 0);
        calendar.set(Calendar.MONTH, month != null ? Integer.parseInt(month) : 0);
        calendar.set(Calendar.DAY_OF_MONTH, dayofmonth != null ? Integer.parseInt(dayofmonth) : 0);
        calendar.set(Calendar.HOUR_OF_DAY, hourofday != null ? Integer.parseInt(hourofday) : 0);
        calendar.set(Calendar.MINUTE, minute != null ? Integer.parseInt(minute) : 0);
        calendar.set(Calendar.SECOND, second != null ? Integer.parseInt(second) : 0);
        calendar.set(Calendar.MILLISECOND, millisecond != null ? Integer.parseInt(millisecond) : 0);

        // Only month and year are printed, so the time fields set above change the output only if
        // they roll the date into another month.
        SimpleDateFormat sdt = new SimpleDateFormat("MM/yyyy");

        return sdt.format(calendar.getTime());
    }

    /**
     * Reads fixed positions 0-4, 5-7 and 8-10 as year, month and day, so the input must have
     * four-digit years and two-digit month and day with one separator each; a shorter string
     * throws StringIndexOutOfBoundsException.
     */
    public static String adjustTimeFomatter(String date) {

        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));

        Calendar calendar = (Calendar) Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();

        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so a month field of "03" is stored as 2.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat sdt = new SimpleDateFormat("MM/dd/yyyy");
        // Formatting in the same GMT zero zone used to build the date keeps the printed day equal
        // to the input day; in the device zone, a negative offset would print the day before.
        sdt.setTimeZone(CommonCalendar.getGmtZeroTimeZone());

        return sdt.format(calendar.getTime());
    }

    /**
     * Needs the time at positions 11-13, 14-16 and 17-19 even when isTime is false, since those
     * fields are parsed before the format is chosen.
     */
    public static String adjustTimeFomatter(String date, boolean isTime) {

        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));

        int hour = Integer.parseInt(date.substring(11, 13));
        int min = Integer.parseInt(date.substring(14, 16));
        int sec = Integer.parseInt(date.substring(17, 19));

        // The date is built in GMT zero, but the formatters below use the device's default zone,
        // so the printed result is local time: an input hour of 23 on a device at UTC+2 prints
        // 01:00 on the next day.
        Calendar calendar = (Calendar) Calendar.getInstance(CommonCalendar.getGmtZeroTimeZone()).clone();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat sdt = null;
        if (true == isTime) {
            sdt = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        } else {
            sdt = new SimpleDateFormat("MM/dd/yyyy");
        }

        return sdt.format(calendar.getTime());
    }

    /**
     * Get Sentence to XmlPullParser
     */
    public static String getSentencePullParser(String parserString) {

        // Set by a content start tag and cleared by the next text event, so only the first text
        // event after each such tag is captured.
        boolean initem = false;

        String result = "";
        String detailXmlStr = parserString;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(detailXmlStr));

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (xpp.getName().equals("content")) {
                        initem = true;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (initem) {
                        // A later content element overwrites an earlier one, so the text of the
                        // last content element is returned; whitespace between the tag and a child
                        // element would be captured as well.
                        result = xpp.getText();
                        initem = false;
                    }
                    break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
        }
        // Any parser or read error is swallowed, so the caller gets "" or whatever text was
        // captured before the error.
        return result;

    }

}
