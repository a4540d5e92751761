/*
 * A plain holder for one season's id, number, title, image URL, director and writer, all kept as
 * strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class SeasonItem {
	
	/**
	 * These fields have no access modifier, so any class in this package can read or write them
	 * directly without going through the setters.
	 */
	String mProductId;
    String mSeasonNumber;
    String mSeasonTitle;
    String mSeasonImageUrl;
    String mDirector;
    String mWriter;
	
	public void setWriter(String writer) {
		this.mWriter = writer;
	}
	
	public String getWriter(){
		return mWriter;
	}
	
	public void setDirector(String director) {
		this.mDirector = director;
	}
	
	public String getDirector(){
		return mDirector;
	}
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	
	public String getProductId(){
		return mProductId;
	}
	
	/**
	 * The season number is kept as text, so ordering seasons numerically means parsing it first.
	 */
	public void setSeasonNumber(String seasonNum) {
		this.mSeasonNumber = seasonNum;
	}
	
	public String getSeasonNumber(){
		return mSeasonNumber;
	}
	
	public void setSeasonTitle(String seasonTitle) {
		this.mSeasonTitle = seasonTitle;
	}
	
	public String getSeasonTitle(){
		return mSeasonTitle;
	}
	
	public void setSeasonImageUrl(String seasonImageUrl) {
		this.mSeasonImageUrl = seasonImageUrl;
	}
	
	public String getSeasonImageUrl(){
		return mSeasonImageUrl;
	}

}
