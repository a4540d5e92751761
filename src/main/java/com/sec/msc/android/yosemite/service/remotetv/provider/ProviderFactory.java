/*
 * Hands out the remote-TV service providers through static methods, each delegating to that
 * implementation's getInstance. The connection, universal remocon, tune-channel, setup and
 * N-screen providers receive an Android Context; the discovery, dual-view and TV-status providers
 * take none. The connection provider itself obtains its TV-status and N-screen collaborators here,
 * and obtains the discovery provider here when the TV drops the session.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider;

import android.content.Context;

import com.sec.msc.android.yosemite.service.remotetv.provider.connection.ConnectionProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.connection.IConnectionProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.discovery.DiscoveryProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.discovery.IDiscoveryProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.dualview.DualViewProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.dualview.IDualViewProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.nscreen.INscreenApiProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.nscreen.NscreenApiProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.IUniversalRemoconProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.UniversalRemoconProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.setup.IRemoteControlSetupProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.setup.RemoteControlSetupProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.tunechannel.ITuneChannelProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tunechannel.TuneChannelProviderImpl;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.TvStatusProviderImpl;

public class ProviderFactory {
	/**
	 * Despite the create prefix, this returns ConnectionProviderImpl's lazily built shared
	 * instance: the Context only matters on the very first call, and every later call gets the
	 * same object whatever Context is passed.
	 */
	public static IConnectionProvider createConnectionProvider(Context ctx) {
		return ConnectionProviderImpl.getInstance(ctx);
	}

	/**
	 * Delegates without a Context; the connection provider calls this each time the TV drops the
	 * session.
	 */
	public static IDiscoveryProvider createDiscoveryProvider() {
		return DiscoveryProviderImpl.getInstance();
	}

	public static IDualViewProvider createDualViewProvider() {
		return DualViewProviderImpl.getInstance();
	}

	public static IUniversalRemoconProvider createUniversalRemoconProvider(Context ctx) {
		return UniversalRemoconProviderImpl.getInstance(ctx);
	}

	public static ITuneChannelProvider createTuneChannelProvider(Context ctx) {
		return TuneChannelProviderImpl.getInstance(ctx);
	}

	public static ITvStatusProvider createTvStatusProvider() {
		return TvStatusProviderImpl.getInstance();
	}

	public static IRemoteControlSetupProvider createRemoteControlSetupProvider(Context ctx) {
		return RemoteControlSetupProviderImpl.getInstance(ctx);
	}
	
	public static INscreenApiProvider createNscreenApiProvider(Context ctx){
		return NscreenApiProviderImpl.getInstance(ctx);
	}
}
