/*
 * Fills the text and badge views of one purchased-item row: title, subtitle, HD icon, DRM lock,
 * expiry date and an expired label. setFixedUI sets the title, subtitle and quality icon, and
 * updateUI sets the lock, the date and the expired label. The expired label in updateUI hides the
 * quality icons that setFixedUI showed, so calling setFixedUI again later can bring the HD icon
 * back.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneUITextControl extends PurchasedFrgUICtrl {

	// Reference of root adapter
	private PurchasedFrgListAdapter	mFrag;

	// UI
	protected ImageView				hdImage;
	protected ImageView				sdImage;
	
	protected TextView					itemQualityExpired;
	protected TextView					itemTitle;
	protected TextView					itemStatus;
	protected TextView					itemExpiredDate;
	protected ImageView				itemDRMIcon;


	public PhoneUITextControl(PurchasedFrgListAdapter Frg, View mView, MyContentsItem item) {
		mFrag = Frg;
		hdImage = (ImageView) mView.findViewById(R.id.purchased_quality_hd);
		sdImage = (ImageView)mView.findViewById(R.id.purchased_quality_sd);
		itemQualityExpired = (TextView) mView.findViewById(R.id.purchased_quality_expired);
		itemTitle = (TextView) mView.findViewById(R.id.purchased_title);
		itemStatus = (TextView) mView.findViewById(R.id.purchased_status);
		itemExpiredDate = (TextView) mView.findViewById(R.id.purchased_expire_date);
		itemDRMIcon = (ImageView) mView .findViewById(R.id.purchased_drm_lock);
	}

	@Override
	public void updateUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		// DRM lock icon, expired date and expired quality label
		setLockIcon(item);
		setExpiredDate(item);
		setExpireTitleText(item);
	}

	@Override
	public void setFixedUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		// Fixed UI: Title, Subtitle and Quality icon
		setFixedTextLayout(item);
		setHDorSDIcon(item);
	}
	


	private void setExpiredDate(MyContentsItem item) {
		// The date shows only for non-episode-title items whose pricing type maps to "04" and that
		// have not expired. It is cleared otherwise, so text from an earlier item does not stay.
		if (!PurchasedUtil.isTVEpisodeTitleItem(item)
				&& "04".equalsIgnoreCase(PurchasedUtil.transePricingType(item.getmVideoAttrTypeCode()))
				&& !PurchasedUtil.isContentsExpired(item)) {

			itemExpiredDate.setText(item.getmExpiredStatus());

		} else {
			itemExpiredDate.setText("");
		}
	}

	private String getSubTitle( MyContentsItem item ){
		return item.getmProductSubTitle();
	}
	
	private void setFixedTextLayout(MyContentsItem item) {
		itemTitle.setText(item.getmProductTitle());
		
		// Episode-title rows get a bold title; every other row is reset to normal so the bold
		// style does not carry over.
		if (PurchasedUtil.isTVEpisodeTitleItem(item)) {
			itemTitle.setTypeface(null, Typeface.BOLD);
		} else {
			itemTitle.setTypeface(null, Typeface.NORMAL);
		}
		itemStatus.setText(getSubTitle(item));
	}
	
	private void setLockIcon( MyContentsItem item ){

		// The lock is hidden for episode titles, for a DRM status of 0 and for a file status of
		// "Expired" in any case.
		if (PurchasedUtil.isTVEpisodeTitleItem(item) || item.getmDrmStatus() == 0
				|| item.getmFileStatus().equalsIgnoreCase("Expired")) {
			itemDRMIcon.setVisibility(View.GONE);
		} else {
			itemDRMIcon.setVisibility(View.VISIBLE);
		}
	}
	
	private String setHDorSDIcon(MyContentsItem item) {
		String mQuailty = "02";
		// Only a non-episode item with request code "01" shows the HD icon; in every other case
		// both quality icons are hidden.
		if (!PurchasedUtil.isTVEpisodeTitleItem(item)
				&& item.getmReqVideoAttrTypeCode().equals("01")) {
			hdImage.setVisibility(View.VISIBLE);
			sdImage.setVisibility(View.GONE);
			mQuailty = "01";
		} else {
			hdImage.setVisibility(View.GONE);
			sdImage.setVisibility(View.GONE);

		}
		
		return mQuailty;

	}

	private void setExpireTitleText(MyContentsItem item) {
		// Applies only in remove mode, for expired non-episode items; the expired label takes the
		// place of both quality icons.
		if (!PurchasedUtil.isTVEpisodeTitleItem(item) && mFrag.isRemoveMenuMode()
				&& PurchasedUtil.isContentsExpired(item) ) {
			hdImage.setVisibility(View.GONE);
			sdImage.setVisibility(View.GONE);
			itemQualityExpired.setVisibility(View.VISIBLE);

		} else {
			itemQualityExpired.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void releaseResourceUI() {

	}

}
