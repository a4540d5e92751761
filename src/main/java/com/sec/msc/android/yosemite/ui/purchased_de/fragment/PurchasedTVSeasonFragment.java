/*
 * Shows the episodes of one purchased TV season. The season header (title, thumbnail, episode
 * count) is filled from the item that mFragmentListener reports as selected. Below it is a list
 * that is loaded in blocks of 20. requestPurchaseHistory builds each detail request from the
 * number of episodes already held, and setDataList takes the reply, switches the no-content layout
 * and passes the episodes on with a last-page flag. Paging is driven by onResume and by the
 * adapter's scroll-bottom callback, both through requestMetaData. Row taps and play-button taps
 * are forwarded to the listener as detail-view and CP jumps.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.adapter.BasePurchasedListAdapter;
import com.sec.msc.android.yosemite.ui.purchased_de.adapter.PurchasedTvSeasonListAdapter;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedVideoPlayerReceiver;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class PurchasedTVSeasonFragment extends BasePurchasedFragment<EpisodeItem> {
	
	private static final String LOG_TAG = PurchasedTVSeasonFragment.class.getSimpleName();
	
	private PurchasedTvSeasonListAdapter mAdapter;
	
	private TextView mSubTitle;	
	
	private ImageView mNoContentImage;
	private RelativeLayout mNoContentLayout;
	
	/**
	 * Takes no arguments: the season shown is read from mFragmentListener when the view is
	 * created, so the listener must already have a selected item at that point.
	 */
	public static IPurchasedListFragment newInstance() {
		PurchasedTVSeasonFragment frag = new PurchasedTVSeasonFragment();
		return frag;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SLog.d(LOG_TAG, "onCreateView is called");
		
		// The four setters below fill fields that later callbacks use. setNoContent needs the
		// views found by setNoContentView, so it cannot run before this method has finished.
		View contentView = inflater.inflate(R.layout.purchased_de_list_season_detail_f, container, false);
		PurchaseHistoryItem selectedItem = mFragmentListener.getSelectedItem();
		
		setSubTitleView(contentView, selectedItem);
		setSeasonInfoView(contentView, selectedItem);
		setPurchasedListView(contentView);
		setNoContentView(contentView);
		
		return contentView;
	}
	
	private void setSubTitleView(View contentView, PurchaseHistoryItem selectedItem) {
		// The view is kept in a field, while setSeasonInfoView looks the same id up again and
		// writes the same product title into it.
		mSubTitle = (TextView) contentView.findViewById(R.id.purchased_season_subtitle);
		
		mSubTitle.setText(selectedItem.getProductTitle());
	}
	
	private void setSeasonInfoView(View contentView, PurchaseHistoryItem selectedItem) {
		TextView season_subtitle = (TextView) contentView.findViewById(R.id.purchased_season_subtitle);
		season_subtitle.setText(selectedItem.getProductTitle());
		
		WebImageView image_season_thumbnail = (WebImageView) contentView.findViewById(R.id.purchased_season_thumbnail_image);
		ImageView image_season_default_thumbnail = (ImageView) contentView.findViewById(R.id.purchased_season_thumbnail_default_image);
		
		// When there is no image URL the web image is never loaded, and both thumbnail views keep
		// whatever the layout gives them.
		if(selectedItem.getProductImageUrl() != null) {
			image_season_thumbnail.setImageSrc(selectedItem.getProductImageUrl());
			((YosemiteActivity) getActivity()).dispatchWebImageView(image_season_thumbnail, image_season_default_thumbnail);
		}
		
		TextView season_title = (TextView) contentView.findViewById(R.id.purchased_season_title);
		season_title.setText(selectedItem.getProductTitle());

		TextView season_purchase_status = (TextView) contentView.findViewById(R.id.purchased_season_purchase_status);
		// Only the episode count is passed on; PurchasedUtils turns it into the status text for
		// this activity.
		season_purchase_status.setText(PurchasedUtils.getSeasonContentInfo(getActivity(), selectedItem.getEpisodeCount()));
	}
	
	
	
	private void setPurchasedListView(View contentView) {
		ListView seasonListView = (ListView) contentView.findViewById(R.id.purchased_season_common_list);
		
		// The list is handed to the base class before the adapter is attached.
		setPurchasedList(seasonListView);

		// The adapter is built over the list returned by getPurchasedContentList, so later changes
		// to that list appear after notifyDataSetChanged.
		mAdapter = new PurchasedTvSeasonListAdapter(getActivity(),
										  R.layout.purchased_de_listview_i,
										  getPurchasedContentList(),
										  false);
		// Reaching the bottom of the list asks for the next block; requestPurchaseHistory works
		// out where that block starts from the current list size.
		mAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

			@Override
			public void onScrollBottomReached() {
				SLog.d(LOG_TAG, "onScrollBottomReached is called");
				requestMetaData();
			}
		});
		
		mAdapter.setOnClickPlayButtonListener(new BasePurchasedListAdapter.OnClickPlayButtonListener<EpisodeItem>() {
			
			@Override
			public void onClickPlayButton(EpisodeItem item) {
				// The play button does not open the detail view; it wraps the episode in a
				// PurchasedCPItem and hands it to the CP manager path.
				mFragmentListener.jumpToCPManager(new PurchasedCPItem.Builder(item).build());
			}
		});
		
		seasonListView.setAdapter(mAdapter);
		seasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's episode is read back through the AdapterView, so the position maps
				// onto the adapter's own list.
				EpisodeItem item = (EpisodeItem) parent.getItemAtPosition(position);
				mFragmentListener.jumpToDetailView(item.getProductType(), item.getProductId());
			}
		});
	
	}
	
	
	/**
	 * Intentionally empty: this screen ignores subtitle change requests and keeps the product
	 * title set in onCreateView.
	 */
	@Override
	public void changeSubTitle(int resId) {
		
	}


	@Override
	public void onResume() {
		super.onResume();
		// An empty list that is not flagged as having no content means nothing has loaded yet, so
		// the first page is fetched. Otherwise a player broadcast that was received while away
		// triggers a full refresh instead.
		if (measurePurchasedDataListSize() == 0 && !isNoContent()) {
			SLog.d(LOG_TAG, "onResume requestMetaData");
			requestMetaData();
		} else if(PurchasedVideoPlayerReceiver.getInstance().isReceivedBroadcast()){
			SLog.d(LOG_TAG, "onResume refresh");
			requestRefresh();
		}
	}

	protected void requestPurchaseHistory() {
		SLog.d(LOG_TAG, "requestSeasonEpisodes productId(" + mFragmentListener.getSelectedItem().getProductId() + ") seasonId(" + mFragmentListener.getSelectedItem().getSeasonProductId() + ")");
		
		// Paging is derived from what is already held. With 20 episodes loaded, startNum is 20 and
		// endNum is 40, and the request sends "21" and "40", a 1-based inclusive range. An empty
		// list asks for "1" to "20".
		final int startNum = measurePurchasedDataListSize();
		final int endNum = startNum + 20;

		IDetailView param = DataLoadingManager.createParamDetail();
		param.setProductId(mFragmentListener.getSelectedItem().getProductId());
		param.setProductType(PurchasedContentActivity.CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL.toString());
		param.setStartNum(Integer.toString(startNum + 1));
		param.setEndNum(Integer.toString(endNum));
		param.setSeasonProductId(mFragmentListener.getSelectedItem().getSeasonProductId());
		param.setSubcategory("purchased_episodes");

		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_TVPRODUCTDETAIL");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");		
		
		
		// The last argument is true only for the very first request of a season that is not yet
		// known to be empty.
		mFragmentListener.purchasedRetriveMetaData(arg, param, measurePurchasedDataListSize() == 0 && !isNoContent());
	}

	@Override
	public void setDataList(IResponseInfo responseInfo) {
		DetailEpisodesMetaData instance = responseInfo.getDetailEpisodesMetaDataInc();
		
		if (instance.getAllCount().equals("0")) {
			setNoContent(true);
			setPurchasedContentList(new ArrayList<EpisodeItem>(), true);
		} else {
			setNoContent(false);
		}
		
		// Both counts are compared as strings. For example, endNum "40" with allCount "57" is not
		// last, while "57" with "57" is, which tells the list that no further block follows.
		boolean isLastData = instance.getEndNum().equals(instance.getAllCount());
		setPurchasedContentList(instance.getEpisodeItemList(), isLastData);
	}
	
	private void setNoContentView(View contentView) {
		mNoContentLayout = (RelativeLayout) contentView.findViewById(R.id.purchased_season_nocontent_layout);
		mNoContentImage = (ImageView) contentView.findViewById(R.id.purchased_season_nocontent_image);
	}


	@Override
	public void notifyDataSetChanged(boolean isLastData) {
		SLog.d(LOG_TAG, "notifyDataSetChanged is called");
		mAdapter.setIsLastData(isLastData);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void setNoContent(boolean isNoContent) {
		SLog.d(LOG_TAG, "setNoContent is called isNoContent : " + isNoContent);
		setIsNoContent(isNoContent);
		
		// When content exists the layout is made INVISIBLE rather than GONE, so it keeps its place
		// in the layout.
		if (isNoContent()) {
			mNoContentLayout.setVisibility(View.VISIBLE);
			mNoContentImage.setImageResource(R.drawable.watchon_378x378);
		} else {
			mNoContentLayout.setVisibility(View.INVISIBLE);
		}
	}
}
