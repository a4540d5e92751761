/*
 * Binds the action controls of one purchased-content row in the phone layout: play, more,
 * launch-download, an expired label, a delete checkbox, and download, pause and cancel buttons.
 * The constructor looks up each view once and attaches click handlers. These handlers act on the
 * shared mItem field through the adapter mFrag. updateUI later rebinds mItem and recomputes
 * visibility, so the handlers act on the most recently bound item. Each refresh runs
 * setDownloadImgBtn, which ends with setDeleteCheckBox, which may in turn call setLaunchBtn.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt.phonetype;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUICtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFrgListAdapter;
import com.sec.yosemite.phone.R;

public class PhoneUIButtonControl extends PurchasedFrgUICtrl {
	/**
	 * Adapter that supplies the context, the mode flags and the download operations that every
	 * handler routes through.
	 */
	private PurchasedFrgListAdapter mFrag;

	/**
	 * Item currently bound to the row. setDownloadImgBtn and setLaunchBtn reassign it, so
	 * listeners created in the constructor read the latest bound item rather than the constructor
	 * argument.
	 */
	private MyContentsItem mItem = null;

	protected ImageView itemLaunchPlayButton;
	protected ImageView itemLaunchmoreButton;
	protected ImageView itemLaunchDownloadButton;
	protected TextView itemLaunchExpiredtxt;
	protected CheckBox itemDeleteCheckbox;
	protected ImageView itemDownloadButton;
	protected ImageView itemPauseButton;
	protected ImageView itemCancelButton;

	public PhoneUIButtonControl(final PurchasedFrgListAdapter Frg, View mView, final MyContentsItem contentItem) {
		mFrag = Frg;
		mItem = contentItem;

		itemLaunchPlayButton = (ImageView) mView.findViewById(R.id.purchased_play_btn);
		itemLaunchPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An item whose provider name contains "MediaHub" or "VideoHub" launches only if
				// it is playable, and this check applies only when the adapter reports support.
				// Every other case goes straight to launchCPManagerActivity.
				if (mFrag.isMediaHubSupport() && (mItem.getmCPName().contains("MediaHub") || mItem.getmCPName().contains("VideoHub"))) {
					if (PurchasedUtil.isContentsPlayable(mItem)) {
						PhoneUIButtonControl.this.mFrag.launchCPManagerActivity(mItem);
					} else {
						Toast.makeText(mFrag.mContext, R.string.purchased_cannot_playing, Toast.LENGTH_LONG).show();
					}
				} else {
					PhoneUIButtonControl.this.mFrag.launchCPManagerActivity(mItem);
				}
			}
		});

		itemLaunchmoreButton = (ImageView) mView.findViewById(R.id.purchased_more_btn);
		itemLaunchmoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only TV episode title rows react to this button, asking the adapter for their
				// season data.
				if (PurchasedUtil.isTVEpisodeTitleItem(mItem)) mFrag.requestSeasonData(mItem);
			}
		});

		itemLaunchDownloadButton = (ImageView) mView.findViewById(R.id.purchased_download_btn);
		itemLaunchDownloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no network, a short toast is shown instead of a download.
				if (NetworkStatusMonitor.isNetworkAvaible(mFrag.mContext)) {
					try {
						// A non-numeric product id throws here, and the catch skips the
						// in-progress check, so execution continues to startDownloadContent.
						int ProductID = Integer.parseInt(mItem.getmProductId());

						// If the item already shows the downloading text but the adapter has no
						// download thread for this product id and video attribute code, an alert
						// about another app is shown and nothing starts.
						if (mItem.getmDownLoadingStatus().equals(mFrag.mContext.getResources().getString(R.string.purchased_downloading))) {
							if (!mFrag.checkDownloadThreadExist(ProductID, mItem.getmReqVideoAttrTypeCode())) {
								mFrag.showAlertDialog(mFrag.mContext.getResources().getString(R.string.purchased_downloading_on_another_app));
								return;
							}
						}
					} catch (Exception e) {

					}
					// Passes true, where the row download button passes false for the same call.
					mFrag.startDownloadContent(mItem, true);
				} else {
					YosemiteToast.makeText(mFrag.mContext, com.samsung.videohub.R.string.network_not_connected, Toast.LENGTH_SHORT).show();
				}
			}
		});

		itemLaunchExpiredtxt = (TextView) mView.findViewById(R.id.purchased_expired);

		itemDeleteCheckbox = (CheckBox) mView.findViewById(R.id.purchased_listitem_delete_chcekbox);

		itemDownloadButton = (ImageView) mView.findViewById(R.id.purchased_btn_down);
		itemDownloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkStatusMonitor.isNetworkAvaible(mFrag.mContext)) {
					try {
						int ProductID = Integer.parseInt(mItem.getmProductId());

						if (mItem.getmDownLoadingStatus().equals(mFrag.mContext.getResources().getString(R.string.purchased_downloading))) {
							if (!mFrag.checkDownloadThreadExist(ProductID, mItem.getmReqVideoAttrTypeCode())) {
								mFrag.showAlertDialog(mFrag.mContext.getResources().getString(R.string.purchased_downloading_on_another_app));
								return;
							}
						}
					} catch (Exception e) {

					}
					// With the clicked flag unset, a tap always starts the download. Once the flag
					// is set, a tap starts it only if the adapter still has the item in its
					// download queue.
					if (!mItem.getmIsDownloadBtnClicked() || mFrag.hasDownloadQueue(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode()))
						mFrag.startDownloadContent(mItem, false);
				} else {
					YosemiteToast.makeText(mFrag.mContext, com.samsung.videohub.R.string.network_not_connected, Toast.LENGTH_SHORT).show();
				}
			}
		});

		itemPauseButton = (ImageView) mView.findViewById(R.id.purchased_btn_pause);
		itemPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Applies the same other-app guard as the download buttons before pausing.
				try {
					int ProductID = Integer.parseInt(mItem.getmProductId());
					if (mItem.getmDownLoadingStatus().equals(mFrag.mContext.getResources().getString(R.string.purchased_downloading))) {
						if (!mFrag.checkDownloadThreadExist(ProductID, mItem.getmReqVideoAttrTypeCode())) {
							mFrag.showAlertDialog(mFrag.mContext.getResources().getString(R.string.purchased_downloading_on_another_app));
							return;
						}
					}
				} catch (Exception e) {
				}
				// Sets the pause flag before cancelDownloadContent and passes 1, where the cancel
				// button passes 2. Afterwards it refreshes through notifyDataSetChanged.
				mItem.setmIsPauseBtnClicked(true);
				mFrag.cancelDownloadContent(mItem, 1);
				mFrag.notifyDataSetChanged();
			}
		});

		itemCancelButton = (ImageView) mView.findViewById(R.id.purchased_btn_cancel);
		itemCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					int ProductID = Integer.parseInt(mItem.getmProductId());

					if (mItem.getmDownLoadingStatus().equals(mFrag.mContext.getResources().getString(R.string.purchased_downloading))) {
						if (!mFrag.checkDownloadThreadExist(ProductID, mItem.getmReqVideoAttrTypeCode())) {
							mFrag.showAlertDialog(mFrag.mContext.getResources().getString(R.string.purchased_downloading_on_another_app));
							return;
						}
					}
				} catch (Exception e) {
				}
				// Sets the stop flag. setLaunchBtn checks it later to show a disabled
				// launch-download button while the thread still exists.
				mItem.setmIsStopBtnClicked(true);
				mFrag.cancelDownloadContent(mItem, 2);
				mFrag.notifyAllViewChanged();
			}
		});
	}

	@Override
	public void updateUI(Context ApplicationCtx, View mView, MyContentsItem item) {
		// The only path that refreshes this row's visibility, and it rebinds mItem along the way.
		setDownloadImgBtn(item);
	}

	@Override
	public void setFixedUI(Context ApplicationCtx, View mView, MyContentsItem item) {
	}

	@Override
	public void releaseResourceUI() {
	}

	/**
	 * Sets the download, pause and cancel buttons from the provider name, the TV-episode test and
	 * getmDownloadStatus. Example: status 3 makes download INVISIBLE, so it keeps its layout
	 * space, while pause is gone and cancel stays enabled.
	 */
	private void setDownloadImgBtn(MyContentsItem contentItem) {
		mItem = contentItem;
		// Rows from other providers, and TV episode title rows, always hide all three download
		// controls.
		if (!mItem.getmCPName().contains("MediaHub") && !mItem.getmCPName().contains("VideoHub")) {
			itemDownloadButton.setVisibility(View.GONE);
			itemPauseButton.setVisibility(View.GONE);
			itemCancelButton.setVisibility(View.GONE);
		} else {
			if (PurchasedUtil.isTVEpisodeTitleItem(mItem)) {
				itemDownloadButton.setVisibility(View.GONE);
				itemPauseButton.setVisibility(View.GONE);
				itemCancelButton.setVisibility(View.GONE);
			} else {
				// For status 1, the displayed downloading text decides the layout. If it matches,
				// pause and cancel are live. Otherwise the same rules as status 2 apply.
				if (1 == mItem.getmDownloadStatus()) {
					if (mItem.getmDownLoadingStatus().equals(mFrag.mContext.getResources().getString(R.string.purchased_downloading))) {
						itemDownloadButton.setVisibility(View.GONE);
						itemPauseButton.setVisibility(View.VISIBLE);
						itemPauseButton.setEnabled(true);
						itemCancelButton.setVisibility(View.VISIBLE);
						itemCancelButton.setEnabled(true);

					} else {
						// Download and cancel stay visible but are disabled while a download was
						// requested and the adapter still has its thread. Example: clicked flag
						// set with a live thread leaves both disabled, while a missing thread
						// leaves both enabled.
						if (mItem.getmIsDownloadBtnClicked() && mFrag.checkDownloadThreadExist(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode())) {
							itemDownloadButton.setVisibility(View.VISIBLE);
							itemDownloadButton.setEnabled(false);
						} else {
							itemDownloadButton.setVisibility(View.VISIBLE);
							itemDownloadButton.setEnabled(true);
						}
						itemPauseButton.setVisibility(View.GONE);

						if (mItem.getmIsDownloadBtnClicked() && mFrag.checkDownloadThreadExist(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode())) {
							itemCancelButton.setVisibility(View.VISIBLE);
							itemCancelButton.setEnabled(false);
						} else {
							itemCancelButton.setVisibility(View.VISIBLE);
							itemCancelButton.setEnabled(true);
						}
					}
				} else if (2 == mItem.getmDownloadStatus()) {
					if (mItem.getmIsDownloadBtnClicked() && mFrag.checkDownloadThreadExist(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode())) {
						itemDownloadButton.setVisibility(View.VISIBLE);
						itemDownloadButton.setEnabled(false);
					} else {
						itemDownloadButton.setVisibility(View.VISIBLE);
						itemDownloadButton.setEnabled(true);
					}

					if (mItem.getmIsDownloadBtnClicked() && mFrag.checkDownloadThreadExist(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode())) {
						itemCancelButton.setVisibility(View.VISIBLE);
						itemCancelButton.setEnabled(false);
					} else {
						itemCancelButton.setVisibility(View.VISIBLE);
						itemCancelButton.setEnabled(true);
					}
					itemPauseButton.setVisibility(View.GONE);

				} else if (3 == mItem.getmDownloadStatus()) {
					itemDownloadButton.setVisibility(View.INVISIBLE);
					itemDownloadButton.setEnabled(false);
					itemPauseButton.setVisibility(View.GONE);
					itemCancelButton.setVisibility(View.VISIBLE);
					itemCancelButton.setEnabled(true);
				} else {
					// Any other status value, including 0, shows an enabled download button and an
					// enabled cancel button, with pause hidden.
					itemDownloadButton.setVisibility(View.VISIBLE);
					itemDownloadButton.setEnabled(true);
					itemPauseButton.setVisibility(View.GONE);
					itemCancelButton.setVisibility(View.VISIBLE);
					itemCancelButton.setEnabled(true);
				}
			}
		}

		// Runs last, so the checkbox and launch controls are derived from the same rebound mItem.
		setDeleteCheckBox(mItem);
	}

	/**
	 * In remove mode, non-episode rows from "MediaHub"/"VideoHub" show only the checkbox and hide
	 * every launch control. Rows from other providers show an enabled, fully opaque play button
	 * and hide the rest.
	 */
	private void setDeleteCheckBox(MyContentsItem item) {
		// Final copy captured by the checkbox listener, so the listener writes to this item even
		// if mItem is later rebound.
		final MyContentsItem tmpItem = item;

		if (!item.getmCPName().contains("MediaHub") && !item.getmCPName().contains("VideoHub")) {
			itemLaunchPlayButton.setVisibility(View.VISIBLE);
			itemLaunchPlayButton.setEnabled(true);
			itemLaunchPlayButton.setAlpha(1.0f);
			itemLaunchmoreButton.setVisibility(View.GONE);
			itemLaunchDownloadButton.setVisibility(View.GONE);
			itemLaunchExpiredtxt.setVisibility(View.GONE);
			itemDeleteCheckbox.setVisibility(View.GONE);
		} else {
			if (mFrag.isRemoveMenuMode() && !PurchasedUtil.isTVEpisodeTitleItem(item)) {
				itemDeleteCheckbox.setVisibility(View.VISIBLE);
				itemDeleteCheckbox.setClickable(true);

				// The checked state is restored from the item on every bind. The listener then
				// copies user changes back to the item and refreshes all views.
				itemDeleteCheckbox.setChecked(item.getmIsChecked());
				itemDeleteCheckbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tmpItem.setmIsChecked(itemDeleteCheckbox.isChecked());
						mFrag.notifyAllViewChanged();
					}
				});

				itemLaunchPlayButton.setVisibility(View.GONE);
				itemLaunchmoreButton.setVisibility(View.GONE);
				itemLaunchDownloadButton.setVisibility(View.GONE);
				itemLaunchExpiredtxt.setVisibility(View.GONE);
			} else {
				itemDeleteCheckbox.setVisibility(View.GONE);
				itemDeleteCheckbox.setClickable(false);

				setLaunchBtn(item);
			}
		}
	}

	/**
	 * Shows one of play, more, launch-download or the expired label. The checks run in order:
	 * episode title, stopped download with a live thread, expired, playable, then download state.
	 */
	private void setLaunchBtn(MyContentsItem contentItem) {
		mItem = contentItem;
		// When support is off, only the episode test applies: episode rows show more, and all
		// other rows show play.
		if (mFrag.isMediaHubSupport() && (mItem.getmCPName().contains("MediaHub") || mItem.getmCPName().contains("VideoHub"))) {
			if (PurchasedUtil.isTVEpisodeTitleItem(mItem)) {
				itemLaunchPlayButton.setVisibility(View.GONE);
				itemLaunchmoreButton.setVisibility(View.VISIBLE);
				itemLaunchDownloadButton.setVisibility(View.GONE);
				itemLaunchExpiredtxt.setVisibility(View.GONE);

			} else {
				// A stopped download whose thread still exists shows a disabled launch-download
				// button and hides the others.
				if (mItem.getmIsStopBtnClicked() && mFrag.checkDownloadThreadExist(Integer.parseInt(mItem.getmProductId()), mItem.getmReqVideoAttrTypeCode())) {
					itemLaunchPlayButton.setVisibility(View.GONE);
					itemLaunchmoreButton.setVisibility(View.GONE);
					itemLaunchDownloadButton.setVisibility(View.VISIBLE);
					itemLaunchDownloadButton.setEnabled(false);
					itemLaunchExpiredtxt.setVisibility(View.GONE);
				} else if (PurchasedUtil.isContentsExpired(mItem)) {
					itemLaunchExpiredtxt.setVisibility(View.VISIBLE);
					itemLaunchPlayButton.setVisibility(View.GONE);
					itemLaunchmoreButton.setVisibility(View.GONE);
					itemLaunchDownloadButton.setVisibility(View.GONE);
				} else if (PurchasedUtil.isContentsPlayable(mItem)) {
					itemLaunchPlayButton.setVisibility(View.VISIBLE);
					itemLaunchPlayButton.setEnabled(true);
					itemLaunchPlayButton.setAlpha(1.0f);
					itemLaunchmoreButton.setVisibility(View.GONE);
					itemLaunchDownloadButton.setVisibility(View.GONE);
					itemLaunchExpiredtxt.setVisibility(View.GONE);

				} else {
					itemLaunchmoreButton.setVisibility(View.GONE);
					itemLaunchExpiredtxt.setVisibility(View.GONE);

					// Example: for an item that is neither expired nor playable, status 1 or a
					// requested download gives a disabled play button at half opacity. Status 2
					// with no request gives an enabled launch-download button instead.
					if ((1 == mItem.getmDownloadStatus()) || mItem.getmIsDownloadBtnClicked()) {
						itemLaunchPlayButton.setVisibility(View.VISIBLE);
						itemLaunchPlayButton.setEnabled(false);
						itemLaunchPlayButton.setAlpha(0.5f);
						itemLaunchDownloadButton.setVisibility(View.GONE);
					} else {
						itemLaunchPlayButton.setVisibility(View.GONE);
						itemLaunchDownloadButton.setVisibility(View.VISIBLE);
						itemLaunchDownloadButton.setEnabled(true);
					}
				}
			}
		}
		else {
			if (PurchasedUtil.isTVEpisodeTitleItem(mItem)) {
				itemLaunchPlayButton.setVisibility(View.GONE);
				itemLaunchmoreButton.setVisibility(View.VISIBLE);
				itemLaunchDownloadButton.setVisibility(View.GONE);
				itemLaunchExpiredtxt.setVisibility(View.GONE);

			} else {
				// Only visibility is set here, so the play button's enabled state and alpha stay
				// as the view last had them.
				itemLaunchPlayButton.setVisibility(View.VISIBLE);
				itemLaunchmoreButton.setVisibility(View.GONE);
				itemLaunchDownloadButton.setVisibility(View.GONE);
				itemLaunchExpiredtxt.setVisibility(View.GONE);
			}
		}

	}
}
