/*
 * Paged response metadata for purchase history: total, start, end and all counts, a purchase
 * exists flag (all strings), and a list of PurchaseHistoryItem entries. Items are made with
 * newPurchaseHistoryItem and attached with addPurchaseHistoryItem, and the counts are never
 * checked against the list.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryMetaData extends MetaDataBase {

	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	private String mPurchaseContentExistYn;
	/**
	 * Starts empty so addPurchaseHistoryItem works before any list is set;
	 * setPurchaseHistoryItemList replaces it by reference.
	 */
	private List<PurchaseHistoryItem> mPurchaseHistoryItemList = new ArrayList<PurchaseHistoryItem>();
	
	public void setTotalCount(String totalCount){
		mTotalCount = totalCount;
	}
	public String getTotalCount(){
		return mTotalCount;
	}
	public void setStartNum(String startNum){
		mStartNum = startNum;
	}
	public String getStartNum(){
		return mStartNum;
	}
	public void setEndNum(String endNum){
		mEndNum = endNum;
	}
	public String getEndNum(){
		return mEndNum;
	}
	public void setAllCount(String allCount){
		mAllCount = allCount;
	}
	public String getAllCount(){
		return mAllCount;
	}
	public void setPurchaseContentExistYn(String purchaseContentExistYn){
		mPurchaseContentExistYn = purchaseContentExistYn;
	}
	/**
	 * Reads the flag set by setPurchaseContentExistYn, despite the different spelling.
	 */
	public String getPurchaseConentExistYn(){
		return mPurchaseContentExistYn;
	}
	public PurchaseHistoryItem newPurchaseHistoryItem(){
		return new PurchaseHistoryItem();
	}
	public void setPurchaseHistoryItemList(List<PurchaseHistoryItem> purchaseHistoryItemList){
		mPurchaseHistoryItemList = purchaseHistoryItemList;
	}
	public List<PurchaseHistoryItem> getPurchaseHistoryItemList(){
		return mPurchaseHistoryItemList;
	}
	public void addPurchaseHistoryItem(PurchaseHistoryItem item){
		mPurchaseHistoryItemList.add(item);
	}
}
