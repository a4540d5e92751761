/*
 * Builds one fragment per registered tab and keeps a swipeable tab strip in step with the pager.
 * The constructor attaches the adapter to the pager and requires the activity to implement
 * FragmentAddedListener. addTab records each tab's class and args and passes the args' "tabTitle"
 * to the strip's adapter. setSwipeyAdapter requires the activity to be a
 * ViewPager.OnPageChangeListener and must run before registerPageChangeListener, because it sets
 * the strip view that the latter uses.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.sec.msc.android.yosemite.ui.common.pager.SwipeyTabsAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyPager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;

import java.util.ArrayList;

public class FavoritePagerAdapter extends FragmentPagerAdapter{

	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

	private final Activity mActivity;
	private final SwipeyPager mViewPager;

	private FragmentAddedListener fragmentAddedListener;
	private SwipeyTabsAdapter mSwipeyTabsAdapter;
	private SwipeyTabsView mSwipeyTabs;  

	public static final String LOG_TAG = FavoritePagerAdapter.class.getSimpleName();  
	
	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clazz, Bundle args) {
			clss = clazz;
			this.args = args;
		}
	}
	
	public FavoritePagerAdapter(Activity activity, SwipeyPager pager) {
		super(activity.getFragmentManager());
		mActivity = activity;
		mViewPager = pager; 
		mViewPager.setAdapter(this);
		mSwipeyTabsAdapter = new SwipeyTabsAdapter(activity);
		setOnFragmentAddedListener((FragmentAddedListener) mActivity);
	}

	public void addTab(Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(clss, args);
		mSwipeyTabsAdapter.addTtitle(info.args.getString("tabTitle"));
		mTabs.add(info);
		notifyDataSetChanged();
	}
	
	public void setSwipeyAdapter(SwipeyTabsView tabsView) {
		mSwipeyTabs = tabsView;
		mSwipeyTabs.setViewPager(mViewPager);
		mSwipeyTabs.setOnPageChangeListener((ViewPager.OnPageChangeListener) mActivity);
		mSwipeyTabs.setAdapter(mSwipeyTabsAdapter); 
	}
	
	public void registerPageChangeListener(boolean mode) {
		mSwipeyTabs.setTabClickable(mode);
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = mTabs.get(position);
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
		// tab's args become the new fragment's arguments.
		Fragment frag = Fragment.instantiate(mActivity, info.clss.getName(), info.args);
		return frag;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);

		// Runs for both new and reattached fragments, so the listener may receive the same
		// fragment more than once.
		fragmentAddedListener.onFragmentAddedListener(fragment);
		return fragment;
	}
	
	@Override
	public int getCount() {
		return mTabs.size();
	}

	interface FragmentAddedListener {
		public void onFragmentAddedListener(Fragment fragment);
	}

	private void setOnFragmentAddedListener(FragmentAddedListener fragmentAddedListener) {

		this.fragmentAddedListener = fragmentAddedListener;
	}
}
