/*
 * Binds PurchaseHistoryItem entries into purchased rows: thumbnail, title, HD badge and a status
 * line, then picks one of three action states. An item with more than one episode shows the more
 * button and the concluded-episodes text. A rental past its due date shows the expired label.
 * Anything else shows a play button whose click passes the item to onClickPlayButtonListener.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;

import java.util.List;

public class PurchasedCommonListAdapter extends BasePurchasedListAdapter<PurchaseHistoryItem> {

	public PurchasedCommonListAdapter(Context ctx, int layoutId, List<PurchaseHistoryItem> list, boolean isLastData) {
		super(ctx, layoutId, list, isLastData);
	}

	@Override
	protected void drawItemView(int position, View convertView, ViewGroup parent, BasePurchasedListAdapter<PurchaseHistoryItem>.ViewHolder holder) {
		// position is always a content row here, so it indexes dataList directly.
		final PurchaseHistoryItem item = dataList.get(position);

		// With no URL, the thumbnail and its address are cleared so a recycled row does not keep,
		// or later receive, an earlier item's image.
		if (item.getProductImageUrl() != null) {
			holder.image_thumbnail.setImageSrc(item.getProductImageUrl());
			// The placeholder and the loaded image use the same scale type, so swapping one for
			// the other does not change the framing.
			holder.iamge_thumbnail_default.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image_thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			((YosemiteActivity) mContext).dispatchWebImageView(holder.image_thumbnail, holder.iamge_thumbnail_default);
		} else {
			holder.image_thumbnail.setImageSrc(null);
			holder.image_thumbnail.setImageDrawable(null);
		}

		holder.text_title.setText(item.getProductTitle());

		// Only resolution code "02" yields a drawable; 0 hides the badge, so a reused row drops a
		// stale one.
		int qualityResId = PurchasedUtils.getResolutionTypeResId(item.getResolutionType());
		if (qualityResId != 0) {
			holder.image_quality.setVisibility(View.VISIBLE);
			holder.image_quality.setImageResource(qualityResId);
		} else {
			holder.image_quality.setVisibility(View.GONE);
		}

		String purchaseDescription = "";
		
		// For example, episodeCount "3" gives the season text, while "1" or blank falls through to
		// the purchase status: the pricing label, " : " and a short date.
		if (PurchasedUtils.isSeasonPurchasedContent(item.getEpisodeCount())) {
			purchaseDescription = PurchasedUtils.getSeasonContentInfo(mContext, item.getEpisodeCount());
		} else {
			String purchasedStatus = PurchasedUtils.getContentPurchaseStatus(mContext, item.getServiceType(),
					item.getPurchaseDateTime());
			String purchasedPrice = "";
			purchaseDescription = PurchasedUtils.isNotValidString(purchasedPrice) ? purchasedStatus : purchasedStatus + " | " + purchasedPrice;
		}

		holder.text_purchase_status.setText(purchaseDescription);

		// The expiration date line is always hidden in this adapter.
		holder.text_expiration_date.setVisibility(View.GONE);

		// The season check runs first, so a three-episode rental past its due date still shows the
		// more button, not the expired label.
		if (PurchasedUtils.isSeasonPurchasedContent(item.getEpisodeCount())) {
			holder.button_play.setVisibility(View.GONE);
			holder.button_more.setVisibility(View.VISIBLE);
			holder.text_expired.setVisibility(View.GONE);
			// Clears the previous item's handler from the reused row.
			holder.button_play.setOnClickListener(null);
		} else if (PurchasedUtils.isRentedContent(item.getServiceType()) && PurchasedUtils.isContentExpired(item.getProductDueDate())) {
			holder.button_play.setVisibility(View.GONE);
			holder.button_more.setVisibility(View.GONE);
			holder.text_expired.setVisibility(View.VISIBLE);
			holder.button_play.setOnClickListener(null);
		} else {
			holder.button_play.setVisibility(View.VISIBLE);
			holder.button_more.setVisibility(View.GONE);
			holder.text_expired.setVisibility(View.GONE);
			// A new listener on each bind captures this row's final item, so a reused row reports
			// the item it now shows.
			holder.button_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    onClickPlayButtonListener.onClickPlayButton(item);
				}
			});
		}
	}

}
