/*
 * Shows the items of one promotion, named in the launch intent, split into a movie grid and a TV
 * show grid. onResume requests entries 1 to 20 once. A successful answer is sorted by product type
 * into two lists. Each non-empty list is inflated into its grid, with a click handler that opens
 * the detail screen, and then the loading popup is closed. Column counts come from resources and
 * item sizing from the current rotation; both are applied again on configuration changes.
 * setLayout adds grid children in list order, and the sizing methods rely on that order when they
 * walk the lists by index.
 */
package com.sec.msc.android.yosemite.ui.featured;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISeasonalFavorite;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SeasonalFavoriteMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SeasonalFavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class FeaturedContentActivity extends YosemiteActivity {

	/**
	 * Extra key shared by getLaunchIntent and onCreate.
	 */
	private static final String EXTRA_PROMOTION_ID = "promotionId";

	/**
	 * Product type codes tested in divideByProductType; products with any other code are not
	 * shown.
	 */
	private static final String PRODUCT_TYPE_TVSHOWS = "01";
	private static final String PRODUCT_TYPE_MOVIES = "02";

	/**
	 * Sizes in dip: 4 becomes mLayoutMargin for grid margins and item padding, and 7.5 is the side
	 * padding of TV show items in landscape.
	 */
	private static final int CONTENT_DEFAULT_PADDING = 4;
	private static final float TVSHOW_LAND_PADDING = 7.5f;

	/**
	 * Stays null when the intent has no promotionId extra, and is passed to the request unchanged.
	 */
	private String promotionId = null;

	private TextView mMovieCategory;
	private TextView mTvshowCategory;
	private GridLayout mMovieGridLayout;
	private GridLayout mTvshowGridLayout;

	private int mLayoutMargin;

	/**
	 * Appended to by divideByProductType; nothing here clears them.
	 */
	private List<SeasonalFavoriteProduct> mMovieProduct;
	private List<SeasonalFavoriteProduct> mTvshowProduct;
	
	private boolean mIsDataRequested = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.featured_content_layout_a);

		promotionId = getIntent().getStringExtra(EXTRA_PROMOTION_ID);
		mMovieCategory = (TextView) findViewById(R.id.featured_content_movie_category);
		mTvshowCategory = (TextView) findViewById(R.id.featured_content_tvshow_category);
		mMovieGridLayout = (GridLayout) findViewById(R.id.featured_content_movie_layout);
		mTvshowGridLayout = (GridLayout) findViewById(R.id.featured_content_tvshow_layout);
		mMovieProduct = new ArrayList<SeasonalFavoriteProduct>();
		mTvshowProduct = new ArrayList<SeasonalFavoriteProduct>();

		// At a density of 2.0, 4 dip gives 8 pixels; the cast drops any fraction.
		mLayoutMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CONTENT_DEFAULT_PADDING,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// First resume only; the flag is not saved, so a recreated activity requests again.
		if(mIsDataRequested == false){
			showLoadingPopUp();
			// Asks for entries 1 through 20, passed as strings; later entries are not requested
			// here.
			request("1", "20");
			mIsDataRequested = true;
		}
	}
	
	@Override
	protected void setCurrentPath() {
		
	}

	private void request(String startLen, String endLen) {

		ISeasonalFavorite param = DataLoadingManager.createParamSeasonalFavorite();
		param.setSubcategory("home");
		param.setPromotionId(promotionId);
		param.setStartNum(startLen);
		param.setEndNum(endLen);
		
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_SEASONALFAVORITE");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData");

		this.retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		// A missing response only closes the popup, leaving both grids empty.
		if (responseInfo == null) {
			dismissLoadingPopUp();

		} else {

			SeasonalFavoriteMetaData instance = responseInfo.getSeasonalFavoriteMetaDataInc();

			String resultCode = instance.getResultCode();

			// Any code other than "0" is parsed as an integer for the global error handler before
			// the popup closes.
			if (!resultCode.equals("0")) {
				String resultMessage = instance.getResultMessage();
				int errorCode = Integer.parseInt(resultCode);
				GlobalErrorHandler.handleServerError(this, errorCode, resultMessage);
				
				dismissLoadingPopUp();
			} else {

				List<SeasonalFavoriteProduct> productList = instance.getSeasonalFavoriteProductList();
				// On success the popup is closed later, at the end of setLayout.
				divideByProductType(productList);
			}
		}
	}

	private void divideByProductType(List<SeasonalFavoriteProduct> seasonalFavoriteProduct) {

		int size = seasonalFavoriteProduct.size();

		for (int i = 0; i < size; i++) {

			SeasonalFavoriteProduct product = seasonalFavoriteProduct.get(i);

			// Each product lands in at most one list; a product whose type matches neither code is
			// dropped.
			if (product.getProductType().equals(PRODUCT_TYPE_TVSHOWS)) {
				mTvshowProduct.add(product);

			} else if (product.getProductType().equals(PRODUCT_TYPE_MOVIES)) {
				mMovieProduct.add(product);
			}
		}

		// The grids are built only after the whole response is sorted.
		setLayout();
	}

	/**
	 * For each non-empty list, shows its category title and inflates one item per product with
	 * title and thumbnail. It stores the product id as the view tag for the click handler and
	 * centres the grid with top and bottom margins of mLayoutMargin.
	 */
	private void setLayout() {
		if (mMovieProduct.size() > 0) {
			mMovieCategory.setVisibility(View.VISIBLE);
			int size = mMovieProduct.size();

			for (int i = 0; i < size; i++) {

				SeasonalFavoriteProduct movieProduct = mMovieProduct.get(i);

				View content = View.inflate(this, R.layout.featured_content_movie_item_layout_a, null);
				TextView textView = (TextView) content.findViewById(R.id.featured_content_movie_title);
				textView.setText(movieProduct.getProductTitle());
				
				ImageView thumbnailImageBG = (ImageView) content.findViewById(R.id.featured_content_movie_thumbnail_bg);
				WebImageView thumbnailImage = (WebImageView) content.findViewById(R.id.featured_content_movie_thumbnail);
				thumbnailImage.setImageSrc(movieProduct.getProductImageUrl());
				dispatchWebImageView(thumbnailImage, thumbnailImageBG);
				
				content.setOnClickListener(onMovieProductClickListener);
				// The click listeners read this tag back with toString to build the detail intent.
				content.setTag(movieProduct.getProductId());
				mMovieGridLayout.addView(content);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.topMargin = mLayoutMargin;
			params.bottomMargin = mLayoutMargin;
			mMovieGridLayout.setLayoutParams(params);
		}
		
		if (mTvshowProduct.size() > 0) {
			mTvshowCategory.setVisibility(View.VISIBLE);
			int size = mTvshowProduct.size();

			for (int i = 0; i < size; i++) {

				SeasonalFavoriteProduct tvshowProduct = mTvshowProduct.get(i);

				View content = View.inflate(this, R.layout.featured_content_tvshow_item_layout_a, null);
				TextView textView = (TextView) content.findViewById(R.id.featured_content_tvshow_title);
				textView.setText(tvshowProduct.getProductTitle());
				
				ImageView thumbnailImageBG = (ImageView) content.findViewById(R.id.featured_content_tvshow_thumbnail_bg);	
				WebImageView thumbnailImage = (WebImageView) content.findViewById(R.id.featured_content_tvshow_thumbnail);
				thumbnailImage.setImageSrc(tvshowProduct.getProductImageUrl());
				dispatchWebImageView(thumbnailImage, thumbnailImageBG);
				
				content.setOnClickListener(onTvshowProductClickListener);
				content.setTag(tvshowProduct.getProductId());
				mTvshowGridLayout.addView(content);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.topMargin = mLayoutMargin;
			params.bottomMargin = mLayoutMargin;

			mTvshowGridLayout.setLayoutParams(params);
		}
		// Column counts and rotation sizing are applied after the items exist, because the sizing
		// methods walk the grid children.
		setColumnCount();
		dismissLoadingPopUp();
	}

	/**
	 * Opens the movie detail screen for the product id held in the clicked view's tag.
	 */
	private View.OnClickListener onMovieProductClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(DetailviewActivity.getLaunchIntentForMovies(FeaturedContentActivity.this, v.getTag()
					.toString()));
		}
	};

	/**
	 * Opens the TV show detail screen for the tagged product id.
	 */
	private View.OnClickListener onTvshowProductClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(DetailviewActivity.getLaunchIntentForTVshows(FeaturedContentActivity.this, v.getTag()
					.toString()));
		}
	};


	@Override
	protected void parseResponseImageData(String urlRequested, String function, String subFunction) {
		
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Applies column counts and item sizing again for the new rotation; otherwise the grids
		// keep the previous orientation's layout.
		super.onConfigurationChanged(newConfig);

		setColumnCount();
	}

	/**
	 * Puts promotionId under the extra key that onCreate reads back.
	 */
	public static Intent getLaunchIntent(Context context, String promotionId) {
		Intent launchIntent = new Intent(context, FeaturedContentActivity.class);
		launchIntent.putExtra(EXTRA_PROMOTION_ID, promotionId);
		return launchIntent;
	}

	/**
	 * Column counts come from integer resources, which can differ by configuration; rotation 0 or
	 * 180 selects portrait sizing, either quarter turn landscape.
	 */
	private void setColumnCount() {
		mMovieGridLayout.setColumnCount(getResources().getInteger(R.integer.featured_movie_columnnum));
		mTvshowGridLayout.setColumnCount(getResources().getInteger(R.integer.featured_tvshow_columnnum));

		if ((getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0)
				|| (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180)) {
			setPortraitContentLayout();
		} else {
			setLandscapeContentLayout();
		}
	}

	/**
	 * Portrait: each movie item becomes 104 by 156 dip, and each TV show item gets mLayoutMargin
	 * on all sides.
	 */
	private void setPortraitContentLayout() {
		RelativeLayout movieContentLayout;
		LinearLayout tvshowContentLayout;
		// At a density of 2.0 this is 208 by 312 pixels.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 104, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, getResources()
				.getDisplayMetrics());

		int size = mMovieProduct.size();

		for (int i = 0; i < size; i++) {
			// Child i pairs with product i because setLayout added them in list order; indexes
			// with no child are skipped.
			View view = mMovieGridLayout.getChildAt(i);
			if (view != null) {
				movieContentLayout = (RelativeLayout) view.findViewById(R.id.featured_content_movie_item_layout);
				// The RelativeLayout params carry the width and height into LinearLayout params of
				// the same size.
				movieContentLayout.setLayoutParams(new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(width, height)));
			}
		}

		size = mTvshowProduct.size();

		for (int i = 0; i < size; i++) {
			View view = mTvshowGridLayout.getChildAt(i);
			if (view != null) {
				tvshowContentLayout = (LinearLayout) view.findViewById(R.id.featured_content_tvshow_item_layout);
				tvshowContentLayout.setPadding(mLayoutMargin, mLayoutMargin, mLayoutMargin, mLayoutMargin);
			}
		}

	}

	/**
	 * Landscape: movie items shrink to 76 by 112 dip, and TV show items get 7.5 dip side padding
	 * with mLayoutMargin above and below.
	 */
	private void setLandscapeContentLayout() {

		RelativeLayout movieContentLayout;
		LinearLayout tvshowContentLayout;
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76, getResources().getDisplayMetrics());
		int height = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());

		int size = mMovieProduct.size();

		for (int i = 0; i < size; i++) {
			View view = mMovieGridLayout.getChildAt(i);
			if (view != null) {
				movieContentLayout = (RelativeLayout) view.findViewById(R.id.featured_content_movie_item_layout);
				movieContentLayout.setLayoutParams(new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(width, height)));
			}
		}

		// At a density of 2.0, 7.5 dip gives 15 pixels; at 1.5 it gives 11.25, truncated to 11.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TVSHOW_LAND_PADDING, getResources()
				.getDisplayMetrics());

		size = mTvshowProduct.size();
		for (int i = 0; i < size; i++) {
			View view = mTvshowGridLayout.getChildAt(i);
			if (view != null) {
				tvshowContentLayout = (LinearLayout) view.findViewById(R.id.featured_content_tvshow_item_layout);
				tvshowContentLayout.setPadding(padding, mLayoutMargin, padding, mLayoutMargin);
			}
		}

	}
}
