/*
 * List form of the loading adapter. Positions inside the list are drawn by drawItemView. The extra
 * position past the list shows the progress layout, spins the loading animation and asks the
 * listener once for the next page. Unlike the grid form, it leaves the footer's layout params
 * unchanged.
 */
package com.sec.msc.android.yosemite.ui.common.adapter.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class BaseLoadingListAdapter<E> extends BaseLoadingAdapter<E>{

    private Animation animation;

    public BaseLoadingListAdapter(Context ctx, int layoutId,
            List<E> dataList) {
        super(ctx, layoutId, dataList);
        animation = AnimationUtils.loadAnimation(ctx, R.anim.common_animation_thumbnail_loading_rotate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;

        // A position equal to dataList.size() exists only while isTotalData is false, because
        // getCount adds it.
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

            // The flag is turned off before the call, so repeated redraws of the footer give one
            // request per data change.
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
