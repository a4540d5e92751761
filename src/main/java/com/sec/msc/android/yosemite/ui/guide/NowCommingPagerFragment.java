/*
 * Shows recommended TV-guide programs as a paged thumbnail grid in a pager page, either now or
 * coming up, and opens a program's detail screen on tap. The fragment argument MomentType holds a
 * function name. request maps that name to query settings, and parseResponseMetaData matches it
 * against incoming responses. The first page, items 1-30, is requested in onCreate before any view
 * exists. Results accumulate in mProductList, which the adapter shares and the grid from
 * onCreateView displays. Reaching the grid's bottom moves the range forward by 30 and requests
 * again.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideRecommended;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NowCommingPagerFragment extends PagerFragment {

	private View mView = null;
	private GridView grid_guide_now = null;
	/**
	 * Backing list shared with the adapter; each matching response is appended here before
	 * setDataList hands it back.
	 */
	private ArrayList<TvGuideRecommendedProduct> mProductList = new ArrayList<TvGuideRecommendedProduct>();
	private BaseLoadingGridAdapter <TvGuideRecommendedProduct> adapter = null;
	private String globalFunction = null;

	public static final int mPortTVShowColumnNum = 3;
	public static final int mLandTVShowColumnNum = 5;
	/* pagination */
	private int mLoadingCount = 30;
	/**
	 * The server total is capped at this value. Since it equals mLoadingCount, the grid counts as
	 * complete once one full page of 30 has arrived.
	 */
	public static final int CONTENTS_LIMIT = 30;
	/**
	 * Range of the page last requested, starting at 1 and moving by mLoadingCount per page.
	 */
	private int mStartNum;
	private int mEndNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((YosemiteActivity) getActivity()).getWebImageDispatcher();

		Bundle bundle = getArguments();
		// Holds a function name, not a code: request compares it with the two recommended
		// functions, and parseResponseMetaData compares it with each response's function.
		globalFunction = bundle.getString("MomentType");

		adapter = new GuideRecommendedAdapter(getActivity(), R.layout.product_list_tvshow_thumbnail_i, mProductList);

		adapter.setOnScrollBottomReachedListener(onScrollBottomReachedListener);

		mStartNum = 1;
		mEndNum = mLoadingCount;

		// Requested from onCreate, so the fetch starts before the view is built; the data lands in
		// mProductList, which the adapter already wraps.
		request(globalFunction, mStartNum, mEndNum);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.guide_now_comming_layout_f, null);
		grid_guide_now = (GridView) mView.findViewById(R.id.grid_guide_now);

		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE ){	
			grid_guide_now.setNumColumns(mLandTVShowColumnNum);
		}else{
			grid_guide_now.setNumColumns(mPortTVShowColumnNum);
		}
		if(adapter != null) {
			grid_guide_now.setAdapter(adapter);
		}
		grid_guide_now.setOnItemClickListener(onItemClickListener);

		return mView;
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
			// Unlike the genre screen, the standard time passed on is the program's own start
			// time, formatted in GMT+0 as yyyyMMddHHmmss.
			Calendar greCal = ((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getStartCalendar();
			SimpleDateFormat
			DateFormatNormal = new SimpleDateFormat ("yyyyMMddHHmmss");
			DateFormatNormal.setTimeZone(CommonCalendar.getGmtZeroTimeZone());
			String mRequestStandardTime  = DateFormatNormal.format(greCal.getTime());
			
			Intent intent = GuideDetailActivity.getLaunchIntent(getActivity(), 
					((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getProgramId(),
					((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getHeadendId(),
					((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getChannelDeviceType(),
					((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getChannelNumber(),
					((TvGuideRecommendedProduct)NowCommingPagerFragment.this.adapter.getItem(position)).getSourceId(), mRequestStandardTime);
			
			startActivity(intent);
		}
	};

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {

		// Responses for other functions are ignored, so only this fragment's kind of list is
		// appended.
		if(globalFunction.equals(function)) {
			TvGuideRecommendedMetaData metaData = responseInfo.getTvGuideRecommendedMetaDataInc();

			mProductList.addAll(metaData.getTvGuideRecommendedProductList());

			String allCount = metaData.getAllCount();
			int count = Integer.parseInt(allCount);

			if(count > CONTENTS_LIMIT) {
				count = CONTENTS_LIMIT;
			}

			// An empty first page swaps the grid for the no-content image.
			if(mStartNum == 1 && count == 0) {
				mView.findViewById(R.id.grid_guide_now).setVisibility(View.GONE);
				RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.guide_now_nocontent_layout);
				layout.setVisibility(View.VISIBLE);

				ImageView image = (ImageView) mView.findViewById(R.id.guide_now_nocontent_image);
				image.setImageResource(R.drawable.yosemite_nocontents_channels);
			}
			else {
				// With the cap of 30, allCount 80 gives count 30. After a full first page 30 > 30
				// fails and true is passed; if the server sent only 20 items, 30 > 20 holds and
				// false is passed.
				if(count > mProductList.size()) {
					adapter.setDataList(mProductList, false);
				}
				else {
					adapter.setDataList(mProductList, true);
				}
				adapter.notifyDataSetChanged();
			}
			dismissLoadingPopUp();
		}
	}

	@Override
	public void refresh() {

	}

	private BaseLoadingAdapter.OnScrollBottomReachedListener onScrollBottomReachedListener = new BaseLoadingAdapter.OnScrollBottomReachedListener() {

		@Override
		public void onScrollBottomReached() {
			SLog.d("PRODUCT", "onScrollBottomReached");
			// Each bottom-reached event steps the range one page forward, e.g. 1-30 to 31-60, and
			// sends the request.
			mStartNum = mStartNum + mLoadingCount;
			mEndNum = mEndNum + mLoadingCount;

			request(globalFunction, mStartNum, mEndNum);
		}
	};

	private class GuideRecommendedAdapter extends BaseLoadingGridAdapter <TvGuideRecommendedProduct> {

		public GuideRecommendedAdapter(Context context, int resource, List<TvGuideRecommendedProduct> dataList) {
			super(context, resource, dataList);
		}

		@Override
		protected void drawItemView(int position, View v, ViewGroup parent) {

			// Binds a cell: sets the image URL, hands the image and background views to the
			// activity's dispatchWebImageView, then sets the title.
			TvGuideRecommendedProduct product = (TvGuideRecommendedProduct) getItem(position);

			ImageView mBgImageView = (ImageView)v.findViewById(R.id.product_list_tvshow_thumbnail_background_imageview);			
			WebImageView product_list_tvshow_thumbnail_imageview = (WebImageView) v.findViewById(R.id.product_list_tvshow_thumbnail_imageview);
			TextView product_list_tvshow_thumbnail_textview = (TextView) v.findViewById(R.id.product_list_tvshow_thumbnail_textview);

			product_list_tvshow_thumbnail_imageview.setImageSrc(product.getProgramImageUrl());
			((YosemiteActivity)getActivity()).dispatchWebImageView(product_list_tvshow_thumbnail_imageview,mBgImageView );
			product_list_tvshow_thumbnail_textview.setText(product.getProgramTitle());
		}
	}

	@Override
	public void parseResponseImageData(String url, String function, String subFunction) {

	}

	/**
	 * Maps the function name to subcategory, moment type, function and request id. A name matching
	 * neither branch leaves those unset and sends only the range and HTTP settings.
	 */
	private void request(String requestFunction, int startNum, int endNum) {

		ITvGuideRecommended param = DataLoadingManager.createParamTvGuideRecommended();

		IRequestArgument arg = new RequestArgument();
		if (requestFunction.equals("FUNCTION_TV_GUIDE_RECOMMENDED_NOW")) {
			param.setSubcategory("recommendedProgramList_now");
			param.setMomentType("01");
			arg.setFunction("FUNCTION_TV_GUIDE_RECOMMENDED_NOW");
			arg.setRequestId("REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW");
		}
		else if (requestFunction.equals("FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP")) {
			param.setSubcategory("recommendedProgramList_commingup");
			param.setMomentType("02");
			arg.setFunction("FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP");
			arg.setRequestId("REQUEST_ID_TV_GUIDE_RECOMMENDED_COMINGUP");
		}

		param.setStartNum(String.valueOf(startNum));
		param.setEndNum(String.valueOf(endNum));

		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");

		requestMetaData(arg, param);
		// The blocking popup appears only for the first page; later pages load behind the grid.
		if(mStartNum == 1) {
			showLoadingPopUp();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Remembers the first visible item, changes the column count for the new orientation, then
		// scrolls back to it.
		int position = grid_guide_now.getFirstVisiblePosition();
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){	
			grid_guide_now.setNumColumns(mLandTVShowColumnNum);
		}else{
			grid_guide_now.setNumColumns(mPortTVShowColumnNum);
		}
		grid_guide_now.setSelection(position);
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult aResult) {
		
		// Returns false for every action bar result, leaving it unhandled here.
		return false;
	}

}
