/*
 * Text view for detail titles whose focus callbacks have empty bodies.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class DetailTitleTextView extends TextView {

	public DetailTitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The empty bodies never call super, so TextView's own reaction to focus and window focus
	 * changes never runs.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

}
