package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * Represents channel list and its manager.<br>
 * Provides channel control functionalities such as get channel information, etc.
 *
 */
public class ICChannelList
{
	/**
	 * Native calls in this class take their results in the objects passed in and report success
	 * through the returned boolean. The wrappers below read those objects only when the call type
	 * is not POST.
	 */
	native public boolean GetList(Vector<IvyChannel> allChannels, Vector<ICChannel> channelList, ICIvyError errorInfo, ICCallType callType);
	native public boolean CheckPIN(String secretNumber, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Response is REGISTERED_ALREADY channel registered already.<br>
	 * Response is RECORDING_NOW channel is recording
	 */
	native public boolean DeleteChannels(Vector<IvyChannel> channelList, ICIvyError errorInfo, ICCallType callType);
	native public boolean DeleteChannelsPIN(Vector<IvyChannel> channelList, String secretNumber, ICIvyError errorInfo, ICCallType callType);
    /*
     * Response is REGISTERED_ALREADY
     * channel registered already
     */
	native public boolean ModifyDisplayName(IvyChannel channelList, String displayName, ICIvyError errorInfo, ICCallType callType);
	native public boolean StartInstantRecording(IvyChannel channel, ICIvyError errorInfo, ICCallType callType);
	native public boolean StopRecord(IvyChannel channel, ICIvyError errorInfo, ICCallType callType);
	native public boolean SetRecordDuration(IvyChannel channel, String recordDuration, ICIvyError errorInfo, ICCallType callType);
	native public boolean GetRecordChannel(IvyChannel programChannel, IvyChannel channel, ICIvyError errorInfo, ICCallType callType);
	native public boolean DetailChannelInformation(IvyChannel chInfo, ICChannelDetailedInfo chDetailInfo, ICIvyError errorInfo, ICCallType callType);	

	/**
	 * Response is ALREADY_REGISTERED<br>
	 */
	native public boolean EditChannelNumber(IvyChannel normalizedChannel, IvyChannel destChannel, ParamInt pSwapChannel, ForceEditFlag pForceEdit, ICIvyError errorInfo, ICCallType callType);
	/**
	 * These four calls take no errorInfo or callType, so the returned boolean is their only
	 * failure signal.
	 */
	native public boolean GetSatelliteID(ParamString nID);
	native public boolean GetSupportChannelListType (ParamInt supportChannelListType);
	/**
	 * Overload of the call above. Java picks one or the other by the static type of the argument,
	 * ParamInt or Vector.
	 */
	native public boolean GetSupportChannelListType (Vector<ICChannel.ChannelListSupportType> vSupportChannelListType);
	native public boolean GetAllChannelsCachedSize(ParamInt pCachedSize);
	
	/**
	 * get current main TV channel list type
	 * the result will be one of type {ChannelListType.TYPE_ANTENNA_CHANNEL,ChannelListType.TYPE_CABLE_CHANNEL,
	 * ChannelListType.TYPE_SAT_CHANNEL}
	 */
	native public boolean GetCurrentMainTVChannelListType(ChannelListType enumType);
	
	/**
	 * Converts the int from the private native overload into a ChannelLockMode. Returns
	 * INPUT_PARAM when the native call fails, and also for a POST call, because the out-value is
	 * then not read.
	 */
	public ChannelLockMode GetChannelLockInformation(IvyChannel channelList, ParamString starttime, ParamString endtime, ICIvyError errorInfo, ICCallType callType)
	{
		ChannelLockMode eLockMode = ChannelLockMode.INPUT_PARAM;
		boolean bRet = false;
		ParamInt pLockModeValue = new ParamInt();
		// This calls the private native overload, picked by its ParamInt second parameter, not
		// this method.
		bRet = GetChannelLockInformation(channelList, pLockModeValue, starttime, endtime, errorInfo, callType);
		if(!bRet)
			return eLockMode;
		
		if (callType.eCallType_ == ICCallType.ECallType.POST)
		{
		}
		else
		{
			eLockMode = ChannelLockMode.getEnum(pLockModeValue.GetIntValue());
		}
	    return eLockMode;
	}
	/**
	 * Reached only through the public wrapper above, which converts pLockModeValue to the enum.
	 */
	private native boolean GetChannelLockInformation(IvyChannel channelList, ParamInt pLockModeValue, ParamString starttime, ParamString endtime, ICIvyError errorInfo, ICCallType callType);
	/**
	 * Same pattern as GetChannelLockInformation: AntennaMode.INPUT_PARAM on native failure or for
	 * POST, otherwise the decoded out-value.
	 */
	public ICChannel.AntennaMode GetAntennaMode(ICIvyError ivyError, ICCallType callType)
	{
		boolean bRet = false;
		ParamInt pMode = new ParamInt();
		bRet = GetAntennaMode(pMode, ivyError, callType);
		if (bRet == false)
			return ICChannel.AntennaMode.INPUT_PARAM;

		// With POST the out-value is not read, so control falls through to INPUT_PARAM.
		if (callType.eCallType_ == ICCallType.ECallType.POST)
		{
		}
		else
		{
			return ICChannel.AntennaMode.getEnum(pMode.GetIntValue());
		}

		return ICChannel.AntennaMode.INPUT_PARAM;
	}
	private native boolean GetAntennaMode(ParamInt pMode, ICIvyError errorInfo, ICCallType callType);
	native public boolean SetAntennaMode(ICChannel.AntennaMode eMode, ICIvyError errorInfo, ICCallType callType);
	/**
	 * Modification time is require in case of EnumLockMode::LOCKMODE_TIMELOCK
	 */
	native public boolean SetChannelsLock(String strPassword, Vector<IvyChannel> vChannel, ChannelLockMode eLockMode, String modificationTime, String expirationTime,ICIvyError errorInfo, ICCallType callType);
	
    /**
     * a struct contains one of channel's detailed info, it contains a regional flag.<br>
     * this flag indicates which channle is set as selected channle<br>
     * regional variants contain display name, only digital channel has
     */
    public class RegionalVariant
    {
    	/**
    	 * Package-private. As a non-static inner class, each instance needs an enclosing
    	 * ICChannelList, e.g. list.new RegionalVariant(...). Arguments are stored as passed, null
    	 * included.
    	 */
    	RegionalVariant(String logicNumber, String displayName, RegionalFlag flag)
    	{
    		logicalNumber_ = logicNumber;
    		displayName_ = displayName;
    		flag_ = flag;
    	}
    	String GetLogicalNumber()
    	{
            return logicalNumber_;
    	}
    	String GetDisplayName()
    	{
            return displayName_;
    	}
    	RegionalFlag GetRegionalFlag()
    	{
            return flag_;
    	}
		String logicalNumber_;
		String displayName_;
		RegionalFlag flag_;
    };

	/**
	 * everytime call this api, will return a list contains others' regional variants infos
	 */
	native public boolean GetRegionalVariantList(IvyChannel chanList, Vector<RegionalVariant> nRegionalVariantList, ICIvyError errorInfo, ICCallType callType);
    /// in logical number feature, after set, all the instances about channels are refered should renew the logical number
	native public boolean SetRegionalVariantList(IvyChannel chanList, RegionalVariant variant,ICIvyError errorInfo, ICCallType callType);
	
    /**
     * static method depends on you input which IvyPropery as your key<br>
     * the method will help to fill in a double list with all same kind data<br>
     * for example , if you choice Property.TV_CHANNEL_LIST_NAME as your key<br>
     * all TV_CHANNEL_LIST_NAME is same will be find in the <br>
     * source IvyChannel list and be put to the result IvyChannel list<br>
     * if there are some different connect together in the result list<br>
     * and the method decide there are how many double list<br>
     * @param searchProp   a IvyProperty you what to search
     * @param sourceList   source IvyChannel list
     * @param resultList   double list Vector will be return
     */
    public static native void SearchSimilarStringList(IvyProperty searchProp, Vector<IvyChannel> sourceList, Vector<Vector<IvyChannel>> resultList);

    /**
     * for processing the result of ICElementList.SearchSimilarStringList. Put the single element channel list
     * in multiChannelList into singleChannelList, and put the channel list which size >1 in multiChannelList
     * 
     * @param multiChannelList channel list issued from ICElementList.SearchSimilarStringList
     * @param singleChannelList a channel list which each channel in the original multiChannelList has only one element
     */
    public static native void SortList(Vector<Vector<IvyChannel>> multiChannelList, Vector<IvyChannel> singleChannelList);
    
	public enum ChannelLockMode
	{
		LOCKMODE_ENABLE(0),
		LOCKMODE_DISABLE(1),
		LOCKMODE_TIMELOCK(2),
		/**
		 * Sentinel the wrappers return when no mode was read. getEnum never yields it, and its
		 * number lies outside the 0 to 2 range of the other modes.
		 */
		INPUT_PARAM(14602155);//PREEMPT
		
		private final int value;
	    ChannelLockMode(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }	    	    
	    public static ChannelLockMode getEnum(int v)
	    {
	    	return (v == LOCKMODE_ENABLE.value()?LOCKMODE_ENABLE:
	    		   (v == LOCKMODE_DISABLE.value()?LOCKMODE_DISABLE:
	    			(v == LOCKMODE_TIMELOCK.value()?LOCKMODE_TIMELOCK:LOCKMODE_TIMELOCK)));
	    }
	}
	enum RegionalFlag
	{
		REGIONAL_SELECTED_FLAG_YES(0),
		REGIONAL_SELECTED_FLAG_NO(1);
		
		private final int value;
	    RegionalFlag(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }	    
	    public static RegionalFlag getEnum(int v)
	    {
	    	// Only 0 means selected. Every other value, negatives included, maps to NO.
	    	return (v == REGIONAL_SELECTED_FLAG_YES.value()?REGIONAL_SELECTED_FLAG_YES:REGIONAL_SELECTED_FLAG_NO);
	    }
	}
 
	
	public enum ForceEditFlag
	{
		FORCE_CHANGE_NORMAL(0),
		FORCE_CHANGE_FORCED(1);
		
		private final int value;
	    ForceEditFlag(int value) {
	        this.value = value;
	    }
	    public int value() 
	    {
	        return value;
	    }	    
	    public static ForceEditFlag getEnum(int v)
	    {
	    	// Only 0 maps to NORMAL. Any other value is treated as FORCED.
	    	return (v == FORCE_CHANGE_NORMAL.value()?FORCE_CHANGE_NORMAL:FORCE_CHANGE_FORCED);
	    }
	}	
}
