/*
 * Hosts two swipeable tab pagers in one screen and shows one of them at a time. Each pager owns
 * one slot in parallel lists indexed by pager id 0 or 1. Subclasses add tabs with addTab, then
 * pick a pager with activate or activateWithAnimation, and receive page selections through the
 * abstract onPageSelected. Responses, menu events and refreshes are broadcast to every fragment of
 * both pagers. A caller list keeps the loading popup up until all callers have dismissed it.
 */
package com.sec.msc.android.yosemite.ui.common.pager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataRequestable;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyPager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public abstract class PagerYosemiteActivity extends YosemiteActivity implements DataRequestable {

	public static final String LOG_TAG = "PRODUCT_LIST";

	/**
	 * The six lists from here on are parallel: entry i of each belongs to pager i, and addPager
	 * appends to all of them in the same order.
	 */
	private ArrayList<SwipeyTabsView> mSwipeyTabs = new ArrayList<SwipeyTabsView>();
	private ArrayList<SwipeyTabsAdapter> mSwipeyTabsAdapters = new ArrayList<SwipeyTabsAdapter>();
	private ArrayList<PagerAdapter> mPagerAdapters = new ArrayList<PagerAdapter>();
	private ArrayList<SwipeyPager> mViewPagers = new ArrayList<SwipeyPager>();
	private ArrayList<View> mPages = new ArrayList<View>();
	/**
	 * Index of the pager now shown; setOffscreenPageLimit, getCurrentPageNum, setTabClickable and
	 * the page-change listeners all act on it.
	 */
	private int mCurrentPager = 0;
	private RelativeLayout mContainer = null;
	/**
	 * Page to open each tab strip at on its first resume; -1 means no start page was set.
	 */
	private ArrayList<Integer> mStartPosition = new ArrayList<Integer>();
	/**
	 * Callers that showed the loading popup and have not yet dismissed it, compared by reference.
	 */
	private ArrayList<Object> mResponseStatus = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_viewpager_layout_a);

		mContainer = (RelativeLayout) findViewById(R.id.tab_container);

		// Must run before activate, which reads the lists that addPager fills.
		addPager();

		activate(0);

	}

	private int addPager() {

		// First pager: its view pager and tab strip are looked up inside the pager1 layout block.
		View aView = findViewById(R.id.pager1);
		mPages.add(aView);
		mStartPosition.add(-1);

		SwipeyPager aViewPager = (SwipeyPager) aView.findViewById(R.id.product_list_viewpager);
		PagerAdapter aPagerAdapter = new PagerAdapter(this, getFragmentManager());
		mViewPagers.add(aViewPager);
		mPagerAdapters.add(aPagerAdapter);
		aViewPager.setAdapter(aPagerAdapter);

		SwipeyTabsView aSwipeTabs = (SwipeyTabsView) aView.findViewById(R.id.swipey_tabs);
		SwipeyTabsAdapter aSwipeTabsAdapter = new SwipeyTabsAdapter(PagerYosemiteActivity.this);
		mSwipeyTabs.add(aSwipeTabs);
		mSwipeyTabsAdapters.add(aSwipeTabsAdapter);
		aSwipeTabs.setViewPager(aViewPager);
		aSwipeTabs.setAdapter(aSwipeTabsAdapter);
		// The listener passes mCurrentPager as read when the event fires, not a fixed index for
		// the pager that raised it.
		aSwipeTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				PagerYosemiteActivity.this.onPageSelected(mCurrentPager, position);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Second pager, built the same way from pager2 with its own view ids.
		aView = findViewById(R.id.pager2);
		mPages.add(aView);
		mStartPosition.add(-1);

		aViewPager = (SwipeyPager) aView.findViewById(R.id.product_list_viewpager2);
		aPagerAdapter = new PagerAdapter(this, getFragmentManager());
		mViewPagers.add(aViewPager);
		mPagerAdapters.add(aPagerAdapter);
		aViewPager.setAdapter(aPagerAdapter);

		aSwipeTabs = (SwipeyTabsView) aView.findViewById(R.id.swipey_tabs2);
		aSwipeTabsAdapter = new SwipeyTabsAdapter(PagerYosemiteActivity.this);
		mSwipeyTabs.add(aSwipeTabs);
		mSwipeyTabsAdapters.add(aSwipeTabsAdapter);
		aSwipeTabs.setViewPager(aViewPager);
		aSwipeTabs.setAdapter(aSwipeTabsAdapter);
		aSwipeTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				PagerYosemiteActivity.this.onPageSelected(mCurrentPager, position);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});


		// Index of the last pager added, which is 1 here.
		return mPagerAdapters.size() - 1;
	}
	
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		// Every fragment sees the result; their return values are ignored and the answer comes
		// from YosemiteActivity.
		for(PagerAdapter adapters : mPagerAdapters)
		{
			for(PagerFragment fregment : adapters.getAllFragements())
			{
				fregment.onOptionsItemSelected(result);
			}
		}
		
		return super.onOptionsItemSelected(result);
	}

	/**
	 * Receives the index of the shown pager and the newly selected tab position.
	 */
	protected abstract void onPageSelected(int pagerId, int position);

	/**
	 * Switches pagers with no animation. For example, activate(1) hides pager 0, shows pager 1 and
	 * refreshes both tab strips.
	 */
	protected void activate(int pagerId) {

		for (int i = 0; i < mPages.size(); ++i)
		{
			if (i != pagerId)
				mPages.get(i).setVisibility(View.GONE);
			else
				mPages.get(i).setVisibility(View.VISIBLE);
			mSwipeyTabs.get(i).notifyDatasetChanged();
		}
		mCurrentPager = pagerId;
	}

	protected void activateWithAnimation(int pagerId) {

		// Does nothing when the requested pager is already shown.
		if (mCurrentPager != pagerId) {

			Animation aFadeInAnimation = new AlphaAnimation(0f, 1f);
			aFadeInAnimation.setInterpolator(new DecelerateInterpolator());
			aFadeInAnimation.setDuration(500);

			Animation aFadeOutAnimation = new AlphaAnimation(1f, 0f);
			aFadeOutAnimation.setInterpolator(new DecelerateInterpolator());
			aFadeOutAnimation.setDuration(500);

			for (int i = 0; i < mPages.size(); ++i) {
				final int aTempI = i;
				// Both pages are made visible first so the fade-out and fade-in can run together;
				// each onAnimationEnd then sets the final visibility.
				mPages.get(i).setVisibility(View.VISIBLE);

				if (i != pagerId)
				{
					aFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							mPages.get(aTempI).setVisibility(View.GONE);
						}
					});
					mPages.get(i).startAnimation(aFadeOutAnimation);
				}
				else
				{
					aFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							mPages.get(aTempI).setVisibility(View.VISIBLE);
							mSwipeyTabs.get(aTempI).notifyDatasetChanged();
						}
					});
					mPages.get(i).startAnimation(aFadeInAnimation);
				}
			}
			// Updated at once, before the 500 ms fades finish.
			mCurrentPager = pagerId;
		}
	}

	/**
	 * Always targets pager 0. The offscreen limit is raised to the tab count, for example 3 after
	 * the third tab, so the ViewPager keeps every tab's page alive.
	 */
	protected void addTab(String title, PagerAdapter.FragInfo info) {
		info.getArgs().putInt("pagerId", 0);
		mSwipeyTabsAdapters.get(0).addTtitle(title);
		mPagerAdapters.get(0).addFragmentInfo(info);
		mViewPagers.get(0).setOffscreenPageLimit(mPagerAdapters.get(0).getCount());
	}

	/**
	 * Same as above for any pager; pagerId must be 0 or 1, or the list lookups throw
	 * IndexOutOfBoundsException.
	 */
	protected void addTab(int pagerId, String title, PagerAdapter.FragInfo info) {
		info.getArgs().putInt("pagerId", pagerId);
		mSwipeyTabsAdapters.get(pagerId).addTtitle(title);
		mPagerAdapters.get(pagerId).addFragmentInfo(info);
		mViewPagers.get(pagerId).setOffscreenPageLimit(mPagerAdapters.get(pagerId).getCount());
	}

	/**
	 * Applies only to the shown pager, and a later addTab on it resets the limit to the tab count.
	 */
	protected void setOffscreenPageLimit(int value) {
		mViewPagers.get(mCurrentPager).setOffscreenPageLimit(value);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each tab view is initialised once, starting at its configured position if one was set
		for (int i = 0; i < mSwipeyTabs.size(); ++i) {
			if (!mSwipeyTabs.get(i).mIsInit) {
				if (mStartPosition.get(i) != -1) {
					mSwipeyTabs.get(i).setStartPage(mStartPosition.get(i));
				}
				mSwipeyTabs.get(i).notifyDatasetChanged();
				// Set after the first pass so that later resumes leave the user's position alone.
				mSwipeyTabs.get(i).mIsInit = true;
			}
		}
	}

	/**
	 * Jumps a pager's tab strip to a position without changing its stored start page. For example,
	 * moveTo(1, 2) with a stored -1 sets 2, refreshes the strip, then sets -1 back.
	 */
	public void moveTo(int page, int position)
	{
		int prevPos = mStartPosition.get(page);
		mSwipeyTabs.get(page).setStartPage(position);
		mSwipeyTabs.get(page).notifyDatasetChanged();
		mSwipeyTabs.get(page).setStartPage(prevPos);
	}
	
	protected int getCurrentPageNum() {
		return mViewPagers.get(mCurrentPager).getCurrentItem();
	}

	/**
	 * Takes effect only if called before that pager's first onResume pass.
	 */
	protected void setStartPosition(int viewPagerIndex, int startPositon) {
		mStartPosition.set(viewPagerIndex, startPositon);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void retriveMetaData(IRequestArgument argu, ICommonParameter param) {
		// Fragments reach this through the cast in PagerFragment.onAttach; the load itself is done
		// by YosemiteActivity.
		super.retriveMetaData(argu, param);
	}

	public void showLoadingPopUp(Object caller)
	{
		// The same caller can be added more than once.
		mResponseStatus.add(caller);
		super.showLoadingPopUp();
	}
	
	// The popup is hidden only once no caller is still waiting
	public void dismissLoadingPopUp(Object caller)
	{
		// Matching is by reference, so a caller must pass the same object it gave to
		// showLoadingPopUp.
		for(int i = 0 ; i < mResponseStatus.size() ; i++)
		{
			if(mResponseStatus.get(i) == caller)
				mResponseStatus.remove(i);
		}
		if(mResponseStatus.size() == 0)
			super.dismissLoadingPopUp();
		
	}
	
	/**
	 * Affects only the tab strip of the shown pager.
	 */
	protected void setTabClickable(boolean clickable)
	{
		mSwipeyTabs.get(mCurrentPager).setTabClickable(clickable);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String serverCallKey, String statusCode) {
		// A null response is not forwarded. The inherited no-argument dismiss hides the popup at
		// once and the caller list is cleared.
		if(responseInfo != null)
		{
			for(PagerAdapter adapter : mPagerAdapters)
			{
				for(PagerFragment fregment : adapter.getAllFragements())
				{
					fregment.parseResponseMetaData(responseInfo, serverCallKey, statusCode);
				}
			}			
		}
		else
		{
			mResponseStatus.clear();
			dismissLoadingPopUp();
		}
	}

	@Override
	protected void parseResponseImageData(String imagePath, String serverCallKey, String statusCode) {
		
		// Unlike metadata, the image path is forwarded even when it is null.
		for(PagerAdapter adapter : mPagerAdapters)
		{
			for(PagerFragment fregment : adapter.getAllFragements())
			{
				fregment.parseResponseImageData(imagePath, serverCallKey, statusCode);
			}
		}
	}

	@Override
	protected void recoveryUnloadedImage() {	
	}

	/**
	 * Calls refresh on every fragment of both pagers, whether or not its pager is shown.
	 */
	protected void refreshAllFragments() {
		for(PagerAdapter adapters : mPagerAdapters)
		{
			for(PagerFragment fregment : adapters.getAllFragements())
			{
				fregment.refresh();
			}
		}
	}
}
