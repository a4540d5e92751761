/*
 * Holds two parallel result sets for one cast member, movies and TV shows, each with its own
 * start, end and count strings and its own list of CastRelProduct. The two sets share no state, so
 * filling one never touches the other. newCastRelProduct only constructs an empty product. The
 * caller decides which list receives it by calling addCastRelMovieProduct or
 * addCastRelTvShowProduct.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class CastRelContentsMetaData extends MetaDataBase 
{
	// Movie
	private String mMovieStartNum;
	private String mMovieEndNum;
	private String mMovieTotalCount;
	private String mMovieAllCount;
	/**
	 * Initialized to an empty ArrayList so adding works without a prior setter call; the TV show
	 * list below follows the same rule.
	 */
	private List<CastRelProduct> mCastRelMovieProductList = new ArrayList<CastRelProduct>();

	// TVShow
	private String mTVShowStartNum;
	private String mTVShowEndNum;
	private String mTVShowTotalCount;
	private String mTVShowAllCount;	
	private List<CastRelProduct> mCastRelTvShowProductList = new ArrayList<CastRelProduct>();;
	
	public void setMovieStartNum(String movieStartNum) {
		this.mMovieStartNum = movieStartNum;
	}
	
	public String getMovieStartNum() {
		return this.mMovieStartNum;
	}
	
	public void setMovieEndNum(String movieEndNum) {
		this.mMovieEndNum = movieEndNum;
	}
	
	public String getMovieEndNum() {
		return this.mMovieEndNum;
	}
	
	public void setMovieTotalCount(String movieTotalCount) {
		this.mMovieTotalCount = movieTotalCount;
	}
	
	public String getMovieTotalCount() {
		return this.mMovieTotalCount;
	}
	
	public void setMovieAllCount(String movieAllCount) {
		this.mMovieAllCount = movieAllCount;
	}
	
	public String getMovieAllCount() {
		return this.mMovieAllCount;
	}
	
	public void setTVShowStartNum(String tvShowStartNum) {
		this.mTVShowStartNum = tvShowStartNum;
	}
	
	public String getTVShowStartNum() {
		return this.mTVShowStartNum;
	}
	
	public void setTVShowEndNum(String tvShowEndNum) {
		this.mTVShowEndNum= tvShowEndNum;
	}
	
	public String getTVShowEndNum() {
		return this.mTVShowEndNum;
	}
	
	public void setTVShowTotalCount(String tvShowTotalCount) {
		this.mTVShowTotalCount = tvShowTotalCount;
	}
	
	public String getTVShowTotalCount() {
		return this.mTVShowTotalCount;
	}
	
	public void setTVShowAllCount(String tvShowAllCount) {
		this.mTVShowAllCount = tvShowAllCount;
	}
	
	public String getTVShowAllCount() {
		return this.mTVShowAllCount;
	}
	
	/**
	 * One factory serves both lists; the returned product belongs to neither until it is added.
	 */
	public CastRelProduct newCastRelProduct() {
		return new CastRelProduct();
	}
	
	/**
	 * Both list setters replace the reference rather than copying, so later add calls write into
	 * the caller's list. A null argument makes the next add throw NullPointerException.
	 */
	public void setCastRelMovieProductList(List<CastRelProduct> castRelMovieProductList) {
		this.mCastRelMovieProductList = castRelMovieProductList;
	}
	
	public List<CastRelProduct> getCastRelMovieProductList() {
		return this.mCastRelMovieProductList;
	}
	
	public void addCastRelMovieProduct(CastRelProduct castRelProduct) {
		this.mCastRelMovieProductList.add(castRelProduct);
	}
	
	public void setCastRelTvShowProductList(List<CastRelProduct> castRelTvShowProductList) {
		this.mCastRelTvShowProductList = castRelTvShowProductList;
	}
	
	/**
	 * Returns the live list, so changes the caller makes to it are seen by this object.
	 */
	public List<CastRelProduct> getCastRelTvShowProductList() {
		return this.mCastRelTvShowProductList;
	}
	
	public void addCastRelTvShowProduct(CastRelProduct castRelProduct) {
		this.mCastRelTvShowProductList.add(castRelProduct);
	}
}
