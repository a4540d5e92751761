/*
 * Hands out each client manager typed as its interface by returning the matching implementation's
 * getInstance() result, so callers see only the interface. Every method is static. The only state
 * is a context stored by initialize, and no create method reads it, so the create methods can be
 * called in any order and before initialize. Both preference accessors return
 * SettingPreferenceManagerImpl.getInstance(), so that one class implements both preference
 * interfaces.
 */
package com.sec.msc.android.yosemite.client.manager;

import android.content.Context;

import com.sec.msc.android.yosemite.client.manager.billing.BillingManagerImpl;
import com.sec.msc.android.yosemite.client.manager.billing.IBillingManager;
import com.sec.msc.android.yosemite.client.manager.cachedb.CacheDBManagerImpl;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.client.manager.connection.ConnectionManagerImpl;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.cp.CPManagerImpl;
import com.sec.msc.android.yosemite.client.manager.cp.ICPManager;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginManagerImpl;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.preference.IViewStylePreferenceManager;
import com.sec.msc.android.yosemite.client.manager.preference.SettingPreferenceManagerImpl;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.RemoteControlManagerImpl;
import com.sec.msc.android.yosemite.client.manager.roomsetup.IRoomSetupManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.RoomSetupManagerImpl;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.WebtrendsManagerImpl;

/**
 * ManagerFactory hands out the client manager instances.
 */
public class ManagerFactory {
    /**
     * Static, so one context is shared across the process. It stays null until initialize runs,
     * and none of the create methods below reads it.
     */
    private static Context context = null;

    /**
     * Only stores ctx in the static field. A later call replaces the earlier context, and nothing
     * in this class reads it back.
     */
    @Deprecated
    public static void initialize(Context ctx) {
        context = ctx;
    }

    /**
     * Despite the create prefix, nothing is constructed here. The result is whatever
     * ConnectionManagerImpl.getInstance() returns, and every create method below follows the same
     * pattern.
     */
    public static IConnectionManager createConnectionManager() {
        return ConnectionManagerImpl.getInstance();
    }

    public static ISettingPreferenceManager createSettingPreferenceManager() {
        return SettingPreferenceManagerImpl.getInstance();
    }

    /**
     * Makes the same call as createSettingPreferenceManager but returns the result through the
     * view-style interface, so both accessors yield whatever that getInstance returns.
     */
    public static IViewStylePreferenceManager createViewStylePreferenceManager() {
        return SettingPreferenceManagerImpl.getInstance();
    }

    public static ILoginManager createLoginManager() {
        return LoginManagerImpl.getInstance();
    }

    public static ICacheDBManager createCacheDBManager() {
        return CacheDBManagerImpl.getInstance();
    }

    public static IWebtrendsManager createWebtrendsManager() {
        return WebtrendsManagerImpl.getInstance();
    }

    public static IMobileCodeManager createMobileCodeManager() {
        return MobileCodeManagerImpl.getInstance();
    }

    public static IRemoteControlManager createRemoteControlManager() {
        return RemoteControlManagerImpl.getInstance();
    }

    public static ICPManager createCPManager() {
        return CPManagerImpl.getInstance();
    }

    public static IBillingManager createBillingManager() {
        return BillingManagerImpl.getInstance();
    }

    public static IRoomSetupManager createRoomSetupManager() {
        return RoomSetupManagerImpl.getInstance();
    }
}
