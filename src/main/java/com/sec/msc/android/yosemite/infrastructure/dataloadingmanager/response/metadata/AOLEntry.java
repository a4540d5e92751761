/*
 * Holds one AOL video entry as string fields filled in by setters. It exposes the entry through
 * IProductInformation, so code written against that interface reads it as a product. The title
 * becomes the main information, and duration, view count and content fill the three
 * sub-information slots in that order.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class AOLEntry implements IProductInformation {
	private String mTitle;
	private String mPublished;
	private String mContent;
	private String mPlayerUrl;
	private String mThumbnailUrl;
	private String mDuration;
	private String mViewCount;
	private String mId;

	
	/**
	 * Empty constructor; every field stays null until its setter runs.
	 */
	public AOLEntry(){
		
	}
	
	public void setTitle(String title){
		mTitle = title;
	}
	
	public String getTitle(){
		return mTitle;
	}

	public void setPublished(String publish){
		mPublished = publish;
	}
	
	public String getPublished(){
		return mPublished;
	}

	public void setContent(String content){
		mContent =content;
	}
	
	public String getContent(){
		return mContent;
	}
	
	public void setPlayerUrl(String url){
		mPlayerUrl = url;
	}
	
	public String getPlayerUrl(){
		return mPlayerUrl;
	}
	
	public void setThumbnailUrl(String url){
		mThumbnailUrl = url;
	}
	
	@Override
	public String getThumbnailUrl(){
		return mThumbnailUrl;
	}
		
	public void setDuration(String duration){
		mDuration = duration;
	}
	
	public String getDuration(){
		return mDuration;
	}
	
	public void setViewCount(String count){
		mViewCount = count;
	}
	
	public String getViewCount(){
		return mViewCount;
	}		

	/**
	 * Main information is the title, so a null title yields a null main line.
	 */
	@Override
	public String getMainInformation() {
		return getTitle();
	}

	@Override
	public String getSubInformation1() {
		return getDuration();
	}

	@Override
	public String getSubInformation2() {
		return getViewCount();
	}

	@Override
	public String getSubInformation3() {
		return getContent();
	}

	public String getId() {
		return mId;
	}
	
	public void setId(String id) {
		mId = id;
	}
	
	/**
	 * Entries carry no product type, so a fixed empty value is returned instead of null.
	 */
	@Override
	public String getProductType(){
		return "";
	}
}
