/*
 * Both fields are fixed at construction and only read back afterwards; the label is a resource id,
 * not text, and a null listener is stored as given.
 */
package com.sec.msc.android.yosemite.infrastructure.common.error;

import android.view.View;

/**
 * One button of an error dialog: its label (a string resource id) and its click listener.
 */
public class ErrorButton {

	private int mButtonName;
	private View.OnClickListener mOnClickListener;

	public ErrorButton(int buttonName, View.OnClickListener listener) {
		mButtonName = buttonName;
		mOnClickListener = listener;
	}

	public int getButtonName() {
		return mButtonName;
	}

	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}
}
