/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager takes over the pager's
 * page-change listener, and setAdapter or notifyDatasetChanged rebuild one equal-width tab per
 * page. Page events select the matching tab before they reach the outer listener. The pager, its
 * own adapter and the TabsAdapter must all be set before any tabs appear; until then the rebuild
 * does nothing.
 */
package com.sec.msc.android.yosemite.ui.common.pager.extentions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs over a ViewPager, one per page, made by the TabsAdapter. It listens to the pager,
 * marks the tab of the current page selected and passes every page event on to the listener set
 * with setOnPageChangeListener. A tab click moves the pager to its page while tabs are clickable.
 */
public class SwipeyTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Set by the host once the tabs were first set up, so later resumes keep the current page.
	 */
	public boolean mIsInit = false;

	private ViewPager mViewPager;
	private TabsAdapter mAdapter;
	private ViewPager.OnPageChangeListener mOnPageChangeListener;
	/**
	 * Page shown by the next notifyDatasetChanged; -1 keeps the current page.
	 */
	private int mStartPage = -1;
	/**
	 * Applied to tabs made later by notifyDatasetChanged as well as to existing ones, and checked
	 * again inside each click handler.
	 */
	private boolean mTabClickable = true;

	public SwipeyTabsView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public SwipeyTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager pager) {
		mViewPager = pager;
		// This replaces any listener already on the pager, so other code must register through
		// this view's setOnPageChangeListener to receive page events.
		mViewPager.setOnPageChangeListener(this);
	}

	public void setAdapter(TabsAdapter adapter) {
		mAdapter = adapter;
		// Call setViewPager first. Without a pager this rebuild returns at once, and the tabs
		// appear only on a later notifyDatasetChanged.
		notifyDatasetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public void setStartPage(int page) {
		mStartPage = page;
	}

	public void setTabClickable(boolean clickable) {
		mTabClickable = clickable;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setClickable(clickable);
		}
	}

	/**
	 * Rebuilds the tabs from the pager's page count, then moves to the start page if one is set.
	 */
	public void notifyDatasetChanged() {
		if (mViewPager == null || mAdapter == null || mViewPager.getAdapter() == null) {
			return;
		}
		// All tabs are dropped and made again, so no tab from an older page count remains.
		removeAllViews();
		// The count comes from the pager's adapter, not from the TabsAdapter, so getView must
		// handle every index below it.
		int count = mViewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			View tab = mAdapter.getView(i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTabClickable) {
						mViewPager.setCurrentItem(position);
					}
				}
			});
			tab.setClickable(mTabClickable);
			// A width of 0 with weight 1 splits the row evenly; three pages, for example, give
			// each tab a third.
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// The start page is used once and then reset, so a later rebuild keeps the page the user
		// is on. An out-of-range value stays set until a rebuild with enough pages; false skips
		// the scroll animation.
		if (mStartPage >= 0 && mStartPage < count) {
			mViewPager.setCurrentItem(mStartPage, false);
			mStartPage = -1;
		}
		// Marks the current tab even when no start page applied, because the new views start
		// unselected.
		selectTab(mViewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Tab selection follows the pager, so both swipes and tab clicks end here.
		selectTab(position);
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
