/*
 * A plain mutable record: its fields are public and stay null or 0 until a user sets them.
 */
package com.sec.msc.android.common.cache;

/**
 * Header of one cache file: the url it was fetched from, its file name and its expire time.
 */
public class HttpFileInfo {

	public String url;
	public String filename;
	public long expire;
}
