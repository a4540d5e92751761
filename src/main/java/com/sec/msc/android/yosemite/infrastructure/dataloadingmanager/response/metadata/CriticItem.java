/*
 * Holds one critic review as strings: text, like count, publication, reviewer, posted time, and a
 * score with its score code. Each is set and read through an accessor pair without conversion.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class CriticItem 
{
	private String mReviewDescription;
	private String mReviewLikeCount;
	private String mPublication;
	private String mReviewerName;
	private String mReviewPostedTime;
	private String mReviewOriginScore;
	private String mReviewOriginScoreCode;

	/**
	 * Setter parameters share the field names, so the this prefix is what makes each assignment
	 * reach the field. Dropping it would assign the parameter to itself and leave the field null.
	 */
	public void setReviewDescription(String mReviewDescription) {
		this.mReviewDescription = mReviewDescription;
	}
	
	public String getReviewDescription() {
		return this.mReviewDescription;
	}

	public void setReviewLikeCount(String mReviewLikeCount) {
		this.mReviewLikeCount = mReviewLikeCount;
	}
	
	/**
	 * Reads mPublication, which setReviewPublication writes.
	 */
	public String getReviewPublication() {
		return this.mPublication;
	}
	
	public void setReviewPublication(String mPublication) {
		this.mPublication = mPublication;
	}
	
	public String getReviewLikeCount() {
		return this.mReviewLikeCount;
	}
	
	public void setReviewerName(String mReviewerName) {
		this.mReviewerName = mReviewerName;
	}
	
	public String getReviewerName() {
		return this.mReviewerName;
	}
	
	public void setReviewPostedTime(String mReviewPostedTime) {
		this.mReviewPostedTime = mReviewPostedTime;
	}
	
	public String getReviewPostedTime() {
		return this.mReviewPostedTime;
	}

	/**
	 * The score and its code are stored separately and never checked against each other.
	 */
	public void setReviewOriginScore(String mReviewOriginScore) {
		this.mReviewOriginScore = mReviewOriginScore;
	}
	
	public String getReviewOriginScore() {
		return this.mReviewOriginScore;
	}
	
	public void setReviewOriginScoreCode(String mReviewOriginScoreCode) {
		this.mReviewOriginScoreCode = mReviewOriginScoreCode;
	}
	
	public String getReviewOriginScoreCode() {
		return this.mReviewOriginScoreCode;
	}
}
