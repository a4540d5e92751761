package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BigDataUtility {

    /**
     * function to serialize Big data object
     *
     * @param obj
     * @return byte[]
     */
    public static byte[] serializeObject(Object obj) {
        byte[] bytObj = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            // Closing flushes the stream's buffered data, so it must come before toByteArray.
            out.close();
            bytObj = bos.toByteArray();

        } catch (IOException ioe) {
            Log.e("serializeObject", "error", ioe);
        }

        // Returns null when writing fails, which includes objects that are not Serializable.
        return bytObj;
    }

    /**
     * function to De-serialize Big data object
     *
     * @param b
     * @return Object
     */
    public static Object deserializeObject(byte[] b) {
        Object object = null;
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(b));
            object = in.readObject();
            in.close();
        } catch (ClassNotFoundException cnfe) {
            Log.e("deserializeObject", "class not found error", cnfe);
        } catch (IOException ioe) {
            Log.e("deserializeObject", "io error", ioe);
        }

        // Returns null on any read failure, and also when the stream itself holds null.
        return object;
    }

    /**
     * function to set Time in the particular Format
     *
     * @param formatstr
     * @param milli
     * @return String
     */
    public static String setTimeFormat(String formatstr, long milli) {
        Date d = new Date(milli);
        SimpleDateFormat format = new SimpleDateFormat(formatstr);
        // The output is always in GMT, whatever the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String time = format.format(d);

        return time;
    }

    /**
     * function to set Time in GMT
     *
     * @param milli
     * @return long
     */
    public static long setTimetoGMT(long milli) {

        // Formats the instant as GMT wall-clock text, then parses that text in the device's
        // default zone, so the result is shifted by the zone offset. On a device at GMT+9, an
        // instant of 00:00 GMT comes back nine hours earlier. Milliseconds are lost because the
        // pattern stops at seconds.
        Date d = new Date(milli);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String time = format.format(d);
        SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This starts as the input instant, which is the value returned if parsing fails.
        Date nextdate = new Date(milli);
        try {
            nextdate = lFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextdate.getTime();
    }

    /**
     * function to get UNIX timeStamp in GMT
     *
     * @param milli
     * @return long
     */
    public static long getUnixTimeinGmtFromLocalMilli(long milli) {
        // Epoch milliseconds are zone-independent; integer division gives whole seconds.
        long unixTime = milli / 1000;
        return unixTime;

    }


}
