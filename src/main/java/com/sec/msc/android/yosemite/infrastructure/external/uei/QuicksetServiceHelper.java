/*
 * Gives the whole process one shared access point to the Quickset SDK's setup and control
 * services, a singleton built when the class loads whose fields the static getters read.
 * startQuicksetSDK registers the singleton as the SDK's ready listener, initializes the SDK
 * manager and caches both services. The SDK later calls QSSetupIsReady, which on result 0 sets the
 * static ready flag and forwards to the caller's listener. renewSession replaces the cached
 * session id. shutdownQuicksetSDK unregisters, closes the SDK and clears the services and flag, so
 * the getters return null until the SDK is started again.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei;

import android.content.Context;

import com.sec.msc.android.common.log.SLog;
import com.uei.control.IControl;
import com.uei.control.ISetup;
import com.uei.control.QuicksetSDKManager;
import com.uei.control.SDKServiceReadyListener;

public class QuicksetServiceHelper implements SDKServiceReadyListener {

    public static final String LOGTAG = "QuicksetServiceHelper";

    /**
     * Stays 0 until renewSession succeeds, so getSession returns 0 before that.
     */
    private long _session = 0;
    private static final QuicksetServiceHelper _singleton = new QuicksetServiceHelper();
    /**
     * Static, unlike the service fields, and only set by QSSetupIsReady and cleared by
     * shutdownQuicksetSDK.
     */
    private static boolean _QSServicesReady = false;

    private IControl _control;
    private ISetup _setup;

    public static boolean isQSServicesReady() {
        return _QSServicesReady;
    }

    public static QuicksetServiceHelper getSingleton() {
        return _singleton;
    }

    public static IControl getControl() {
        return _singleton._control;
    }

    public static ISetup getSetup() {
        return _singleton._setup;
    }

    public static long getSession() {
        return _singleton._session;
    }

    /**
     * When there is no setup service or getSession throws, the previously cached id is returned
     * unchanged.
     */
    public static long renewSession() {
        if (_singleton._setup != null) {
            try {
                _singleton._session = _singleton._setup.getSession();
            } catch (Exception e) {
                e.printStackTrace();
                SLog.e(LOGTAG, "Exception on renewSession: " + e.toString());
            }
        }
        return _singleton._session;
    }

    public interface QSSetupIsReadyListener {
        void OnQSSetupIsReady();
    }
    private QSSetupIsReadyListener _QSSetuplistener = null;

    public void startQuicksetSDK(Context ctx, QSSetupIsReadyListener listener) {
        _QSSetuplistener = listener;
        // Registered before initialize, so the callback target is already in place when the SDK
        // starts.
        QuicksetSDKManager.setSDKServiceReadyListener(this);
        QuicksetSDKManager mgr = QuicksetSDKManager.initialize(ctx);
        _setup = mgr.getSetupService();
        _control = mgr.getControlService();
    }

    public void shutdownQuicksetSDK() {
        QuicksetSDKManager.removeSDKServiceReadyListener(this);
        QuicksetSDKManager.singleton().close();
        _setup = null;
        _control = null;
        _QSServicesReady = false;
    }

    @Override
    public void QSSetupIsReady(int result) {
        // Any non-zero result leaves the ready flag as it was and does not notify the listener.
        if (result == 0) {
            QuicksetServiceHelper._QSServicesReady = true;
            if (_QSSetuplistener != null) {
                _QSSetuplistener.OnQSSetupIsReady();
            }
        }
    }
}
