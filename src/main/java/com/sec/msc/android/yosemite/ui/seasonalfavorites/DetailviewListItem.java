/*
 * Holds one list entry: a category, a title image with its background and name, a product id and
 * image, start and end times, a product number, a director and a writer. It travels between
 * Android components as a Parcelable. Every constructor except the Parcel one calls clear() first,
 * so times, number and credits start as empty Strings and references start null. The Parcel
 * constructor reads fields in the exact order writeToParcel writes them, and CREATOR gives Android
 * that constructor. Neither Drawable is written to the Parcel, so an unparcelled item has null
 * mTitleImg and mProductImageDrawable.
 */
package com.sec.msc.android.yosemite.ui.seasonalfavorites;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class DetailviewListItem implements Parcelable {

	public int mCategory;
	
	public Drawable mTitleImg;
	public int mTitleBg;                      
	public String mTitleName;
	
	public String mProductId;
	
	private Drawable mProductImageDrawable;
	private String mProductImageurl;
	
	public String mStartTime;
	public String mEndTime;
	public String mProductNumber;

	public String mDirector;
	public String mWriter;

	public DetailviewListItem() {
		clear();
	}
	
	public DetailviewListItem(int Ctg, Drawable aIcon) {
		clear();
		mCategory = Ctg;
		mTitleImg = aIcon;
	}

	public DetailviewListItem(int Ctg, Drawable aIcon, int aIconbg, String aName) {
		clear();
		mCategory = Ctg;
		mTitleImg = aIcon;
		mTitleBg = aIconbg;
		mTitleName = aName;
	}

	/**
	 * Does not call clear(), so fields this constructor never reads keep Java's default of null
	 * rather than the empty Strings clear() would set.
	 */
	public DetailviewListItem(Parcel src) {
		readFromParcel(src);
	}

    /**
     * Must match writeToParcel field for field: int, String, int, then seven Strings. Reordering
     * either side shifts and misreads every later value.
     */
    private void readFromParcel(Parcel src) {
    	mTitleBg = src.readInt();
    	mTitleName = src.readString();
		mCategory = src.readInt();
		mProductImageurl = src.readString();
		mProductId = src.readString();
		mStartTime = src.readString();
		mEndTime = src.readString();
		mProductNumber = src.readString();
		mDirector = src.readString();
		mWriter = src.readString();
    }
    
    /**
     * Times, product number and credits reset to empty Strings, but title, id and image URL reset
     * to null, so a caller reading those three must handle null.
     */
    public void clear() {
		mTitleImg = null;
		mTitleBg = 0;
		mTitleName = null;
		mCategory = 0;
		mProductId = null;
		mProductImageDrawable = null;
		mProductImageurl = null;
		mStartTime = "";
		mEndTime = "";
		mProductNumber = "";
		mDirector = "";
		mWriter = "";
    }

	public Drawable getmProductImageDrawable() {
		return mProductImageDrawable;
	}
	
	public String getmProductImageurl() {
		return mProductImageurl;
	}

	public void setmProductImageDrawable(Drawable mProductImageDrawable) {
		this.mProductImageDrawable = mProductImageDrawable;
	}
	public void setmProductImageUrl(String mProductImageurl) {
		this.mProductImageurl = mProductImageurl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format that readFromParcel depends on. A field added here must
		// be read back at the same position there.
		dest.writeInt(mTitleBg);
		dest.writeString(mTitleName);
		dest.writeInt(mCategory);
		dest.writeString(mProductImageurl);
		dest.writeString(mProductId);
		dest.writeString(mStartTime);
		dest.writeString(mEndTime);
		dest.writeString(mProductNumber);
		dest.writeString(mDirector);
		dest.writeString(mWriter);
	}
	
	public static final Parcelable.Creator<DetailviewListItem> CREATOR = new Creator<DetailviewListItem>() {

		@Override
		public DetailviewListItem createFromParcel(Parcel source) {
			return new DetailviewListItem(source);
		}

		@Override
		public DetailviewListItem[] newArray(int size) {
			return new DetailviewListItem[size];
		}

	};

}
