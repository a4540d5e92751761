/*
 * Shows one page of a promotion carousel. newInstance stores the page index, the page count and a
 * parcelable promotion product in the fragment arguments, and onCreateView reads them back, so
 * fragments must be built through newInstance. The view shows the promotion image, which is handed
 * to the host YosemiteActivity together with its background view. A tap on the item layout opens
 * the seasonal favorites screen for this promotion's id. Only the last page turns on a right-hand
 * spacer.
 */
package com.sec.msc.android.yosemite.ui.featured;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PromotionProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.seasonalfavorites.SeasonalFavoritesActivity;
import com.sec.yosemite.phone.R;

public class FeaturedFragment extends Fragment{

	private static final String LOG_TAG = FeaturedFragment.class.getSimpleName();

	private PromotionProduct mPromotionProduct;
	private int mCurrentPageNum;
	private int mTotalPageNum;

	/**
	 * The keys written here must match the keys read in onCreateView. num is a zero-based page
	 * index: with totalCount 5, pages 0 to 4 exist and only page 4 is the last.
	 */
	static FeaturedFragment newInstance(int num,int totlaCount,PromotionProduct promotionProduct) {
		FeaturedFragment f = new FeaturedFragment();			

		// Supply the page number, page count and product as arguments.
		Bundle args = new Bundle();
		args.putInt("num", num);
		args.putInt("totalCount",totlaCount);
		args.putParcelable("promotionProduct", promotionProduct);

		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The last two arguments ensure LayoutParams are inflated
		// properly.

		View convertView = inflater.inflate(R.layout.featured_promotion_fragment_i, container, false);
		LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.featured_item_layout);
		ImageView promotionImageBG = (ImageView)convertView.findViewById(R.id.featured_imageview_bg);
		WebImageView promotionImage = (WebImageView)convertView.findViewById(R.id.featured_imageview);

		// The click listener reads this field when a tap arrives, so it must be set here before
		// the listener is attached below.
		mPromotionProduct = getArguments().getParcelable("promotionProduct");
		mCurrentPageNum = getArguments().getInt("num");
		mTotalPageNum = getArguments().getInt("totalCount");

		promotionImage.setScaleType(ImageView.ScaleType.FIT_CENTER);		
		promotionImage.setImageSrc(mPromotionProduct.getPromotionImageUrl());

		((YosemiteActivity)getActivity()).dispatchWebImageView(promotionImage, promotionImageBG);

		layout.setOnClickListener(clickListener);

		// Worked case: with totalCount 5 and num 4, 5-1 == 4 is true, so the spacer is shown.
		// Pages 0 to 3 keep the layout's default visibility.
		if(mTotalPageNum-1 == mCurrentPageNum)
		{
			View spaceView = convertView.findViewById(R.id.featured_right_space);
			spaceView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Created when the field is initialised, but it reads mPromotionProduct only when clicked, so
	 * it uses the product loaded in onCreateView.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			

			Intent intent = SeasonalFavoritesActivity.getLaunchIntent(getActivity(), mPromotionProduct.getPromotionId());
			startActivity(intent);
		}
	};
}
