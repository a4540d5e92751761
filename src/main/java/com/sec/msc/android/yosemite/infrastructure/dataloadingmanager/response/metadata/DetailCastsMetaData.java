/*
 * Collects a cast list response: start, end and count strings plus a list of CastItem built
 * through newCastItem and appended with addCastItem.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class DetailCastsMetaData extends MetaDataBase
{
	private String mStartNum;
	private String mEndNum;
	private String mTotalCount;
	private String mAllCount;
	
	/**
	 * Begins empty so addCastItem works at once. setCastItemItemList swaps in the caller's list by
	 * reference, after which additions go into that list, and a null argument makes addCastItem
	 * throw NullPointerException.
	 */
	private List<CastItem> mCastItemList = new ArrayList<CastItem>();
	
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
	
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	
	public String getAllCount() {
		return this.mAllCount;
	}
	
	public void setTotalCount(String totalCount) {
		this.mTotalCount = totalCount;
	}
	
	public String getTotalCount() {
		return this.mTotalCount;
	}

	public CastItem newCastItem() {
		return new CastItem();
	}
	
	public void setCastItemItemList(List<CastItem> castItemList) {
		this.mCastItemList = castItemList;
	}
	
	public List<CastItem> getCastItemList() {
		return this.mCastItemList;
	}
	
	public void addCastItem(CastItem castItem) {
		this.mCastItemList.add(castItem);
	}
}
