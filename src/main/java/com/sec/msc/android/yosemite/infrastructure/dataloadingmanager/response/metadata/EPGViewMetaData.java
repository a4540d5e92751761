package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has information about EPG detail view
 */
public class EPGViewMetaData extends MetaDataBase {
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	/**
	 * Favorite and regular channel programs are kept in two separate lists, and both start empty.
	 * This class does not stop the same EPGProgram from being added to both lists.
	 */
	private List<EPGProgram> mFavoriteChannelProgramList = new ArrayList<EPGProgram>();
	private List<EPGProgram> mChannelProgramList = new ArrayList<EPGProgram>();

	/**
	 * This method sets favorite channels list start number
	 * @param String startNum
	 */
	public void setStartNum(String startNum) {
		mStartNum = startNum;
	}
	/**
	 * This method gets favorite channels list start number
	 * @return String startNum
	 */
	public String getStartNum() {
		return mStartNum;
	}
	/**
	 * This method sets favorite channels list end number
	 * @param String endNum
	 */
	public void setEndNum(String endNum) {
		mEndNum = endNum;
	}
	/**
	 * This method gets favorite channels list end number
	 * @return String endNum
	 */
	public String getEndNum() {
		return mEndNum;
	}
	/**
	 * This method sets EPG channels total count
	 * @param String totalCount
	 */
	public void setTotalCount(String totalCount) {
		mTotalCount = totalCount;
	}
	/**
	 * This method gets EPG channels total count
	 * @return String totalCount
	 */
	public String getTotalCount() {
		return mTotalCount;
	}
	/**
	 * This method sets EPG all count
	 * @param String allCount
	 */
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	/**
	 * This method gets EPG all count
	 * @return String allCount
	 */
	public String getAllCount() {
		return this.mAllCount;
	}
	
	/**
	 * This method creates new EPGProgram object
	 * @return EPGProgram
	 */
	public EPGProgram newEPGProgram() {
		// The new program is in neither list until addFavoriteChannelProgram or addChannelProgram
		// is called with it.
		return new EPGProgram();
	}
	/**
	 * This method sets EPGProgram List
	 * @param List<EPGProgram> programList
	 */
	public void setFavoriteChannelProgramList(
			List<EPGProgram> programList) {
		// Keeps the given list reference rather than a copy. A null here makes
		// addFavoriteChannelProgram throw NullPointerException.
		mFavoriteChannelProgramList = programList;
	}
	/**
	 * This method gets EPGProgram List
	 * @return List<EPGProgram>
	 */
	public List<EPGProgram> getFavoriteChannelProgramList() {
		// Returns the stored list, so edits made by the caller change this object.
		return mFavoriteChannelProgramList;
	}
	/**
	 * This method adds EPGProgram to the list
	 * @param program EPGProgram
	 */
	public void addFavoriteChannelProgram(EPGProgram program) {
		mFavoriteChannelProgramList.add(program);
	}
	
	/**
	 * This method sets Channel ProgramList
	 * @param List<EPGProgram> programList
	 */
	public void setChannelProgramList(List<EPGProgram> programList) {
		// Keeps the given list reference. A null here makes addChannelProgram throw
		// NullPointerException.
		mChannelProgramList = programList;
	}
	/**
	 * This method gets Channel ProgramList
	 * @return List<EPGProgram>
	 */
	public List<EPGProgram> getChannelProgramList() {
		return mChannelProgramList;
	}
	/**
	 * This method adds EPGProgram to the list
	 * @param program EPGProgram
	 */
	public void addChannelProgram(EPGProgram program) {
		mChannelProgramList.add(program);
	}
}
