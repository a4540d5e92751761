/*
 * Shows a dialog for picking where content is stored, phone or memory card, and writes the choice
 * through MediaHub. onCreateDialog inflates the layout, initDialog binds the views and MediaHub,
 * and initStatus reads the SD card mount status to decide which radio is checked and which is
 * enabled. A tap on either row saves the choice, notifies the host activity through
 * OnStorageSelectListener and dismisses the dialog. Mount status 2 is the only value that allows
 * the memory card; when any other status is seen, the stored choice is forced back to PHONE, both
 * on open and in onDestroy.
 */
package com.sec.msc.android.yosemite.ui.common.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.yosemite.phone.R;

public class MyStoragePopup extends DialogFragment implements View.OnClickListener {
	public static final String TAG = "MyStoragePopup";

	/**
	 * Values passed to MediaHub.setMyStorage and to the listener, and compared against what
	 * getMyStorage returns.
	 */
	private final int PHONE = 0;

	private final int MEMCARD = 1;

	private LayoutInflater mInflater;

	private Activity mActivity;

	private MediaHub mMediaHub = null;

	private RadioButton mPhoneBtn = null;
	private RadioButton mMemCardBtn = null;

	private TextView mPhoneText = null;

	private TextView mMemCardText = null;

	/**
	 * Stays -1 until initStatus runs; any value other than PHONE or MEMCARD leaves both radios
	 * unchecked.
	 */
	private int mSelectedStorage = -1;

	public static MyStoragePopup newInstance() {
		MyStoragePopup frag = new MyStoragePopup();
		return frag;
	}

	private OnStorageSelectListener mListener;

	public interface OnStorageSelectListener {
		public void onStorageSelect(int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mListener = (OnStorageSelectListener) activity;
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.mypage_mystorage_popup_d, null);

		// initDialog must run first: initStatus uses mMediaHub and both radio buttons, which stay
		// null until initDialog assigns them.
		initDialog(v);
		initStatus();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.common_title_my_storage);
		builder.setNegativeButton(R.string.common_button_cancel, mDialogButtonClickListener);
		builder.setView(v);

		return builder.create();
	}

	DialogInterface.OnClickListener mDialogButtonClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:

				default:
					break;
			}
		}
	};

	private void initDialog(View v) {

		mMediaHub = MediaHub.getInstance(getActivity());

		mPhoneBtn = (RadioButton) v.findViewById(R.id.mypage_mystorage_popup_phone_raionbtn);
		mMemCardBtn = (RadioButton) v.findViewById(R.id.mypage_mystorage_popup_memcard_raionbtn);
		mPhoneBtn.setOnClickListener(this);
		mMemCardBtn.setOnClickListener(this);

		RelativeLayout mPhoneLayOut = (RelativeLayout) v.findViewById(R.id.mypage_mystorage_popup_phone);
		mPhoneLayOut.setOnClickListener(this);
		RelativeLayout mMemLayOut = (RelativeLayout) v.findViewById(R.id.mypage_mystorage_popup_memcard);
		mMemLayOut.setOnClickListener(this);

		mPhoneText = (TextView) v.findViewById(R.id.mypage_mystorage_popup_phone_text);
		mMemCardText = (TextView) v.findViewById(R.id.mypage_mystorage_popup_memcard_text);

	}

	/**
	 * Reads mMediaHub, which is set only in initDialog, so this assumes onCreateDialog has run.
	 */
	public void onDestroy() {
		super.onDestroy();
		// card was selected but is not mounted (status 2), fall back to phone storage
		if (MEMCARD == mSelectedStorage && 2 != mMediaHub.getSDCardMountStatus()) {
			mSelectedStorage = PHONE;
			mMediaHub.setMyStorage(mActivity, mSelectedStorage);
		}
	}

	public void initStatus() {

		// the memory card can only be used when the mount status is 2
		if (2 != mMediaHub.getSDCardMountStatus()) {
			mSelectedStorage = PHONE;
			mMediaHub.setMyStorage(mActivity, mSelectedStorage);
		} else {
			mSelectedStorage = mMediaHub.getMyStorage(mActivity);
		}

		// Example: with status 2 and a saved value of 1, the memory card radio is checked; with
		// status 2 and a saved value other than 0 or 1, neither radio is checked.
		if (mSelectedStorage == PHONE) {
			mPhoneBtn.setChecked(true);
			mMemCardBtn.setChecked(false);
		} else if (mSelectedStorage == MEMCARD) {
			mPhoneBtn.setChecked(false);
			mMemCardBtn.setChecked(true);
		} else {
			mPhoneBtn.setChecked(false);
			mMemCardBtn.setChecked(false);
		}

		// Status 0 disables even the phone radio, and any status except 2 disables the memory card
		// radio, so with status 0 both radios are disabled.
		if (mMediaHub.getSDCardMountStatus() == 0) {
			mPhoneBtn.setEnabled(false);
		} else {
			mPhoneBtn.setEnabled(true);
		}

		if (2 != mMediaHub.getSDCardMountStatus()) {
			mMemCardBtn.setEnabled(false);
		} else {
			mMemCardBtn.setEnabled(true);
		}

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.mypage_mystorage_popup_phone_raionbtn
				|| v.getId() == R.id.mypage_mystorage_popup_phone_text
				|| v.getId() == R.id.mypage_mystorage_popup_phone) {
			mPhoneBtn.setChecked(true);
			mMemCardBtn.setChecked(false);
			// The value is written only when the choice changes, but the listener is notified and
			// the dialog dismissed on every tap.
			if (mSelectedStorage != PHONE) {
				mSelectedStorage = PHONE;
				mMediaHub.setMyStorage(mActivity, mSelectedStorage);
			}
			if (mListener != null) {
				mListener.onStorageSelect(PHONE);
			}
			dismiss();
		} else if (v.getId() == R.id.mypage_mystorage_popup_memcard_raionbtn
				|| v.getId() == R.id.mypage_mystorage_popup_memcard_text
				|| v.getId() == R.id.mypage_mystorage_popup_memcard) {
			mPhoneBtn.setChecked(false);
			mMemCardBtn.setChecked(true);

			// Without mount status 2 the saved choice becomes PHONE, yet the listener below still
			// receives MEMCARD.
			if (2 != mMediaHub.getSDCardMountStatus()) {
				mSelectedStorage = PHONE;
				mMediaHub.setMyStorage(mActivity, mSelectedStorage);
			} else {
				if (MEMCARD != mSelectedStorage) {
					mSelectedStorage = MEMCARD;
					mMediaHub.setMyStorage(mActivity, mSelectedStorage);
				}
			}

			if (mListener != null) {
				mListener.onStorageSelect(MEMCARD);
			}

			dismiss();

		} else if (v.getId() == R.id.btn_negative) {
			dismiss();
		}
	}

}
