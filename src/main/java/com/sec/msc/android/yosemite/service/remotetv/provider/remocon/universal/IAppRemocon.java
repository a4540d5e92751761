/*
 * Sends keys through TvRemoconApi.SendRemocon. Each send is queued on one single-thread executor,
 * so sends go out one at a time in queue order. A long click starts a thread that queues a type-2
 * send every 150 ms while isHold stays true. The next non-long click clears isHold, which ends
 * that loop, and queues a type-0 send. The RemoconKey and char overloads map through ButtonMap
 * first. The char overload calls SendRemocon directly on the caller's thread, outside the queue.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal;

import com.sec.android.app.qwertyremocon.rccore.REMOCONCODE;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.ButtonMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IAppRemocon {
    private static final String LOG_TAG = IAppRemocon.class.getSimpleName();
    private static final IAppRemocon instance = new IAppRemocon();
    private ExecutorService sendKeyservice = Executors.newSingleThreadExecutor();
    /**
     * Written inside the synchronized fireIAppRemocon and polled by the repeat thread to decide
     * when to stop.
     */
    private boolean isHold = false;

    public static IAppRemocon getInstance() {
        return instance;
    }

    private IAppRemocon() {
    }

    public boolean fireIAppRemocon(RemoconKey key, boolean isLongClick) {
        REMOCONCODE code = ButtonMap.getIAppRemoconKey(key);
        return (code != null) ? fireIAppRemocon(code, isLongClick) : false;
    }

    public boolean fireIAppRemocon(char number) {
        REMOCONCODE code = ButtonMap.getIAppNumber(number);
        int ret = TvRemoconApi.SendRemocon(code, 0);
        // True only when SendRemocon returns 0.
        return (ret == 0) ? true : false;
    }

    public synchronized boolean fireIAppRemocon(final REMOCONCODE code, boolean isLongClick) {
        if (isLongClick) {
            isHold = true;

            final String s = code != null ? code.name() : "NULL";
            // Repeats the key while it is held
            new Thread(LOG_TAG + " : fireIAppRemocon " + s + " isLongClick " + isLongClick) {
                @Override
                public void run() {
                    // Keeps queuing until a later short click clears isHold; an interrupt is
                    // logged and the loop carries on.
                    while (isHold) {
                        sendKeyservice.execute(new IAppRemoconThread(code, 2));
                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e) {
                            SLog.et(LOG_TAG, e.getMessage(), e);
                        }
                    }
                }
            }.start();
        } else {
            isHold = false;
            sendKeyservice.execute(new IAppRemoconThread(code, 0));
        }
        // Always true, because the actual send runs later on the executor.
        return true;
    }

    /**
     * Handed to the executor only as a Runnable, so its run executes on the executor thread rather
     * than as its own thread.
     */
    private class IAppRemoconThread extends Thread {
        private REMOCONCODE code;
        private int type;

        private IAppRemoconThread(REMOCONCODE code, int type) {
            this.code = code;
            this.type = type;
        }

        @Override
        public void run() {
            SLog.v(LOG_TAG, "SEND IApp Remocon : " + (code != null ? code.name() : "null") + " " + type);

            TvRemoconApi.SendRemocon(code, type);
            // After a type-0 send the executor thread sleeps 250 ms, so any send queued behind it
            // waits that long.
            if (type == 0) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    SLog.et(LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }
}
