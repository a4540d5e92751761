/*
 * Binds the EpisodeItem entries of one season into purchased rows the same way as the common
 * adapter: thumbnail, episode title, HD badge and a purchase status line. There is no
 * multi-episode case. Each row shows either the expired label, for a rental past its due date, or
 * a play button that passes the episode to onClickPlayButtonListener.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;

import java.util.List;

public class PurchasedTvSeasonListAdapter extends BasePurchasedListAdapter<EpisodeItem> {

	public PurchasedTvSeasonListAdapter(Context ctx, int layoutId, List<EpisodeItem> list, boolean isLastData) {
		super(ctx, layoutId, list, isLastData);
	}

	@Override
	protected void drawItemView(int position, View convertView, ViewGroup parent, BasePurchasedListAdapter<EpisodeItem>.ViewHolder holder) {
		final EpisodeItem item = dataList.get(position);

		// With no URL, both the address and the drawable are cleared, so a reused row shows no
		// earlier episode's image.
		if (item.getEpisodeImageUrl() != null) {
			holder.image_thumbnail.setImageSrc(item.getEpisodeImageUrl());
			holder.iamge_thumbnail_default.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image_thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			((YosemiteActivity) mContext).dispatchWebImageView(holder.image_thumbnail, holder.iamge_thumbnail_default);
		} else {
			holder.image_thumbnail.setImageSrc(null);
			holder.image_thumbnail.setImageDrawable(null);
		}

		holder.text_title.setText(item.getEpisodeTitle());

		int qualityResId = PurchasedUtils.getResolutionTypeResId(item.getResolutionType());
		// A code other than "02" gives 0, which hides the badge.
		if (qualityResId != 0) {
			holder.image_quality.setVisibility(View.VISIBLE);
			holder.image_quality.setImageResource(qualityResId);
		} else {
			holder.image_quality.setVisibility(View.GONE);
		}

		// A blank service type or purchase date gives an empty status line.
		String purchasedStatus = PurchasedUtils.getContentPurchaseStatus(mContext, item.getServiceType(), item.getPurchaseDate());
		holder.text_purchase_status.setText(purchasedStatus);

		holder.text_expiration_date.setVisibility(View.GONE);

		// Expired rentals hide both buttons and show the expired label instead.
		if (PurchasedUtils.isRentedContent(item.getServiceType()) && PurchasedUtils.isContentExpired(item.getProductDueDate())) {
			holder.button_play.setVisibility(View.GONE);
			holder.button_more.setVisibility(View.GONE);
			holder.text_expired.setVisibility(View.VISIBLE);
		} else {
			holder.button_play.setVisibility(View.VISIBLE);
			holder.button_more.setVisibility(View.GONE);
			holder.text_expired.setVisibility(View.GONE);
			// Captures the final item, so the click reports the episode bound to this row.
			holder.button_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    onClickPlayButtonListener.onClickPlayButton(item);
				}
			});
		}
	}

}
