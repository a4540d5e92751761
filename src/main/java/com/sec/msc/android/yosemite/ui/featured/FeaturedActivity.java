/*
 * Shows server promotions as swipeable pages, with a row of indicator buttons. onResume asks for
 * the promotion list once. parseResponseMetaData turns a successful answer into a
 * FeaturedPagerAdapter, inflates one indicator per page and then configures the pager.
 * mLastPosition is saved across recreation and sets both the first page and the highlighted
 * indicator. In landscape the pager opens on the middle page, swiping is turned off and getPageNum
 * reports 0.
 */
package com.sec.msc.android.yosemite.ui.featured;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPromotions;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PromotionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PromotionProduct;
import com.sec.msc.android.yosemite.ui.common.MenuRunnableFactory;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyPager;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class FeaturedActivity extends YosemiteActivity implements ViewPager.OnPageChangeListener{

	private static final String LOG_TAG = FeaturedActivity.class.getSimpleName();
	private SwipeyPager mViewPager;
	private LinearLayout mNaviButtonLayout;
	/**
	 * True when the pager was set up in landscape; set in setViewPager and read by getPageNum.
	 */
	private boolean mIsRotate = false; 
	private FeaturedPagerAdapter mPagerAdapter;
	/**
	 * Allows one promotion request per instance; it is not saved in the bundle, so a recreated
	 * activity requests again.
	 */
	private boolean mIsDataRequested = false;
	/**
	 * Restored from the bundle and used as the portrait start page and the highlighted indicator;
	 * onPageSelected updates it only in portrait.
	 */
	private int mLastPosition = 0;

	public static Intent getLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, FeaturedActivity.class);
		return launchIntent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SLog.d(LOG_TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// A fresh launch has no bundle, so mLastPosition stays 0.
		if(savedInstanceState != null){
			mIsDrawerExtended = savedInstanceState.getBoolean("drawermenu");
			mLastPosition = savedInstanceState.getInt("lastposition");
		}
		initView();
	}
	
	@Override
	protected void onResume() {
		SLog.d(LOG_TAG, "onResume");
		super.onResume();
		if(YosemiteConfig.isBigDataEnabled){
			BigDataEventManager.getInstance().createDbLog(this, "3000", "1100", "");
			BigDataEventManager.getInstance().setEntryTime();
		}
		
		// First resume only; parseResponseMetaData dismisses the popup again once the promotion
		// answer arrives.
		if(mIsDataRequested == false){
			showLoadingPopUp();
			requestPromotionList("tvShows");
			mIsDataRequested = true;
		}
	}
	
	private void initView(){
		setContentView(R.layout.featured_layout_a);
		mViewPager = (SwipeyPager)findViewById(R.id.featured_viewpager);
		mNaviButtonLayout = (LinearLayout)findViewById(R.id.featured_scroll_button_layout);
	}
	
	private void setViewPager() {
		SLog.d(LOG_TAG, "Add Tab info to FavoritePagerAdapter");
		mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.featured_pager_padding));
		SLog.d(LOG_TAG, "mViewPager.getPageMargin()1" + mViewPager.getPageMargin());
		// An offscreen limit equal to the page count keeps every page attached while swiping.
		mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setHorizontalFadingEdgeEnabled(true);
		mViewPager.setFadingEdgeLength(20);
		
		mIsRotate = isOrientationPortrait()?false:true;
		
		// With no pages nothing is selected; in landscape the middle page is chosen, for example 5
		// pages gives 5/2 = 2, and in portrait mLastPosition.
		if(mPagerAdapter.getCount()>0){
			if(mIsRotate){
				mViewPager.setCurrentItem(mPagerAdapter.getCount()/2);
			} else {
				mViewPager.setCurrentItem(mLastPosition);
			}
		}
		
        mViewPager.setPagingEnabled(mIsRotate?false:true);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstance) {
		super.onSaveInstanceState(savedInstance);
		savedInstance.putBoolean("drawermenu", mIsDrawerExtended);
		savedInstance.putInt("lastposition", mLastPosition);
	}
	
	/**
	 * Counts rotation 0 and its upside-down turn as portrait, and both quarter turns as landscape.
	 */
	private boolean isOrientationPortrait(){
		return (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0
				|| getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180);
	}

	private void requestPromotionList(String subFunction) {
		SLog.d(LOG_TAG, "requestPromotionList");
		IPromotions param = DataLoadingManager.createParamPromotions();
		param.setSubcategory(subFunction);
		
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_PROMOTIONS");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");
		
		// parseResponseMetaData picks this answer out by the same function name.
		this.retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		if (responseInfo != null) {
			Log.d(LOG_TAG, responseInfo.toString());
			if (function.equals("FUNCTION_PROMOTIONS")) {
				PromotionMetaData instance = responseInfo.getPromotionMetaDataInc();
				String resultCode = instance.getResultCode();
				// Only result code "0" counts as success; a total count of "0" just closes the
				// popup and leaves the pager empty.
				if (resultCode != null && resultCode.equals("0")) {
					if (instance.getTotalCount().equals("0")) {
						SLog.d(LOG_TAG, "no Promotion Product");
						dismissLoadingPopUp();
					} else {
						SLog.d(LOG_TAG, "requestPromotionList");
						dismissLoadingPopUp();
						List<PromotionProduct> productList = instance.getPromotionProductList();
						mPagerAdapter = new FeaturedPagerAdapter(getFragmentManager(), productList);
						// The indicators must exist before setViewPager, because setCurrentItem
						// there can fire onPageSelected, which indexes into the indicator row.
						addNaviButton();
						setViewPager();
						SLog.d(LOG_TAG, "SUBFUNCTION_FAVORITES : " + subFunction);
					}
				} else {
					dismissLoadingPopUp();
					// A null result code closes the popup without reporting an error.
					if (resultCode != null) {
						String resultMessage = instance.getResultMessage();
						SLog.d(LOG_TAG, "FUNCTION_PROMOTIONS : ErrorCode" + resultCode + "Message : "
								+ resultMessage);
						GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), resultMessage);
					}
				}
			}
		} else {
			dismissLoadingPopUp();
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	@Override
	protected void setCurrentPath() {
		mWebtrendsManager.setPath("/video/featured");
	}
	
	@Override
	protected void onPause() {
		if(YosemiteConfig.isBigDataEnabled){
			BigDataEventManager.getInstance().createDbLog(this, "3000", "1101", "");
		}
		super.onPause();
	}
	
	/**
	 * Builds one FeaturedFragment per promotion, passing its index, the total count and the
	 * product.
	 */
	class FeaturedPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The constructor replaces this list with its argument, so the adapter holds the caller's
		 * list.
		 */
		private List<PromotionProduct> promotionList = new ArrayList<PromotionProduct>();

		public FeaturedPagerAdapter(FragmentManager fm, List<PromotionProduct> promotionList) {
			super(fm);
			this.promotionList = promotionList;
		}

		@Override
		public int getCount() {
			return promotionList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return FeaturedFragment.newInstance(position, promotionList.size(), promotionList.get(position));
		}

		public void setPromotionList(List<PromotionProduct> promotionList) {
			this.promotionList = promotionList;
		}

	}

	@Override
	public boolean onOptionsItemSelected(final YosemiteMenuManager.ActionbarResult result) {
		boolean ret = false;

		switch (result) {
		case DRAWER_MENU_FEATURED:
			// Picking this screen's own drawer entry only closes the drawer and reports the item
			// handled; every other result goes to the superclass, while this method still returns
			// false.
			setRunnableObject(MenuRunnableFactory.closeDrawerMenuRunnable());
			ret = true;
			break;
		default:
			super.onOptionsItemSelected(result);
		}
		return ret;
	}

	@Override
	public int getPageNum() {
		// Landscape reports 0 whatever page is shown.
		return mIsRotate ? 0 : mViewPager.getCurrentItem();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading popup if no response closed it before destruction.
		dismissLoadingPopUp();
	}
	
	@Override
	public void onPageSelected(int position) {
		// Moves the highlight from the stored index to the new page; in landscape mLastPosition is
		// left as it is, so the portrait page is what gets saved.
		mNaviButtonLayout.getChildAt(mLastPosition).setSelected(false);
		mNaviButtonLayout.getChildAt(position).setSelected(true);
		
		if(isOrientationPortrait()){
			mLastPosition = position;
		}
	}

	/**
	 * Inflates one indicator per page and highlights mLastPosition; for example, 4 pages with a
	 * restored position of 2 marks the third button.
	 */
	private void addNaviButton(){
		int dataSize = mPagerAdapter.getCount();
		for(int i=0; i<dataSize; i++){
			View.inflate(this, R.layout.navi_button_layout_a, mNaviButtonLayout);
		}
		if(dataSize>0){
			mNaviButtonLayout.getChildAt(mLastPosition).setSelected(true);
		}
	}
}
