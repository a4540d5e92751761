/*
 * Supplies the rows of a list of season passes that have new episodes, each row showing a product
 * title, a fixed episode label and a thumbnail. getView recycles row views through a ViewHolder
 * kept in the view tag, then hands each row to setThumbnailImage. That method picks between a
 * cached thumbnail, a rotating loading image when the network is up, and an empty image when it is
 * down. setAnimation and stopAnimation switch the image view between the loading and loaded
 * states. The item list and the parallel count list are kept by reference.
 */
package com.sec.msc.android.yosemite.ui.purchased.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public class PurchasedSeasonPassUpdateListAdapter extends BaseAdapter {
    private final String TAG = "MyContentsSeasonPassUpdateListAdapter";

    private Context mContext;

    private int mlayout;

    /**
     * Rows to show; entry i of this list pairs with entry i of mNewEpisodeCntList, so both lists
     * must be at least as long as any row index getView is asked for.
     */
    private List<MyContentsItem> mNewEpisodeList;
    private ArrayList<Integer> mNewEpisodeCntList;

    private LayoutInflater mInflater;

    private PurchasedSeasonPassUpdateListAdapter(Context ctx, int layout, List<MyContentsItem> list,
                                                 ArrayList<Integer> newEpisodeCntList) {
        mContext = ctx;
        mlayout = layout;

        mNewEpisodeList = list;
        mNewEpisodeCntList = newEpisodeCntList;

        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns a new adapter on every call rather than a shared one; the constructor is private, so
     * this is the only way to build one.
     */
    public static PurchasedSeasonPassUpdateListAdapter getInstance(Context ctx, int layout,
                                                                   List<MyContentsItem> list,
                                                                   ArrayList<Integer> newEpisodeCntList) {
        return new PurchasedSeasonPassUpdateListAdapter(ctx, layout, list, newEpisodeCntList);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing, so the list view just shows nothing.
        return mNewEpisodeList != null ? mNewEpisodeList.size() : 0;
    }

    @Override
    public Object getItem(int index) {
        return mNewEpisodeList != null ? mNewEpisodeList.get(index) : null;
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView seasonInfo;
        TextView titleView;
        ImageView seasonPassImageView;
    }

    /**
     * Shows a rotating placeholder while a thumbnail is missing; stopAnimation undoes it and
     * resets the scale type.
     */
    public void setAnimation(ImageView img, int resource){
        Animation animation = AnimationUtils.loadAnimation( mContext, R.anim.common_animation_thumbnail_loading_rotate);
        img.setImageResource(resource);
        //setImageResource, The loading thumbnail image is to show in center of image view.
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        img.startAnimation(animation);
    }
    /**
     * Ends the loading state: FIT_XY stretches the drawable to fill the view, and a null drawable
     * leaves the view blank.
     */
    public void stopAnimation(ImageView imageView, Drawable draw){
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(draw);
        imageView.clearAnimation();
    }

    private void setThumbnailImage(ViewHolder viewHolder, final MyContentsItem item) {
        // Replaces the item's drawable with whatever the web image cache holds for its URL on
        // every bind, so an image that reaches the cache later shows once the row is drawn again.
        item.setmThumbnailImg(WebImage.getInstance().getCachedwebImage(item.getmThumbnailUrl()));

        if (item.getmThumbnailImg() != null) {

            stopAnimation(viewHolder.seasonPassImageView, item.getmThumbnailImg());
            viewHolder.seasonPassImageView.setBackgroundDrawable(item.getmThumbnailImg());
        } else {
            // Clears any background left by the previous item when this view was recycled.
            viewHolder.seasonPassImageView.setBackgroundDrawable(null);

            // With a network the spinner stays until a later bind finds the image cached; without
            // one the view is left blank with no animation.
            if(NetworkStatusMonitor.isNetworkAvaible(mContext)) {
                setAnimation(viewHolder.seasonPassImageView, com.facebook.android.R.drawable.tw_widget_progressbar);
            }else{
                stopAnimation(viewHolder.seasonPassImageView, null);
            }
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        final MyContentsItem item = mNewEpisodeList.get(index);

        final int newEpisodeCnt = mNewEpisodeCntList.get(index);

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(mlayout, parent, false);

            viewHolder.seasonInfo = (TextView)convertView.findViewById(R.id.season_pass_info);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.season_pass_title);
            viewHolder.seasonPassImageView = (ImageView)convertView.findViewById(R.id.season_pass_image);

            // The episode label is the same for every row, so it is set only when a row view is
            // first inflated and stays on recycled views.
            viewHolder.seasonInfo.setText(mContext.getResources().getString(R.string.popup_purchases_info_episode));
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.titleView.setText(item.getmProductTitle());

        Log.d(TAG, "MyContentsSeasonPassUpdateListAdapter seasonPassImageView url " + item.getmThumbnailUrl()
                   + "drawable is " + item.getmThumbnailImg());

        setThumbnailImage(viewHolder, item);

        // Stored on both paths, so a freshly inflated view carries its holder when it comes back
        // later as convertView.
        convertView.setTag(viewHolder);

        return convertView;
    }

}
