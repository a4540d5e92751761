package com.sec.android.jni.met.ivy;

/**
 *  Represents a device which controls common features.
 *
 */
public class ICDeviceCommonControl 
{
	/**
	 * Get the AV Off status
	 * @param errorInfo
	 * @param callType
	 * @return The value of AVOFF status. Return type AVOffStatus.AV_UNKNOWN on all errors.
	 */
	public AVOffStatus GetAVOffStatus(ICIvyError errorInfo, ICCallType callType){
		
		// Returns AV_UNKNOWN when the native call fails and for a POST call, where pStatus is not
		// read. Otherwise it decodes the status int.
		boolean bRet = false;
		ParamInt pStatus = new ParamInt();
		// This calls the private native overload at the end of the class, picked by its ParamInt
		// first parameter.
		bRet = GetAVOffStatus(pStatus, errorInfo, callType);
		if (bRet == false)
			return AVOffStatus.AV_UNKNOWN;
		
		// Under POST nothing is decoded, and control falls through to AV_UNKNOWN.
		if (callType.eCallType_ == ICCallType.ECallType.POST)
		{
		}
		else
		{
			return AVOffStatus.getEnum(pStatus.GetIntValue());
		}
		return AVOffStatus.AV_UNKNOWN;		
	}
	
	/**
	 * Set the AV on / off status
	 * @param newStatus AVOffStatus.AV_ON or AV_OFF
	 * @param errorInfo
	 * @param callType
	 * @return true if it success to set
	 */
	native public boolean SetAVOff(AVOffStatus newStatus, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the title of current channel.<br>
	 * This is used in case of analog source 
	 * @param channelName
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE, if the remote device responds to the request.
	 */
	native public boolean GetACRCurrentChannelName(ParamString channelName, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the title of current program.<br>
	 * This is used in case of analog source 
	 * @param programName
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE, if the remote device responds to the request.
	 */
	native public boolean GetACRCurrentProgramName(ParamString programName, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the additional information of the title of current channel.<br>
	 * This is used in case of analog source 
	 * @param additionalMsg
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE, if the remote device responds to the request.
	 */
	native public boolean GetACRMessage(ParamString additionalMsg, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Get the current channel
	 * @param chObj
	 * @param errorInfo
	 * @param callType
	 * @return True if it success to fill up the channel.
	 */
	native public boolean GetChannel(IvyChannel chObj, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Code execution for Opening Browser directly
	 * @param command
	 * @param errorInfo
	 * @param callType
	 * @return true if it success to run the browser
	 */
	native public boolean RunBrowser(String command, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Code execution for stopping Browser directly
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE if it success to stop the brower
	 */
	native public boolean StopBrowser(ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Code execution for sending the Browser command directly
	 * @param cmd
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE if it can send the command
	 */
	native public boolean SendBrowserCommand(BrowserCommand cmd, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Get the current source
	 * @param srcObj
	 * @param errorInfo
	 * @param callType
	 * @return true if it success to get current source
	 */
	native public boolean GetSource(IvySource srcObj, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Set the source
	 * @param srcObj
	 * @param errorInfo
	 * @param callType
	 * @return true if it success to set source
	 */
	native public boolean SetSource(IvySource srcObj, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the time from the current device
	 * @param currentTime
	 * @param errorInfo
	 * @param callType
	 * @return true if it success to get current time
	 */
	native public boolean GetCurrentTime(ParamString currentTime, ICIvyError errorInfo, ICCallType callType);
		
	/**
	 * Get Address of the current page shown on Browser.
	 * @param currentURL
	 * @param errorInfo
	 * @param callType
	 * @return return TRUE, if the remote device responds to the request.
	 */	
	native public boolean GetCurrentBrowserURL(ParamString currentURL, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Private native overload. Callers use the BrowserMode wrapper below, which decodes the int.
	 */
	private native boolean GetCurrentBrowserMode(ParamInt outboose, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Same contract as GetAVOffStatus: BrowserMode.UNKNOWN on native failure or for POST,
	 * otherwise the decoded out-value.
	 */
	public BrowserMode GetCurrentBrowserMode(ICIvyError errorInfo, ICCallType callType)
	{
		boolean bRet = false;
		ParamInt boose = new ParamInt();
		
		bRet = GetCurrentBrowserMode(boose, errorInfo, callType);
		if (bRet == false)
			return BrowserMode.UNKNOWN;
		
		// With POST the out-value is not read, so control falls through to UNKNOWN.
		if (callType.eCallType_ == ICCallType.ECallType.POST)
		{
		}
		else
		{
			return BrowserMode.getEnum(boose.GetIntValue());
		}
		
		return BrowserMode.UNKNOWN;		
	}
	
	/**
	 * Set channel with support type <br>JNI support this function, but have not supported the use intent code.<br>
	 * @param curIvyChannel
	 * @param eChannelListSupportType
	 * @param ivyError
	 * @param callType
	 * @return true if it success to set channel
	 */
	native public boolean SetChannelWithSupportType(IvyChannel curIvyChannel, ICChannel.ChannelListSupportType eChannelListSupportType, ICIvyError ivyError, ICCallType callType);

	/**
	 * Reached only through the public GetAVOffStatus, which turns status into an AVOffStatus.
	 */
	native private boolean GetAVOffStatus(ParamInt status, ICIvyError errorInfo, ICCallType callType);
}
