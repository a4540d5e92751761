package com.sec.android.jni.met.ivy;

public class ICDevice extends ICElement{
	/**
	 * These constants carry no explicit value, so reordering them changes their ordinals.
	 */
	public enum Property
	{
		PROP_NULL,
		
		TV_NAME,
		TV_MAC_ADDRESS,
		TV_IP_ADDRESS,
		TV_UPNP_DEVICE_ID,
		TUNER_TYPE_ENUM,
		PVR_SUPPORT_BOOL,
	}
	
	/*
	 * 0 : Channel Lock is supported.
	 * 1 : Channel Lock is not supported.
	 * 2 : Channel can be locked only on the Time Lock status.
	 */
	public enum SupportChannelLock 
	{
		LOCKMODE_YES(0),
		LOCKMODE_NO(1),
		LOCKMODE_TIME(2),
		INPUT_PARAM(14602155);//PREEMPT
		
	    private final int value;
	    SupportChannelLock(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }	    	    
	    public static SupportChannelLock getEnum(int v)
	    {
	    	// Starts at INPUT_PARAM, so a value that matches no constant returns it instead of
	    	// null, e.g. getEnum(5) gives INPUT_PARAM.
	    	SupportChannelLock lockMode = INPUT_PARAM;
	    	SupportChannelLock lockModes[] = SupportChannelLock.values();
	    	int len = lockModes.length;
	    	for (int i = 0; i < len; i++)
	    	{
	    		if(lockModes[i].value() == v)
	    		{
	    			lockMode = lockModes[i];
	    			break;
	    		}
	    	}
	    	return lockMode;
	    }
	}
	/*
	 * 0 : Channel Information is supported.
	 * 1 : Channel Information is not supported.
	 * 2 : Only digital channel INFO is supported.
	 */
	public enum PossibleChannelInfo
	{
		CH_INFO_YES(0),
		CH_INFO_NO(1),
		CH_INFO_DTV_ONLY(2);
	    private final int value;
	    PossibleChannelInfo(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}
	
	/**
	 * Each value is a distinct bit, so several types fit in one int: DIGITAL_SWAP | ANALOG_INSERT
	 * = 1 | 4 = 5.
	 */
	public enum EditChannelNoType
	{
		EDIT_NO_NONE(0),
		DIGITAL_SWAP(1),
		DIGITAL_INSERT(2),
		ANALOG_INSERT(4),
		CHANNEL_COPY(8);
	    private final int value;
	    EditChannelNoType(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}
	
	/*
	 * TUNER_TYPE_ENUM
	 * 0 : 1tuner possible(analog/digital around same time) 
	 * 1 : 2 tuner possible(analog/digital simultaneously)
	 */
	public enum TunerType
	{
		ONE_TUNER(0),
		TWO_TUNER(1);
	    private final int value;
	    TunerType(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return value;
	    }
	}	
}
