/*
 * Builds a single-choice list of two or three items whose title and labels depend on PopupType,
 * and pre-checks the item that matches a sort code. The constructor prepares an
 * AlertDialog.Builder and its view; show then binds the item rows to the listeners from the
 * setters and builds and shows a separate AlertDialog. That built dialog, held in mAlertDialog, is
 * what appears on screen and what item taps dismiss, while this object itself is passed to
 * listeners as the DialogInterface. The Cancel button has no listener, so it only closes the
 * dialog.
 */
package com.sec.msc.android.yosemite.ui.common.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

public class RadioButtonPopup extends AlertDialog {
	private Context mContext;
	/**
	 * Holds the view and title until show calls create; builder changes made after show do not
	 * affect a dialog already shown.
	 */
	private AlertDialog.Builder mBuilder;

	private RelativeLayout mFirstItemLayout, mSecondItemLayout, mThirdItemLayout;

	private OnClickListener mFirstButtonListener;
	private OnClickListener mSecondButtonListener;
	private OnClickListener mThirdButtonListener;

	private TextView mFirstItemText, mSecondItemText, mThirdItemText;

	private ImageView mThirdLine;

	private RadioGroup DeviceGroup;

	private RadioButton mFirstRadioButton;
	private RadioButton mSecondRadioButton;
	private RadioButton mThirdRadioButton;
	private RadioGroup.OnCheckedChangeListener mCheckedChangedListner;

	public enum PopupType {
		Settings, Sort, SortFavorite, Purchased_sort, ViewContents, SortGenre
	}

	/**
	 * Assigned only in show, before the dialog appears, so the row click handlers always find it
	 * set.
	 */
	private AlertDialog mAlertDialog;

	public RadioButtonPopup(Context context, PopupType type) {
		this(context, type, null);
	}

	/**
	 * sort may be null; it then matches no code and no radio is checked.
	 */
	public RadioButtonPopup(Context context, PopupType type, String sort) {
		super(context);
		mContext = context;
		init(type, sort);
	}

	private void init(PopupType type, String sort) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView;

		// Every type uses the same layout; the third row and its divider are shown only by the
		// types that set them VISIBLE.
		popupView = inflater.inflate(R.layout.settings_preferreddevicetocontrol_p, null);
		mBuilder = new AlertDialog.Builder(mContext);
		mBuilder.setView(popupView);
		mBuilder.setTitle(R.string.activebar_listby);
		mBuilder.setNegativeButton(R.string.common_button_cancel, null);
		mFirstItemLayout = (RelativeLayout) popupView.findViewById(R.id.settop_layout);
		mSecondItemLayout = (RelativeLayout) popupView.findViewById(R.id.tv_layout);
		mThirdItemLayout = (RelativeLayout) popupView.findViewById(R.id.third_layout);
		mThirdLine = (ImageView) popupView.findViewById(R.id.third_line);
		mFirstItemText = (TextView) popupView.findViewById(R.id.settings_popup_firstitem_text);
		mSecondItemText = (TextView) popupView.findViewById(R.id.settings_popup_seconditem_text);
		mThirdItemText = (TextView) popupView.findViewById(R.id.settings_popup_thirditem_text);
		DeviceGroup = (RadioGroup) popupView.findViewById(R.id.device_group);
		mFirstRadioButton = (RadioButton) popupView.findViewById(R.id.settop_radio);
		mSecondRadioButton = (RadioButton) popupView.findViewById(R.id.tv_radio);
		mThirdRadioButton = (RadioButton) popupView.findViewById(R.id.third_radio);

		// sort codes "01", "02", "03" select the first, second and third item
		switch (type) {
			// Settings keeps the layout's own labels and checks nothing.
			case Settings:
				break;
			case Sort:
				mFirstItemText.setText(R.string.activebar_recentlyadded);
				mSecondItemText.setText(R.string.activebar_alphabetical);
				if ("01".equals(sort))
					mFirstRadioButton.setChecked(true);
				else if ("02".equals(sort))
					mSecondRadioButton.setChecked(true);
				break;
			case SortFavorite:
				mThirdItemLayout.setVisibility(View.VISIBLE);
				mThirdLine.setVisibility(View.VISIBLE);
				mFirstItemText.setText(R.string.activebar_recentlyadded);
				mSecondItemText.setText(R.string.activebar_popularity);
				mThirdItemText.setText(R.string.activebar_alphabetical);
				if ("01".equals(sort))
					mFirstRadioButton.setChecked(true);
				else if ("02".equals(sort))
					mSecondRadioButton.setChecked(true);
				else if ("03".equals(sort))
					mThirdRadioButton.setChecked(true);
				break;
			case SortGenre:
				mThirdItemLayout.setVisibility(View.VISIBLE);
				mThirdLine.setVisibility(View.VISIBLE);
				mFirstItemText.setText(R.string.common_attribute_release_date);
				mSecondItemText.setText(R.string.activebar_popularity);
				mThirdItemText.setText(R.string.activebar_alphabetical);
				if ("01".equals(sort))
					mFirstRadioButton.setChecked(true);
				else if ("02".equals(sort))
					mSecondRadioButton.setChecked(true);
				else if ("03".equals(sort))
					mThirdRadioButton.setChecked(true);
				break;
			case Purchased_sort:
				mThirdItemLayout.setVisibility(View.VISIBLE);
				mThirdLine.setVisibility(View.VISIBLE);
				mFirstItemText.setText(R.string.purchased_all_contnents);
				mSecondItemText.setText(R.string.om_purchased_only);
				mThirdItemText.setText(R.string.om_rent_only);
				if ("01".equals(sort))
					mFirstRadioButton.setChecked(true);
				else if ("02".equals(sort))
					mSecondRadioButton.setChecked(true);
				else if ("03".equals(sort))
					mThirdRadioButton.setChecked(true);
				break;
			// Replaces the title set above; the builder keeps the last title given before create.
			case ViewContents:
				mBuilder.setTitle(R.string.common_button_view);
				mThirdItemLayout.setVisibility(View.VISIBLE);
				mThirdLine.setVisibility(View.VISIBLE);
				mFirstItemText.setText(R.string.purchased_all_contnents);
				mSecondItemText.setText(R.string.common_title_movies);
				mThirdItemText.setText(R.string.common_title_tvshows);
				if ("01".equals(sort))
					mFirstRadioButton.setChecked(true);
				else if ("02".equals(sort))
					mSecondRadioButton.setChecked(true);
				else if ("03".equals(sort))
					mThirdRadioButton.setChecked(true);
				break;
			default:
				break;
		}

	}

	/**
	 * Each setter returns this for chaining; the row handler reads the field when it is tapped, so
	 * whichever listener is set at that moment is called.
	 */
	public RadioButtonPopup setFirstItemListener(OnClickListener listener) {
		mFirstButtonListener = listener;
		return this;
	}

	public RadioButtonPopup setSecondItemListener(OnClickListener listener) {
		mSecondButtonListener = listener;
		return this;
	}

	public RadioButtonPopup setThirdItemListener(OnClickListener listener) {
		mThirdButtonListener = listener;
		return this;
	}

	public void show() {
		// Any exception while binding or showing is swallowed, so a failure leaves nothing on
		// screen and the caller gets no error.
		try {

			mFirstItemLayout.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Rows report which as BUTTON_NEGATIVE, BUTTON_POSITIVE and BUTTON_NEUTRAL for
					// the first, second and third item, so one shared listener can tell them
					// apart; the list dialog is dismissed after the listener returns.
					mFirstButtonListener.onClick(RadioButtonPopup.this, DialogInterface.BUTTON_NEGATIVE);
					mAlertDialog.dismiss();
				}
			});
			mSecondItemLayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mSecondButtonListener.onClick(RadioButtonPopup.this, DialogInterface.BUTTON_POSITIVE);
					mAlertDialog.dismiss();
				}
			});
			mThirdItemLayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mThirdButtonListener.onClick(RadioButtonPopup.this, DialogInterface.BUTTON_NEUTRAL);
					mAlertDialog.dismiss();
				}
			});
			// Built after the rows are bound; each call to show builds and shows another dialog
			// and points mAlertDialog at the newest one.
			mAlertDialog = mBuilder.create();
			mAlertDialog.show();
		} catch (Exception e) {
		}
	}
}
