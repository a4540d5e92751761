/*
 * Response for the TV jump count call. It holds the new count and the program and channel it was
 * recorded for: headend, program, source, channel device type, channel number and channel key, all
 * as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AddTVJumpCountMetaData extends MetaDataBase {
	private String mTvJumpCount;
	private String mHeadendId;
	private String mProgramId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mChannelNumber;
	private String mChannelKey;

	/**
	 * Reads and writes the inherited mResultMessage field directly.
	 */
	@Override
	public void setResultMessage(String resultMessage){
		this.mResultMessage = resultMessage; 
	}
	
	@Override
	public String getResultMessage() {
		return mResultMessage;
	}
	
	public void setTvJumpCount(String tvJumpCount){
		mTvJumpCount = tvJumpCount;
	}
	
	public String getTvJumpCount(){
		return mTvJumpCount;
	}
	
	public void setProgramId(String programId){
		mProgramId = programId;
	}
	
	public String getProgramId(){
		return mProgramId;
	}

	public void setHeadendId(String headendId){
		mHeadendId = headendId;
	}
	
	
	public String getHeadendId(){
		return mHeadendId;
	}
	
	public void setChannelDeviceType(String channelDeviceType){
		mChannelDeviceType = channelDeviceType;
	}
	
	
	public String getChannelDeviceType(){
		return mChannelDeviceType;
	}
	
	public void setChannelNumber(String channelNumber){
		mChannelNumber = channelNumber;
	}
	
	
	public String getChannelNumber(){
		return mChannelNumber;
	}
	
	public void setSourceId(String sourceId){
		mSourceId = sourceId;
	}
	
	
	/**
	 * The getter for the source id is named getmSourceId, and callers must use that name.
	 */
	public String getmSourceId(){
		return mSourceId;
	}
	
	/**
	 * The channel key is stored alongside the channel number; neither is derived from the other.
	 */
	public void setChannelKey(String channelKey){
		mChannelKey = channelKey;
	}
	
	
	public String getChannelKey(){
		return mChannelKey;
	}
}
