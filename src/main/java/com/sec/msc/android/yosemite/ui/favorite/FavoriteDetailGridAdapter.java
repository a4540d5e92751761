/*
 * Grid item adapter for favorites that fills one item view per position from the shared dataList.
 * Each call sizes the view by product type through the base class, builds a fresh GridViewHolder
 * and stores it as the view tag for the fragment's click handler. It then copies fields from
 * either a product entity or a channel entity, hands the image to the host activity for loading,
 * and shows the remove-mode checkbox from the base class state.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteChannelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.util.List;

public class FavoriteDetailGridAdapter extends BaseFavoriteDetailAdapter {

    private static final String LOG_TAG = FavoriteDetailGridAdapter.class.getSimpleName();

    public FavoriteDetailGridAdapter(Context ctx, int textViewResourceId, List<FavoriteEntity> objects, boolean isTotalData) {
        super(ctx, textViewResourceId, objects, isTotalData);

    }

    @Override
    protected void drawItemView(int position, View v, ViewGroup parent) {

        // A new holder is built and tagged on every call, so the holder's fields always describe
        // the entity now at this position, even when the view is recycled.
        GridViewHolder holder = new GridViewHolder();
        // The height comes from the product type; for a type the base class does not list, the
        // height is 0, which gives a zero-height item.
        int height = setImageViewLayoutParams(dataList.get(position).getProductType());
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
        holder.thumbnail_Default_Image = (ImageView) v.findViewById(R.id.favorite_thumbnail_default_imageview);
        holder.thumbnail_Image = (WebImageView) v.findViewById(R.id.favorite_thumbnail_imageview);
        holder.newIconImageView = (ImageView) v.findViewById(R.id.favorite_thumbnail_new_icon);
        holder.title_text = (TextView) v.findViewById(R.id.favorite_thumbnail_textview);
        holder.deleteCheckbox = (CheckBox) v.findViewById(R.id.favorite_thumbnail_checkbox);
        v.setTag(holder);

        // Types "01", "02" and "03" are read as FavoriteProduct, and "04" as
        // FavoriteChannelProduct; the cast depends on the entity's type string matching its class.
        if (dataList.get(position).getProductType().equals("01")
                || dataList.get(position).getProductType().equals("02")
                || dataList.get(position).getProductType().equals("03")) {
            FavoriteProduct item = (FavoriteProduct) dataList.get(position);
            holder.imageUrl = item.getProductImageUrl();
            holder.title = item.getProductTitle();
            holder.productType = item.getProductType();
            holder.productId = item.getProductId();
            holder.favoritePath = item.getPath();

            if ("Y".equals(item.getNewEpisodeExistYn())) {
                holder.newIconImageView.setVisibility(View.VISIBLE);
            }
            if (holder.productType.equals("02")) {
                holder.thumbnail_Default_Image.setImageResource(R.drawable.tw_noitem_movie_large);
            }
        } else if (dataList.get(position).getProductType().equals("04")) {
            FavoriteChannelProduct item = (FavoriteChannelProduct) dataList.get(position);
            holder.imageUrl = item.getChannelLogoImageUrl();
            holder.title = item.getChannelName();
            holder.productType = "04";
            holder.productId = item.getSourceId();
            holder.thumbnail_Default_Image.setImageResource(R.drawable.tw_noitem_channels);
            holder.favoritePath = item.getPath();
        } else {
            SLog.d(LOG_TAG, "invalid procuct type");
            return;
        }

        // The context must be a YosemiteActivity, because the line after the image source is set
        // casts it to load the web image with the default image as fallback.
        holder.thumbnail_Image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.thumbnail_Image.setImageSrc(holder.imageUrl);

        ((YosemiteActivity) mContext).dispatchWebImageView(holder.thumbnail_Image, holder.thumbnail_Default_Image);

        if (holder.title != null) {
            holder.title_text.setText(holder.title);
        }

        // When deleteCount is 0, the checkbox is shown unchecked whatever the entity's flag, so
        // flags left from an earlier remove session do not show after setRemoveMode resets the
        // count.
        if (mIsRemoveMenu) {
            holder.deleteCheckbox.setVisibility(View.VISIBLE);
            holder.deleteCheckbox.setChecked(deleteCount.get() == 0 ? false : dataList.get(position).isChecked());
        } else {
            holder.deleteCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the view references used only while drawing; the fragment reads only the inherited
     * ViewHolder fields.
     */
    class GridViewHolder extends ViewHolder {
        WebImageView thumbnail_Image;
        TextView title_text;
        ImageView thumbnail_Default_Image;
        ImageView newIconImageView;
    };
}
