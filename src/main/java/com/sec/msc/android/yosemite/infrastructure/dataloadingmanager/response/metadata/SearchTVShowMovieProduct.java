/*
 * A TV show or movie search hit, stored as raw strings and exposed through the IProductInformation
 * display methods. The thumbnail maps to the image URL, the main line is built from the title and
 * release date, and the three sub lines map to duration, genre and cast. The click log string is
 * kept beside these but is not part of the display mapping.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class SearchTVShowMovieProduct implements IProductInformation {
	
	private String mProductId;
	private String mProductType;
	private String mProductImageUrl;
	private String mProductTitle;
	private String mDuration;
	private String mReleaseDate;
	private String mCastPeople;
	private String mGenre;
	/**
	 * Not read by any of the display methods below; it is only reachable through getClickLog.
	 */
	private String mClickLog;
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	public String getProductId() {
		return mProductId;
	}
	
	public void setProductType(String productType) {
		this.mProductType = productType;
	}

	@Override
    public String getProductType(){
		return mProductType;
	}
	
	
	public void setProductTitle(String productTitle) {
		this.mProductTitle = productTitle;
	}

    public String getProductTitle(){
		return mProductTitle;
	}
	
	public void setProductImageUrl(String productImageUrl) {
		this.mProductImageUrl = productImageUrl;
	}

	public String getProductImageUrl(){
		return mProductImageUrl;
	}
	
	public void setDuration(String duration) {
		this.mDuration = duration;
	}
	
	public String getDuration() {
		return mDuration;
	}
	
	
	public void setReleaseDate(String ReleaseDate) {
		mReleaseDate = ReleaseDate;
	}
	
	public String getReleaseDate() {
		return mReleaseDate;
	}
	
	public void setCastPeople(String castPeople) {
		this.mCastPeople = castPeople;
	}
	public String getCastPeople() {
		return mCastPeople;
	}
	
	public void setGenre(String genre) {
		this.mGenre = genre;
	}
	public String getGenre() {
		return mGenre;
	}

    /**
     * Gives the same value as getProductImageUrl, so the thumbnail follows whatever URL was last
     * set.
     */
    @Override
    public String getThumbnailUrl() {
        return this.getProductImageUrl();
    }

    /**
     * With a release date of "xyz" and the title "Alpha", this returns "Alpha (xyz)"; with an
     * empty date it returns just "Alpha".
     */
    @Override
    public String getMainInformation() {
    	
    	// The release date must be set before this is called: equals is invoked on it, so a null
    	// date throws NullPointerException. A null title with a non-empty date comes out as the
    	// text "null (…)".
    	if (getReleaseDate().equals("")) {
    		return this.getProductTitle();
    	}else {
    		return this.getProductTitle() +" ("+ this.getReleaseDate()+")";
    	}
       
    }

    /**
     * Sub lines one to three are fixed in this order: duration, genre, cast.
     */
    @Override
    public String getSubInformation1() {
        return this.getDuration();
    }

    @Override
    public String getSubInformation2() {
        return this.getGenre();
    }

    @Override
    public String getSubInformation3() {
        return this.getCastPeople();
    }
    
    public String getClickLog() {
    	return mClickLog;
    }
    
    public void setClickLog(String clickLog) {
    	this.mClickLog = clickLog;
    }
}
