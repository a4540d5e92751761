package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.Calendar;

/**
 * This class has information about program details in EPGVIewMetaData class for each channel
 * 
 *
 */
public class EPGProgram extends YosemiteEntity {

	/**
	 * Every field starts as null except isFavoriteChannel, which starts false. Nothing in this
	 * class checks, trims or parses the values it stores.
	 */
	private String mProgramId;
	private String mProgramTitle;
	/**
	 * Start and end time are kept twice, as the String received and as a Calendar. The setters
	 * never derive one form from the other, so whoever fills this object must set both forms to
	 * keep them in agreement.
	 */
	private String mStartTime;
	private String mEndTime;
	private Calendar mStartCalendar;
	private Calendar mEndCalendar;
	private String mChannelNumber;
	private String mHeadendId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mChannelName;
	/**
	 * mFavoriteFlag and isFavoriteChannel are independent. Setting the String flag leaves the
	 * boolean unchanged, and the reverse is also true.
	 */
	private String mFavoriteFlag;
	private String mChannelLogoImageUrl;
	/**
	 * The resolution availability flags are kept as the Strings received. No value is interpreted
	 * here.
	 */
	private String mSdResolutionAvailabilityFlag;
	private String mHdResolutionAvailabilityFlag;
	/**
	 * The channel key is a separate String. It is not computed from headend id, source id or
	 * channel number in this class.
	 */
	private String mChannelKey;
	private boolean isFavoriteChannel = false;
	
	/**
	 * This method sets program start time
	 * @param String start time
	 */
	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}
	/**
	 * This method gets program start time
	 * @return String program start time
	 */
	public String getStartTime() {
		return mStartTime;
	}
	/**
	 * This method sets program end time
	 * @param String end time
	 */
	public void setEndTime(String endTime) {
		mEndTime = endTime;
	}
	/**
	 * This method gets program end time
	 * @return String end time
	 */
	public String getEndTime() {
		return mEndTime;
	}
	/**
	 * This method gets program start time
	 * @return Calendar start time
	 */
	public Calendar getStartCalendar() {
		// Returns the stored Calendar itself, so a caller that changes it also changes this
		// program's start time.
		return mStartCalendar;
	}
	/**
	 * This method sets program start time
	 * @param Calendar start time
	 */
	public void setStartCalendar(Calendar startCalendar) {
		// Keeps the caller's Calendar reference, so later changes to that object show through
		// getStartCalendar.
		mStartCalendar = startCalendar;
	}
	/**
	 * This method gets program end time
	 * @return Calendar end time
	 */
	public Calendar getEndCalendar() {
		// Returns the stored Calendar itself, as getStartCalendar does, so changes by the caller
		// alter this program.
		return mEndCalendar;
	}
	/**
	 * This method sets program end time
	 * @param Calendar end time
	 */
	public void setEndCalendar(Calendar endCalendar) {
		// Keeps the caller's Calendar reference, so later changes to it show through
		// getEndCalendar.
		mEndCalendar = endCalendar;
	}
	/**
	 * This method sets program head end id
	 * @param String program head end id
	 */
	public void setHeadendId(String headendId) {
		this.mHeadendId = headendId;
	}
	/**
	 * This method gets program head end id
	 * @return String program head end id
	 */
	public String getHeadendId() {
		return mHeadendId;
	}
	/**
	 * This method sets program source id
	 * @param String program source id
	 */
	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
	}
	/**
	 * This method gets program source id
	 * @return String program source id
	 */
	public String getSourceId() {
		return mSourceId;
	}
	/**
	 * This method sets channel device type
	 * @param String channel device type
	 */
	public void setChannelDeviceType(String channelDeviceType) {
		this.mChannelDeviceType = channelDeviceType;
	}
	/**
	 * This method gets channel device type
	 * @return String channel device type
	 */
	public String getChannelDeviceType() {
		return mChannelDeviceType;
	}
	/**
	 * This method sets channel name
	 * @param String channel name
	 */
	public void setChannelName(String channelName) {
		mChannelName = channelName;
	}
	/**
	 * This method gets channel name 
	 * @return String channel name
	 */
	public String getChannelName() {
		return mChannelName;
	}
	/**
	 * This method sets favorite flag
	 * @param String favorite flag
	 */
	public void setFavoriteFlag(String favoriteFlag) {
		this.mFavoriteFlag = favoriteFlag;
	}
	/**
	 * This method gets favorite flag
	 * @return String favorite flag
	 */
	public String getFavoriteFlag() {
		return this.mFavoriteFlag;
	}
	/**
	 * This method sets program id
	 * @param String program id
	 */
	public void setProgramId(String programId) {
		this.mProgramId = programId;
	}
	/**
	 * This method gets program id
	 * @return String program id
	 */
	public String getProgramId() {
		return this.mProgramId;
	}
	
	/**
	 * This method sets program title
	 * @param String program title
	 */
	public void setProgramTitle(String programTitle) {
		this.mProgramTitle = programTitle;
	}
	/**
	 * This method gets program title
	 * @return String program title
	 */
	public String getProgramTitle() {
		return this.mProgramTitle;
	}

	/**
	 * This method sets program channel number
	 * @param String program channel number
	 */
	public void setChannelNumber(String channelNum) {
		mChannelNumber = channelNum;
	}
	/**
	 * This method gets program channel number
	 * @return String channel number
	 */
	public String getChannelNumber() {
		return mChannelNumber;
	}
	/**
	 * This method sets program channel logo image url
	 * @param String program channel logo image url
	 */
	public void setChannelLogoImageUrl(String channelImgUrl) {
		mChannelLogoImageUrl = channelImgUrl;
	}
	/**
	 * This method gets program channel logo image url
	 * @return String channel logo image url
	 */
	public String getChannelLogoImageUrl() {
		return mChannelLogoImageUrl;
	}

	/**
	 * This method gets the flag whether program is favorite channel or not
	 * @return boolean program is favorite channel or not
	 */
	public boolean isFavoriteChannel() {
		// Reflects only what setFavoriteChannel stored. It is not read from getFavoriteFlag.
		return isFavoriteChannel;
	}

	/**
	 * This method sets the flag whether program is favorite channel or not
	 * @param isFavoriteChannel boolean set program is favorite channel or not
	 */
	public void setFavoriteChannel(boolean isFavoriteChannel) {
		this.isFavoriteChannel = isFavoriteChannel;
	}

	/**
	 * This method sets hd resolution availability flag
	 * @param hdResolutionAvailabilityFlag String hd resolution flag
	 */
	public void setHdResolutionAvailabilityFlag(
			String hdResolutionAvailabilityFlag) {
		mHdResolutionAvailabilityFlag = hdResolutionAvailabilityFlag;
	}

	/**
	 * This method gets hd resolution availability flag
	 * @return String hd resolution flag 
	 */
	public String getHdResolutionAvailabilityFlag() {
		return mHdResolutionAvailabilityFlag;
	}

	/**
	 * This method sets sd resolution availability flag
	 * @param sdResolutionAvailabilityFlag String sd resolution flag
	 */
	public void setSdResolutionAvailabilityFlag(
			String sdResolutionAvailabilityFlag) {
		mSdResolutionAvailabilityFlag = sdResolutionAvailabilityFlag;
	}

	/**
	 * This method gets sd resolution availability flag
	 * @return String sd resolution flag
	 */
	public String getSdResolutionAvailabilityFlag() {
		return mSdResolutionAvailabilityFlag;
	}
	/**
	 * This method sets channel hash key
	 * @param channelKey String channel hash key
	 */
	public void setChannelKey(String channelKey) {
		mChannelKey = channelKey;
	}

	/**
	 * This method gets channel hash key
	 * @return String ChannelKey channel hash key
	 */
	public String getChannelKey() {
		return mChannelKey;
	}
}
