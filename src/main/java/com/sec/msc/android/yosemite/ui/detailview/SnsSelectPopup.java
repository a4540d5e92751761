/*
 * Offers Facebook and Twitter as share targets. Tapping either one reports the service to an
 * OnSelectListener and closes the dialog, and with no listener a tap only closes it. The listener
 * is the one given to newInstance or, when that is absent, one taken from the host activity.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.yosemite.phone.R;

public class SnsSelectPopup extends DialogFragment {

	private LinearLayout facebook;
	private LinearLayout twitter;
	private LinearLayout cancel;
	private OnSelectListener mOnSelectListener;

	public static SnsSelectPopup newInstance(OnSelectListener onSelectListener){
		SnsSelectPopup snsSelectPopup = new SnsSelectPopup();
		snsSelectPopup.setCancelable(true);
		// The listener is not kept when the activity is recreated; onCreateDialog then takes the
		// detail screen's own listener.
		snsSelectPopup.setOnSelectListener(onSelectListener);
		return snsSelectPopup;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills in only a missing listener, and only from a DetailviewActivity host; a listener
		// from newInstance is kept.
		if (mOnSelectListener == null && getActivity() instanceof DetailviewActivity) {
			mOnSelectListener = ((DetailviewActivity) getActivity()).onSnsSelectListener;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		AlertDialog returnDialog;

		LayoutInflater inflater =
				(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content_view = inflater.inflate(R.layout.detailview_layout_selectsns_d, null);
		builder.setTitle(R.string.common_title_share);

		facebook = (LinearLayout)content_view.findViewById(R.id.facebook);
		twitter = (LinearLayout)content_view.findViewById(R.id.twitter);

		facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnSelectListener != null) {
					mOnSelectListener.onSelectedSNS(SERVICE.FACEBOOK);
				}
				dismiss();
			}
		});

		twitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnSelectListener != null) {
					mOnSelectListener.onSelectedSNS(SERVICE.TWITTER);
				}
				dismiss();
			}
		});

		builder.setView(content_view);

		returnDialog = builder.create();
		// Touching outside cancels the dialog without calling the listener.
		returnDialog.setCanceledOnTouchOutside(true);

		return returnDialog;
	}

	private void setOnSelectListener(OnSelectListener onSelectListener){
		mOnSelectListener = onSelectListener;
	}

	/**
	 * Receives FACEBOOK or TWITTER, whichever row was tapped.
	 */
	public static interface OnSelectListener {
		public void onSelectedSNS(SERVICE service);
	}
}
