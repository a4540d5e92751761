/*
 * Groups one response: range and count values, descriptive product fields, and a list of CPItem
 * entries, all held as strings except the list. Entries come from newCPItem, which only constructs
 * an empty CPItem. They join the list only through addCPItem or through a replacement list passed
 * to setCPItemList. getCPItemList hands back that same live list, not a copy.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class CPSelectionMetaData extends MetaDataBase
{
	/**
	 * Start, end and the two counts are kept as text; nothing here parses them or checks that
	 * start is not past end.
	 */
	private String mStartNum;
	private String mEndNum;
	private String mTotalCount;
	private String mAllCount;
	
	private String mProductId;
	private String mProductType;
	private String mProductTitle;
	private String mReleasedYear;
	private String mRatingCode;
	
	private String mSeasonNumber;
	private String mEpisodeNumber;
	private String mGenreName;
	
	private String mDuration;
	private String mProductImageUrl;
	
	/**
	 * Starts as an empty ArrayList so addCPItem works before any setCPItemList call.
	 */
	private List<CPItem> mCPItemList = new ArrayList<CPItem>();

	public void setStartNum(String startNum) {
		this.mStartNum = startNum;
	}
	
	public String getStartNum() {
		return this.mStartNum;
	}
	
	public void setEndNum(String endNum) {
		this.mEndNum = endNum;
	}
	
	public String getEndNum() {
		return this.mEndNum;
	}
	
	public void setTotalCount(String totalCount) {
		this.mTotalCount = totalCount;
	}
	
	public String getTotalCount() {
		return this.mTotalCount;
	}
	
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	
	public String getAllCount() {
		return this.mAllCount;
	}
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	
	public String getProductId() {
		return this.mProductId;
	}
	
	public void setProductType(String productType) {
		this.mProductType = productType;
	}
	
	public String getProductType() {
		return this.mProductType;
	}

	public void setProductTitle(String productTitle) {
		this.mProductTitle = productTitle;
	}
	
	public String getProductTitle() {
		return this.mProductTitle;
	}
	
	public void setReleasedYear(String releasedYear) {
		this.mReleasedYear = releasedYear;
	}
	
	public String getReleasedYear() {
		return this.mReleasedYear;
	}
	
	public void setRatingCode(String ratingCode) {
		this.mRatingCode = ratingCode;
	}
	
	public String getRatingCode() {
		return this.mRatingCode;
	}
	
	public void setSeasonNumber(String seasonNumber) {
		this.mSeasonNumber = seasonNumber;
	}
	
	public String getSeasonNumber() {
		return this.mSeasonNumber;
	}
	
	public void setDuration(String duration) {
		this.mDuration = duration;
	}
	
	public String getDuration() {
		return this.mDuration;
	}
	
	/**
	 * Creates a detached CPItem; it is not in mCPItemList until addCPItem is called with it.
	 */
	public CPItem newCPItem() {
		return new CPItem();
	}
	
	/**
	 * Replaces the list by reference, so later addCPItem calls append into the caller's list.
	 * Passing null makes the next addCPItem throw NullPointerException.
	 */
	public void setCPItemList(List<CPItem> cpItemList) {
		this.mCPItemList = cpItemList;
	}
	
	public List<CPItem> getCPItemList() {
		return this.mCPItemList;
	}
	
	public void addCPItem(CPItem cpItem) {
		this.mCPItemList.add(cpItem);
	}
		
	public void setProductImageUrl(String productImageUrl) {
		this.mProductImageUrl = productImageUrl;
	}
	
	public String getProductImageUrl() {
		return this.mProductImageUrl;
	}
	
	public void setEpisodeNumber(String episodeNumber) {
		this.mEpisodeNumber = episodeNumber;
	}
	
	public String getEpisodeNumber() {
		return this.mEpisodeNumber;
	}
	
	public void setGenreName(String genreName) {
		this.mGenreName = genreName;
	}
	
	public String getGenreName() {
		return this.mGenreName;
	}
}
