package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideRecommended;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideRecommendedProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.yosemite.phone.R;

import java.util.List;

/**
 * Tab page listing up to twenty programs recommended for now, as a three-column grid of thumbnails
 * and titles.
 */
public class NowPagerFragment extends PagerFragment {
	private View mView = null;
	private GridView grid_guide_now = null;
	private GuideRecommendedAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The request starts once per fragment instance, before any view exists; recreating the
		// view does not repeat it.
		requestNow();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mView  = inflater.inflate(R.layout.guide_now_layout_f, null);
		grid_guide_now = (GridView) mView.findViewById(R.id.grid_guide_now);
		grid_guide_now.setNumColumns(3);		
		return mView;		 
	}
	
	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// Matches the subcategory set in requestNow, so both strings must change together. Each
		// matching response replaces the adapter.
		if (subFunction.equals("recommendedProgramList_now")) {
			TvGuideRecommendedMetaData instance = responseInfo.getTvGuideRecommendedMetaDataInc();
			List<TvGuideRecommendedProduct> productList = instance.getTvGuideRecommendedProductList();			
			adapter = new GuideRecommendedAdapter(getActivity(), R.layout.product_list_tvshow_thumbnail_i, productList);		
			grid_guide_now.setAdapter(adapter);
		}
	}

	@Override
	public void parseResponseImageData(String url, String function, String subFunction) {
		// Image responses redraw the grid so that drawItemView picks up newly cached drawables.
		// Until the first list response there is no adapter to redraw.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refresh() {
	}
	
	private void requestNow() {
		ITvGuideRecommended param = DataLoadingManager.createParamTvGuideRecommended();
		param.setSubcategory("recommendedProgramList_now");
		param.setMomentType("01");
		// Asks for positions 1 to 20, passed as strings.
		param.setStartNum("1");
		param.setEndNum("20");
		IRequestArgument arg = new RequestArgument();		
	    arg.setFunction("FUNCTION_TV_GUIDE_RECOMMENDED_NOW"); 
	    arg.setRequestId("REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW");
	    arg.setHttpMethod("GET");
	    requestMetaData(arg, param);
	}
	
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		return false;
	}
	
	private class GuideRecommendedAdapter extends BaseLoadingGridAdapter<TvGuideRecommendedProduct> {
		public GuideRecommendedAdapter(Context ctx, int layoutId, List<TvGuideRecommendedProduct> dataList) {
			super(ctx, layoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			TvGuideRecommendedProduct product = (TvGuideRecommendedProduct) getItem(position);          
			ImageView product_list_tvshow_thumbnail_imageview = (ImageView) convertView.findViewById(R.id.product_list_tvshow_thumbnail_imageview);
	        TextView product_list_tvshow_thumbnail_textview = (TextView) convertView.findViewById(R.id.product_list_tvshow_thumbnail_textview);

	        // Uses whatever is cached at draw time. A missing image appears once its response
	        // reaches parseResponseImageData and the grid is redrawn.
	        product_list_tvshow_thumbnail_imageview.setImageDrawable(NowPagerFragment.this.getCachedDrawable(product.getProgramImageUrl()));
	        product_list_tvshow_thumbnail_textview.setText(product.getProgramTitle());
		}
	}
}
