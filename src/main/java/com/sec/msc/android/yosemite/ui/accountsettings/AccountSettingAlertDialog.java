/*
 * Shows one of five account popups, chosen by the type that newInstance stores in the fragment
 * arguments. For ADD, the popup is a list of social services that can still be added, and tapping
 * a row starts authentication for that service. Every other type shows a single message row with a
 * positive and a Cancel button. onAttach takes the host activity as the source of the shared
 * AccountManagerImpl, and onCreateDialog fetches it before building any content. Button presses go
 * through one shared listener, which reads the type again at click time. Depending on the type, it
 * opens a REMOVE_CONFIRM dialog, logs out, re-authenticates or installs the Facebook app, and then
 * dismisses this dialog.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.msc.android.yosemite.ui.common.sns.SNSAccount;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;

public class AccountSettingAlertDialog extends DialogFragment {
	private static final String LOG_TAG = AccountSettingAlertDialog.class.getSimpleName();
	/**
	 * Argument keys used by newInstance to store the dialog type, the service and the account id,
	 * which onCreateDialog and the click listener read back.
	 */
	private static final String TYPE = "dialogType";
	private static final String SNS_TYPE = "snsType";
	private static final String SNS_ID = "snsId";

	/**
	 * Set from the host in onCreateDialog; both the list row handler and the button listener use
	 * it, and neither can fire before the dialog is built.
	 */
	private AccountManagerImpl mAccImpl;
	/**
	 * Host activity seen through the interface; it stays null when the cast in onAttach fails,
	 * because the exception is caught.
	 */
	private AccountSettingsSignedInFragment.IGetAccountManagerImple mAccImpleListener;
	/**
	 * Read in onCreateDialog, then consulted again by dialogOnClickListener to decide what the
	 * positive button does.
	 */
	private ACCOUNT_SETTING mType ;

	/**
	 * For ADD, which needs neither a service nor an account id; both are stored as null.
	 */
	public static AccountSettingAlertDialog newInstance(ACCOUNT_SETTING dialogType) {
		return newInstance(dialogType, null, null);
	}

	/**
	 * Values go into the argument Bundle rather than fields, so they come back through
	 * getArguments when the framework recreates the fragment.
	 */
	public static AccountSettingAlertDialog newInstance(ACCOUNT_SETTING dialogType, SERVICE subInfo, String snsId) {
		SLog.d(LOG_TAG, "newInstance");
		AccountSettingAlertDialog frag = new AccountSettingAlertDialog();
		Bundle args = new Bundle();
		args.putSerializable(TYPE, dialogType);
		args.putSerializable(SNS_TYPE, subInfo);
		args.putString(SNS_ID, snsId);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * ADD builds a service list with no buttons; every other constant builds a message row with a
	 * positive and a negative button.
	 */
	public enum ACCOUNT_SETTING {
		ADD, REMOVE, FB_DOWNLOAD, REMOVE_CONFIRM, TOKEN_EXPIRED
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mAccImpleListener = (AccountSettingsSignedInFragment.IGetAccountManagerImple) activity;
		} catch (ClassCastException e) {
			e.setStackTrace(null);
		}
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The type is read first because the branch below and the later button handling both
		// depend on it.
		mType = (ACCOUNT_SETTING) getArguments().getSerializable(TYPE);

		LayoutInflater infalter = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View root = infalter.inflate(R.layout.accountsettings_popup_d, null);

		ViewHolder mViewHolder = new ViewHolder();
		boolean isCanceledOnTouchOutsideOn = false;

		// The host owns the account manager; if it returns null, the dialog dismisses itself and
		// no dialog is returned.
		mAccImpl =  mAccImpleListener.getAccImpl();

		if (mAccImpl == null) {
			dismiss();
		} else {
			// ADD lists what getServiceAccountList(false) returns and has no buttons, so it is the
			// only type that allows cancelling by touching outside.
			if (mType == ACCOUNT_SETTING.ADD) {
				mViewHolder.messageList = ( ListView ) root.findViewById(R.id.accontsettings_popup_list);
				builder.setTitle(R.string.activebar_account);

				mViewHolder.messageList.setVisibility(View.VISIBLE);
				mViewHolder.messageList.setAdapter(new AccountAddListAdapter(mAccImpl.getServiceAccountList(false)));
				mViewHolder.messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Authentication with request code 1201 starts only when the tapped
						// service is not already logged in; the dialog closes in both cases.
						if(!mAccImpl.isSNSServiceLogin((SERVICE)parent.getItemAtPosition(position), 1201)) {
							mAccImpl.doAuthentication((SERVICE)parent.getItemAtPosition(position), 1201);
						}
						dismiss();
					}
				});

				isCanceledOnTouchOutsideOn = true;
			} else {
				mViewHolder.messageLayout = (LinearLayout) root.findViewById(R.id.accontsettings_popup_message);
				mViewHolder.messageIcon = (ImageView) root.findViewById(R.id.accontsettings_popup_message_icon);
				mViewHolder.message = (TextView) root.findViewById(R.id.accontsettings_popup_message_text);

				// The remaining types share the message row; only REMOVE keeps the service icon,
				// while the others hide it.
				switch (mType) {
					case REMOVE:
						// REMOVE shows the account id passed as SNS_ID, next to the service title
						// and icon.
						SERVICE svc = (SERVICE) getArguments().getSerializable(SNS_TYPE);
						builder.setTitle(setServiceTitle(svc));

						mViewHolder.messageLayout.setVisibility(View.VISIBLE);
						mViewHolder.messageIcon.setImageDrawable(setDrawabeTitle(svc));
						mViewHolder.message.setText(getArguments().getString(SNS_ID));

						// Pressing Remove here does not log out; the listener opens a
						// REMOVE_CONFIRM dialog for the same service first.
						builder.setPositiveButton(R.string.common_button_remove, dialogOnClickListener);
						builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
						break;
					case REMOVE_CONFIRM:
						builder.setTitle(setServiceTitle((SERVICE) getArguments().getSerializable(SNS_TYPE)));

						mViewHolder.messageLayout.setVisibility(View.VISIBLE);
						mViewHolder.messageIcon.setVisibility(View.GONE);
						mViewHolder.message.setText(getActivity().getResources().getString(R.string.accountsettings_account_want_remove));

						builder.setPositiveButton(R.string.common_button_remove, dialogOnClickListener);
						builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
						break;
					case TOKEN_EXPIRED:
						// TOKEN_EXPIRED offers Sign in, which re-runs authentication for the
						// expired service with code 1201.
						SERVICE expired_svc = (SERVICE) getArguments().getSerializable(SNS_TYPE);
						builder.setTitle(setServiceTitle(expired_svc));

						mViewHolder.messageLayout.setVisibility(View.VISIBLE);
						mViewHolder.messageIcon.setVisibility(View.GONE);
						mViewHolder.message.setText(getActivity().getResources().getString(R.string.mypage_account_sns_account_access_info));

						builder.setPositiveButton(R.string.common_button_sign_in, dialogOnClickListener);
						builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
						break;
					case FB_DOWNLOAD:
						// FB_DOWNLOAD uses a generic title and never reads SNS_TYPE, so it works
						// without a service argument.
						builder.setTitle(R.string.common_title_notice);

						mViewHolder.messageLayout.setVisibility(View.VISIBLE);
						mViewHolder.messageIcon.setVisibility(View.GONE);
						mViewHolder.message.setText(getActivity().getResources().getString(R.string.common_msg_google_signin_needed_for_facebook));

						builder.setPositiveButton(R.string.common_button_ok, dialogOnClickListener);
						builder.setNegativeButton(R.string.common_button_cancel, dialogOnClickListener);
						break;
				}
			}

			builder.setView(root);
			final AlertDialog d = builder.create();
			// Only ADD closes on an outside touch; the message dialogs stay open until a button is
			// used.
			if (isCanceledOnTouchOutsideOn) {
				d.setCanceledOnTouchOutside(true);
			} else {
				d.setCanceledOnTouchOutside(false);
			}
			return d;
		}
		return null;
	}

	/**
	 * Shared by the buttons of every message type; it reads mType and the SNS_TYPE argument at the
	 * moment of the click.
	 */
	DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AccountSettingAlertDialog frag;
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// REMOVE shows a new REMOVE_CONFIRM dialog under the tag "dialog", and the dismiss
				// at the end then closes this one.
				switch (mType) {
					case REMOVE:
						frag = AccountSettingAlertDialog.newInstance(ACCOUNT_SETTING.REMOVE_CONFIRM, (SERVICE) getArguments().getSerializable(SNS_TYPE), null);
						frag.show(getFragmentManager(), "dialog");
						break;
					case REMOVE_CONFIRM:
						// The logout only happens in this second, confirming step.
						mAccImpl.doLogout((SERVICE) getArguments().getSerializable(SNS_TYPE));
						break;
					case TOKEN_EXPIRED:
						mAccImpl.doAuthentication((SERVICE) getArguments().getSerializable(SNS_TYPE), 1201);
						break;
					case FB_DOWNLOAD:
						mAccImpl.installFacebookApp();
						break;
				}
			} else 	if (which == DialogInterface.BUTTON_NEGATIVE) {
				// Cancel triggers no type-specific action; it only leads to the dismiss below.
				switch (mType) {
					case REMOVE:
						break;
					case REMOVE_CONFIRM:
						break;
					case TOKEN_EXPIRED:
						break;
				}

			}

			// Runs after any button, positive or negative, once the type's own action is done.
			AccountSettingAlertDialog.this.dismiss();
		}
	};

	/**
	 * Groups the views that onCreateDialog finds in the inflated popup layout.
	 */
	class ViewHolder {
		TextView title = null;
		ListView messageList = null;

		LinearLayout messageLayout = null;
		ImageView messageIcon = null;
		TextView message = null;

		Button negativeButton = null;
		TextView positiveButton = null;
	}

	/**
	 * Every service other than FACEBOOK gets the Twitter name, so a null service also yields the
	 * Twitter name.
	 */
	private String setServiceTitle(SERVICE svc) {
		return svc == SERVICE.FACEBOOK ? getActivity().getResources().getString(
				R.string.common_servicename_facebook) : getActivity().getResources().getString(
						R.string.common_servicename_twitter);
	}

	/**
	 * Same mapping as setServiceTitle, returning the list icon: FACEBOOK gets its own icon, and
	 * anything else gets the Twitter one.
	 */
	private Drawable setDrawabeTitle(SERVICE svc) {
		return svc == SERVICE.FACEBOOK ? getActivity().getResources().getDrawable(
				R.drawable.list_facebook) : getActivity().getResources().getDrawable(
						R.drawable.list_twitter);
	}

	/**
	 * Adapts the list for the ADD dialog; getItem returns the SERVICE rather than the account so
	 * that the row click handler can cast it directly.
	 */
	private class AccountAddListAdapter extends BaseAdapter {
		private ArrayList<SNSAccount> mItemList = null;
		private LayoutInflater mInflater = null;

		private AccountAddListAdapter(ArrayList<SNSAccount> mSocialServiceList) {
			mItemList = mSocialServiceList;
			mInflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mItemList.size();
		}

		@Override
		public SERVICE getItem(int position) {
			return mItemList.get(position).getServiceName();
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// A recycled row is reused when one is supplied; its text and icon are set again on
			// every call so that it shows the current position's service.
			if (view == null) {
				view = mInflater.inflate(R.layout.accountsettings_popup_layout_list_i, parent, false);
			}


			TextView accountItem = (TextView) view.findViewById(R.id.accontsettings_popuplist_item);
			accountItem.setText(setServiceTitle(mItemList.get(position).getServiceName()));

			ImageView accountImage = (ImageView) view.findViewById(R.id.accontsettings_popuplist_image);
			accountImage.setImageDrawable(setDrawabeTitle(mItemList.get(position).getServiceName()));

			return view;
		}
	}
}
