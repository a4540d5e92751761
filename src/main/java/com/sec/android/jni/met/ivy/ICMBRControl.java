package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * <p>Description: Class which provides the sending IRKey and get STB Dongle status. </p>
 *
 */

public class ICMBRControl {

	/** Get current MBR device status.
	 * @param errorObj  reference to ICIvyError object which will get filled in case of error return from this API.
	 * @param callType  Information about the synchronous(GET) or asynchronous(POST) call of the API.
	 * @return MBR Dongle Status
	 * @see MBRDongleStatus
	 */
	public MBRDongleStatus GetMBRDongleStatus(ICIvyError errorObj,ICCallType callType) {
		ParamInt param = new ParamInt();
		// A failed native call returns INPUT_PARAM straight away, and errorObj carries the
		// details.
		if(false == GetMBRDongleStatus(param,errorObj,callType ))
			return MBRDongleStatus.INPUT_PARAM;

		// For POST the value in param is not read. INPUT_PARAM is returned even after a successful
		// call.
		if(callType.eCallType_ == ICCallType.ECallType.POST)
			return MBRDongleStatus.INPUT_PARAM;
		// Only a successful GET reaches here. The stored int is mapped through
		// MBRDongleStatus.getEnum.
		return MBRDongleStatus.getEnum(param.GetIntValue());
	}
	/**
	 * The wrapper above treats a false return as failure and otherwise reads the status from
	 * outData.
	 */
	private native boolean GetMBRDongleStatus(ParamInt outData,ICIvyError errorObj,ICCallType callType);

	/** Get connected MBR devices list.
	 * @param data vector of type MBRDevice which is list of mbr devices connected with the dongle.
	 * @param errorObj  reference to ICIvyError object which will get filled in case of error return from this API.
	 * @param callType  Information about the synchronous(GET) or asynchronous(POST) call of the API.
	 * @return status
	 */
	public native boolean GetMBRDeviceList(Vector data,ICIvyError errorObj,ICCallType callType);	
	
	/** Send IR key to the connected multi box remote device
	 * @param SavedElementType  type of mbr device for which the key is being sent.
	 * @param DeviceID device id.
	 * @param key  IR key to be sent.
	 * @param errorObj  reference to ICIvyError object which will get filled in case of error return from this API.
	 * @param callType  Information about the synchronous(GET) or asynchronous(POST) call of the API.
	 * @return status
	 */
	public native boolean SendMBRIRKey(ICMBRDeviceList.MBRDeviceType SavedElementType,String DeviceID, MBRIRKey key,ICIvyError errorObj,ICCallType callType);	

}
