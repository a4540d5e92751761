package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

/**
 * This class has information about channel details in EPGChannelsMetaData class
 * 
 *
 */
public class EpgChannel extends YosemiteEntity {
	
	/**
	 * All fields are null until set. They are stored as given, with no check of format or
	 * emptiness.
	 */
	private String mHeadendId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mChannelName;
	private String mChannelNumber;
	private String mChannelLogoImageUrl;
	/**
	 * The channel key is held as a separate String. It is not built here from headend id, source
	 * id or any other field.
	 */
	private String mChannelKey;
	
	/**
	 * This method sets headend id for channel
	 * @param String headendId
	 */
	public void setHeadendId(String headendId) {
		mHeadendId = headendId;
	}
	/**
	 * This method gets headend id for channel
	 * @return String headendId
	 */
	public String getHeadendId() {
		return mHeadendId;
	}
	/**
	 * This method sets sourceid for channel
	 * @param String sourceId
	 */
	public void setSourceId(String sourceId) {
		mSourceId = sourceId;
	}
	/**
	 * This method gets sourceid for channel
	 * @return String sourceId
	 */
	public String getSourceId() {
		return mSourceId;
	}
	/**
	 * This method sets channel device type
	 * @param String channelDeviceType
	 */
	public void setChannelDeviceType(String channelDeviceType) {
		mChannelDeviceType = channelDeviceType;
	}
	/**
	 * This method gets channel device type
	 * @return String channelDeviceType
	 */
	public String getChannelDeviceType() {
		return mChannelDeviceType;
	}
	/**
	 * This method sets channel name
	 * @param String channelName
	 */
	public void setChannelName(String channelName) {
		mChannelName = channelName;
	}
	/**
	 * This method gets channel name
	 * @return String channelName
	 */
	public String getChannelName() {
		return mChannelName;
	}
	/**
	 * This method sets channel number
	 * @param String channelNumber
	 */
	public void setChannelNumber(String channelNumber) {
		mChannelNumber = channelNumber;
	}
	/**
	 * This method gets channel number
	 * @return String channelNumber
	 */
	public String getChannelNumber() {
		// Because the channel number is a String, it sorts and compares as text, not as a number.
		// The value is returned exactly as it was set.
		return mChannelNumber;
	}
	/**
	 * This method sets channel logo image url
	 * @param String channelLogoImageUrl
	 */
	public void setChannelLogoImageUrl(String channelLogoImageUrl) {
		mChannelLogoImageUrl = channelLogoImageUrl;
	}
	/**
	 * This method gets channel logo image url
	 * @return String ChannelLogoImageUrl
	 */
	public String getChannelLogoImageUrl() {
		return mChannelLogoImageUrl;
	}
	/**
	 * This method sets channel key for the hash key
	 * @param String channelKey
	 */
	public void setChannelKey(String channelKey) {
		mChannelKey = channelKey;
	}
	/**
	 * This method gets channel key for the hash key
	 * @return String ChannelKey
	 */
	public String getChannelKey() {
		return mChannelKey;
	}
}
