/*
 * Holds what the connected device supports and its media format values as public fields. Only
 * supportChannelLock, supportChannelInfo and supportEditNumMode have initializers, so every other
 * field keeps the Java default (false, 0 or null) until a setter or direct assignment changes it.
 * Most setters store their argument unchanged. The two ByInt setters turn a raw integer code into
 * an enum constant and fall back to the "not supported" constant when the code is unknown.
 */
package com.sec.android.jni.met.ivy;

public class ICDeviceInfo {
	/**
	 * Starts as LOCKMODE_NO, so an object that is never filled in reports that channel lock is
	 * unsupported.
	 */
	public ICDevice.SupportChannelLock supportChannelLock = ICDevice.SupportChannelLock.LOCKMODE_NO;
	/**
	 * Starts as CH_INFO_NO, so channel info counts as unsupported until it is set.
	 */
	public ICDevice.PossibleChannelInfo supportChannelInfo = ICDevice.PossibleChannelInfo.CH_INFO_NO;
	public int supportEditNumMode = 0;
	public boolean supportPredefinedChannel;
	public String supportTVVersion;
	public boolean supportChannelDelete;
	public boolean supportGetAvailableActions;
	public boolean isJapaneseTarget;
	public boolean supportDTV;
	public boolean supportPVR;
	public boolean supportGUICloneView;
	public boolean supportBluetooth;
	public int supportAntennaMode;
	/** ( 0x0 is NONE 0x1 is FVP 0x2 is other ) */
	public int supportDRMType;
	public boolean supportRegionalVariant;

	/** DTV_INS_min_ch */
	public String digitalMin;
	/** DTV_INS_max_ch */
	public String digitalMax;
	/** ATV_INS_min_ch */
	public String analogMin;
	/** ATV_INS_max_ch */
	public String analogMax;
	/** ATV_ISC min CH */
	public String copyMin;
	/** ATV_ISC max CH */
	public String copyMax;

	public String xResolution;
	public String yResolution;

	public String playerContainer;
	public String videoFormat;
	public String audioFormat;
	public String audioSamplingRate;
	public String audioChannels;

	public String numberOfRecord;
	
	/**
	 * Stores the argument without checking it, so a null passed here replaces the LOCKMODE_NO
	 * default with null.
	 */
	public void SetSupportChannelLock(ICDevice.SupportChannelLock aChannelLockType)
	{
		supportChannelLock = aChannelLockType;
	}
	/**
	 * Compares the code against each constant's value(). For example, 2 gives LOCKMODE_TIME and 0
	 * gives LOCKMODE_YES. Any other code, including INPUT_PARAM's own value, gives LOCKMODE_NO.
	 * ICDevice.SupportChannelLock.getEnum differs here: it returns INPUT_PARAM for an unknown
	 * code.
	 */
	public void SetSupportChannelLockByInt(int aChannelLockType)
	{
		if (aChannelLockType == ICDevice.SupportChannelLock.LOCKMODE_NO.value())
			supportChannelLock = ICDevice.SupportChannelLock.LOCKMODE_NO;
		else if (aChannelLockType == ICDevice.SupportChannelLock.LOCKMODE_TIME.value())
			supportChannelLock = ICDevice.SupportChannelLock.LOCKMODE_TIME;
		else if (aChannelLockType == ICDevice.SupportChannelLock.LOCKMODE_YES.value())
			supportChannelLock = ICDevice.SupportChannelLock.LOCKMODE_YES;
		else
			supportChannelLock = ICDevice.SupportChannelLock.LOCKMODE_NO;
		
	}
	public void SetSpportChannelInfo(ICDevice.PossibleChannelInfo supportInfo)
	{
		supportChannelInfo = supportInfo;
	}
	/**
	 * Compares the code against each PossibleChannelInfo value(). For example, 2 gives
	 * CH_INFO_DTV_ONLY, 0 gives CH_INFO_YES, and an unknown code such as 5 or -1 falls back to
	 * CH_INFO_NO.
	 */
	public void SetSpportChannelInfoByInt(int supportInfo)
	{
		if (supportInfo == ICDevice.PossibleChannelInfo.CH_INFO_NO.value())
			supportChannelInfo = ICDevice.PossibleChannelInfo.CH_INFO_NO;
		else if (supportInfo == ICDevice.PossibleChannelInfo.CH_INFO_DTV_ONLY.value())
			supportChannelInfo = ICDevice.PossibleChannelInfo.CH_INFO_DTV_ONLY;
		else if (supportInfo == ICDevice.PossibleChannelInfo.CH_INFO_YES.value())
			supportChannelInfo = ICDevice.PossibleChannelInfo.CH_INFO_YES;
		else
			supportChannelInfo = ICDevice.PossibleChannelInfo.CH_INFO_NO;
	}
	public void SetsupportTVVersion(String version)
	{
		supportTVVersion = version;
	}
	public void SetdigitalMin(String pDigitalMin)
	{
		digitalMin = pDigitalMin;
	}
	public void SetdigitalMax(String pDigitalMax)
	{
		digitalMax = pDigitalMax;
	}
	public void SetanalogMin(String pAnalogMin)
	{
		analogMin = pAnalogMin;
	}
	public void SetanalogMax(String pAnalogMax)
	{
		analogMax = pAnalogMax;
	}
	public void SetcopyMin(String pCopyMin)
	{
		copyMin = pCopyMin;
	}
	public void SetcopyMax(String pCopyMax)
	{
		copyMax = pCopyMax;
	}
	public void SetXResolution(String pXResolution)
	{
		xResolution = pXResolution;
	}
	public void SetYResolution(String pYResolution)
	{
		yResolution = pYResolution;
	}
	public void SetPlayerContainer(String pContainer)
	{
		playerContainer = pContainer;
	}
	public void SetVideoFormat(String pFormat)
	{
		videoFormat = pFormat;
	}
	public void SetAudioFormat(String pFormat)
	{
		audioFormat = pFormat;
	}
	public void SetAudioSampleRate(String pRate)
	{
		audioSamplingRate = pRate;
	}
	public void SetAudioChannels(String pChannel)
	{
		audioChannels = pChannel;
	}
	public void SetNumberOfRecord(String pRecord)
	{
		numberOfRecord = pRecord;
	}	

}
