/*
 * Starts and stops native remote-TV support in two layers. The inherited IApp setup runs on every
 * initialize call, while a static flag starts the Ivy middleware only once per uninitialize cycle.
 * Each entry point holds the class monitor and also needs the public lock. If tryLock fails
 * because another thread holds that lock, the call returns without doing anything.
 */
package com.sec.msc.android.yosemite.infrastructure.common.nativelibloader;

import com.samsung.remoteTV.DualTVLibraryLoader;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.infrastructure.external.IAppEventGateway;
import com.sec.msc.android.yosemite.infrastructure.external.IvyInterface;

import java.util.concurrent.locks.ReentrantLock;

public class YosemiteLibraryLoader extends DualTVLibraryLoader {
    private static final String LOG_TAG = YosemiteLibraryLoader.class.getSimpleName();
    private static boolean isIvyInitialized = false;
    /**
     * Public, so outside code can hold it to stop initialize and uninitialize from running. A
     * thread that already holds it can still enter, because the lock is reentrant.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public static synchronized void initialize() {
        SLog.d(LOG_TAG, "initialize : try lock");
        if(lock.tryLock()) {
            try {
                DualTVLibraryLoader.initializeIApp(YosemiteApplication.getInstance(), IAppEventGateway.getInstance());
                if(!isIvyInitialized) {
                    IvyInterface.getInstance().initializeIvyMW();
                    isIvyInitialized = true;
                }
            } finally {
                SLog.d(LOG_TAG, "initialize : unlock");
                lock.unlock();
            }
        }
    }

    public static synchronized void uninitialize() {
        SLog.d(LOG_TAG, "uninitialize : try lock");
        if(lock.tryLock()) {
            try {
                // Teardown runs in reverse of initialize: Ivy first, then IApp.
                if(isIvyInitialized) {
                    isIvyInitialized = false;
                    IvyInterface.getInstance().deInitializeIvyMW();
                }
                DualTVLibraryLoader.unInitializeIApp();
            } finally {
                SLog.d(LOG_TAG, "uninitialize : unlock");
                lock.unlock();
            }
        }
    }

    public static synchronized boolean isIvyInitialized() {
        return isIvyInitialized;
    }
}
