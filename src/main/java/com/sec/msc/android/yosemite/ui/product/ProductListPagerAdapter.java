/*
 * Keeps an ordered list of TabInfo, each a fragment class plus arguments, that the pager indexes
 * by position. A fragment is built from its class only when the pager asks for that position.
 * Selection flows both ways: page changes go to the activity's OnPageSelectedListener, and action
 * bar tab clicks move the pager to the matching TabInfo. The constructor installs this adapter on
 * the pager itself, so tabs can be added right after construction. notifyDataSetChanged reaches
 * the tab row only once setSwipeyAdapter has set it.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sec.msc.android.yosemite.ui.common.pager.SwipeyTabsAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;

import java.util.ArrayList;

/**
 * Pages one fragment per added tab. Tab titles ("tabTitle" of the args) go to a SwipeyTabsAdapter
 * in the same order; tabs added with addTabwithActionBar are also action bar tabs. The activity
 * must implement OnPageSelectedListener; it is told each page the pager selects.
 */
public class ProductListPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
		ActionBar.TabListener {

	public static final String LOG_TAG = ProductListPagerAdapter.class.getSimpleName();

	/**
	 * A tab's index in this list is its page index; getItem, getCount and onTabSelected all read
	 * it.
	 */
	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	private final Activity mActivity;
	private final ViewPager mViewPager;
	private final OnPageSelectedListener mOnPageSelectedListener;
	private SwipeyTabsAdapter mSwipeyTabsAdapter;
	private SwipeyTabsView mSwipeyTabs;

	public interface OnPageSelectedListener {
		public void onPageSelection(int position);
	}

	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clazz, Bundle args) {
			clss = clazz;
			this.args = args;
		}
	}

	public ProductListPagerAdapter(Activity activity, ViewPager pager) {
		super(activity.getFragmentManager());
		mActivity = activity;
		mViewPager = pager;
		// The cast throws ClassCastException at construction if the activity does not implement
		// OnPageSelectedListener.
		mOnPageSelectedListener = (OnPageSelectedListener) activity;
		mSwipeyTabsAdapter = new SwipeyTabsAdapter(activity);
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
	}

	public void addTab(Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(clss, args);
		// args must not be null. Its tabTitle is appended to the tab row in the order tabs are
		// added here, and a missing key adds a null title.
		mSwipeyTabsAdapter.addTtitle(args.getString("tabTitle"));
		mTabs.add(info);
		notifyDataSetChanged();
	}

	public void addTabwithActionBar(ActionBar.Tab tab, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(clss, args);
		// The TabInfo becomes the tab's tag so onTabSelected can find its page by identity.
		tab.setTag(info);
		tab.setTabListener(this);
		mTabs.add(info);
		mActivity.getActionBar().addTab(tab);
		notifyDataSetChanged();
	}

	/**
	 * Binds the tab row to the pager; page events then reach this adapter through the tab row.
	 */
	public void setSwipeyAdapter(SwipeyTabsView tabsView) {
		mSwipeyTabs = tabsView;
		mSwipeyTabs.setViewPager(mViewPager);
		mSwipeyTabs.setOnPageChangeListener(this);
		mSwipeyTabs.setAdapter(mSwipeyTabsAdapter);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (mSwipeyTabs != null) {
			mSwipeyTabs.notifyDatasetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = mTabs.get(position);
		// Fragment.instantiate builds the class by name through its public no-argument constructor
		// and sets args as its arguments. FragmentPagerAdapter calls this only when no fragment
		// exists yet for the position.
		return Fragment.instantiate(mActivity, info.clss.getName(), info.args);
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mOnPageSelectedListener.onPageSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		Object tag = tab.getTag();
		for (int i = 0; i < mTabs.size(); i++) {
			// Tags are compared by identity, so a tab without one of these TabInfo tags matches
			// nothing and the pager stays where it is.
			if (mTabs.get(i) == tag) {
				mViewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
