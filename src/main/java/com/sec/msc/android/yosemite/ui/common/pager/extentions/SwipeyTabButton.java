/*
 * A Button with no extra behavior. The three constructors forward to Button, so the tab can be
 * made in code or inflated from XML, with or without a default style.
 */
package com.sec.msc.android.yosemite.ui.common.pager.extentions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * One tab of a SwipeyTabsView. The tab of the current page is shown selected.
 */
public class SwipeyTabButton extends Button {

	public SwipeyTabButton(Context context) {
		super(context);
	}

	public SwipeyTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeyTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
