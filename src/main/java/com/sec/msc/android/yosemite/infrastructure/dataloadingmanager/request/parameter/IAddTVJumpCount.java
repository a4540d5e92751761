/*
 * Collects device, user and channel values of one request as plain Strings, each settable and
 * readable; nothing here parses or checks them, so a number such as the channel number stays text.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAddTVJumpCount extends ICommonParameter {
	public void setDeviceId(String deviceId);

	public void setCountryCode(String countryCode);

	public void setUserId(String userId);

	/**
	 * The value set here, under the parameter name userUniqueKey, is read back through
	 * getDeviceUniqueKey.
	 */
	public void setDeviceUniqueKey(String userUniqueKey);

	public void setHeadendId(String headendId);

	public void setSourceId(String sourceId);

	public void setChannelDeviceType(String deviceType);

	public void setChannelNumber(String channelNumber);

	public void setProgramId(String programId);

	public String getDeviceId();

	public String getCountryCode();

	public String getUserId();

	public String getDeviceUniqueKey();

	public String getHeadendId();

	public String getSourceId();

	public String getChannelDeviceType();

	public String getChannelNumber();

	public String getProgramId();

	public void setChannelKey(String channelKey);

	public String getChannelKey();
}
