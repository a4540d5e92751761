/*
 * A TV show or movie entry with genre id and name, product id, type, image URL, title, cast,
 * director and writer, all stored as plain strings with no checks. Unlike
 * SearchTVShowMovieProduct, it does not implement IProductInformation and builds no display text.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class TVShowMovieProduct {
	
	/**
	 * The genre id and genre name are set on their own, so nothing keeps them consistent with each
	 * other.
	 */
	private String mGenreId;
	private String mGenreName;
	private String mProductId;
	private String mProductType;
	private String mProductImageUrl;
	private String mProductTitle;
	/**
	 * Cast, director and writer are each a single string; any splitting into separate names is
	 * left to the caller.
	 */
	private String mCastPeople;
	private String mDirector;
	private String mWriter;
	
	public void setGenreId(String genreId) {
		this.mGenreId = genreId;
	}
	
	public String getGenreId(){
		return mGenreId;
	}
	
	public void setGenreName(String genreName) {
		this.mGenreName = genreName;
	}
	
	public String getGenreName(){
		return mGenreName;
	}
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	public String getProductId() {
		return mProductId;
	}
	
	public void setProductType(String productType){
		this.mProductType = productType;
	}
	
	public String getProductType(){
		return mProductType;
	}
	
	public void setProductImageUrl(String productImageUrl){
		this.mProductImageUrl = productImageUrl;
	}
	
	public String getProductImageUrl(){
		return mProductImageUrl;
	}
	
	public void setProductTitle(String productTitle){
		this.mProductTitle = productTitle;
	}
	
	public String getProductTitle(){
		return mProductTitle;
	}
	
	
	public void setCastPeople(String castPeople){
		this.mCastPeople = castPeople;
	}
	
	public String getCastPeople(){
		return mCastPeople;
	}

	public void setDirector(String director){
		this.mDirector = director;
	}
	
	public String getDirector(){
		return mDirector;
	}
	
	public void setWriter(String writer){
		this.mWriter = writer;
	}
	
	public String getWriter(){
		return mWriter;
	}
}
