package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has information about the available channel list
 * 
 *
 */
public class EpgChannelsMetaData extends MetaDataBase {
	
	/**
	 * The paging counts stay as the Strings received. They are not parsed or compared with the
	 * size of mEPGChannelList.
	 */
	private String mAllCount;
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	/**
	 * Starts empty, so addEPGChannel can be used straight away.
	 */
	private List<EpgChannel> mEPGChannelList = new ArrayList<EpgChannel>();
	
	
	/**
	 * This method return Result Message.
	 * @return String Result Message
	 */
	@Override
    public String getResultMessage() {
		// Returns the inherited mResultMessage as it is.
		return mResultMessage;
	}
	/**
	 * This method sets channels all count
	 * @param String allCount
	 */
	public void setAllCount(String allCount) {
		mAllCount = allCount;
	}
	/**
	 * This method gets channels all count
	 * @return String allCount
	 */
	public String getAllCount() {
		return mAllCount;
	}
	/**
	 * This method sets total count for channels
	 * @param String totalCount
	 */
	public void setTotalCount(String totalCount) {
		mTotalCount = totalCount;
	}
	/**
	 * This method gets total count for channels
	 * @return String totalCount
	 */
	public String getTotalCount() {
		return mTotalCount;
	}
	/**
	 * This method sets start number for channel list
	 * @param String startNum
	 */
	public void setStartNum(String startNum) {
		mStartNum = startNum;
	}
	/**
	 * This method gets start number for channel list
	 * @return String startNum
	 */
	public String getStartNum() {
		return mStartNum;
	}
	/**
	 * This method sets end number for channel list
	 * @param String endNum
	 */
	public void setEndNum(String endNum) {
		mEndNum = endNum;
	}
	/**
	 * This method gets end number for channel list
	 * @return String endNum
	 */
	public String getEndNum() {
		return mEndNum;
	}
	
	/**
	 * This method creates new EpgChannel object
	 * @return EpgChannel
	 */
	public EpgChannel newEPGChannels() {
		// The new channel is not added to the list. addEPGChannel does that.
		return new EpgChannel();
	}
	/**
	 * This method sets EpgChannel list
	 * @param List<EpgChannel> channel
	 */
	public void setEPGChannelList(List<EpgChannel> channel) {
		// Stores the caller's list itself. Passing null makes a later addEPGChannel throw
		// NullPointerException.
		mEPGChannelList = channel;
	}
	/**
	 * This method gets EpgChannel list
	 * @return List<EpgChannel>
	 */
	public List<EpgChannel> getEPGChannelList() {
		return mEPGChannelList;
	}
	/**
	 * This method adds EpgChannel to the list
	 * @param channel EpgChannel
	 */
	public void addEPGChannel(EpgChannel channel) {
		mEPGChannelList.add(channel);
	}
}
