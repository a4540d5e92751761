/*
 * Defines the enums that describe a schedule element: its record type, the days for a manual
 * repeat, its repeat kind and the property keys. Each getEnum scans values() and returns a fixed
 * fallback constant when nothing matches. The fallback differs from enum to enum, so callers
 * cannot treat one common sentinel as meaning "unknown".
 */
package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class to store Schedule related information. </p>
 *
 */
public class ICSchedule extends ICElement {
	public enum RecordType {
		TIMER_VIEWING(0),
		TIMER_RECORDING(1),
		SERIES_RECORDING(2),
		ACTIVE(3),
		FAIL(4),
		RECORDING_COMPLETE(5);
		private final int value;
		RecordType(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}
		/**
		 * An unmatched code returns RECORDING_COMPLETE, the same constant as a real code of 5, so
		 * for example getEnum(9) cannot be told apart from getEnum(5).
		 */
		public static RecordType getEnum(int val)
		{
			RecordType[] constants = RecordType.values();
			for(RecordType constant : constants)
			{
				if(constant.value() == val)
				{
					return constant;
				}
			}
			return RECORDING_COMPLETE;
		}
	}
	/**
	 * Each day holds one bit (1, 2, 4 up to 64), but getEnum matches only single values. A
	 * combined code such as 3 (SUNDAY plus MONDAY) or 0 therefore returns INPUT_PARAM.
	 */
	public static enum ManualCycle{
		SUNDAY(1),
		MONDAY(2),
		TUESDAY(4),
		WEDNESDAY(8),
		THURSDAY(16),
		FRIDAY(32),
		SATURDAY(64),
		INPUT_PARAM(14602155);
		private final int value;
		ManualCycle(int val)
		{
			this.value = val;
		}
		public int value()
		{
			return value;
		}
		public static ManualCycle getEnum(int val)
		{
			ManualCycle[] constants = ManualCycle.values();
			for(ManualCycle constant : constants)
			{
				if(constant.value() == val)
				{
					return constant;
				}
			}
			return INPUT_PARAM;
		}
	}

	public enum RepeatType {
		ONCE(0),
		EVERYDAY(1),
		MONFRI(2),
		SATSUN(3),
		MANUAL(4);
		private final int value;
		RepeatType(int value)
		{
			this.value = value;
		}
		public int value()
		{
			return value;
		}
		/**
		 * Codes 0 to 4 map directly; any other code, such as 7, also returns MANUAL, the same
		 * constant as a real code of 4.
		 */
		public static RepeatType getEnum(int val)
		{
			RepeatType[] constants = RepeatType.values();
			for(RepeatType constant : constants)
			{
				if(constant.value() == val)
				{
					return constant;
				}
			}
			return MANUAL;
		}
	}
	public enum Property {
		PROP_NULL(0),
		SCHEDULE_ID_STR(1),
		SCHEDULE_DATE(2),
		SCHEDULE_START_TIME(3),
		SCHEDULE_END_TIME(4),
		SCHEDULE_DETAIL_INFO(5),
		SCHEDULE_REPEAT_ENUM(6),
		SCHEDULE_MANUAL_REPEAT_ENUM(7),
		SCHEDULE_RECORD_TYPE_ENUM(8),
		SCHEDULE_SERIES_ID_ENUM(9),
		SCHEDULE_RECORD_BOOL(10),
		SCHEDULE_VIEW_BOOL(11),
		SCHEDULE_PROGRAM_TITLE(12),
		SCHEDULE_DEVICE_STR(13),
		SCHEDULE_FAIL_REASON_STR(14),
		SCHEDULE_LENGTH_ENUM(15),
		SCHEDULE_SIZE_ENUM(16),
		SCHEDULE_OVERLAPPED_BOOL(17);

		private final int value;
		Property(int val)
		{
			this.value = val;
		}
		public int value()
		{
			return value;
		}
		/**
		 * Unmatched codes, such as 18 or -1, return PROP_NULL, which is also the constant for code
		 * 0.
		 */
		public static Property getEnum(int val)
		{
			Property[] constants = Property.values();
			for(Property constant : constants)
			{
				if(constant.value() == val)
				{
					return constant;
				}
			}
			return PROP_NULL;
		}
	}
}
