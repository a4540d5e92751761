/*
 * Adds no behavior to FavoriteViewPager. It offers only the two-argument constructor that layout
 * inflation uses, so it can't be built from code with a Context alone.
 */
package com.sec.msc.android.yosemite.ui.common.pager.extentions;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.msc.android.yosemite.ui.favorite.FavoriteViewPager;

/**
 * The pager the swipey tab screens use: a ViewPager whose paging can be switched off with
 * setPagingEnabled (see FavoriteViewPager).
 */
public class SwipeyPager extends FavoriteViewPager {

	public SwipeyPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
