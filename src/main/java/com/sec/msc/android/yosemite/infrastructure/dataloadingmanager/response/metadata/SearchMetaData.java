/*
 * Holds one parsed search result split into three groups: live TV, TV shows and movies. Each group
 * has two count strings and its own product list, and a separate array records the category order.
 * A loader creates items through the factory methods, fills them, and then appends them with the
 * add methods. Counts are kept exactly as received, with no parsing or checks between them and the
 * list sizes.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class SearchMetaData extends MetaDataBase{
	
	/**
	 * Per-group counts are kept as raw strings, so a caller that needs a number must parse them
	 * itself and handle null or non-numeric text.
	 */
	private String mLiveTVTotalCount;
	private String mMovieTotalCount;
	private String mTVShowsTotalCount;
	
	private String mLivesTVAllCount;
	private String mMoviesAllCount;
	private String mTVShowsAllCount;
	
	/**
	 * The array reference is stored as given, so changes the caller makes to that array later show
	 * through getCategoryOrder.
	 */
	private String[] mCategoryOrder;
	
	
	/**
	 * The three lists start empty, so the getters return an empty list rather than null until a
	 * setter replaces them.
	 */
	private List<SearchLiveTVProduct> mLiveTVProductList = new ArrayList<SearchLiveTVProduct>();
	private List<SearchTVShowMovieProduct> mTVShowProductList = new ArrayList<SearchTVShowMovieProduct>();
	private List<SearchTVShowMovieProduct> mMovieProductList = new ArrayList<SearchTVShowMovieProduct>();
	
	public void setLiveTVTotalCount(String liveTVTotalCount) {
		this.mLiveTVTotalCount = liveTVTotalCount;
	}
	
	public String getLiveTVTotalCount(){
		return mLiveTVTotalCount;
	}
	
	public void setMoviesTotalCount(String movieTotalCount) {
		this.mMovieTotalCount = movieTotalCount;
	}
	
	public String getMoviesTotalCount(){
		return mMovieTotalCount;
	}
	
	public void setTVShowsTotalCount(String tvShowTotalCount) {
		this.mTVShowsTotalCount = tvShowTotalCount;
	}
	
	public String getTVShowsTotalCount(){
		return mTVShowsTotalCount;
	}
	
	public void setLiveTVAllCount(String liveTVAllCount) {
		this.mLivesTVAllCount = liveTVAllCount;
	}
	
	public String getLiveTVAllCount(){
		return mLivesTVAllCount;
	}
	
	public void setMoviesAllCount(String moviesAllCount) {
		this.mMoviesAllCount = moviesAllCount;
	}
	
	public String getMoviesAllCount(){
		return mMoviesAllCount;
	}
	
	public void setTVShowsAllCount(String tvShowsAllCount) {
		this.mTVShowsAllCount = tvShowsAllCount;
	}
	
	public void setCategoryOrder(String[] categoryOrderList) {
		this.mCategoryOrder = categoryOrderList;
	}
	
	public String[] getCategoryOrder() {
		return mCategoryOrder;
	}
	
	public String getTVShowsAllCount(){
		return mTVShowsAllCount;
	}
	
	/**
	 * Only constructs a product; it is not added to any list until addLiveTVProduct is called with
	 * it.
	 */
	public SearchLiveTVProduct newSearchLiveTVProduct() {
		return new SearchLiveTVProduct();
	}
	
	/**
	 * The same product type serves both the TV show list and the movie list, so the list it is
	 * added to decides its group.
	 */
	public SearchTVShowMovieProduct newSearchTVShowMovieProduct() {
		return new SearchTVShowMovieProduct();
	}
	
	
	/**
	 * Replaces the list reference rather than copying it; if null is passed here, a later
	 * addLiveTVProduct throws NullPointerException.
	 */
	public void setLiveTVProductList(List<SearchLiveTVProduct> liveTVProductList) {
		this.mLiveTVProductList = liveTVProductList;
	}
	
	public List<SearchLiveTVProduct> getSearchLiveTVProductList(){
		return mLiveTVProductList;
	}
	
	public void addLiveTVProduct(SearchLiveTVProduct liveTVProduct){
		mLiveTVProductList.add(liveTVProduct);
	}
	
	/**
	 * Replaces the list reference; the same null rule as the live TV list applies to
	 * addTVShowProduct.
	 */
	public void setTVShowProductList(List<SearchTVShowMovieProduct> tvShowProductList) {
		this.mTVShowProductList = tvShowProductList;
	}
	
	public List<SearchTVShowMovieProduct> getTVShowProductList(){
		return mTVShowProductList;
	}
	
	public void addTVShowProduct(SearchTVShowMovieProduct tvShowProduct){
		mTVShowProductList.add(tvShowProduct);
	}
	
	/**
	 * Replaces the list reference; passing null makes a later addMovieProduct throw
	 * NullPointerException.
	 */
	public void setMovieProductList(List<SearchTVShowMovieProduct> movieProductList) {
		this.mMovieProductList = movieProductList;
	}
	
	public List<SearchTVShowMovieProduct> getMovieProductList(){
		return mMovieProductList;
	}
	
	public void addMovieProduct(SearchTVShowMovieProduct movieProduct){
		mMovieProductList.add(movieProduct);
	}
	
}
