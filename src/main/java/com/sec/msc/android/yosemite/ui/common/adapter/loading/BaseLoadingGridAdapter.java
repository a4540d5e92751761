/*
 * Grid form of the loading adapter. Positions inside the list become data cells drawn by
 * drawItemView. The one extra position past the list becomes a progress cell that spans the grid
 * width, asks the listener for more data once, and spins an animation loaded in the constructor.
 */
package com.sec.msc.android.yosemite.ui.common.adapter.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class BaseLoadingGridAdapter<E> extends BaseLoadingAdapter<E>{
    /**
     * One Animation instance shared by every progress cell this adapter shows.
     */
    private Animation animation;

    public BaseLoadingGridAdapter(Context ctx, int layoutId,
            List<E> dataList) {
        super(ctx, layoutId, dataList);
        animation = AnimationUtils.loadAnimation(ctx, R.anim.common_animation_thumbnail_loading_rotate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;

        if (position < dataList.size()) {
            if (convertView != null && convertView.getId() == itemLayoutId) {
                returnView = convertView;
            } else {
                returnView = inflater.inflate(itemLayoutId, null);
            }

            drawItemView(position, returnView, parent);
        } else {
            if (convertView != null && convertView.getId() == R.layout.common_grid_item_progress) {
                returnView = convertView;
            } else {//need to create new
                returnView = inflater.inflate(R.layout.common_grid_item_progress, null);
            }

            // Uses the parent's current width so the footer fills a whole row rather than one
            // column; a parent not yet measured gives width 0.
            AbsListView.LayoutParams params =
                    new AbsListView.LayoutParams(parent.getWidth(), AbsListView.LayoutParams.WRAP_CONTENT);
            returnView.setLayoutParams(params);

            // The flag is cleared before the callback, so later getView calls for the same footer
            // do not request the page again before notifyDataSetChanged sets it back.
            if (isOnScrollBottomReachedEnabled && onScrollBottomReachedListener != null) {
                // reaches to the end of list view
                isOnScrollBottomReachedEnabled = false;
                onScrollBottomReachedListener.onScrollBottomReached();
            }

            ImageView progress = (ImageView) returnView.findViewById(R.id.progress_image);
            progress.startAnimation(animation);
        }
        return returnView;
    }
}
