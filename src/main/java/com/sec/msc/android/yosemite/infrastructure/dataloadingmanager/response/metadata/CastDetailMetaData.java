/*
 * Holds the detail fields for one cast member as strings, each with a setter and getter that store
 * and return the value unchanged.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class CastDetailMetaData extends MetaDataBase 
{
	/**
	 * These fields have no access modifier, so other classes in this package can read or write
	 * them directly, bypassing the accessors.
	 */
	String mCastImageUrl;
	String mCastName;
	String mCastBirthDate;
	String mCastBirthPlace;
	String mCastDescription;
	/**
	 * The two Yn values are stored as text and never converted to boolean here, so callers compare
	 * the string themselves and must allow for null.
	 */
	String mRelatedTvShowsExistYn;
	String mRelatedMoviesExistYn;
	
	public void setCastImageUrl(String castImageUrl) {
		this.mCastImageUrl = castImageUrl;
	}
	
	public String getCastImageUrl() {
		return this.mCastImageUrl;
	}
	
	public void setCastName(String castName) {
		this.mCastName = castName;
	}
	
	public String getCastName() {
		return this.mCastName;
	}
	
	public void setCastBirthDate(String castBirthDate) {
		this.mCastBirthDate = castBirthDate;
	}
	
	public String getCastBirthDate() {
		return this.mCastBirthDate;
	}
	
	public void setCastBirthPlace(String castBirthPlace) {
		this.mCastBirthPlace = castBirthPlace;
	}
	
	public String getCastBirthPlace() {
		return this.mCastBirthPlace;
	}

	public void setCastDescription(String castDescription) {
		this.mCastDescription = castDescription;
	}
	
	public String getCastDescription() {
		return this.mCastDescription;
	}
	
	public void setRelatedTvShowsExistYn(String relatedTvShowsExistYn) {
		this.mRelatedTvShowsExistYn = relatedTvShowsExistYn;
	}
	
	public String getRelatedTvShowsExistYn() {
		return this.mRelatedTvShowsExistYn;
	}
	
	public void setRelatedMoviesExistYn(String relatedMoviesExistYn) {
		this.mRelatedMoviesExistYn = relatedMoviesExistYn;
	}
	
	public String getRelatedMoviesExistYn() {
		return this.mRelatedMoviesExistYn;
	}
	
}
