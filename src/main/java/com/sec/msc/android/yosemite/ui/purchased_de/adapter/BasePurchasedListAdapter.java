/*
 * Adapts a list of purchased entries into rows of two kinds: a content row for each entry in
 * dataList, and a loading row for any position past its end. getView inflates the item layout only
 * when no row is being reused, keeps the child views in a ViewHolder stored as the row's tag, and
 * hands binding to the subclass's four-argument drawItemView. Showing the loading row calls the
 * inherited scroll-bottom listener once and clears its enabled flag, so more data is asked for
 * only after that flag is set again. Subclasses call onClickPlayButtonListener from their
 * play-button handlers.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class BasePurchasedListAdapter<E> extends BaseLoadingAdapter<E> {
	private static final String LOG_TAG = BasePurchasedListAdapter.class.getSimpleName();

	enum VIEW_TYPE {
		CONTENT_VIEW, PROGRESS_VIEW
	}

	class ViewHolder {
		ImageView iamge_thumbnail_default; 
		WebImageView image_thumbnail; 
		ImageView iamge_cp_default;
		WebImageView image_cp;
		ImageView button_play; 
		ImageView button_more; 
		ImageView image_quality; 
		TextView text_expired; 
		TextView text_title; 
		TextView text_purchase_status; 
		TextView text_expiration_date; 
	}

	/**
	 * Callback that subclass play buttons call with the row's item; it stays null until
	 * setOnClickPlayButtonListener runs.
	 */
	protected OnClickPlayButtonListener<E> onClickPlayButtonListener = null;

	public BasePurchasedListAdapter(Context ctx, int layoutId, List<E> list, boolean isLastData) {
		super(ctx, layoutId, list);
	}

	public void setIsLastData(boolean isLastData) {
		// Writes the inherited isTotalData flag.
		isTotalData = isLastData;
	}

	// Positions past the end of the data show the loading row.
	@Override
	public int getItemViewType(int position) {
		return (position < dataList.size() ? VIEW_TYPE.CONTENT_VIEW.ordinal() : VIEW_TYPE.PROGRESS_VIEW.ordinal());
	}

	@Override
	public int getViewTypeCount() {
		// Two, matching the ordinals getItemViewType returns (0 and 1); the framework needs every
		// returned type to be below this count.
		return VIEW_TYPE.values().length;
	}

	/**
	 * Looks up each child view once per inflated row, so reused rows skip findViewById.
	 */
	private void initLayout(View convertView, BasePurchasedListAdapter<E>.ViewHolder holder) {
		holder.iamge_thumbnail_default = (ImageView) convertView.findViewById(R.id.purchased_thumbnail_default_image);
		holder.image_thumbnail = (WebImageView) convertView.findViewById(R.id.purchased_thumbnail_image);
		holder.iamge_cp_default = (ImageView) convertView.findViewById(R.id.purchased_cp_default_image);
		holder.image_cp = (WebImageView) convertView.findViewById(R.id.purchased_cp_image);
		holder.button_play = (ImageView) convertView.findViewById(R.id.purchased_play_button);
		holder.button_more = (ImageView) convertView.findViewById(R.id.purchased_more_button);
		holder.image_quality = (ImageView) convertView.findViewById(R.id.purchased_quality_image);
		holder.text_expired = (TextView) convertView.findViewById(R.id.purchased_expired_text);
		holder.text_title = (TextView) convertView.findViewById(R.id.purchased_title);
		holder.text_purchase_status = (TextView) convertView.findViewById(R.id.purchased_purchase_status);
		holder.text_expiration_date = (TextView) convertView.findViewById(R.id.purchased_purchase_expiration_date);
	}

	/**
	 * Left empty; getView binds content rows through the four-argument overload instead.
	 */
	@Override
	protected void drawItemView(int position, View convertView, ViewGroup parent) {
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (getItemViewType(position) == VIEW_TYPE.CONTENT_VIEW.ordinal()) {
			BasePurchasedListAdapter<E>.ViewHolder viewHolder;
			// A null convertView means nothing is being reused. The framework passes back only
			// rows of the same view type, so a non-null one already carries a ViewHolder tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(itemLayoutId, null);
				initLayout(convertView, viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			SLog.d(LOG_TAG, "drawItemView position :" + position);
			drawItemView(position, convertView, parent, viewHolder);
		} else {
			if (convertView == null || convertView.getId() != R.layout.common_grid_item_progress) {
				convertView = inflater.inflate(R.layout.common_grid_item_progress, null);
			}
			// The flag is cleared before the call, so rebinding the same loading row during
			// further scrolling does not request the next page again.
			if (isOnScrollBottomReachedEnabled && onScrollBottomReachedListener != null) {
				isOnScrollBottomReachedEnabled = false;
				onScrollBottomReachedListener.onScrollBottomReached();
			}
		
			ImageView progress = (ImageView) convertView.findViewById(R.id.progress_image);
			// The rotation is started on every bind, including for reused rows.
			progress.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.common_animation_thumbnail_loading_rotate));

		}
		return convertView;
	}

	/**
	 * Subclasses bind the dataList entry at position into the holder's views; getView calls this
	 * only for positions below dataList.size().
	 */
	protected abstract void drawItemView(int position, View convertView, ViewGroup parent, BasePurchasedListAdapter<E>.ViewHolder holder);

	public static interface OnClickPlayButtonListener<E> {
		void onClickPlayButton(E item);
	}

	/**
	 * Set this before any play button can be clicked, because subclass handlers call the listener
	 * directly.
	 */
	public void setOnClickPlayButtonListener(OnClickPlayButtonListener<E> listener) {
		onClickPlayButtonListener = listener;
	}
}
