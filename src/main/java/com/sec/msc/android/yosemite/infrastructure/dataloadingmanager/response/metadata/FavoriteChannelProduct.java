package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import android.graphics.drawable.Drawable;

/**
 * This class has information about channel details in FavoriteMetaData class
 * 
 */
public class FavoriteChannelProduct extends FavoriteEntity {
	/**
	 * Extends FavoriteEntity, so each channel also carries the checked flag and product type
	 * defined there.
	 */
	private String mHeadendId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mChannelName;
	private String mChannelNumber;
	private String mChannelLogoImageUrl;
	/**
	 * The Drawable is set separately from mChannelLogoImageUrl. Changing the URL neither clears
	 * nor reloads it, so the two can disagree until setChannelLogoImageDrawable is called again.
	 */
	private Drawable mChannelLogoImageDrawable;
	private String mPath;
	/**
	 * The channel key is an independent String. It is not derived here from headend id, source id
	 * or channel number.
	 */
	private String mChannelKey;
	
	/**
	 * This method sets headend id for channel
	 * 
	 * @param headendId
	 *            String headendId for the channel
	 */
	public void setHeadendId(String headendId) {
		this.mHeadendId = headendId;
	}

	/**
	 * This method gets headend id for channel
	 * 
	 * @return headendId String headendId for the channel
	 */
	public String getHeadendId() {
		return mHeadendId;
	}

	/**
	 * This method sets source id for channel
	 * 
	 * @param sourceId
	 *            String source id for the channel
	 */
	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
	}
	
	/**
	 * This method gets source id for channel
	 * 
	 * @return sourceId String source id for the channel
	 */
	public String getSourceId() {
		return mSourceId;
	}

	/**
	 * This method sets device type for channel
	 * 
	 * @param channelDeviceType
	 *            String device type for the channel
	 */
	public void setChannelDeviceType(String channelDeviceType) {
		this.mChannelDeviceType = channelDeviceType;
	}
	
	/**
	 * This method gets device type for channel
	 * 
	 * @return channelDeviceType String channelDeviceType for the channel
	 */
	public String getChannelDeviceType() {
		return mChannelDeviceType;
	}

	/**
	 * This method sets name for channel
	 * 
	 * @param channelName
	 *            String channel name
	 */
	public void setChannelName(String channelName) {
		mChannelName = channelName;
	}
	
	/**
	 * This method gets name for channel
	 * 
	 * @return channelName String channel name
	 */
	public String getChannelName() {
		return mChannelName;
	}

	/**
	 * This method sets channel number for the channel
	 * 
	 * @param channelNum
	 *            String channel number of channel
	 */
	public void setChannelNumber(String channelNum) {
		mChannelNumber = channelNum;
	}
	
	/**
	 * This method gets channel number for the channel
	 * 
	 * @return channelNumber String channel number of channel
	 */
	public String getChannelNumber() {
		return mChannelNumber;
	}

	/**
	 * This method sets channel logo image url for the channel
	 * 
	 * @param channelImgUrl
	 *            String channel logo image url of channel
	 */
	public void setChannelLogoImageUrl(String channelImgUrl) {
		mChannelLogoImageUrl = channelImgUrl;
	}
	
	/**
	 * This method gets channel logo image url for the channel
	 * 
	 * @return channelImgUrl String channel logo image url of channel
	 */
	public String getChannelLogoImageUrl() {
		return mChannelLogoImageUrl;
	}

	/**
	 * This method sets drawable for the channel logo icon
	 * 
	 * @param channelLogoImageDrawable
	 *            drawable for the channel logo icon
	 */
	public void setChannelLogoImageDrawable(Drawable channelLogoImageDrawable) {
		mChannelLogoImageDrawable = channelLogoImageDrawable;
	}

	/**
	 * This method gets drawable for the channel logo icon
	 * 
	 * @return drawable for the channel logo icon
	 */
	public Drawable getChannelLogoImageDrawable() {
		// Returns null until a drawable has been set, even when a logo URL is present.
		return mChannelLogoImageDrawable;
	}

	/**
	 * This method sets channel path
	 * 
	 * @param path
	 *            String channel path
	 */
	public void setPath(String path) {
		// Stored exactly as given. Nothing in this class builds the path from the channel fields.
		mPath = path;
	}
	
	/**
	 * This method gets channel path
	 * 
	 * @return String channel path
	 */
	public String getPath() {
		return mPath;
	}

	/**
	 * This method sets channel hash key
	 * 
	 * @param channelKey
	 *            String channel hash key
	 */
	public void setChannelKey(String channelKey) {
		mChannelKey = channelKey;
	}

	/**
	 * This method gets channel hash key
	 * 
	 * @return String ChannelKey channel hash key
	 */
	public String getChannelKey() {
		return mChannelKey;
	}
}
