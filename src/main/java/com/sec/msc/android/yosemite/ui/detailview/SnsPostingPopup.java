/*
 * Lets the user edit the text of a Twitter or Facebook post before it is sent. newInstance stores
 * the service name and the starting text as arguments, onCreateDialog builds the dialog from them,
 * and OK reports the edited text under "message" with the chosen service. The host activity must
 * implement ISNSPostionReponse, because onAttach casts it. For Twitter, a text watcher shows a
 * warning and disables OK while the text exceeds 140 characters. The soft keyboard is hidden on
 * pause and on either button, and shown again on every resume after the first.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.yosemite.phone.R;

public class SnsPostingPopup extends DialogFragment {
	/**
	 * Implemented by the host activity to receive the chosen service and a Bundle holding the
	 * text.
	 */
	public static interface ISNSPostionReponse {
		public void PostingPopupReponse(SERVICE service, Bundle responseValue);
	}

	private final int TWITTER_COMMENT_LIMIT_SIZE = 140;
	private ISNSPostionReponse reponseListener;
	private SERVICE mSnsName;
	private Activity mActivity;
	private EditText snsCommentEditText;
	private boolean mIsInitialized = false;
	private AlertDialog mReturnDialog;
	private Button mOkButton;

	/**
	 * Attached only for Twitter, and it relies on mReturnDialog and mOkButton, which
	 * onCreateDialog sets. For example, typing the 141st character shows the warning and disables
	 * OK; deleting one character hides the warning and enables OK again.
	 */
	TextWatcher mTwitterTextWatcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() > TWITTER_COMMENT_LIMIT_SIZE){

				mReturnDialog.findViewById(R.id.sns_posting_twitter_warning_textview).setVisibility(View.VISIBLE);
				mOkButton.post(new Runnable() {

					@Override
					public void run() {
						mOkButton.setEnabled(false);
					}
				});
			}else{
				mReturnDialog.findViewById(R.id.sns_posting_twitter_warning_textview).post(new Runnable() {

					@Override
					public void run() {
						mReturnDialog.findViewById(R.id.sns_posting_twitter_warning_textview).setVisibility(View.GONE);
					}
				});
				mOkButton.post(new Runnable() {

					@Override
					public void run() {
						mOkButton.setEnabled(true);
					}
				});
			}
		}

	};

	public SnsPostingPopup() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement the callback.
		reponseListener = (ISNSPostionReponse) activity;
		mActivity = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume, right after the dialog is created, only sets the flag. Later resumes
		// show the keyboard again after 300 ms, and only if the input method manager reports
		// itself active.
		if(mIsInitialized && snsCommentEditText != null){
			snsCommentEditText.postDelayed(new Runnable() {

				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

					if(imm.isActive()){
						imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(snsCommentEditText, InputMethodManager.SHOW_FORCED);
					}
				}
			}, 300);
		}
		mIsInitialized = true;
	}

	@Override
	public void onPause() {
		InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Relies on onCreateDialog having set snsCommentEditText.
		imm.hideSoftInputFromWindow(snsCommentEditText.getWindowToken(), 0);
		super.onPause();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * A title equal to SERVICE.TWITTER's string form gives Twitter behaviour; any other title is
	 * treated as Facebook.
	 */
	public static SnsPostingPopup newInstance(String title, String content){
		SnsPostingPopup snsPostingPopup = new SnsPostingPopup();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		snsPostingPopup.setArguments(args);
		return snsPostingPopup;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getArguments().getString("title");
		String content = getArguments().getString("content");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater =
				(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content_view = inflater.inflate(R.layout.accountsettings_posting_popup_layout_d, null);

		builder.setNegativeButton(R.string.common_button_cancel, mDialogCancelButtonClickListener);
		builder.setPositiveButton(R.string.common_button_ok, mDialogButtonClickListener);

		snsCommentEditText = (EditText)content_view.findViewById(R.id.sns_posting_content_edittext);

		snsCommentEditText.setText(content);
		snsCommentEditText.requestFocus();
		// Puts the cursor after the prefilled text.
		snsCommentEditText.setSelection(snsCommentEditText.getText().length());

		TextView twitterWarningTextView = (TextView)content_view.findViewById(R.id.sns_posting_twitter_warning_textview);
		twitterWarningTextView.setText(getString(R.string.common_msg_twitter_post_limit, TWITTER_COMMENT_LIMIT_SIZE));

		if(title.equals(SERVICE.TWITTER.toString())){
			mSnsName = SERVICE.TWITTER;
			// The watcher is added after setText, so the prefilled content alone does not trigger
			// it; the limit is first checked on the first edit.
			snsCommentEditText.addTextChangedListener(mTwitterTextWatcher);
			builder.setTitle(R.string.common_servicename_twitter);
		}else{
			mSnsName = SERVICE.FACEBOOK;
			builder.setTitle(R.string.common_servicename_facebook);
		}
		builder.setView(content_view);

		mReturnDialog = builder.create();
		// Asks for the keyboard to be visible and for the window to resize around it.
		mReturnDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mReturnDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown here so that getButton can return the OK button, which AlertDialog
		// only creates once the dialog is built.
		mReturnDialog.show();
		mOkButton = mReturnDialog.getButton(Dialog.BUTTON_POSITIVE);

		return mReturnDialog;
	}

	DialogInterface.OnClickListener mDialogButtonClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(snsCommentEditText.getWindowToken(), 0);
			Bundle params = new Bundle();
			params.putString("message", ((EditText)mReturnDialog.findViewById(R.id.sns_posting_content_edittext)).getText().toString());
			// The dialog is dismissed before the listener receives the text.
			mReturnDialog.dismiss();
			reponseListener.PostingPopupReponse(mSnsName, params);
		}
	};
	DialogInterface.OnClickListener mDialogCancelButtonClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancel only hides the keyboard; AlertDialog closes itself on either button, and
			// nothing is reported.
			InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(snsCommentEditText.getWindowToken(), 0);
		}
	};
}
