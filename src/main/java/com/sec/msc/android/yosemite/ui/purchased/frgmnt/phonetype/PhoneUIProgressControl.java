/*
 * Shows a purchased item's download state in one list row: a status label, a size label and a
 * progress bar. The constructor looks up the three views once. Each updateUI call first works out
 * the item's status label, percent and size text, writing them back onto the item, and then draws
 * the bar from those values. Both steps ask the adapter which product is downloading now and which
 * are queued. Episode-title items hide all three views.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneUIProgressControl extends PurchasedFrgUICtrl {

	// Reference of adapter
	protected PurchasedFrgListAdapter	mFrg;

	// UI
	protected TextView					itemDownloadStatus;
	protected TextView					itemDownloadSize;
	protected ProgressBar				itemProgressBar;

	// Data
	private MyContentsItem				mItem;

	public PhoneUIProgressControl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
		itemDownloadStatus = (TextView) mView.findViewById(R.id.purchased_downloading_status);
		itemDownloadSize = (TextView) mView.findViewById(R.id.purchased_total_size);
		itemProgressBar = (ProgressBar) mView.findViewById(R.id.purchased_download_progress);
		
		mFrg = Frg;
		mItem = item;
	}

	@Override
	public void updateUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		mItem = item;

		// Status text must run first: it rewrites the item's downloading label and percent, which
		// setDownloadProgressBar then reads to pick the drawable and progress.
		setDownloadStatusText(ApplicationCtx, mView, mItem);
		setDownloadProgressBar(ApplicationCtx, mView, mItem);

	}

	@Override
	public void setFixedUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		// Don't have to use this jobs in this class
		// And updateUI will do enough jobs
	}

	// ProgressBar(Download)
	private void setDownloadProgressBar(Context ApplicationCtx, View mView, MyContentsItem item) {
		// Made visible before the checks, so a bar hidden for an episode-title item shows again
		// when these views are bound to another item.
		itemProgressBar.setVisibility(View.VISIBLE);
		
		// Completion is tested before the episode-title check, so a completed episode-title item
		// keeps its bar visible at 100.
		if( item.getmDownloadStatus() == 3 ){ // Download complete case
			if( itemProgressBar.getProgressDrawable() != ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar) )
			{
				itemProgressBar.setProgressDrawable(ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar));	
			}
			itemProgressBar.setProgress(100);		
		}else if(PurchasedUtil.isTVEpisodeTitleItem(item)){
			itemProgressBar.setVisibility(View.GONE);
		}else {	// Download not yet completed case or Downloading task
			
			// Only the exact downloading label gets the normal drawable; pending, paused and the
			// empty label all get the paused drawable.
			if (item.getmDownLoadingStatus().equals(ApplicationCtx.getResources().getString(R.string.purchased_downloading))) {
				if( itemProgressBar.getProgressDrawable() != ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar) )
				{
					itemProgressBar.setProgressDrawable(ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar));
				}
			} else {
				if( itemProgressBar.getProgressDrawable() != ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar_paused) )
				{
					itemProgressBar.setProgressDrawable(ApplicationCtx.getResources().getDrawable(R.drawable.purchased_progressbar_paused));
				}
			}

			// Uses the percent that setDownloadStatusText has just recomputed from the sizes,
			// unless the download button was clicked.
			itemProgressBar.setProgress(item.getmDownLoadPercent());
		}

	}

	// Set Download Status Text and Download Size Text
	private void setDownloadStatusText(Context ApplicationCtx, View mView, MyContentsItem item) {
		int Percent;
		// Both labels are reset to visible first for the same reason as the progress bar.
		itemDownloadSize.setVisibility(View.VISIBLE);
		itemDownloadStatus.setVisibility( View.VISIBLE);
		
		if( PurchasedUtil.isTVEpisodeTitleItem(item) ){
			itemDownloadSize.setVisibility( View.GONE );
			itemDownloadStatus.setVisibility( View.GONE);
		}else{ 
			// Completed items get the downloaded label and a percent forced to 100, whatever their
			// stored sizes are.
			if (item.getmDownloadStatus() == 3) {// Download complete case
				item.setmDownLoadingStatus(ApplicationCtx.getResources().getString(R.string.purchased_downloaded));
				item.setmDownLoadingTxt(ApplicationCtx.getResources().getString(R.string.purchased_downloaded));
				item.setmDownLoadPercent(100);
				item.setmTotalSizeTxt(PurchasedUtil.makeTotalSize(ApplicationCtx, item.getmTotalSize(), 0L, item.getmDownLoadPercent()));
	
			} else if (item.getmDownloadStatus() == 1) { // Download not yet completed case or Downloading task
				// Label priority for status 1: it is downloading if the adapter's active product
				// id matches (case ignored) and the resolution matches; otherwise pending if
				// queued; otherwise it keeps a downloading label it already had; otherwise paused.
				if ( mFrg.getCurrentDownloadingProductID() != null && mFrg.getCurrentDownloadingProductID().equalsIgnoreCase( item.getmProductId()) && mFrg.getCurrentDownloadingProductRes().equals(item.getmReqVideoAttrTypeCode()))	{
					item.setmDownLoadingStatus(ApplicationCtx.getResources().getString(R.string.purchased_downloading));
					item.setmDownLoadingTxt(ApplicationCtx.getResources().getString(R.string.purchased_downloading));
				} else if ( mFrg.hasDownloadQueue(Integer.parseInt(item.getmProductId()), item.getmReqVideoAttrTypeCode()) ){
					item.setmDownLoadingStatus(ApplicationCtx.getResources().getString(R.string.purchased_download_pending));
					item.setmDownLoadingTxt(ApplicationCtx.getResources().getString(R.string.purchased_download_pending));
				} else if (item.getmDownLoadingStatus().equals(ApplicationCtx.getResources().getString(R.string.purchased_downloading))) {
					item.setmDownLoadingStatus(ApplicationCtx.getResources().getString(R.string.purchased_downloading));
					item.setmDownLoadingTxt(ApplicationCtx.getResources().getString(R.string.purchased_downloading));
				}else{
					item.setmDownLoadingStatus(ApplicationCtx.getResources().getString(R.string.purchased_download_paused));
					item.setmDownLoadingTxt(ApplicationCtx.getResources().getString(R.string.purchased_download_paused));
				}
	
				item.setmTotalSizeTxt(PurchasedUtil.makeTotalSize(ApplicationCtx, item.getmTotalSize(), item.getmCurrentSize(), item.getmDownLoadPercent()));
	
			} else {
				// Any status other than 1 or 3 clears both labels, so the downloading check below
				// fails and the disabled colours are used.
				item.setmDownLoadingStatus("");
				item.setmDownLoadingTxt("");
			}
			// A clicked download button overrides the label worked out above: the row shows
			// pending text and disabled colours whatever the status is.
			if (item.getmIsDownloadBtnClicked()) {// Download Button Clicked
				itemDownloadStatus.setText(makeDownloadingStatusTxt(ApplicationCtx, item, ApplicationCtx.getResources().getString(R.string.purchased_download_pending))); // Download
																						// Pending
				itemDownloadSize.setText(PurchasedUtil.makeTotalSize(ApplicationCtx,
						item.getmTotalSize().longValue(),
						item.getmCurrentSize().longValue(),
						item.getmDownLoadPercent()));
				itemDownloadStatus.setTextColor(ApplicationCtx.getResources().getColor( R.color.purchased_progress_disable_txt));
				itemDownloadSize.setTextColor(ApplicationCtx.getResources().getColor(R.color.purchased_progress_disable_txt));
			} else {
				// Downloading, Downloaded, Paused cases
				Percent = (int) (((double) item.getmCurrentSize()
						/ (item.getmTotalSize().longValue())) * 100.00d);
				itemDownloadStatus.setText(makeDownloadingStatusTxt(ApplicationCtx, item, item.getmDownLoadingTxt()) );
				// The percent is current size over total size times 100, truncated: 512 of 2048
				// bytes gives 25. A total of 0 makes the double non-finite, and the int cast gives
				// 0 for 0/0 and Integer.MAX_VALUE otherwise.
				if (item.getmDownLoadPercent() != Percent) {
					item.setmDownLoadPercent(Percent);
				}
				// The current size is refreshed after the percent is computed, so the size text
				// shows the new size but the percent from the old one.
				if (item.getmIsPauseBtnClicked()) { // Pause Button Clicked
					long CurrentSize = PurchasedUtil.getDownloadedFileSize(
							ApplicationCtx, item);
					item.setmCurrentSize(CurrentSize);
				}
	
				itemDownloadSize.setText(PurchasedUtil.makeTotalSize(ApplicationCtx,
						item.getmTotalSize().longValue(),
						item.getmCurrentSize().longValue(),
						item.getmDownLoadPercent()));
	
				// Only an active download gets the normal colours; paused, pending and cleared
				// labels share the disabled colour.
				if( item.getmDownLoadingStatus().equals( ApplicationCtx.getResources().getString(R.string.purchased_downloading)) ){
					itemDownloadStatus.setTextColor(ApplicationCtx.getResources().getColor(R.color.RGB_100_141_156_163));
					itemDownloadSize.setTextColor(ApplicationCtx.getResources().getColor(R.color.RGB_100_47_56_63));
				}else{	// when download is paused or pending
					itemDownloadStatus.setTextColor(ApplicationCtx
							.getResources().getColor(
									R.color.purchased_progress_disable_txt));
					itemDownloadSize.setTextColor(ApplicationCtx.getResources()
							.getColor(R.color.purchased_progress_disable_txt));
				}
	
			}// else
		}//end of "TVEpisode Check"
		
	}

	@Override
	public void releaseResourceUI() {

	}
	
	// Uses the short "paused" text for the pending state when the progress area is too narrow
	private String makeDownloadingStatusTxt( Context ApplicationCtx, MyContentsItem item, String OriginalString ){
		// Only the exact pending label is swapped, and only when
		// PurchasedUtil.isEnoughProgressWith reports too little width; every other string is
		// returned unchanged.
		if( !PurchasedUtil.isEnoughProgressWith(ApplicationCtx) && ApplicationCtx.getResources().getString(R.string.purchased_download_pending).equals(OriginalString) ){
			return ApplicationCtx.getResources().getString(R.string.mycontents_download_shortwidth_paused);
		}
		
		return OriginalString;
	}

}
