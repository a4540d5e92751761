/*
 * Gives the error object that native calls fill in: a category, a code and a text description. The
 * two nested enums map native integer values to named constants, and their getEnum methods turn an
 * integer back into a constant by a linear search. The int overloads of SetErrorCode and
 * SetErrorCategory go through getEnum, so a value with no matching constant is stored as
 * INPUT_PARAM rather than rejected.
 */
package com.sec.android.jni.met.ivy;

public class ICIvyError {

	public enum IvyErrorCategory {
		COMMON_ERROR_CATEGORY(0),
		UPNP_ERROR_CATEGORY(1),
		CHANNEL_ERROR_CATEGORY(2),
		APPLICATION_INPUT_ARGS_ERROR_CATEGORY(3),
		UNKNOWN_ERROR_CATEGORY(4),
		/**
		 * Sentinel constant that getEnum returns whenever no other constant carries the requested
		 * value.
		 */
		INPUT_PARAM(14602155);
		private final int value;
		private IvyErrorCategory(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}
		/**
		 * Scans values() in declaration order and returns the first constant whose value equals
		 * intVal, so getEnum(2) gives CHANNEL_ERROR_CATEGORY and getEnum(9) gives INPUT_PARAM.
		 */
		public static IvyErrorCategory getEnum(int intVal)
		{
			IvyErrorCategory[] constants = IvyErrorCategory.values();
			for(IvyErrorCategory constant : constants)
			{
				if(constant.value() == intVal)
				{
					return constant;
				}
			}
			return INPUT_PARAM;
		}

	};

	public enum IvyErrorCodes {
		SUCCESS_NOERROR(0),
		UNKNOWN_ERROR(1),
		NOT_IMPLEMENTED_ERROR(2),
		ELEMENT_NOT_FOUND_ERROR(3),
		XML_PARSE_ERROR(4),
		UPNP_ACTION_EXECUTION_ERROR(5),
		UPNP_CP_ERROR(6),
		NOTOK_AnalogChannel(7),
		NOTOK_NotStreaming(8),
		NOTOK_ChannelLock(9),
		NOTOK_ConflictChNumber(10),
		NOTOK_ConflictRemindInfo(11),
		NOTOK_DataServiceChannel(12),
		NOTOK_DVD(13),
		NOTOK_EmptyChList(14),
		NOTOK_InvalidAntMode(15),
		NOTOK_InvalidArgs(16),
		NOTOK_InvalidCh(17),
		NOTOK_InvalidChName(18),
		NOTOK_InvalidChNumber(19),
		NOTOK_InvalidDevice(20),
		NOTOK_InvalidPIN(21),
		NOTOK_InvalidRemindInfo(22),
		NOTOK_InvalidSrcNameType(23),
		NOTOK_InvalidSrcType(24),
		NOTOK_InvalidStartTime(25),
		NOTOK_InvalidEndTime(26),
		NOTOK_InvalidStatus(27),
		NOTOK_MaxItem(28),
		NOTOK_NoDevice(29),
		NOTOK_NoDisk(30),
		NOTOK_NoFile(31),
		NOTOK_NoSignal(32),
		NOTOK_NoReceiver(33),
		NOTOK_NotConnected(34),
		NOTOK_NotRecording(35),
		NOTOK_NotSupport(36),
		NOTOK_NoWidget(37),
		NOTOK_OtherMode(38),
		NOTOK_Recording(39),
		NOTOK_ScrambledChannel(40),
		NOTOK_SetTimeFirst(41),
		NOTOK_ServiceNotAvailable(42),
		NOTOK_ShortDuration(43),
		NOTOK_SourceConflict(44),
		NOTOK_TimeShift(45),
		NOTOK_UseADOff(46),
		NOTOK_UseCloneView(47),
		NOTOK_UseForced(48),
		NOTOK_UsePIN(49),
		NOTOK_Wired(50),
		NOTOK_3D(51),
		NOTOK_NoCapacity(52),
		NOTOK_DiskError(53),
		NOTOK_ServerError(54),
		NOTOK_AuthenticationError(55),
		NOTOK_LowPriority(56),
		NOTOK_WiredNetwork(57),
		NOTOK(58),
		CHANNEL_LIST_URL_ERROR(59),
		CHANNEL_LIST_EMPTY_ERROR(60),
		INVALID_INPUT_ARGUMENTS(61),
		RA_CONNECTION_Failed(62),
		RA_CONNECTION_Occupied(63),
		/**
		 * This is a real constant with value 64, so getEnum(64) returns it; only values outside
		 * 0..64 and the sentinel value fall through to INPUT_PARAM.
		 */
		IVY_ERROR_CODES_MAX(64),
		INPUT_PARAM(14602155);
		private final int value;
		private IvyErrorCodes(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}
		/**
		 * Works the same way as the category lookup: getEnum(16) gives NOTOK_InvalidArgs, while
		 * getEnum(-1) or getEnum(99) give INPUT_PARAM.
		 */
		public static IvyErrorCodes getEnum(int intVal)
		{
			IvyErrorCodes[] constants = IvyErrorCodes.values();
			for(IvyErrorCodes constant : constants)
			{
				if(constant.value() == intVal)
				{
					return constant;
				}
			}
			return INPUT_PARAM;
		}
	};

	/**
	 * Stays null until one of the SetErrorCode overloads runs, so GetErrorCode can return null on
	 * a fresh object; the category field behaves the same way.
	 */
	private IvyErrorCodes errorCode_;
	/**
	 * Starts as an empty string, so GetErrorDesc returns "" rather than null until SetErrorDesc
	 * stores something else, which may itself be null.
	 */
	private String errorDesc_ = "";
	private IvyErrorCategory errorCategory_;

	public String GetErrorDesc() {
		return errorDesc_;
	}
	public IvyErrorCodes GetErrorCode() {
		return errorCode_;
	}
	public IvyErrorCategory GetErrorCategory(){
		return errorCategory_;
	}
	public void SetErrorDesc(String data) {
		errorDesc_ = data;
	}
	public void SetErrorCode(int data) {
		errorCode_ = IvyErrorCodes.getEnum(data);
	}
	public void SetErrorCode(IvyErrorCodes data) {
		errorCode_ = data;
	}
	public void SetErrorCategory(int data)
	{
		errorCategory_ = IvyErrorCategory.getEnum(data);
	}
	public void SetErrorCategory(IvyErrorCategory category){
		errorCategory_ = category;
	}
}
