package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * Every call is native. Getters return their values through ParamInt, ParamString or the passed
 * level and distance objects. The level and distance getters also return a count, while their
 * setters take only the object. GetHTSSoundEffect returns the current effect and the effect list
 * separately.
 */
public class ICHTSControl 
{
	/**
	 * Get the HTS speaker layout. 
	 * @param layout
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean GetCurrentHTSSpeakerLayout(ParamString layout, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Get the HTS all speakers level information. 
	 * @param count: count of Speakers for parameter 2 : hts allspeaker level
	 * @param levels
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean GetHTSAllSpeakerLevel(ParamInt count, HTSAllSpeakerLevel levels, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Set all speakers level value. 
	 * @param iLevel
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean SetHTSAllSpeakerLevel(HTSAllSpeakerLevel iLevel, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Get the HTS all speakers distance information. 
	 * @param count : number of distance
	 * @param distance
	 * @param errorInfo
	 * @param callType
	 * @return
	 */	
	native public boolean GetHTSAllSpeakerDistance(ParamInt count, HTSAllSpeakerDistance distance, ICIvyError errorInfo, ICCallType callType);

	/**
	 * Set all speaker distance value. 
	 * @param iDistance
	 * @param errorInfo
	 * @param callType
	 * @return
	 */	
	native public boolean SetHTSAllSpeakerDistance(HTSAllSpeakerDistance iDistance, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the HTS device type and its speakers count. 
	 * @param deviceType
	 * @param speakerCount : speakerCount is output parameter
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean GetHTSSpeakerConfig(ParamInt deviceType, ParamInt speakerCount, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Get the information of HTS sound effect. 
	 * @param current : current effect type
	 * @param effectList
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean GetHTSSoundEffect(ParamString current, Vector<String> effectList, ICIvyError errorInfo, ICCallType callType);
	
	/**
	 * Set HTS sound effect.
	 * @param effect : have a effect value
	 * @param errorInfo
	 * @param callType
	 * @return
	 */
	native public boolean SetHTSSoundEffect(String effect, ICIvyError errorInfo, ICCallType callType);
}
