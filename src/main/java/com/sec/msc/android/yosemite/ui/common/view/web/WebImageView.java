/*
 * Holds the address and a memory-cache flag for WebImageDispatcher to read. Setting the address
 * loads nothing by itself; the view must be handed to a dispatcher afterwards.
 */
package com.sec.msc.android.yosemite.ui.common.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows the picture at a web address. setImageSrc sets the address; a
 * WebImageDispatcher then loads the picture and puts it in the view.
 */
public class WebImageView extends ImageView {

	/**
	 * Read again when a load finishes. Changing it before then keeps the late picture out of this
	 * view.
	 */
	private String mImageSrc = null;
	private boolean mHardCacheEnabled = true;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageSrc(String url) {
		mImageSrc = url;
	}

	public String getImageSrc() {
		return mImageSrc;
	}

	/**
	 * The picture of this view is then not kept in the memory cache (the disk cache still keeps
	 * it).
	 */
	public void disableHardCache() {
		mHardCacheEnabled = false;
	}

	public boolean isHardCacheEnabled() {
		return mHardCacheEnabled;
	}
}
