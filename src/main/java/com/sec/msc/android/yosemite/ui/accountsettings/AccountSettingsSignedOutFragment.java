/*
 * Inflates the signed-out layout and hands its only sign-in button to a listener that the host
 * activity owns. The fragment keeps no state and no click logic of its own.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.yosemite.phone.R;

/**
 * Linked-accounts page shown while no Samsung account is signed in. Its sign-in button uses the
 * host AccountSettingsActivity's button listener, which starts the login; the host swaps in the
 * signed-in page when the user id arrives.
 */
public class AccountSettingsSignedOutFragment extends Fragment {

	public static AccountSettingsSignedOutFragment newInstance() {
		return new AccountSettingsSignedOutFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.accountsettings_layout_signout_f, container, false);
		// The cast ties this fragment to AccountSettingsActivity. Attached to any other activity,
		// creating the view throws ClassCastException.
		contentView.findViewById(R.id.accountsettings_sso_button).setOnClickListener(
				((AccountSettingsActivity) getActivity()).btnListener);
		return contentView;
	}
}
