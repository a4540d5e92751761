package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class to store program related information. </p>
 *
 */
public class ICProgram extends ICElement {

	/** 
	 * <p>Description: Class to enumerate the properties of a program. </p>
	 *
	 */
	public enum Property{

		/**
		 * Unlike the other enums here, Property has no getEnum. Only value() converts a constant
		 * to its integer.
		 */
		PROP_NULL(0),
		PROGRAM_CHANNEL_DISPLAY_NUMBER(1),
		PROGRAM_CHANNEL_DISPLAY_NAME(2),
		PROGRAM_START_TIME(3),
		PROGRAM_END_TIME(4),
		PROGRAM_TITLE(5),
		PROGRAM_DETAILED_INFO(6),
		PROGRAM_GENRE(7),
		PROGRAM_SERIES_ID(8),
		PROGRAM_FREECAMODE_BOOL(9);

		private final int value;
		private Property(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}
	};

}
