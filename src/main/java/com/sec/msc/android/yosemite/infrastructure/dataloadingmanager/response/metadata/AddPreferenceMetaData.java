/*
 * Response for adding a preference: a preference result code plus the like and dislike counts, all
 * as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AddPreferenceMetaData extends MetaDataBase {
	private String mPreferenceResultCode;
	/**
	 * The counts are strings, so callers must parse them before doing any arithmetic.
	 */
	private String mLikeCount;
	private String mDislikeCount;
	
	public void setPreferenceResultCode(String preferenceResultCode){
		this.mPreferenceResultCode = preferenceResultCode; 
	}
	
	public String getPreferenceResultCode() {
		return mPreferenceResultCode;
	}
	
	public void setLikeCount(String likeCount){
		mLikeCount = likeCount;
	}
	
	public String getLikeCount(){
		return mLikeCount;
	}
	
	public void setDislikeCount(String dislikeCount){
		mDislikeCount = dislikeCount;
	}
	
	public String getDislikeCount(){
		return mDislikeCount;
	}
}
