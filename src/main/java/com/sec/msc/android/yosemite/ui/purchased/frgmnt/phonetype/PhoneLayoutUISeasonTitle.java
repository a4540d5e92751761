/*
 * Controls the title header above a season's episode list: thumbnail, season title, a status line
 * with the episode count, and a download-all button. initUI stores the adapter in pListApdater,
 * hides the header and wires the button. updateUI then fills the header from the adapter and its
 * first item, and sets whether the button is enabled. initUI must run before updateUI, because
 * setDownloadAllBtn and the click handler read the stored adapter rather than the one passed in.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneLayoutUISeasonTitle extends PurchasedFrgUILayoutCtrl {

    /*
     * Variable
     */
    protected RelativeLayout mCategoryTitleLayoutView;
    protected WebImageView mSeasonTitleThumbImg;
    protected ImageView mSeasonTitleThumbBackgroundImg;
    protected TextView mSeasonTitleText;
    protected TextView mSeasonStatus;
    protected ImageView mSeasonTitleDownloadBtn;
    protected RelativeLayout mSeasonTitleDownloadBtnLayout;
    /**
     * Set only by initUI and used later by the click handler and setDownloadAllBtn.
     */
    protected PurchasedFrgListAdapter pListApdater;

    /*
     * Constructor
     */
    public PhoneLayoutUISeasonTitle(View mView) {
        /*
         * initialize variable
         */
        mCategoryTitleLayoutView = (RelativeLayout) mView.findViewById(R.id.purchased_category_title);
        // Views are fetched once from the given root and are not null-checked later.
        mSeasonTitleThumbImg = (WebImageView) mView.findViewById(R.id.purchased_category_thumbnail_img);
        mSeasonTitleThumbBackgroundImg = (ImageView) mView.findViewById(R.id.purchased_category_thumbnail_img_back);
        mSeasonTitleText = (TextView) mView.findViewById(R.id.purchased_category_episode_title);
        mSeasonStatus = (TextView) mView.findViewById(R.id.purchased_category_status);
        mSeasonTitleDownloadBtn = (ImageView) mView.findViewById(R.id.purchased_category_download_all_btn);
        mSeasonTitleDownloadBtnLayout = (RelativeLayout) mView.findViewById(R.id.purchase_downloadall_btn);

    }

    /*
     * Override Methods
     */
    @Override
    public void releaseResourceUI() {
    }

    @Override
    public void initUI(PurchasedFrgListAdapter mListAdapter, ListView mListView) {
        // Stored before the listener is added, so clicks always reach this adapter.
        pListApdater = mListAdapter;
        mCategoryTitleLayoutView.setVisibility(View.GONE);

        // The button delegates the whole download-all action to the adapter.
        mSeasonTitleDownloadBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pListApdater.startDownloadAllContents();
            }
        });

    }

    /** PurchasedFrgUILayoutCtrl */
    @Override
    public void updateUI(PurchasedFrgListAdapter mListAdapter, ListView mListView) {
        setSeasonEpisodeTitle(mListAdapter, mListView);
        setDownloadAllBtn();
    }

    /*
     * Custom Methods
     */
    public void setDownloadAllBtn() {

        // This method only hides the layout; it never sets it back to visible.
        if (!pListApdater.isMediaHubSupport()) {
            mSeasonTitleDownloadBtnLayout.setVisibility(View.GONE);
        }
        // enabled only while at least one item has download status 2
        for (int nIndex = 0; nIndex < pListApdater.getCount(); nIndex++) {
            // Scans up to getCount; for download statuses [0, 2, 1] the button is enabled at index
            // 1 and the scan stops.
            if (2 == ((MyContentsItem) pListApdater.getItem(nIndex)).getmDownloadStatus()) {
                mSeasonTitleDownloadBtn.setEnabled(true);
                return;
            }
        }

        // Reached when no item has status 2, including an empty list, so the button is disabled.
        mSeasonTitleDownloadBtn.setEnabled(false);

    }

    public void setSeasonEpisodeTitle(PurchasedFrgListAdapter mListAdapter, ListView mListView) {
        // The size check comes first so that getItem(0) below is called only on a non-empty list.
        if (!mListAdapter.getSeasonEpisodeTitle() || (mListAdapter.getDataListSize() == 0)) {
            mCategoryTitleLayoutView.setVisibility(View.GONE);
            return;
        }
        String SeasonTitle = mListAdapter.getEpisodeTitle();
        MyContentsItem tmpMyContentItem = (MyContentsItem) mListAdapter.getItem(0);

        // The header also stays hidden without a title or first item, or while in remove-menu
        // mode.
        if (SeasonTitle == null || tmpMyContentItem == null || mListAdapter.isRemoveMenuMode()) {
            mCategoryTitleLayoutView.setVisibility(View.GONE);
            return;
        }
        mCategoryTitleLayoutView.setVisibility(View.VISIBLE);
        // The placeholder drawable sits behind the web thumbnail, which loads from the first
        // item's URL; the adapter gets both views so it can manage them together.
        mSeasonTitleThumbBackgroundImg.setImageDrawable(mListAdapter.mContext.getResources().getDrawable(R.drawable.yosemite_nocontents_tvshows));
        mSeasonTitleThumbBackgroundImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSeasonTitleThumbImg.setImageSrc(tmpMyContentItem.getmThumbnailUrl());
        mSeasonTitleThumbImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mListAdapter.setWebThumbnailImg(mSeasonTitleThumbImg, mSeasonTitleThumbBackgroundImg);

        mSeasonTitleText.setText(SeasonTitle);

        // The episode count from size() fills the purchased_concluded format argument; for
        // example, 12 episodes give that string with 12 substituted.
        String Status = mListAdapter.mContext.getResources().getString(R.string.purchased_concluded, mListAdapter.size());
        mSeasonStatus.setText(Status);
        setCategoryTitleCount(mListAdapter, SeasonTitle, mListAdapter.size());
    }

    private String getCPImgURL(PurchasedFrgListAdapter mListAdapter, String CPname) {
        // Returns null for a null name without asking the adapter.
        return CPname == null ? null : mListAdapter.getCPImageURL(CPname);
    }

    private void setCategoryTitleCount(PurchasedFrgListAdapter mListAdapter, String SeasonTitle, int seasonEpisodeCount) {

    }

}
