/*
 * A pair of strings, a state value and its display name, used as one entry of StateListMetaData.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class StateItem {

	private String mState;
	private String mStateName;
	
	public void setState(String state) {
		this.mState = state;
	}
	
	public String getState(){
		return mState;
	}
	
	public void setStateName(String stateName) {
		this.mStateName = stateName;
	}
	
	public String getStateName(){
		return mStateName;
	}
}
