/*
 * Response metadata for one program's detail page, extending MetaDataBase with paging counts,
 * schedule times, credits, channel data, rating counts and VOD fields, almost all as strings
 * stored as given. Start and end times are kept both as strings and as Calendar objects that are
 * set separately, so nothing here keeps the two in step. Later airings are collected in a list of
 * ProgramDetailNextSchedule built through newProgramDetailNextSchedule and
 * addProgramDetailnextSchedule. The only logic is in getVodProductId, which fills in a missing
 * product id from the program id.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgramDetailInfoMetaData extends MetaDataBase {

	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	private String mTotalCount;
	private String mStartTime;
	private String mEndTime;
	/**
	 * Set only through setStartCalendar and setEndCalendar; nothing here parses mStartTime or
	 * mEndTime, so the caller must set both pairs.
	 */
	private Calendar mStartCalendar;
	private Calendar mEndCalendar;
	private String mProgramImageUrl;
	private String mTitle;
	private String mDuration;
	private String mFavoriteFlag;
	private String mProductType;
	private String mDirector;
	private String mWriter;
	private String mCastPeople;
	private String mLiveAvailabiltyFlag;
	private String mSeasonNumber;
	private String mChannelName;
	private String mChannelNumber;
	private String mChannelKey;
	private String mProgramId;
	private String mPreferenceType;
	/**
	 * Like and dislike counts stay strings, so any numeric use needs parsing by the caller.
	 */
	private String mLikeCount;
	private String mDislikeCount;
	private String mReleaseDate;
	private String mChannelDeviceType;
	private String mProgramTitle;
	private String mProgramDescription;
	private String mVodFlag;
	private String mVodProductId;
	private String mGenreId;
	private String mSeasonName;
	private String mEpisodeTitle;
	private String mEpisodeNumber;
	/**
	 * Starts as an empty list so addProgramDetailnextSchedule works before any list is set.
	 */
	private List<ProgramDetailNextSchedule> mProgramDetailNextScheduleList = new ArrayList<ProgramDetailNextSchedule>();
	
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
	public void setTotalCount(String totalCount){
		mTotalCount = totalCount;
	}
	public String getTotalCount(){
		return mTotalCount;
	}
	public String getAllCount(){
		return mAllCount;
	}
	/**
	 * Returns a fresh, empty schedule without adding it; the caller fills it and then calls
	 * addProgramDetailnextSchedule.
	 */
	public ProgramDetailNextSchedule newProgramDetailNextSchedule(){
		return new ProgramDetailNextSchedule();
	}
	public void setStartTime(String startTime){
		mStartTime = startTime;
	}
	public String getStartTime(){
		return mStartTime;
	}
	public void setEndTime(String endTime){
		mEndTime = endTime;
	}
	public String getEndTime(){
		return mEndTime;
	}
	public Calendar getStartCalendar() {
		return mStartCalendar;
	}
	public void setStartCalendar(Calendar mStartCalendar) {
		this.mStartCalendar = mStartCalendar;
	}
	public Calendar getEndCalendar() {
		return mEndCalendar;
	}
	public void setEndCalendar(Calendar mEndCalendar) {
		this.mEndCalendar = mEndCalendar;
	}
	public void setProgramImageUrl(String programImageUrl){
		mProgramImageUrl = programImageUrl;
	}
	public String getProgramImageUrl(){
		return mProgramImageUrl;
	}
	public void setTitle(String title){
		mTitle = title;
	}
	public String getTitle(){
		return mTitle;
	}
	public void setDuration(String duration){
		mDuration = duration;
	}
	public String getDuration(){
		return mDuration;
	}
	public void setFavoriteFlag(String favoriteFlag){
		mFavoriteFlag = favoriteFlag;
	}
	public String getFavoriteFlag(){
		return mFavoriteFlag;
	}
	public void setProductType(String productType){
		mProductType = productType;
	}
	public String getProductType(){
		return mProductType;
	}
	public void setDirector(String director){
		mDirector = director;
	}
	public String getDirector(){
		return mDirector;
	}
	public void setWriter(String writer){
		mWriter = writer;
	}
	public String getWriter(){
		return mWriter;
	}
	public void setCastPeople(String castPeople){
		mCastPeople = castPeople;
	}
	public String getCastPeople(){
		return mCastPeople;
	}
	public void setLiveAvailabilityFlag(String liveAvailabiltyFlag){
		mLiveAvailabiltyFlag = liveAvailabiltyFlag;
	}
	public String getLiveAvailabilityFlag(){
		return mLiveAvailabiltyFlag;
	}
	/**
	 * The setter is spelled setSeasonNumer, while its getter is getSeasonNumber.
	 */
	public void setSeasonNumer(String seasonNumber){
		mSeasonNumber = seasonNumber;
	}
	public String getSeasonNumber(){
		return mSeasonNumber;
	}
	public void setChannelName(String channelName){
		mChannelName = channelName;
	}
	public String getChannelName(){
		return mChannelName;
	}
	public void setChannelNumber(String channelNumber){
		mChannelNumber = channelNumber;
	}
	public String getChannelNumber(){
		return mChannelNumber;
	}
	public void setProgramId(String programId){
		mProgramId = programId;
	}
	public String getProgramId(){
		return mProgramId;
	}
	public void setPreferenceType(String preferenceType){
		mPreferenceType = preferenceType;
	}
	public String getPreferenceType(){
		return mPreferenceType;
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
	public void setReleaseDate(String releaseDate){
		mReleaseDate = releaseDate;
	}
	public String getReleaseDate(){
		return mReleaseDate;
	}
	public void setChannelDeviceType(String channelDeviceType){
		mChannelDeviceType = channelDeviceType;
	}
	public String getChannelDeviceType(){
		return mChannelDeviceType;
	}
	public void setProgramTitle(String programTitle){
		mProgramTitle = programTitle;
	}
	public String getProgramTitle(){
		return mProgramTitle;
	}
	public void setProgramDescription(String programDescription){
		mProgramDescription = programDescription;
	}
	public String getProgramDescription(){
		return mProgramDescription;
	}
	public void setVodFlag(String vodFlag){
		mVodFlag = vodFlag;
	}
	public String getVodFlag(){
		return mVodFlag;
	}
	public void setVodProductId(String vodProductId){
		mVodProductId = vodProductId;
	}
	/**
	 * Returns the stored id when it is non-empty. Otherwise, if mProgramId contains RVEPG, it
	 * builds RVOTT plus everything after the first five characters of mProgramId and stores the
	 * result, so later calls return that value even if the program id changes. For example,
	 * program id RVEPG00123 gives RVOTT00123. An empty stored id counts as unset. When no id can
	 * be derived, the field stays as it was, null or empty.
	 */
	public String getVodProductId(){
		// Derive the VOD product id from an EPG program id when none is set
		if (mVodProductId == null || mVodProductId.length() <= 0) {
			// The test is contains, not startsWith, while substring(5) always drops the first five
			// characters, so XXRVEPG7 gives RVOTTEPG7.
			if (mProgramId != null && mProgramId.length() > 0 && mProgramId.contains("RVEPG")) {
				mVodProductId = "RVOTT" + mProgramId.substring(5);
			}
		}
		return mVodProductId;
	}
	public void setGenreId(String genreId){
		mGenreId = genreId;
	}
	public String getGenreId(){
		return mGenreId;
	}
	public void setSeasonName(String seasonName){
		mSeasonName = seasonName;
	}
	public String getSeasonName(){
		return mSeasonName;
	}
	public void setEpisodeTitle(String episodeTitle){
		mEpisodeTitle = episodeTitle;
	}
	public String getEpisodeTitle(){
		return mEpisodeTitle;
	}
	public void setEpisodeNumber(String episodeNumber){
		mEpisodeNumber = episodeNumber;
	}
	public String getEpisodeNumber(){
		return mEpisodeNumber;
	}
	/**
	 * Replaces the list outright, so the caller's list is shared, not copied; passing null makes a
	 * later addProgramDetailnextSchedule throw NullPointerException.
	 */
	public void setProgramDetailnextScheduleList(List<ProgramDetailNextSchedule> programDetailNextScheduleList){
		mProgramDetailNextScheduleList = programDetailNextScheduleList;
	}
	public List<ProgramDetailNextSchedule> getProgramDetailnextScheduleList(){
		return mProgramDetailNextScheduleList;
	}
	/**
	 * Appends in call order and keeps duplicates.
	 */
	public void addProgramDetailnextSchedule(ProgramDetailNextSchedule schedule){
		mProgramDetailNextScheduleList.add(schedule);
	}
	/**
	 * The channel key is held alongside the channel name and number, and none of the three is
	 * derived from another.
	 */
	public void setChannelKey(String channelKey) {
		this.mChannelKey = channelKey;
	}
	public String getChannelKey() {
		return mChannelKey;
	}

}
