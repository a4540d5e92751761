/*
 * Dialog fragment that offers like, dislike or cancel for a titled item. newInstance stores the
 * title and current status in the arguments bundle, and onCreateDialog reads them back, builds the
 * view and wires the listeners. Choosing like or dislike, by radio button or by its row, calls
 * changeLikeDislike on the host and closes the dialog, so the host must be a DetailviewActivity or
 * the cast fails.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

public class LikeDislikePopup extends DialogFragment {

	private LinearLayout like, dislike, cancel;

	/**
	 * Keeping title and status in the arguments rather than in fields keeps them available when
	 * the framework recreates the fragment.
	 */
	public static LikeDislikePopup newInstance(String title, String status) {
		LikeDislikePopup f = new LikeDislikePopup();

		// Supply title and status as arguments.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("status", status);
		f.setArguments(args);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = getArguments().getString("title");
		String status = getArguments().getString("status");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(
				R.layout.detailview_layout_likedislike_d, null);

		TextView title_text = (TextView) v.findViewById(R.id.title);
		title_text.setText(title);
		title_text.setSelected(true);

		like = (LinearLayout) v.findViewById(R.id.like);
		dislike = (LinearLayout) v.findViewById(R.id.dislike);
		cancel = (LinearLayout) v.findViewById(R.id.cancel);

		RadioButton like_radio = (RadioButton) v.findViewById(R.id.like_radio);
		RadioButton dislike_radio = (RadioButton) v
				.findViewById(R.id.dislike_radio);

		like_radio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((DetailviewActivity) getActivity()).changeLikeDislike(true);
				dismiss();
			}
		});
		
		dislike_radio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((DetailviewActivity) getActivity()).changeLikeDislike(false);
				dismiss();
			}
		});
		
		// Status "01" or "02", the values of SIGNLIKE and SIGNDISLIKE, disables the row for the
		// choice already made and deactivates its radio button; any other status, including null,
		// leaves both choices enabled.
		if ("01".equals(status)) {
			like.setEnabled(false);
			like_radio.setActivated(false);
		} else if ("02".equals(status)) {
			dislike.setEnabled(false);
			dislike_radio.setActivated(false);
		}

		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DetailviewActivity) getActivity()).changeLikeDislike(true);
				dismiss();
			}
		});

		dislike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DetailviewActivity) getActivity()).changeLikeDislike(false);
				dismiss();
			}
		});
		
		// Cancel only closes the dialog and reports nothing to the host.
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		builder.setView(v);
		// Create the AlertDialog object and return it
		return builder.create();
	}

}
