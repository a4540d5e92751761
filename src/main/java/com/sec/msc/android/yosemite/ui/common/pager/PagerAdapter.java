/*
 * Feeds FragmentPagerAdapter from a list of class-and-arguments pairs. getItem instantiates the
 * class named by the FragInfo at that position with its Bundle, and records the new fragment in
 * mFragments. Each FragInfo must name a PagerFragment subclass, or the cast in getItem fails.
 */
package com.sec.msc.android.yosemite.ui.common.pager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages one PagerFragment per FragInfo, in the order addFragmentInfo was called, and keeps every
 * fragment it has made so the host can pass responses and menu events to all of them.
 */
public class PagerAdapter extends FragmentPagerAdapter {

	private Activity mActivity;
	private ArrayList<FragInfo> mFragInfos = new ArrayList<FragInfo>();
	private ArrayList<PagerFragment> mFragments = new ArrayList<PagerFragment>();

	public static class FragInfo {
		private Class<?> clss;
		private Bundle args;

		public FragInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}

		public Class<?> getClss() {
			return clss;
		}

		public Bundle getArgs() {
			return args;
		}
	}

	public PagerAdapter(Activity activity, FragmentManager fm) {
		super(fm);
		mActivity = activity;
	}

	public void addFragmentInfo(FragInfo info) {
		mFragInfos.add(info);
		// Tells the pager the page count changed, so the new page appears without a new adapter.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		FragInfo info = mFragInfos.get(position);
		PagerFragment fragment = (PagerFragment) Fragment.instantiate(mActivity, info.getClss().getName(), info.getArgs());
		// FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
		// the position, so fragments it restores on its own are never added here.
		mFragments.add(fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return mFragInfos.size();
	}

	/**
	 * Returns the live list, not a copy. It is ordered by when each fragment was made, which need
	 * not match page order.
	 */
	public List<PagerFragment> getAllFragements() {
		return mFragments;
	}
}
