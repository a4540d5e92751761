/*
 * Mutable holder for a sample list row, whose title and thumbnail resource id are null and 0 until
 * their setters run.
 */
package com.sec.msc.android.yosemite.ui.test.adaptersample;

/**
 * Sample item: a title and the resource id of its thumbnail.
 */
public class ThumbnailTitleItem {
	private String title;
	private int thumbnailResId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getThumbnailResId() {
		return thumbnailResId;
	}

	public void setThumbnailResId(int thumbnailResId) {
		this.thumbnailResId = thumbnailResId;
	}
}
