/*
 * Shows the movies of one promotion as a thumbnail grid. onCreateView reads the promotion id from
 * the fragment arguments and connects the grid to the inner adapter. Each onResume sends a
 * seasonal-favorite request for items 1 to 30 through the inherited requestMetaData and shows a
 * loading popup. The reply arrives in parseResponseMetaData, which, for the "movies" sub-function,
 * gives the product list to the adapter, switches between the grid and a no-content image, and
 * dismisses the popup. Tapping a cell opens the movie detail screen and logs the product id. The
 * grid has 3 columns in portrait and 5 in landscape.
 */
package com.sec.msc.android.yosemite.ui.seasonalfavorites;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISeasonalFavorite;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SeasonalFavoriteMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SeasonalFavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.yosemite.phone.R;

import java.util.List;

public class SeasonalFavoritesMoviePagerFragment extends PagerFragment {

	/**
	 * Column counts for the grid; both onCreateView and onConfigurationChanged choose between
	 * these two.
	 */
	private static final int PORTRAIT_ITEM_COUNT = 3;
	private static final int LANDSCAPE_ITEM_COUNT = 5;

	private String promotionId = null;

	private ProductListFragmentAdapter adapter = null;
	private GridView mGridView = null;

	private RelativeLayout mNoContentsLayout = null;
	private ImageView mNoImageView = null;

	public static final String EXTRA_PROMOTION_ID = "promotionId";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.seasonal_favorites_layout_a, null);
	
		
		// Needs an arguments Bundle; without one, getArguments() returns null and this line
		// throws. A Bundle without the key leaves promotionId null.
		promotionId = getArguments().getString(EXTRA_PROMOTION_ID);

		mGridView = (GridView) view.findViewById(R.id.product_list_gridview);
		mNoContentsLayout = (RelativeLayout) view.findViewById(R.id.product_list_genres_nocontent_layout);			
		mNoImageView = (ImageView) view.findViewById(R.id.product_list_genres_nocontent_image);		

		adapter = new ProductListFragmentAdapter(getActivity());
		mGridView.setAdapter(adapter);

		// The listener reads the clicked product through the adapter's getItem, so the position
		// indexes whatever list setProductList last stored.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SeasonalFavoriteProduct seasonalfavoriteproduct = (SeasonalFavoriteProduct)arg0.getItemAtPosition(arg2);
				
				startActivity(DetailviewActivity.getLaunchIntentForMovies(getActivity(),
						seasonalfavoriteproduct.getProductId()));
				ManagerFactory.createWebtrendsManager().browseContent(
						"Browsing", seasonalfavoriteproduct.getProductId());
			}

		});


		// Display rotations 0 and 2, Surface.ROTATION_0 and ROTATION_180, count as portrait, and 1
		// and 3 as landscape. This sets the first column count before any configuration change
		// arrives.
		if (getActivity().getWindowManager().getDefaultDisplay().getRotation() == 0 || getActivity().getWindowManager().getDefaultDisplay().getRotation() == 2)
			mGridView.setNumColumns(PORTRAIT_ITEM_COUNT);
		else
			mGridView.setNumColumns(LANDSCAPE_ITEM_COUNT);

		return view;
	}

	
	@Override
	public void onResume() {
		super.onResume();

		// The bounds go to the parameter object as Strings. Every resume asks for the same window
		// of 1 to 30, so returning to the tab reloads the grid from the first item.
		final String startNum = "1";
		final String endNum = "30";

		request("movies", startNum, endNum, true);

	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Decides by the configuration's orientation flag rather than by display rotation, as
		// onCreateView does; any value other than landscape gets the portrait count.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mGridView.setNumColumns(LANDSCAPE_ITEM_COUNT);
		}
		else
		{
			mGridView.setNumColumns(PORTRAIT_ITEM_COUNT);
		}
	}



/**
 * The sub-function names the subcategory of the request, and parseResponseMetaData compares
 * against the same string. The popup is shown after the request is handed off and is dismissed
 * only in the "movies" branch there.
 */
private void request(String subFunction, String startNum, String endNum,
			boolean isShowLoadingPopup) {

		ISeasonalFavorite paramSeasonalFavorite = DataLoadingManager
				.createParamSeasonalFavorite();

		paramSeasonalFavorite.setSubcategory(subFunction);
		paramSeasonalFavorite.setPromotionId(promotionId);
		paramSeasonalFavorite.setStartNum(startNum);
		paramSeasonalFavorite.setEndNum(endNum);

		IRequestArgument requestArgument = new RequestArgument();
		requestArgument.setFunction("FUNCTION_SEASONALFAVORITE");
		requestArgument.setHttpMethod("GET");

		requestMetaData(requestArgument, paramSeasonalFavorite);

		showLoadingPopUp();
	}

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {

		// Only replies whose sub-function equals "movies" exactly are handled, so the string must
		// match the one onResume sends.
		if (subFunction.equals("movies")) {
			SeasonalFavoriteMetaData seasonalfavoriteMetaData = responseInfo
					.getSeasonalFavoriteMetaDataInc();
			
			List<SeasonalFavoriteProduct> seasonalfavoriteProductList = seasonalfavoriteMetaData
					.getSeasonalFavoriteProductList();

			// The adapter keeps this same list reference rather than a copy, and notifies the grid
			// to redraw from it.
			adapter.setProductList(seasonalfavoriteProductList);

			// For an empty result, the grid is hidden and the movie-specific no-content image is
			// shown in its place.
			if(seasonalfavoriteProductList.size() == 0)
			{
				mGridView.setVisibility(View.GONE);
				mNoContentsLayout.setVisibility(View.VISIBLE);
				mNoImageView.setImageResource(R.drawable.yosemite_nocontents_movie);
			}
			else
			{
				mGridView.setVisibility(View.VISIBLE);
				mNoContentsLayout.setVisibility(View.GONE);
			}

			dismissLoadingPopUp();

		} 

	}

	@Override
	public void parseResponseImageData(String imageUrl, String function,
			String subFunction) {
	}

	
	@Override
	public void refresh() {
	}



/**
 * Backs the grid with the most recent product list. Until setProductList runs, getCount reports 0,
 * so the grid requests no cells.
 */
public class ProductListFragmentAdapter extends BaseAdapter {
		private List<SeasonalFavoriteProduct> mProductList;
		private LayoutInflater mInflater;

		private ProductListFragmentAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new cell layout and fills its thumbnail and title from the
			// product at this position.
			SeasonalFavoriteProduct seasonalfavoriteproduct = mProductList.get(position); 
			View view = mInflater.inflate(R.layout.product_list_movie_thumbnail_i, null);

			// thumbnail
			WebImageView webImageView = (WebImageView) view
					.findViewById(R.id.product_list_movie_thumbnail_imageview);
			ImageView BackgroundImage = (ImageView) view.findViewById(R.id.product_list_movie_thumbnail_background_imageview);

			webImageView.setImageSrc(seasonalfavoriteproduct.getProductImageUrl());

			// The host activity must be a YosemiteActivity, or this cast throws. It receives the
			// web image view and its background view after the image URL has been set on the web
			// image view.
			YosemiteActivity yosemiteActivity = (YosemiteActivity) getActivity();
			yosemiteActivity.dispatchWebImageView(webImageView, BackgroundImage);

			// title
			TextView textView = (TextView) view.findViewById(R.id.product_list_movie_thumbnail_textview);
			textView.setText(seasonalfavoriteproduct.getProductTitle());

			return view;
		}

		/**
		 * notifyDataSetChanged makes the grid call getCount and getView again for the new list.
		 */
		public void setProductList(List<SeasonalFavoriteProduct> productList) {
			mProductList = productList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mProductList != null ? mProductList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns null only before any list has been set; a position outside the list still
			// throws from List.get.
			return mProductList != null ? mProductList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	
	/**
	 * Returning false tells the caller this fragment does not consume any action bar result.
	 */
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		return false;
	}


}
