/*
 * Maps force-view modes to codes 0 to 3, with INPUT_PARAM as the catch-all.
 */
package com.sec.android.jni.met.ivy;

public enum ForceViewType{
	FORCEVIEW_NORMAL(0),FORCEVIEW_FORCED(1),FORCEVIEW_ADOFF(2),FORCEVIEW_FACTORY_TEST_LOCAL_FILE(3),
	INPUT_PARAM(14602155);


	private final int value;
	private ForceViewType(int value){
		this.value = value;
	}
	public int value(){
		return value;
	}
	/**
	 * Compares against each code in turn instead of looping over values(), so a new constant must
	 * also be added to this chain or getEnum returns INPUT_PARAM for it.
	 */
	public static ForceViewType getEnum(int val){
		if ( val == FORCEVIEW_NORMAL.value())
			return FORCEVIEW_NORMAL;
		else if ( val == FORCEVIEW_FORCED.value())
			return FORCEVIEW_FORCED;
		else if ( val == FORCEVIEW_ADOFF.value())
			return FORCEVIEW_ADOFF;
		else if ( val == FORCEVIEW_FACTORY_TEST_LOCAL_FILE.value())
			return FORCEVIEW_FACTORY_TEST_LOCAL_FILE;
		else
			return INPUT_PARAM;
	}

}
