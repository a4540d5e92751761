package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class BigDataEventManager {

    /**
     * Shared by all callers and threads; it is empty until the first database log sets it.
     */
    public static String PREV_PAGE_ID = "";
    private static BigDataEventManager eventmanager;
    /**
     * Epoch milliseconds of the current page entry; this is 0 until setEntryTime is called.
     */
    public long ENTRY_TIME = 0;
    public static boolean isCacheListBsy = false;

    private BigDataEventManager() {

    }

    public void setEntryTime() {
        this.ENTRY_TIME = System.currentTimeMillis();
    }

    public static BigDataEventManager getInstance() {
        if (eventmanager == null) {
            eventmanager = new BigDataEventManager();
        }
        return eventmanager;
    }

    //method to compute time span between the events and return in milliseconds
    public static long calculateResidenceTime(long entertime, long exittime) {
        // There is no clamping, so the result is negative when exittime precedes entertime.
        return (exittime - entertime);
    }

    //method to calculate the first miliseconds of the day
    public static long makeTodayFirstMiilisecond() {
        // This is midnight at the start of today in the device's default time zone, in epoch
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MILLISECOND, 0000);
        return cal.getTimeInMillis();
    }

    public static String getTimeHoursMinutesSecondsString(long elapsedTime) {
        // The doubled percent escapes itself, so this builds the pattern "%02d" used for each
        // two-digit field.
        String format = String.format("%%0%dd", 2);
        // Integer division drops the sub-second part. For example, 3725999 ms becomes 3725 s and
        // prints "01:02:05". Hours do not wrap at 24, so 90000 s prints "25:00:00".
        elapsedTime = elapsedTime / 1000;
        String seconds = String.format(format, elapsedTime % 60);
        String minutes = String.format(format, (elapsedTime % 3600) / 60);
        String hours = String.format(format, elapsedTime / 3600);
        String time = hours + ":" + minutes + ":" + seconds;
        return time;
    }

    //method to convert given milliseconds into seconds so as to put in body
    public long changeResToSeconds(long resms) {
        return resms / 1000;
    }

    /**
     * This method should be called only for instantaneous logging
     * 1. 0100: App Launch
     * 2. 0101: App Exit
     *
     * @param con
     * @param pageid
     * @param eventid
     * @param bodyargs
     */
    public synchronized void createInstantLog(final Context con, String pageid, String eventid, HashMap<String, String> bodyargs) {
        if (YosemiteConfig.isBigDataEnabled) {
            final String eventid_a = eventid;
            final String pageid_a = pageid;
            final HashMap<String, String> bodyargs_a = bodyargs;

            // The synchronized keyword covers only creating and starting this thread. The body
            // runs later without the lock, so separate calls may finish in any order.
            final Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    BigDataObject obj = setBody(con, eventid_a, pageid_a, bodyargs_a);
                    obj = setHeaderVariable(obj);

                    String svcCode = obj.getSvccode();
                    String dTypeCode = obj.getDevice_type_code();
                    long timeStamp = obj.getTimestamp();
                    String appVersion = obj.getApp_version();
                    String activity = obj.getActivity();
                    String platformId = obj.getPlatform_id();
                    String modelId = obj.getModel_id();
                    String deviceId = obj.getDevice_id();
                    String userId = obj.getUser_id();
                    String body = obj.getBody();
                    SLog.i("Bigdata", svcCode + "|" + dTypeCode + "|" + timeStamp + "|" + appVersion + "|" + activity + "|" + platformId + "|" + modelId + "|"
                            + deviceId + "|" + userId + "|" + body);

                    Intent i = new Intent(con.getApplicationContext(), BigDataAidlConnector.class);
                    i.putExtra("bigobj", obj);
                    i.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_ADD_LOG);
                    con.startService(i);
                }
            });
            t.start();
        }

    }

    /**
     * Method for logging the events for storing in Database.
     * It first create instance of CounterTableObject
     * and then sends to DB Updator Service for persisting to DB
     * <p/>
     * Only use for if any of the following events are clicked
     * <p/>
     * 1. 1100: Next page
     * 2. 1101: Exit
     * 3. 2101: Section View Start
     * 4. 2102: Section View Exit
     * 5. 2103: Section View
     *
     * @param con
     * @param pageid
     * @param eventid
     * @param contentid
     */
    public synchronized void createDbLog(final Context con, String pageid, String eventid, String contentid) {
        if (YosemiteConfig.isBigDataEnabled) {
            final String eventid_a = eventid;
            final String contentid_a = contentid;
            final String pageid_a = pageid;

            final Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    long timeoflog = System.currentTimeMillis();
                    // The entry records PREV_PAGE_ID before it is replaced with this page, so each
                    // log names the page the user came from.
                    addNewEventToDbList(con.getApplicationContext(), pageid_a, eventid_a, PREV_PAGE_ID, timeoflog, contentid_a);
                    setPreviousPageId(pageid_a);
                }
            });
            t.start();
        }

    }

    /**
     * Method for logging the events for storing in Database for tabs
     *
     * @param con
     * @param pageid
     * @param eventid
     * @param prevpageid
     * @param contentid
     */
    public synchronized void createDbLogForTabs(final Context con, String pageid, String eventid, String prevpageid, String contentid) {
        if (YosemiteConfig.isBigDataEnabled) {
            final String eventid_a = eventid;
            final String contentid_a = contentid;
            final String pageid_a = pageid;
            final String prevpgid_a = prevpageid;

            final Thread t = new Thread(new Runnable() {

                @Override
                public void run() {

                    long timeoflog = System.currentTimeMillis();
                    addNewEventToDbList(con.getApplicationContext(), pageid_a, eventid_a, prevpgid_a, timeoflog, contentid_a);
                    // The tab variant keeps the caller's previous page id, not the current page,
                    // as the next previous page.
                    setPreviousPageId(prevpgid_a);

                }
            });
            t.start();
        }

    }

    /**
     * Creating the BigData Object from the parameteres sent
     *
     * @param con
     * @param eventid
     * @param pageid
     * @param bodyargs
     * @return
     */
    private BigDataObject setBody(Context con, String eventid, String pageid, HashMap<String, String> bodyargs) {

        BigDataObject obj = new BigDataObject();
        obj.setTimestamp(System.currentTimeMillis());
        obj.setPageid(pageid);
        obj.setEventid(eventid);

        // The device id is always the first body field, for every event.
        String deviceuniqueid = ManagerFactory.createMobileCodeManager().getDeviceID();
        obj.appendInBody(deviceuniqueid);
        obj.setDevice_id(deviceuniqueid);

        // eventid must not be null. Each branch fixes the order of the body fields after the
        // device id, and those fields are told apart only by their position.
        if (eventid.equals("0100"))    //App Launch
        {

            obj.appendInBody(ManagerFactory.createMobileCodeManager().getCountryCode());
            obj.appendInBody(ManagerFactory.createMobileCodeManager().getMCC());
            obj.appendInBody(ManagerFactory.createMobileCodeManager().getMNC());
            // These blank fields keep the later fields, such as the connection type, in their
            // positions.
            obj.appendInBody(""); // ZipCode, left blank
            obj.appendInBody(""); // macid, left blank
            obj.appendInBody(giveConnectionType(con));

        } else if (eventid.equals("2104"))    //Open TV Manual Region
        {
            // With no bodyargs the body holds only the device id. A missing key yields null, which
            // appendInBody still turns into an empty field.
            if (bodyargs != null) {
                obj.appendInBody(bodyargs.get("Areacode"));
            }

        } else if (eventid.equals("2105"))    //Open TV Service Provider
        {
            if (bodyargs != null) {
                obj.appendInBody(bodyargs.get("TVserviceprovider"));
            }

        } else if (eventid.equals("2106"))    //Open TV Brand
        {
            if (bodyargs != null) {
                obj.appendInBody(bodyargs.get("TVBrand"));
            }

        } else if (eventid.equals("2107"))    //Open Settopbox Brand
        {
            if (bodyargs != null) {
                obj.appendInBody(bodyargs.get("SettopboxBrand"));
            }

        } else if (eventid.equals("2100"))//open tv player
        {
            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("Actiontype"));
                obj.appendInBody(bodyargs.get("ContentID"));
                obj.appendInBody(bodyargs.get("HeadAndID"));

                obj.appendInBody(bodyargs.get("ChannelDeviceType"));

                obj.appendInBody(bodyargs.get("SourceID"));
                obj.appendInBody(bodyargs.get("ChannelKey"));
                obj.appendInBody(bodyargs.get("Channel"));
                obj.appendInBody(bodyargs.get("Schedule"));
            }

        } else if (eventid.equals("1200"))//purchase
        {

            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("ContentID"));
                obj.appendInBody(bodyargs.get("PartnerID"));
                obj.appendInBody(bodyargs.get("Price"));

                obj.appendInBody(bodyargs.get("ContentQuality"));
                obj.appendInBody(bodyargs.get("PurchaseType"));

            }

        } else if (eventid.equals("2200"))//detail open tv
        {
            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("HeadAndID"));
                obj.appendInBody(bodyargs.get("ChannelDeviceType"));
                obj.appendInBody(bodyargs.get("SourceID"));
                obj.appendInBody(bodyargs.get("ChannelKey"));
                obj.appendInBody(bodyargs.get("Channel"));
                obj.appendInBody(bodyargs.get("Schedule"));

            }

        } else if (eventid.equals("2201"))//click autoclip detail open tv
        {

            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("HeadAndID"));
                obj.appendInBody(bodyargs.get("ChannelDeviceType"));
                obj.appendInBody(bodyargs.get("SourceID"));
                obj.appendInBody(bodyargs.get("ChannelKey"));
                obj.appendInBody(bodyargs.get("Channel"));
                obj.appendInBody(bodyargs.get("Schedule"));

            }

        } else if (eventid.equals("2202"))//detail open tv
        {
            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("HeadAndID"));
                obj.appendInBody(bodyargs.get("ChannelDeviceType"));
                obj.appendInBody(bodyargs.get("SourceID"));
                obj.appendInBody(bodyargs.get("ChannelKey"));
                obj.appendInBody(bodyargs.get("Channel"));
                obj.appendInBody(bodyargs.get("Schedule"));

            }

        } else if (eventid.equals("2203"))//detail open vod
        {
            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("ContentID"));

            }

        } else if (eventid.equals("2210"))//detail open movie
        {

            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("Name"));
                obj.appendInBody(bodyargs.get("CastandCrewID"));

            }

        } else if (eventid.equals("3100"))//search query
        {
            if (bodyargs != null) {
                obj.appendInBody(bodyargs.get("Query"));
            }

        } else if (eventid.equals("3101"))//search movies
        {
            if (bodyargs != null) {

                obj.appendInBody(bodyargs.get("Title"));
                obj.appendInBody(bodyargs.get("CastandCrew"));
                obj.appendInBody(bodyargs.get("Releasedate"));
                obj.appendInBody(bodyargs.get("Service"));
                obj.appendInBody(bodyargs.get("Runtime"));
                obj.appendInBody(bodyargs.get("Videoquality"));
                obj.appendInBody(bodyargs.get("Contentprovider"));

            }

        } else if (eventid.equals("1102"))//grid view
        {

            if (bodyargs != null) {

                // PREV_PAGE_ID is the static value last set by a database-log thread, so what is
                // written here depends on which of those threads has already run.
                obj.appendInBody(PREV_PAGE_ID);
                obj.appendInBody(bodyargs.get("ContentID")); // Program/Content id
            }

        }

        return obj;
    }

    /**
     * Creating object and setting body in it from parm body
     *
     * @param pageid
     * @param eventid
     * @param previouspageid
     * @param totaltaps
     * @param time
     * @param contentid
     * @param timeoflogging
     * @return
     */
    public BigDataObject createDbObjectBody(String pageid, String eventid, String previouspageid, int totaltaps, long time, String contentid, long timeoflogging) {
        BigDataObject obj = new BigDataObject();

        String deviceuniqueid = ManagerFactory.createMobileCodeManager().getDeviceID();

        obj.setTimestamp(timeoflogging);
        obj.appendInBody(deviceuniqueid);

        obj.setPageid(pageid);
        obj.setEventid(eventid);

        if (eventid.equals("1100"))    //next page event
        {

            // The blank placeholders keep total taps in the same position for 1100 and 1101.
            obj.appendInBody(""); // previous pageid is left blank
            obj.appendInBody(totaltaps + ""); // total taps
            obj.appendInBody(""); // resident time is left blank

        } else if (eventid.equals("1101"))    //exit event
        {

            obj.appendInBody("");    // previous pageid is left blank
            obj.appendInBody(totaltaps + "");    // total taps of this page
            // Seconds are truncated, so 65999 ms becomes "65".
            obj.appendInBody(changeResToSeconds(time) + "");//time in seconds instead of milliseconds

        } else if (eventid.equals("2101")) //section view start
        {
            obj.appendInBody(totaltaps + "");
        } else if (eventid.equals("2102")) //section view exit
        {
            obj.appendInBody(totaltaps + "");
        } else if (eventid.equals("2103"))    //section view event
        {
            obj.appendInBody(totaltaps + ""); // total clicks in this section
        }

        return obj;
    }

    /**
     * storing next and exit page events in database
     * and then service is started to update it.
     * To prevent synchronization issues, synchronized keyword is used
     *
     * @param con
     * @param pageid
     * @param eventid
     * @param previouspageid
     * @param timeoflog
     * @param contentid
     */
    public synchronized void addNewEventToDbList(Context con, String pageid, String eventid, String previouspageid, long timeoflog, String contentid) {
        long diff = 0;
        // Only the exit event carries a residence time; every other event stores 0. ENTRY_TIME
        // stays 0 until setEntryTime runs, so setEntryTime must be called on page entry for the
        // difference to be a real span.
        if (eventid.equals("1101")) {
            diff = calculateResidenceTime(ENTRY_TIME, timeoflog);
            // Restarting the clock here makes the next page's residence time count from this exit.
            this.ENTRY_TIME = System.currentTimeMillis();
        }

        CounterTableObject tableobject = new CounterTableObject(pageid, previouspageid, eventid, timeoflog, diff, contentid);

        Intent i = new Intent(con.getApplicationContext(), DBUpdatorService.class);//for storing it in DB List
        i.putExtra("bigobj", (Parcelable) tableobject);
        i.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_ADD_LOG);

        con.startService(i);

    }

    /**
     * Convert DB Object to SPP object i.e., BigDataObject
     *
     * @param arrlist
     * @return
     */
    public ArrayList<BigDataObject> changeDbObjectToSPPObject(ArrayList<CounterTableObject> arrlist) {

        //will set the header variables and return
        ArrayList<BigDataObject> srvicelist = new ArrayList<BigDataObject>();

        for (CounterTableObject obj : arrlist) {

            BigDataObject bigobj;
            // A positive first-millisecond value marks a day-boundary row. That row becomes a bare
            // object holding only that value, with no header or body.
            if (obj.getFirst_milli_of_day() > 0) {
                bigobj = new BigDataObject(obj.getFirst_milli_of_day());
            } else {
                // Residence time is kept in milliseconds in the table and is turned into seconds
                // only when the body is built.
                bigobj = createDbObjectBody(obj.getCrrntpageid(), obj.getEventid(), obj.getPrev_pageid(), obj.getCountnumber(), obj.getResidencetime(), obj.getContentid(), obj.getTimeoflog());
                bigobj = setHeaderVariable(bigobj);

            }

            srvicelist.add(bigobj);
        }

        return srvicelist;
    }


    /**
     * Set the header parameters needed to be send to server
     *
     * @param bigobj
     * @return
     */
    public BigDataObject setHeaderVariable(BigDataObject bigobj) {
        String svcCode = "015";
        String logType = "BIZ";
        String userId = null;
        ILoginManager lginmgr = ManagerFactory.createLoginManager();
        // An empty user id is treated like a missing one, so userId stays null when no one is
        // logged in.
        if ((lginmgr != null) && ((lginmgr.getUserID() != null) && (!lginmgr.getUserID().equals("")))) {
            userId = lginmgr.getUserID();
        }
        String devid = ManagerFactory.createMobileCodeManager().getDeviceID();
        String devicetype = ManagerFactory.createMobileCodeManager().getDeviceType();
        String modelid = ManagerFactory.createMobileCodeManager().getModelName();
        String platform = ManagerFactory.createMobileCodeManager().getSDKVersion();
        String appversioncode = ManagerFactory.createMobileCodeManager().getApplicationVersionCode() + "";
        appversioncode = getAppVersionCode(appversioncode);

        bigobj.setApp_version(appversioncode);
        bigobj.setCategory(logType);
        bigobj.setDevice_id(devid);
        bigobj.setDevice_type_code(devicetype);
        bigobj.setModel_id(modelid);
        // The platform id is "01:" followed by the SDK version, for example "01:19" for an SDK
        // version of 19.
        bigobj.setPlatform_id("01:" + platform);
        bigobj.setSvccode(svcCode);
        bigobj.setUser_id(userId);

        return bigobj;

    }

    /**
     * Fetch today's and previous day's logs and send to DB Updater service
     */
    public void fetchTodayAndPreviousDayLogs(Context context) {

        Context con = context.getApplicationContext();
        CounterTable table = new CounterTable(con);
        // Today's rows, from local midnight on, go back to the database service. Older rows are
        // converted and handed to the connector below.
        Intent in = new Intent(con, DBUpdatorService.class);// for updating and
        // inserting in db

        in.putParcelableArrayListExtra("bigobj", table.getAllLogs(makeTodayFirstMiilisecond()));
        in.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_ADD_LOG_ARRAY);

        con.startService(in);

        // Now starting the binding service and send all previous logs
        // to SPP software.
        ArrayList<BigDataObject> spplist = changeDbObjectToSPPObject(table.getAllPreviousLogs());

        // An empty list of older logs starts no service.
        if ((spplist != null) && (!spplist.isEmpty())) {

            Intent i = new Intent(con, BigDataAidlConnector.class);
            i.putParcelableArrayListExtra("bigobj", spplist);
            i.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_ADD_LOG_ARRAY);
            con.startService(i);
        }

    }

    /**
     * For logging App Exit and stops service as well.
     *
     * @param con
     */
    public void doAppExitAndStopService(final Context con) {
        if (YosemiteConfig.isBigDataEnabled) {
            final Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    // App exit always uses page 0000 and event 0101 with no body arguments, so the
                    // body holds only the device id. The service is sent SERVICE_END rather than
                    // SERVICE_ADD_LOG.
                    String eventid = "0101";
                    String pageid = "0000";
                    BigDataObject obj = setBody(con, eventid, pageid, null);
                    obj = setHeaderVariable(obj);

                    String svcCode = obj.getSvccode();
                    String dTypeCode = obj.getDevice_type_code();
                    long timeStamp = obj.getTimestamp();
                    String appVersion = obj.getApp_version();
                    String activity = obj.getActivity();
                    String platformId = obj.getPlatform_id();
                    String modelId = obj.getModel_id();
                    String deviceId = obj.getDevice_id();
                    String userId = obj.getUser_id();
                    String body = obj.getBody();
                    SLog.i("Bigdata", svcCode + "|" + dTypeCode + "|" + timeStamp + "|" + appVersion + "|" + activity + "|" + platformId + "|" + modelId + "|"
                            + deviceId + "|" + userId + "|" + body);

                    Intent i = new Intent(con, BigDataAidlConnector.class);
                    i.putExtra("bigobj", obj);
                    i.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_END);
                    con.getApplicationContext().startService(i);
                }
            });
            t.start();
        }

    }

    /**
     * Gives the network connection type
     *
     * @param context
     * @return
     */
    public static String giveConnectionType(Context context) {
        // The result stays "NONE" when there is no active network, for network types other than
        // Wi-Fi and mobile, and for Wi-Fi that is not both available and connected.
        String connectType = "NONE";

        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conman.getActiveNetworkInfo();
        if (netInfo != null) {
            switch (netInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    boolean isWifiAvail = netInfo.isAvailable();
                    boolean isWifiConn = netInfo.isConnected();
                    if (isWifiAvail && isWifiConn) {
                        connectType = "WIFI";
                    }
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    int simState = tm.getSimState();
                    int data_state = tm.getDataState();

                    // Mobile needs a ready SIM. Any data state except disconnected counts,
                    // including connecting.
                    if ((simState == TelephonyManager.SIM_STATE_READY) && (data_state != TelephonyManager.DATA_DISCONNECTED)) {
                        connectType = "MOBILE";
                    }
                    break;
            }
        }
        return connectType;
    }

    /**
     * This sets the shared static field, so every caller sees the new value.
     */
    public void setPreviousPageId(String aPrevPgID) {
        // DO not copy the previous pageid if it is an EXIT log.
        if (!aPrevPgID.equals("9999")) {
            // Note: Exit log should not be considered as prevous page id
            BigDataEventManager.PREV_PAGE_ID = aPrevPgID;
        }
    }

    /**
     * Pads the version code with leading zeros to at least six digits, then puts dots after the
     * second and fourth digits. For example, 10203 becomes "010203" and then "01.02.03". A code
     * longer than six digits keeps its extra digits in the last group, so 1234567 gives
     * "12.34.567".
     */
    private String getAppVersionCode(String version) {
        StringBuffer buffer = new StringBuffer(version);
        while (buffer.length() < 6) {
            buffer.insert(0, "0");
        }
        buffer.insert(2, ".");
        // Index 5 is used, not 4, because the dot inserted at index 2 has already moved the later
        // digits one place right.
        buffer.insert(5, ".");
        return buffer.toString();
    }
}
