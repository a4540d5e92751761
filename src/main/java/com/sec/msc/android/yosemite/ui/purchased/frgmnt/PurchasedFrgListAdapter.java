/*
 * Backs the purchased-content list. Each row is built from five controllers made by
 * PurchasedFrgUIFactory, and a spinning loading row follows the data. Positions inside dataList
 * reuse a ViewHolder that holds the controllers, and each getView call runs every controller's
 * setFixedUI and then every updateUI against the current item. Positions past the data show the
 * progress layout, which also fires the bottom-reached listener once. Most public methods only
 * forward to the IPurchasedListAdpaterListener given at construction, so controllers holding this
 * adapter can reach the fragment's download, image, filter and season logic.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as dataList, inflater, itemLayoutId, isTotalData, mContext and the scroll-bottom
 * listener and flag are not declared here and come from BaseLoadingAdapter.
 */
public class PurchasedFrgListAdapter extends BaseLoadingAdapter<MyContentsItem> {

    /**
     * View type for a position that holds an item in dataList.
     */
    private static final int CONTENT_VIEW = 1;
    /**
     * View type for a position at or beyond the end of dataList, drawn as the loading row.
     */
    private static final int PROGRESS_VIEW = 2;

    private PurchasedFrgUIFactory mPurchasedFrgUIFactory = null;
    /**
     * Target of the forwarding methods below, which use it without a null check, so it must be
     * non-null before any of them is called.
     */
    private IPurchasedListAdpaterListener mPurchasedListAdpaterListener;
    /**
     * Kept to build dialogs, to pass to the controllers in getView and to hand to
     * checkDownloadThreadExist.
     */
    private Context mPurchasedCtx;

    public PurchasedFrgListAdapter(Context ctx, int layoutId, List<MyContentsItem> dataList,
            PurchasedFrgUIFactory pPurchasedFrgUIFactory, IPurchasedListAdpaterListener mPurchasedFragment) {
        super(ctx, layoutId, dataList);
        mPurchasedListAdpaterListener = mPurchasedFragment;
        mPurchasedFrgUIFactory = pPurchasedFrgUIFactory;
        mPurchasedCtx = ctx;
    }

    public void startDownloadAllContents() {
        mPurchasedListAdpaterListener.startDownloadAllContents();
    }

    public void startDownloadContent(MyContentsItem item, boolean isNeedtoChooseRes) {
        mPurchasedListAdpaterListener.startDownloadContent(item, isNeedtoChooseRes);
    }

    public void cancelDownloadContent(MyContentsItem item, int CancelCause) {
        mPurchasedListAdpaterListener.cancelDownloadContent(item, CancelCause);
    }

    public void launchCPManagerActivity(MyContentsItem item) {
        mPurchasedListAdpaterListener.launchCPManagerActivity(item);
    }

    public boolean isRemoveMenuMode() {
        return mPurchasedListAdpaterListener.isRemoveMenuMode();
    }

    public boolean isMediaHubSupport() {
        return mPurchasedListAdpaterListener.isMediaHubSupport();
    }

    public boolean isLayoutScrolling() {
        return mPurchasedListAdpaterListener.isLayoutScrolling();
    }

    public int getFragmentCategory() {
        return mPurchasedListAdpaterListener.getFragmentCategory();
    }

    public boolean getSeasonEpisodeTitle() {
        return mPurchasedListAdpaterListener.getSeasonEpisodeTitle();
    }

    public void setWebThumbnailImg(WebImageView mWebView, ImageView bg) {
        mPurchasedListAdpaterListener.setWebThumbnailImg(mWebView, bg);
    }

    public Drawable getWebThumbnailImg(String URL) {
        return mPurchasedListAdpaterListener.getWebThumbnailImg(URL);
    }

    public void requestSeasonData(MyContentsItem item) {
        // Only the item's parent product id and title reach the listener, not the item itself.
        mPurchasedListAdpaterListener.requestSeasonData(item.getmParentProductId(), item.getmParentProductTitle());
    }

    public String getEpisodeTitle() {
        return mPurchasedListAdpaterListener.getEpisodeTitle();
    }

    public ArrayList<CPItem> getCPitemtList(String YosemiteProductID) {
        return mPurchasedListAdpaterListener.getCPitemList(YosemiteProductID);
    }

    public void requestYMProductIDForMHImage(String MHProductID) {
        mPurchasedListAdpaterListener.requestYMProductIDForMHImage(MHProductID);
    }

    public void requestCPImage(String YMProductID) {
        mPurchasedListAdpaterListener.requestCPImage(YMProductID);
    }

    public String getCPImageURL(String CPName) {
        return mPurchasedListAdpaterListener.getCPImageURL(CPName);
    }

    public void requestFilteredList(boolean isCheckedPurchasedOnly, boolean isCheckedRentOnly) {
        mPurchasedListAdpaterListener.requestFilteredList(isCheckedPurchasedOnly, isCheckedRentOnly);
    }

    public void notifyAllViewChanged() {
        mPurchasedListAdpaterListener.notifyAllViewChanged();
    }

    public String getCurrentDownloadingProductID() {
        return mPurchasedListAdpaterListener.getCurrentDownloadingProductID();
    }

    public String getCurrentDownloadingProductRes() {
        return mPurchasedListAdpaterListener.getCurrentDownloadingProductRes();
    }

    public boolean checkDownloadThreadExist(int productId, String videoReqAttrTypeCode) {
        // Adds the adapter's stored context, which the listener method takes but callers of this
        // method do not supply.
        return mPurchasedListAdpaterListener.checkDownloadThreadExist(mPurchasedCtx, productId, videoReqAttrTypeCode);
    }

    public boolean hasDownloadQueue(int productID, String reqVideoAttrType) {
        return mPurchasedListAdpaterListener.hasDownloadQueue(productID, reqVideoAttrType);
    }

    public int getDataListSize() {
        return dataList.size();
    }

    public void setReceivedAllData(boolean isLastData) {
        // Stores the caller's flag in the inherited isTotalData field.
        isTotalData = isLastData;
    }

    public void showAlertDialog(String Msg) {
        // The dialog is titled with the om_purchased string; the OK listener has an empty body, so
        // any dismissal on click depends on YosemiteAlertDialog itself.
        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(mPurchasedCtx);
        builder.setTitle(mPurchasedCtx.getResources().getString(R.string.om_purchased));
        builder.setMessage(Msg);
        builder.setNeutralButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        builder.show();
    }

    public void releaseResourceUI() {
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Binds each of the five controllers to this adapter, the newly inflated row and the item at
     * inflation time. A recycled row keeps these controllers and gets its current item through
     * setFixedUI and updateUI.
     */
    private void setInitialLayout(ViewHolder viewHolder, View returnView, MyContentsItem item) {
        viewHolder.mEtcUICtrl = mPurchasedFrgUIFactory.createUIEtcCtrl(this, returnView, item);
        viewHolder.mProgressUICtrl = mPurchasedFrgUIFactory.createUIProgressBarCtrl(this, returnView, item);
        viewHolder.mBtnUICtrl = mPurchasedFrgUIFactory.createUIButtonCtrl(this, returnView, item);
        viewHolder.mTextUICtrl = mPurchasedFrgUIFactory.createUITextCtrl(this, returnView, item);
        viewHolder.mImgUICtrl = mPurchasedFrgUIFactory.createUIThumbnailCtrl(this, returnView, item);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 items, positions 0 to 9 give CONTENT_VIEW and position 10 gives
        // PROGRESS_VIEW.
        return position < dataList.size() ? CONTENT_VIEW : PROGRESS_VIEW;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Holds one controller per concern so a recycled row does not rebuild them; it is stored as
     * the row view's tag.
     */
    class ViewHolder {
        PurchasedFrgUICtrl mEtcUICtrl;
        PurchasedFrgUICtrl mProgressUICtrl;
        PurchasedFrgUICtrl mBtnUICtrl;
        PurchasedFrgUICtrl mTextUICtrl;
        PurchasedFrgUICtrl mImgUICtrl;
    }

    private boolean isHandleRunning = false;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isHandleRunning = false;
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == CONTENT_VIEW) {
            MyContentsItem item = dataList.get(position);
            ViewHolder viewHolder = null;

            // A null convertView means there is no row to reuse, so one is inflated and wired;
            // otherwise the holder is read back from the tag set in this branch.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(itemLayoutId, null);
                setInitialLayout(viewHolder, convertView, item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Common layout
            viewHolder.mEtcUICtrl.setFixedUI(mPurchasedCtx, convertView, item);
            // Progress layout
            viewHolder.mProgressUICtrl.setFixedUI(mPurchasedCtx, convertView, item);
            // Button layout
            viewHolder.mBtnUICtrl.setFixedUI(mPurchasedCtx, convertView, item);
            // Text layout
            viewHolder.mTextUICtrl.setFixedUI(mPurchasedCtx, convertView, item);
            // Image Layout
            viewHolder.mImgUICtrl.setFixedUI(mPurchasedCtx, convertView, item);

            // All five setFixedUI calls finish before any updateUI starts, and this order holds
            // for both new and recycled rows.
            viewHolder.mEtcUICtrl.updateUI(mPurchasedCtx, convertView, item);
            viewHolder.mProgressUICtrl.updateUI(mPurchasedCtx, convertView, item);
            viewHolder.mBtnUICtrl.updateUI(mPurchasedCtx, convertView, item);
            viewHolder.mTextUICtrl.updateUI(mPurchasedCtx, convertView, item);
            viewHolder.mImgUICtrl.updateUI(mPurchasedCtx, convertView, item);

        } else { // we have to return a View instance in this block, you know
            // Inflates the progress layout unless convertView already reports that layout resource
            // as its view id.
            if ((convertView == null) || (convertView.getId() != R.layout.common_grid_item_progress))
                convertView = inflater.inflate(R.layout.common_grid_item_progress, null);
            if (isOnScrollBottomReachedEnabled && onScrollBottomReachedListener != null) {

                // The flag is cleared before the listener runs, so later draws of the loading row
                // do not fire it again until something re-enables it.
                isOnScrollBottomReachedEnabled = false;

                onScrollBottomReachedListener.onScrollBottomReached();
            }

            ImageView progress = (ImageView) convertView.findViewById(R.id.progress_image);

            // Restarts the rotate animation on every draw of the loading row, including when the
            // view is reused.
            progress.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.common_animation_thumbnail_loading_rotate));
        }

        return convertView;
    }

    @Override
    protected void drawItemView(int position, View returnView, ViewGroup parent) {
        // No Needs
    }
}
