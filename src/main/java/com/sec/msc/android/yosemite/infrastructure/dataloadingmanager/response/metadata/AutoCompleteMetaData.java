/*
 * Response for keyword auto-complete: the keyword, two count strings, and the suggested strings
 * appended in arrival order.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteMetaData extends MetaDataBase {
	private String mTotalCount;
	private String mAllCount;
	/**
	 * Created empty, so the list is never null even when no suggestions arrive.
	 */
	private List<String> mResultList = new ArrayList<String>();
	private String mKeyWord;

	public void setTotalCount(String totalCount){
		mTotalCount = totalCount;
	}

	public String getTotalCount(){
		return mTotalCount;
	}

	public void setAllCount(String allCount){
		mAllCount = allCount;
	}

	public String getAllCount(){
		return mAllCount;
	}

	public void addResultString(String result){
		mResultList.add(result);
	}

	/**
	 * Returns the live list, so changes made by the caller show up here.
	 */
	public List<String> getResultList(){
		return mResultList;
	}

	public void setKeyWord(String keyWord){
		this.mKeyWord = keyWord;
	}

	public String getKeyWord(){
		return mKeyWord;
	}
}
