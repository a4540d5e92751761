/*
 * Holds one cast entry (name, image URL, ID and role name) as strings; DetailCastsMetaData creates
 * these through newCastItem and keeps them in its list.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class CastItem 
{
	/**
	 * Each field is null until its setter is called; setters store the argument as given.
	 */
	private String mCastName;
	private String mCastImageUrl;
	private String mCastId;
	private String mCastRoleName;
	
	public void setCastName(String castName) {
		this.mCastName = castName;
	}
	
	public String getCastName() {
		return this.mCastName;
	}
	
	public void setCastImageUrl(String castImageUrl) {
		this.mCastImageUrl = castImageUrl;
	}
	
	public String getCastImageUrl() {
		return this.mCastImageUrl;
	}
	
	public void setCastId(String castId) {
		this.mCastId = castId;
	}
	
	public String getCastId() {
		return this.mCastId;
	}
	
	public void setCastRoleName(String castRoleName) {
		this.mCastRoleName = castRoleName;
	}
	
	public String getCastRoleName() {
		return this.mCastRoleName;
	}
}
