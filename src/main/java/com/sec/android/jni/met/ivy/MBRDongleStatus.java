/*
 * Maps native dongle status codes 0 (Enable) and 1 (Disable) to enum constants; getEnum scans
 * values() linearly and returns INPUT_PARAM for any other code, e.g. 2.
 */
package com.sec.android.jni.met.ivy;

public enum MBRDongleStatus {
	Enable(0),
	Disable(1),	
	INPUT_PARAM(14602155);
	
	private final int value;	
	
	MBRDongleStatus( int value)
	{
		this.value = value;
	}
	//return native value
	public int value()
	{
		return this.value;
	}
	public static MBRDongleStatus getEnum(int val)
	{
		 MBRDongleStatus[] statuses = values();
	      for ( MBRDongleStatus status : statuses )
	      {
	          if ( status.value() == val )
	          {
	              return status;
	          }
	      }
	      return INPUT_PARAM;		
	}
}
