/*
 * Shared base for the favorites adapters, built on a loading grid adapter whose dataList it reads.
 * It keeps the remove-mode state: mIsRemoveMenu tells subclasses whether to draw checkboxes, each
 * entity carries its own checked flag, and deleteCount holds how many are checked. setRemoveMode
 * resets the count, setAllChecked sets every flag and reports the total to the registered
 * listener, and getRemoveList gathers the checked entities.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFavoriteDetailAdapter extends BaseLoadingGridAdapter<FavoriteEntity> {

    /**
     * Count of checked entities in remove mode. It is set here and moved up or down by the
     * fragment's item click handler, so it has to stay in step with the entities' checked flags.
     */
    protected AtomicInteger deleteCount = new AtomicInteger(0);
    protected OnRemoveAllBtnChangedListener onRemoveAllBtnChangedListener = null;

    protected boolean mIsRemoveMenu;
    protected Context mContext;

    public BaseFavoriteDetailAdapter(Context ctx, int textViewResourceId, List<FavoriteEntity> objects, boolean isTotalData) {
        super(ctx, textViewResourceId, objects);
        mContext = ctx;
        this.isTotalData = isTotalData;
    }

    protected void startAnimation(ImageView imageView) {
        if (mContext != null) {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.common_animation_thumbnail_loading_rotate);
            imageView.startAnimation(anim);
        }
    }

    protected void clearAnimation(ImageView imageView) {
        imageView.clearAnimation();
    }

    /**
     * Returns the item height for the given product type.
     */
    protected int setImageViewLayoutParams(String productType) {

        // Nothing is set here; the caller applies the returned height. Types "01" and "03" share
        // one dimension, and any other unmatched type returns 0. productType must be non-null
        // because equals is called on it.
        int WidthHeight = 0;
        if (productType.equals("01") || productType.equals("03")) {
            WidthHeight = (int) mContext.getResources().getDimension(R.dimen.favorite_tvshows_height);
        } else if (productType.equals("02")) {
            WidthHeight = (int) mContext.getResources().getDimension(R.dimen.favorite_movies_height);
        } else if (productType.equals("04")) {
            WidthHeight = (int) mContext.getResources().getDimension(R.dimen.favorite_channel_height);
        }

        return WidthHeight;

    }

    public void setRemoveMode(boolean isRemoveMode) {
        mIsRemoveMenu = isRemoveMode;
        deleteCount.set(0);
    }

    /**
     * Marks every entity, then sets deleteCount to the full size or to 0 so that later click
     * increments start from the right base; with 12 entities, checking all gives a count of 12 and
     * a listener call with (true, 12). The listener is called without a check, so it must be
     * registered first, as the fragment does when it enters remove mode.
     */
    public void setAllChecked(boolean isChecked) {
        for (int curIndex = 0; curIndex < dataList.size(); curIndex++) {
            dataList.get(curIndex).setChecked(isChecked);
        }
        if (isChecked) {
            deleteCount.set(dataList.size());
            onRemoveAllBtnChangedListener.onRemoveAllBtnChanged(isChecked, dataList.size());
        } else {

            deleteCount.set(0);
            onRemoveAllBtnChangedListener.onRemoveAllBtnChanged(isChecked, 0);
        }
    }

    /**
     * Builds a new list of the checked entities in dataList order, or an empty list if none are
     * checked.
     */
    public List<FavoriteEntity> getRemoveList() {

        List<FavoriteEntity> removeList = new ArrayList<FavoriteEntity>();
        for (FavoriteEntity data : dataList) {

            if (data.isChecked()) {
                removeList.add(data);
            }
        }

        return removeList;

    }

    /**
     * Per-item fields stored as each item view's tag; the fragment's click handler reads them back
     * to flip the checkbox or choose which screen to open.
     */
    abstract class ViewHolder {
        CheckBox deleteCheckbox;
        String productType;
        String productId;
        String imageUrl;
        String title;
        String favoritePath;
    };

    public interface OnRemoveAllBtnChangedListener {
        public void onRemoveAllBtnChanged(boolean isChecked, int count);
    }

    public void setOnRemoveAllBtnChangedListener(OnRemoveAllBtnChangedListener onRemoveAllBtnChangedListener) {
        this.onRemoveAllBtnChangedListener = onRemoveAllBtnChangedListener;
    }
}
