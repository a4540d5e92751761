/*
 * Contract for sending a channel number to a room's configured remote and reporting the outcome.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.tunechannel;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;

public interface ITuneChannelProvider {
	public UniversalRemoconError tune(String roomId, String channel, int rotation);
}
