/*
 * Mutable holder for one genre row: its id, display name, image resource id, and checked and
 * selected flags. The image resource id and a drawable are also public fields.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.graphics.drawable.Drawable;

public class GenreCategoryItem
{
	private String mGenreId;
	private String mGenreName;
	/**
	 * Public, so it can also be set directly without the setter. It is 0 when the no-argument
	 * constructor is used.
	 */
	public int mGenreImageResId;
	private boolean mIsChecked;
	private boolean mIsSelected;
	
	/**
	 * There is no accessor for this field, so it is only written and read directly from outside.
	 */
	public Drawable mGenreImageDrawable;
	
	/**
	 * Leaves the id and name null, the image id 0 and both flags false until the setters are
	 * called.
	 */
	public GenreCategoryItem()
	{

	}
	
	public GenreCategoryItem(String genreId, String genreName, int genreImageResId, boolean isChecked, boolean isSelected)
	{
		this.mGenreId = genreId;
		this.mGenreName = genreName;
		this.mGenreImageResId = genreImageResId;
		this.mIsChecked = isChecked;
		mIsSelected = isSelected;
	}
	public boolean getIsChecked()
	{
		return mIsChecked;
	}

	public void setIsChecked(boolean isChecked)
	{
		this.mIsChecked = isChecked;
	}

	public String getGenreId() {
		return mGenreId;
	}
	
	public void setGenreId(String GenreId) {
		this.mGenreId = GenreId;
	}
	
	public String getGenreName() {
		return mGenreName;
	}

	public void setGenreName(String GenreName) {
		this.mGenreName = GenreName;
	}
	
	public int getGenreImageResId() {
		return mGenreImageResId;
	}

	public void setGenreImageResId(int GenreImageResId) {
		this.mGenreImageResId = GenreImageResId;
	}
	
	public boolean getIsSelected()
	{
		return mIsSelected;
	}

	public void setIsSelected(boolean isSelected)
	{
		this.mIsSelected = isSelected;
	}
}
