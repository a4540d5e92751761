/*
 * Shows search results in a list where each data row gets a title with the search query
 * highlighted, a one-line information string and a thumbnail, and positions past the data show a
 * spinning progress row. getView picks the row type from getItemViewType, fills a cached
 * ViewHolder and stores the row position in the view so the shared clickListener can find the
 * tapped item again. A tap branches on the item's concrete class to open a guide or detail screen,
 * play a video through the YouTube app, or ask which device should play an AOLEntry. Drawing the
 * progress row fires the scroll-bottom listener once, so the caller can load the next page.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AOLEntry;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IProductInformation;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SearchLiveTVProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SearchTVShowMovieProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YoutubeEntry;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.guide.GuideDetailActivity;
import com.sec.yosemite.phone.R;

import java.util.List;

/**
 * Adapter for search results whose dataList items must implement IProductInformation, since
 * getView casts every data row to it.
 */
public class SearchAdapter<E> extends BaseLoadingAdapter<E> {

    /**
     * Caps how many rows getCount reports, 1000 unless setMaxCount changes it.
     */
    private int mMaxCount = 1000; // Default MAX_COUNT
    /**
     * The three header fields hold a subtitle label plus " : ", or an empty string, so getView can
     * prepend them directly to the information values.
     */
    private String mHeader1 = null;
    private String mHeader2 = null;
    private String mHeader3 = null;
    private String mQuery = null;

    private YosemiteActivity mActivity = null;
    private Animation mAnimation;

    public SearchAdapter(YosemiteActivity context, int itemLayout, List<E> dataList, String subtitleHeader1, String subtitleHeader2, String subtitleHeader3, String query) {
        super(context, itemLayout, dataList);

        mActivity = context;
        // Each header gets " : " only when non-empty, so "Genre" becomes "Genre : " while "" stays
        // "" and leaves no stray separator; a null header would throw here.
        if (subtitleHeader1.equals("")) {
            mHeader1 = "";
        } else {
            mHeader1 = subtitleHeader1 + " : ";
        }
        if (subtitleHeader2.equals("")) {
            mHeader2 = "";
        } else {
            mHeader2 = subtitleHeader2 + " : ";
        }
        if (subtitleHeader3.equals("")) {
            mHeader3 = "";
        } else {
            mHeader3 = subtitleHeader3 + " : ";
        }

        // The query is kept for title highlighting and is passed on when AOLEntry playback is
        // started.
        mQuery = query;
        // One animation instance is loaded here and shared by every progress row.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.common_animation_thumbnail_loading_rotate);
    }

    @Override
    public int getCount() {
        // With 1000 results and the default cap, 1000 is reported; with fewer results than the
        // cap, the base adapter's count is used instead.
        return mMaxCount < dataList.size() ? mMaxCount : super.getCount();
    }
    
    // mMaxCount를 달리 설정하고 싶을때 사용한다.
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a data row; type 1 is any position at or beyond the end of dataList, which is
        // the loading row.
        return position < dataList.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle data rows and progress rows separately, so a recycled
        // view always has the holder fields its type needs.
        return 2;
    }
    
    /**
     * Treats a page size of 980 or more as the final page, so the loading row is not requested
     * again; for example countPerPage 1000 forces isLastData to true.
     */
    public void setDataList(List<E> dataList, boolean isLastData, int countPerPage) {
        /*
         * 페이지당 요청 수가 980 이상이면 마지막 데이터로 처리한다.
         */
        setDataList(dataList, countPerPage < 980 ? isLastData : true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(itemLayoutId, null);
                    viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txt_search_title);
                    viewHolder.txtInformation = (TextView) convertView.findViewById(R.id.txt_search_information);
                    viewHolder.imgThumbnail = (WebImageView) convertView.findViewById(R.id.img_search_thumbnail);
                    viewHolder.backgroundImage = (ImageView) convertView.findViewById(R.id.img_search_background);
                    viewHolder.liveImage = (ImageView) convertView.findViewById(R.id.img_search_livetv);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.common_grid_item_progress, null);
                    viewHolder.progress = (ImageView) convertView.findViewById(R.id.progress_image);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(getItemViewType(position)==0){
            // The information line joins sub-information 1 and 2 with " | ", and appends
            // sub-information 3 only when it is non-empty.
            IProductInformation searchData = (IProductInformation) dataList.get(position);
            String tmp = "";
            
            if (searchData.getSubInformation3().compareTo("") != 0) {
                tmp = " | " + mHeader3 + searchData.getSubInformation3();
            }
            // Resets the background and hides the live badge first, because a recycled view may
            // still show state from another item.
            viewHolder.backgroundImage.setBackgroundResource(R.drawable.common_selector_thumbnail_shadow_background);
            viewHolder.liveImage.setVisibility(View.GONE);
            
            // For product type "03" the second value is formatted as a duration; for other types
            // the first value is, and the live badge can only become visible for a
            // SearchLiveTVProduct whose availability flag is "Y".
            if(searchData.getProductType().equals("03")){
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.tw_noitem_tv);
                if(searchData instanceof SearchLiveTVProduct){
                    SearchLiveTVProduct tempItem = (SearchLiveTVProduct) dataList.get(position);
                    if (tempItem.getLiveAvailabilityFlag().equals("Y")) {
                        viewHolder.liveImage.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.liveImage.setVisibility(View.GONE);
                    }
                }
				viewHolder.txtInformation.setText(mHeader1 + searchData.getSubInformation1() + " | " + mHeader2 + makeParseDuration(searchData.getSubInformation2()) + tmp);
            }else{
                viewHolder.txtInformation.setText(mHeader1 + makeParseDuration(searchData.getSubInformation1()) + " | " + mHeader2 + searchData.getSubInformation2() + tmp);
            }

            // Types "01" and "02" get their own placeholder backgrounds, which replace the default
            // set above.
            if (searchData.getProductType().equals("01")) {
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.tw_noitem_tv);
            } else if (searchData.getProductType().equals("02")) {
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.tw_noitem_movie);
            }

            // Highlights the first case-insensitive match of the query in the title; for "Star
            // Trek" and query "trek" the span covers characters 5 to 9, and if setting the span
            // throws, the title is shown without highlighting.
            String text = searchData.getMainInformation();
            String textLowerCase = text.toLowerCase();
            SpannableString title = new SpannableString(text);
            if (mQuery != null && title != null) {
                mQuery = mQuery.toLowerCase();
                if (textLowerCase.contains(mQuery)) {
                    try {
                        title.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.search_title_query)), textLowerCase.indexOf(mQuery), textLowerCase.indexOf(mQuery) + mQuery.length(), 0);
                    } catch (Exception e) {
                    }
                }
            }
            viewHolder.txtTitle.setText(title);
            // Sets the thumbnail address, then hands the image and its background to the activity,
            // which takes care of loading the image.
            viewHolder.imgThumbnail.setImageSrc(searchData.getThumbnailUrl());
            mActivity.dispatchWebImageView(viewHolder.imgThumbnail, viewHolder.backgroundImage);

            // Stores the position under key itemLayoutId + 1; clickListener reads the same key, so
            // both must change together.
            convertView.setTag((itemLayoutId + 1), Integer.valueOf(position));
            convertView.setOnClickListener(clickListener);
        }else{

            // Clearing the flag before calling the listener means a redraw of this row does not
            // request the next page again until the flag is set once more.
            if (isOnScrollBottomReachedEnabled && onScrollBottomReachedListener != null) {
                isOnScrollBottomReachedEnabled = false;
                onScrollBottomReachedListener.onScrollBottomReached();
            }

            viewHolder.progress.startAnimation(mAnimation);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txtTitle;
        TextView txtInformation;
        WebImageView imgThumbnail;
        ImageView backgroundImage;
        ImageView liveImage;
        ImageView progress;

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Finds the tapped item by the position stored in getView, then chooses the action by
            // its concrete class; an item of any other class does nothing.
            int position = (Integer) v.getTag(itemLayoutId + 1);
            if (dataList.get(position) instanceof SearchLiveTVProduct) {
               SearchLiveTVProduct product = (SearchLiveTVProduct) dataList.get(position);
               ManagerFactory.createWebtrendsManager().actionsOnSearchResults("SearchResult", product.getProductId());
               // Opens the guide detail screen with the live product's ids and fixed "1" and
               // timestamp arguments.
               Intent intent = GuideDetailActivity.getLaunchIntent(mContext, product.getProductId(), product.getHeadendId(), product.getChannelDeviceType(), "1", product.getSourceId(), "20120920233050");
               mContext.startActivity(intent);
            } else if(dataList.get(position) instanceof SearchTVShowMovieProduct){
                final SearchTVShowMovieProduct product = (SearchTVShowMovieProduct) dataList.get(position);
                ManagerFactory.createWebtrendsManager().actionsOnSearchResults("SearchResult", product.getProductId());
                // Only type "01" opens the TV-show detail screen; every other
                // SearchTVShowMovieProduct opens the movie detail screen.
                if (product.getProductType().compareTo("01") == 0) {
                    Intent intent = DetailviewActivity.getLaunchIntentForTVshows(mContext, product.getProductId(), product.getClickLog());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = DetailviewActivity.getLaunchIntentForMovies(mContext, product.getProductId(), product.getClickLog());
                    mContext.startActivity(intent);
                }
            } else if (dataList.get(position) instanceof YoutubeEntry) {
                YoutubeEntry product = (YoutubeEntry) dataList.get(position);
                ManagerFactory.createWebtrendsManager().contentsProviderJump("ContentProviderJump", "YouTube", product.getId(), "Web Free content", "VOD", "Play");
                // Restricting the intent to the YouTube package means the player URL opens only in
                // that app.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                final Uri uri = Uri.parse(product.getPlayerUrl());
				intent.setData(uri);
				intent.setPackage("com.google.android.youtube");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivityForResult(intent, 1);

            } else if (dataList.get(position) instanceof AOLEntry) {
                final AOLEntry product = (AOLEntry) dataList.get(position);

                // When a connection exists, a dialog lets the user choose TV or mobile playback;
                // otherwise playback starts directly on the mobile target.
                if (ManagerFactory.createConnectionManager().isConnected()) {
                    YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(mActivity);
                    builder.setTitle(R.string.detailview_cplist_select_device);
                    builder.setMessage(R.string.cpselection_device_selection_question);
                    builder.setPositiveButton(mActivity.getString(R.string.common_text_tv), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            Intent cpIntent = CPManagerActivity.getLaunchIntent("AOL On", "tv", "IMMEDIATE_PLAYBACK", product.getId(), "com.aol.on.ACTION_VIEW", product.getId(), null, null, null, null, null, "Y", mQuery);
                            mActivity.startActivity(cpIntent);
                        }
                    });
                    builder.setNegativeButton(mActivity.getString(R.string.cpselection_mobile), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent cpIntent = CPManagerActivity.getLaunchIntent("AOL On", "mobile", "IMMEDIATE_PLAYBACK", product.getId(), "com.aol.on.ACTION_VIEW", product.getId(), null, null, null, null, null, "Y", mQuery);
                            mActivity.startActivity(cpIntent);
                        }
                    });
                    builder.show();
                } else {
                    Intent cpIntent = CPManagerActivity.getLaunchIntent("AOL On", "mobile", "IMMEDIATE_PLAYBACK", product.getId(), "com.aol.on.ACTION_VIEW", product.getId(), null, null, null, null, null, "Y", mQuery);
                    mActivity.startActivity(cpIntent);
                }

            }
        }
    };

    /**
     * Left empty because getView is overridden and fills the rows itself.
     */
    @Override
    protected void drawItemView(int position, View convertView, ViewGroup parent) {
        // Unused; items are drawn in getView
    }
    
    
    /**
     * A value containing "m" is treated as minutes, such as "135m"; anything else is treated as
     * plain seconds.
     */
    private String makeParseDuration(String duration){
        // webTV Search
        if (duration.contains("m"))
            return makeSearchParseDuration(duration);
        // Youtube Search
        else
            return makeYoutubeParseDuration(duration);
    }
    
    /**
     * Strips the last character and splits the minutes into hours; "135m" gives "2:15:00" and "5m"
     * gives "0:05:00", while a non-numeric value returns "".
     */
    private String makeSearchParseDuration(String duration){
        String result = "";
        String hour = "0";
        String minute = duration.substring(0, duration.length() - 1);
        
        try{
            if (minute != null) {
                if (Integer.parseInt(minute) >= 60) {
                    hour = Integer.parseInt(minute) / 60 + "";
                    minute = Integer.parseInt(minute) % 60 + "";
                }
    
                if (minute.length() == 1)
                    minute = "0" + minute;
    
                result = hour + ":" + minute + ":00";
            } else {
                result = "";
            }
        } catch (NumberFormatException e) {
            result = "";
        }
        
        return result;
    }
    
    
    /**
     * Splits seconds into hours, minutes and seconds, padding minutes and seconds to two digits;
     * "3725" gives "1:02:05", and a non-numeric value returns "".
     */
    private String makeYoutubeParseDuration(String duration){
        String result = "";
        String hour = "0";
        String minute = "00";
        String second = duration;
        
        try{
            if (Integer.parseInt(second) >= 60) {
                minute = Integer.parseInt(second) / 60 + "";
                second = Integer.parseInt(second) % 60 + "";
            } 
    
            if (Integer.parseInt(minute) >= 60) {
                hour = Integer.parseInt(minute) / 60 + "";
                minute = Integer.parseInt(minute) % 60 + "";
            }
    
            if (minute.length() == 1)
                minute = "0" + minute;
    
            if (second.length() == 1)
                second = "0" + second;
            
            result = hour + ":" + minute + ":" + second;
        }catch (NumberFormatException e) {
            result = "";
        }
        
        return result;
    }	
    
}
