/*
 * Adapter for horizontal detail lists that draws data items and, past the last one, a spinning
 * progress cell styled for cast, movies or TV shows. getView reuses a convert view only when its
 * id matches the layout it needs and hands data items to drawItemView. While the bottom-reached
 * flag is on, showing a progress cell clears the flag and notifies the listener so more data can
 * load.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class HorizontalLoadingListAdapter<E> extends
		BaseLoadingAdapter<E> {

	private static final int CAST = 0;
	private static final int MOVIE = 1;
	private static final int TVSHOW = 2;

	/**
	 * Set through changeProgressStyle; a value other than 0, 1 or 2 matches no case and leaves the
	 * convert view as it was passed in.
	 */
	protected int progressStyle = CAST;

	/**
	 * A single animation instance is loaded in the constructor and started on every progress
	 * image.
	 */
	private Animation animation;

	/**
	 * Instantiates a new horizontal loading list adapter.
	 * 
	 * @param ctx
	 *            the ctx
	 * @param itemLayoutId
	 *            the item layout
	 * @param list
	 *            the list
	 */
	public HorizontalLoadingListAdapter(Context ctx, int itemLayoutId,
			List<E> list) {
		super(ctx, itemLayoutId, list);
		animation = AnimationUtils.loadAnimation(ctx,
				R.anim.common_animation_thumbnail_loading_rotate);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;

		if (position < dataList.size()) {
			if (itemView == null || itemView.getId() != itemLayoutId) {
				itemView = inflater.inflate(itemLayoutId, null);
			}
			drawItemView(position, itemView, parent);
		} else {

			switch (progressStyle) {
			case CAST:
				if (itemView == null
						|| itemView.getId() != R.layout.detailview_list_horizontal_item_progress_cast) {
					itemView = inflater
							.inflate(
									R.layout.detailview_list_horizontal_item_progress_cast,
									null);
				}
				break;
			case MOVIE:
				if (itemView == null
						|| itemView.getId() != R.layout.detailview_list_horizontal_item_progress_movie) {
					itemView = inflater
							.inflate(
									R.layout.detailview_list_horizontal_item_progress_movie,
									null);
				}
				break;
			case TVSHOW:
				if (itemView == null
						|| itemView.getId() != R.layout.detailview_list_horizontal_item_progress_tvshow) {
					itemView = inflater
							.inflate(
									R.layout.detailview_list_horizontal_item_progress_tvshow,
									null);
				}
				break;
			}

			// Clearing the flag before the call stops repeated getView calls for the same cell
			// from firing the listener again until the flag is set back.
			if (isOnScrollBottomReachedEnabled
					&& onScrollBottomReachedListener != null) {
				isOnScrollBottomReachedEnabled = false;
				onScrollBottomReachedListener.onScrollBottomReached();
			}

			ImageView progressImage = (ImageView) itemView
					.findViewById(R.id.progress_image);
			progressImage.startAnimation(animation);
		}

		// Each item except the last gets 9 pixels of right padding as a gap; with 5 items,
		// positions 0 to 3 are padded and position 4 is not.
		if (getCount() - 1 == position)
			itemView.setPadding(0, 0, 0, 0);
		else
			itemView.setPadding(0, 0, 9, 0);
		return itemView;
	}

	protected void changeProgressStyle(int progressStyle) {
		this.progressStyle = progressStyle;
	}

}
