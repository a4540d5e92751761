/*
 * Mutable record for one genre entry: its id, display name, icon resource id or drawable, and
 * checked and selected flags. The five-argument setter and constructor fill everything but the
 * drawable, while the three-argument forms set only the id and flags, leaving name and icon as
 * they were.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.graphics.drawable.Drawable;

public class GenreLeftMenuItem {
    public int mGenreImageResId;
    /**
     * Public and without accessors, unlike the other fields; nothing in this class assigns it.
     */
    public Drawable mGenreImageDrawable;
    private String mGenreName;
    private String mGenreId;
    private boolean mIsChecked;
    private boolean mIsSelected;

    public GenreLeftMenuItem() { }

    public GenreLeftMenuItem(String id, String title, int icon, boolean isCheck, boolean isSelected){
        setGenreLeftMenuItem(id, title, icon, isCheck, isSelected);
    }

    public void setGenreLeftMenuItem(String id, String title, int icon, boolean isCheck, boolean isSelected) {
        mGenreId = id;
        mGenreName = title;
        mGenreImageResId = icon;
        mIsChecked = isCheck;
        mIsSelected = isSelected;
    }

    /**
     * An item built this way has a null name and icon id 0; BaseGenreListFragment builds its items
     * through this constructor.
     */
    public GenreLeftMenuItem(String id, boolean isCheck, boolean isSelected){
        setGenreLeftMenuItem(id, isCheck, isSelected);
    }

    public void setGenreLeftMenuItem(String id, boolean isCheck, boolean isSelected) {
        mGenreId = id;
        mIsChecked = isCheck;
        mIsSelected = isSelected;
    }

    public boolean getIsChecked() {
        return mIsChecked;
    }

    public void setIsChecked(boolean isCheck) {
        mIsChecked = isCheck;
    }

    public String getGenreId() {
        return mGenreId;
    }

    public void setGenreId(String GenreId) {
        mGenreId = GenreId;
    }

    public String getGenreName() {
        return mGenreName;
    }

    public void setGenreName(String GenreName) {
        mGenreName = GenreName;
    }

    public int getGenreImageResId() {
        return mGenreImageResId;
    }

    public void setGenreImageResId(int GenreImageResId) {
        mGenreImageResId = GenreImageResId;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

}
