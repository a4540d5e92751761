/*
 * Controls the progress-bar layout of a phone purchased-list row. setFixedUI shows it
 * unconditionally. updateUI recomputes it from the adapter's remove mode and the item's download
 * flags, status, percent and file status, rebinding mItem each time.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneUIEtcControl extends PurchasedFrgUICtrl {
	protected LinearLayout itemPurchasedProgressbarLayout;
	private MyContentsItem mItem;
	protected PurchasedFrgListAdapter mFrag;

	public PhoneUIEtcControl(final PurchasedFrgListAdapter Frg, View mView, final MyContentsItem item) {
		itemPurchasedProgressbarLayout = (LinearLayout) mView.findViewById(R.id.purchased_progressbar_layout);

		mFrag = Frg;
		mItem = item;
	}

	@Override
	public void updateUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		setProgressiveLayoutVisible(item);
	}

	@Override
	public void setFixedUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		mItem = item;
		itemPurchasedProgressbarLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void releaseResourceUI() {

	}

	private void setCPImg(Context ApplicationCtx, MyContentsItem item) {
	}

	private void setProgressiveLayoutVisible(MyContentsItem item) {
		mItem = item;

		// Remove mode hides the layout whatever the item state is.
		boolean visibility = mFrag.isRemoveMenuMode();
		// Hidden in remove mode; otherwise shown once download was requested, or while a download can still run
		if (visibility || (!mItem.getmIsDownloadBtnClicked()
				&& (mItem.getmIsStopBtnClicked() || PurchasedUtil.isTVEpisodeTitleItem(mItem)
						|| mItem.getmDownLoadPercent() == 100 || mItem.getmDownloadStatus() == 3
						|| mItem.getmDownloadStatus() == 2 || mItem.getmFileStatus().equalsIgnoreCase("Expired")))) {
			// Example: with remove mode off and no download requested, an item at 100 percent
			// hides the bar. Once the clicked flag is set, the bar shows even at status 3.
			itemPurchasedProgressbarLayout.setVisibility(View.GONE);
		}
		else {
			itemPurchasedProgressbarLayout.setVisibility(View.VISIBLE);
		}
	}
}
