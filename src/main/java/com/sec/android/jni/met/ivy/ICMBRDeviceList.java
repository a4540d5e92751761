/*
 * Holds the two enums used for multi box remote devices: the input source kinds and the device
 * kinds. Each constant carries an integer code. Each getEnum turns a code back into a constant and
 * falls back to an "unknown" constant when nothing matches.
 */
package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class which defines types of MBR MBRDeviceTypes . </p>
 *
 */
public class ICMBRDeviceList {

	/**
	 * <p>Description: Class to enumerate source types. </p>
	 *
	 */
	public enum SourceType {
		TV(0),
		AV(1),
		AV1(2),
		AV2(3),
		AV3(4),
		SVIDEO(5),
		SVIDEO1(6),
		SVIDEO2(7),
		SVIDEO3(8),
		SVIDEO4(9),
		COMPONENT(10),
		COMPONENT1(11),
		COMPONENT2(12),
		COMPONENT3(13),
		COMPONENT4(14),
		PC(15),
		HDMI(16),
		HDMI1(17),
		HDMI2(18),
		HDMI3(19),
		HDMI4(20),
		HDMI_DVI(21),
		HDMI1_DVI(22),
		HDMI2_DVI(23),
		HDMI3_DVI(24),
		HDMI4_DVI(25),
		SCART(26),
		SCART1(27),
		SCART2(28),
		SCART3(29),
		SCART4(30),
		DVI(31),
		DISPLAY_PORT1(32),
		DISPLAY_PORT2(33),
		IPTV(34),
		BLUETOOTH(35),
		HDMI_CEC(36),
		USB(37),
		PVR(38),
		PTP(39),
		HDD(40),
		VOD(41),
		DLNA(42),
		RUI(43),
		RVU(44),
		/**
		 * MAX is an ordinary constant with code 45, so getEnum(45) returns MAX and not
		 * UNKNOWN_SOURCE.
		 */
		MAX(45),
		UNKNOWN_SOURCE(46);

		private final int value;
		private SourceType(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}

		/**
		 * Linear search over values(); for example getEnum(17) gives HDMI1, and getEnum(47) or any
		 * negative code gives UNKNOWN_SOURCE.
		 */
		public static SourceType getEnum(int intVal)
		{
			SourceType[] constants = SourceType.values();
			for(SourceType constant : constants)
			{
				if(constant.value() == intVal)
				{
					return constant;
				}
			}
			return UNKNOWN_SOURCE;
		}
	};

	/**
	 * <p>Description: Class to enumerate MBR Device Type. </p>
	 *
	 */
	public enum MBRDeviceType {
		STB(0),
		BD(1),
		HTS(2),
		UNKNOWN_DEVICE(3);

		private final int value;
		private MBRDeviceType(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}

		/**
		 * Codes 0 to 3 map straight to constants; any other code, such as 7, also yields
		 * UNKNOWN_DEVICE.
		 */
		public static MBRDeviceType getEnum(int intVal)
		{
			MBRDeviceType[] constants = MBRDeviceType.values();
			for(MBRDeviceType constant : constants)
			{
				if(constant.value() == intVal)
				{
					return constant;
				}
			}
			return UNKNOWN_DEVICE;
		}
	};
}
