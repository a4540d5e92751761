/*
 * Holds the same genre fields as GenreLeftMenuItem, id, name, icon resource id or drawable and
 * checked and selected flags, but offers only the full five-value setter. BaseGenreListFragment
 * reads the entries of its adapter's view data as this type when a row is clicked or long-pressed.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.graphics.drawable.Drawable;

public class GenreLeftMenuView {
    public int mGenreImageResId;
    /**
     * Public with no accessor; nothing in this class assigns it.
     */
    public Drawable mGenreImageDrawable;
    private String mGenreName;
    private String mGenreId;
    private boolean mIsChecked;
    private boolean mIsSelected;

    /**
     * Leaves name and id null, icon id 0 and both flags false.
     */
    public GenreLeftMenuView() {
    }

    public GenreLeftMenuView(String id, String title, int icon, boolean isCheck, boolean isSelected) {
        setGenreLeftMenuView(id, title, icon, isCheck, isSelected);
    }

    public void setGenreLeftMenuView(String id, String title, int icon, boolean isCheck, boolean isSelected) {
        mGenreId = id;
        mGenreName = title;
        mGenreImageResId = icon;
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
