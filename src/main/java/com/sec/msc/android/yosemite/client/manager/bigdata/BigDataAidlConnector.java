package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.sec.spp.push.dlc.api.IDlcService;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class is a background service which manages registration, queueing of log objects
 * and sending of logs through AIDL to the logging service present in the device.
 * Registration to the logging service is a broadcast event that happens once before
 * sending every log objects.
 */
public class BigDataAidlConnector extends Service {

    private IDlcService servicecon;
    private BigDataServiceConnection connection;
    private boolean isServiceConnected;
    private Context context;
    private static final String ACTION_REGISTER = "com.sec.spp.push.REQUEST_REGISTER";
    private LogQueueManager logManager;
    private static final String LOG_COLLECTOR_PACKAGE = "com.sec.spp.push";
    private static final String LOG_COLLECTOR_SERVICE = "com.sec.spp.push.dlc.writer.WriterService";
    private LogHandler handler;

    /**
     * Method to be overridden to initialize this service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    /**
     * Method to be overridden to get details of start command.
     * @param intent : intent sent to this service.
     * @param flags : additional data about this start request.
     * @param startId : ID of this start request.
     * @return service start command.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set on every start before the branches, because registerToSpp and the null-intent branch
        // read this.context.
        this.context = this;
        if (intent != null) {
            String action = intent.getStringExtra(BigDataConstants.SERVICE_ACTION);
            // A batch is queued in full before a single send attempt, so one connection check
            // covers the whole array.
            if (action != null && action.equals(BigDataConstants.SERVICE_ADD_LOG_ARRAY)) {
                ArrayList<BigDataObject> objectRcvd = intent.getParcelableArrayListExtra(BigDataConstants.BIGOBJ);
                // Requires the BIGOBJ list extra to be present.
                for (BigDataObject obj : objectRcvd) {
                    logManager.putLog(obj);
                }
                sendMsgToHandlerToStartSending();
            } else if (action != null && action.equals(BigDataConstants.SERVICE_ADD_LOG)) {
                BigDataObject objectRcvd = intent.getParcelableExtra(BigDataConstants.BIGOBJ);
                sendLogs(objectRcvd);
            } else if (action != null && action.equals(BigDataConstants.SERVICE_END)) {
                // The final log is queued first. The stop is then posted to the handler thread, so
                // it runs after the send messages already waiting on that looper.
                BigDataObject objectRcvd = intent.getParcelableExtra(BigDataConstants.BIGOBJ);
                sendLogs(objectRcvd);
                stopAtEnd();
            } else if (action != null && action.equals(BigDataConstants.SERVICE_ALARM_23_50)) {
                // Nothing to do for the 23:50 alarm action
            } else {
                // Any other action, or none, only makes sure registration has been requested.
                boolean isregistered = BigDataSharedPrefs.readBoolean(this, "registerResult", false);
                if (!isregistered) {
                    registerToSpp();
                }
            }

        } else { // Restarted without an intent
            Context con = this.context.getApplicationContext();
            Intent it = new Intent(con, DBUpdatorService.class);
            this.context.stopService(it);
            this.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This method is supposed to set alarm for sending current files at 23:50.
     */
    public void setAlarmFor2350() {
        Intent intent = new Intent(this, BigDataAidlConnector.class);
        intent.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_ALARM_23_50);

        // Request code 0 with an equal intent yields the same PendingIntent, so a later call
        // replaces the earlier alarm rather than adding one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 50);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        Calendar tempcal = Calendar.getInstance();
        // If 23:50 has already passed today, schedule for tomorrow. For example, a call at 23:55
        // on day D fires at 23:50 on day D+1.
        if (tempcal.after(calendar)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Initialize logging service components.
     */
    public void initialize() {
        logManager = new LogQueueManager(true);
        // LogHandler is created on this thread's looper, so sending runs off the main thread.
        LogSenderThread thread = new LogSenderThread();
        thread.start();
        // The first start command follows onCreate at once and may use the handler, so wait for it.
        synchronized (this) {
            while (handler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // the thread assigns the handler right after preparing its looper
                }
            }
        }
        connectLogAidl(this);
    }

    /**
     * Method to be overridden to disconnect AIDL connection on service destruction.
     */
    @Override
    public void onDestroy() {
        disconnectLogAidl();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Disconnect AIDL connection from the logging service.
     */
    public void disconnectLogAidl() {
        try {
            if (null != connection) {
                unbindService(connection);
            }
        } catch (Exception e) {
            connection = null;
        }
    }

    /**
     * Establish AIDL connection with the logging service.
     * @param context : context used to bind the service.
     */
    public void connectLogAidl(Context context) {
        connection = new BigDataServiceConnection();
        Intent service = new Intent();
        service.setComponent(new ComponentName(LOG_COLLECTOR_PACKAGE, LOG_COLLECTOR_SERVICE));
        // BIND_AUTO_CREATE starts the logging service if needed; readiness is reported later
        // through onServiceConnected.
        context.bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Register to the logging service.
     */
    public void registerToSpp() {
        // Registration is asynchronous. Until the "registerResult" preference reads true, each
        // send attempt re-broadcasts instead of sending.
        Intent it=new Intent(ACTION_REGISTER);
        it.putExtra("EXTRA_PACKAGENAME", this.context.getApplicationContext().getPackageName());
        it.putExtra("EXTRA_INTENTFILTER",BigDataConstants.INTENT_FILTER);
        sendBroadcast(it);
    }

    /**
     * Check AIDL connection status.
     * @return connected status.
     */
    public boolean isServiceConnected() {
        return isServiceConnected;
    }

    /**
     * Check the log object and add to the queue if not null.
     * @param obj : BigDataObject to be sent.
     */
    public void sendLogs(BigDataObject obj) {
        // Null objects are dropped without queueing.
        if (obj == null) {
            return;
        }

        if (logManager != null) {
            logManager.putLog(obj);
            sendMsgToHandlerToStartSending();
        }
    }

    /**
     * Once logging is finished, tell DBUpdatorService to end
     * and stop this service.
     */
    public void stopAtEnd() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Context con = context.getApplicationContext();
                Intent it = new Intent(con, DBUpdatorService.class);
                it.putExtra(BigDataConstants.SERVICE_ACTION, BigDataConstants.SERVICE_END);
                context.startService(it);
                stopSelf();
            }
        });
    }

    /**
     * Send a message to the log handler thread that logs are ready to be sent.
     */
    public void sendMsgToHandlerToStartSending() {
        // Three outcomes: unregistered sends a registration request; registered and connected
        // drains the queue; registered but unbound may bind.
        boolean isregistered = BigDataSharedPrefs.readBoolean(this, "registerResult", false);
        if (isregistered) {
            if (isServiceConnected) {
                handler.sendEmptyMessage(BigDataConstants.SERVICE_CONNECTED);
            } else if (logManager.getCurrNumOfLogs() > 1) {
                connectLogAidl(this.context);// Connect AIDL only if more than 1 log is present.
            }
        } else {
            registerToSpp();
        }
    }

    class BigDataServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns null for a null binder, leaving isServiceConnected false.
            servicecon = IDlcService.Stub.asInterface(service);
            if (servicecon != null) {
                isServiceConnected = true;
            }
            // Drains any logs queued while the connection was down.
            sendMsgToHandlerToStartSending();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared here so sendMsgToHandlerToStartSending stops posting drains until a
            // reconnect.
            isServiceConnected = false;
        }
    }

    class LogSenderThread extends Thread {
        @Override
        public void run() {

            // A Handler cannot be created on a thread without a prepared Looper.
            Looper.prepare();
            synchronized (BigDataAidlConnector.this) {
                handler = new LogHandler();
                BigDataAidlConnector.this.notifyAll();
            }
            Looper.loop();

        }
    }

    class LogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == BigDataConstants.SERVICE_CONNECTED) {
                    // One message drains the whole queue, so repeated messages only cost an empty
                    // check.
                    while (!logManager.isQueueEmpty()) {
                        final BigDataObject objectRcvd = logManager.getLog();
                        // Objects with a positive first-milli-of-day are not sent. They delete the
                        // CounterTable row keyed by that value, on a separate thread.
                        if (objectRcvd.getFirstMilliOfDay() > 0) {
                            Thread chk = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new CounterTable(context).deleteRow(objectRcvd.getFirstMilliOfDay());
                                }
                            });
                            chk.start();
                        } else {
                            servicecon.requestSend(objectRcvd.getCategory(),
                                    objectRcvd.getSvccode(), objectRcvd.getTimestamp() , objectRcvd.getActivity(),
                                    objectRcvd.getDevice_id(), objectRcvd.getUser_id(), objectRcvd.getApp_version(),
                                    objectRcvd.getBody());
                        }

                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }

    }
}
