package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has information about the program list for each channel
 * 
 *
 */
public class EPGScheduleMetaData extends MetaDataBase {
	/**
	 * The channel fields are single values, so one object describes one channel. Its schedules are
	 * held in mEPGChannelScheduleList.
	 */
	private String mChannelName;
	private String mChannelNumber;
	private String mChannelLogoImageUrl;
	private String mHeadendId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mFavoriteFlag;
	private String mChannelKey;
	/**
	 * Starts as an empty list, so addEPGChannelSchedule works without a prior call to the set
	 * method.
	 */
	private List<EPGChannelSchedule> mEPGChannelScheduleList = new ArrayList<EPGChannelSchedule>();
	
	/**
	 * The paging counts are kept as the Strings received. They are never parsed here or compared
	 * with the list size.
	 */
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	
	/**
	 * This method return Result Message.
	 * @return String Result Message
	 */
	@Override
	public String getResultMessage() {
		// Returns the mResultMessage field inherited from MetaDataBase unchanged.
		return mResultMessage;
	}	
	
	/**
	 * This method sets channel name
	 * @param channelName String channelName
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
	 * @param String channelNum
	 */
	public void setChannelNumber(String channelNum) {
		mChannelNumber = channelNum;
	}
	/**
	 * This method gets channel number
	 * @return String channelNum
	 */
	public String getChannelNumber() {
		return mChannelNumber;
	}
	/**
	 * This method sets channel logo image url
	 * @param String channelImgUrl
	 */
	public void setChannelLogoImageUrl(String channelImgUrl) {
		mChannelLogoImageUrl = channelImgUrl;
	}
	/**
	 *  This method gets channel logo image url
	 * @return String channelImgUrl
	 */
	public String getChannelLogoImageUrl() {
		return mChannelLogoImageUrl;
	}
	/**
	 * This method sets total count of program list
	 * @param String totalCount
	 */
	public void setTotalCount(String numOfTotalCount) {
		mTotalCount = numOfTotalCount;
	}
	/**
	 * This method gets total count of program list
	 * @return String totalCount
	 */
	public String getTotalCount() {
		return mTotalCount;
	}
	/**
	 * This method sets start number
	 * @param String startNum
	 */
	public void setStartNum(String startNum) {
		mStartNum = startNum;
	}
	/**
	 * This method gets start number
	 * @return String startNum
	 */
	public String getStartNum() {
		return mStartNum;
	}
	/**
	 * This method sets end number
	 * @param String endNum
	 */
	public void setEndNum(String endNum) {
		mEndNum = endNum;
	}
	/**
	 * This method gets end number
	 * @return String endNum
	 */
	public String getEndNum() {
		return mEndNum;
	}
	/**
	 * This method sets headend id for channel
	 * @param String headendId
	 */
	public void setHeadendId(String headendId) {
		this.mHeadendId = headendId;
	}
	/**
	 * This method gets headend id for channel
	 * @return String headendId
	 */
	public String getHeadendId() {
		return mHeadendId;
	}
	/**
	 * This method sets source id for channel
	 * @param String sourceId
	 */
	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
	}
	/**
	 * This method gets source id for channel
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
		this.mChannelDeviceType = channelDeviceType;
	}
	/**
	 * This method gets channel device type
	 * @return String channelDeviceType
	 */
	public String getChannelDeviceType() {
		return mChannelDeviceType;
	}
	/**
	 * This method sets favorite flag
	 * @param String favoriteFlag
	 */
	public void setFavoriteFlag(String favoriteFlag) {
		this.mFavoriteFlag = favoriteFlag;
	}
	/**
	 * This method gets favorite flag
	 * @return String favoriteFlag
	 */
	public String getFavoriteFlag() {
		return this.mFavoriteFlag;
	}
	/**
	 * This method sets all count for program list
	 * @param String allCount
	 */
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	/**
	 * This method gets all count for program list
	 * @return String allCount
	 */
	public String getAllCount() {
		return this.mAllCount;
	}
	/**
	 * This method creates new EPGChannelSchedule object
	 * @return EPGChannelSchedule
	 */
	public EPGChannelSchedule newEPGChannelSchedule() {
		// Only creates the object. It is not in the list until addEPGChannelSchedule is called
		// with it.
		return new EPGChannelSchedule();
	}
	
	/**
	 * This method sets EPGChannelList
	 * @param List<EPGChannelSchedule> channels
	 */
	public void setEPGChannelScheduleList(
			List<EPGChannelSchedule> channels) {
		// Stores the caller's list itself, not a copy. Passing null makes a later
		// addEPGChannelSchedule throw NullPointerException.
		mEPGChannelScheduleList = channels;
	}
	/**
	 * This method gets EPGChannel List
	 * @return List<EPGChannelSchedule>
	 */
	public List<EPGChannelSchedule> getEPGChannelScheduleList() {
		// Returns the live list, so changes made by the caller alter this object's content.
		return mEPGChannelScheduleList;
	}
	/**
	 * This method adds EPGChannelSchedule to the list
	 * @param channel EPGChannelSchedule
	 */
	public void addEPGChannelSchedule(EPGChannelSchedule channel) {
		mEPGChannelScheduleList.add(channel);
	}
	/**
	 * This method sets channel key for the hash key
	 * @param channelKey String
	 */
	public void setChannelKey(String channelKey) {
		this.mChannelKey = channelKey;
	}

	/**
	 * This method gets channel key for the hash key
	 * @return String ChannelKey
	 */
	public String getChannelKey() {
		return mChannelKey;
	}
}
