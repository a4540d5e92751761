/*
 * Base for the remote-setup wizard screens: it builds its own remote control manager when
 * constructed, keeps the host activity as a DataRequestable from onAttach, and forwards
 * navigation, loading-popup and setup-info calls to that host cast to RemoteSetupActivity.
 * Subclasses therefore need a host that is a RemoteSetupActivity and a DataRequestable, and a
 * YosemiteActivity for getCachedDrawable, or the casts throw ClassCastException. The forwarding
 * methods read getActivity(), so calling them while the fragment is detached dereferences null.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataReceivable;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataRequestable;

public abstract class BaseRemoteFragment extends Fragment implements
		DataReceivable {

	private DataRequestable requestListner = null;
	private IRemoteControlManager mRemoteControlManager = null;

	public BaseRemoteFragment() {
		// Each fragment instance gets its own manager here, so it is ready before onAttach or
		// onCreateView run.
		mRemoteControlManager = ManagerFactory.createRemoteControlManager();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement DataRequestable fails here with ClassCastException;
		// requestMetaData relies on this field being set.
		requestListner = (DataRequestable) activity;
	}

	protected IRemoteControlManager getRemoteControlManager() {
		return mRemoteControlManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The navigation methods below only relay to the host activity, which owns the wizard's next
	 * and previous controls.
	 */
	public void allowNext() {
		((RemoteSetupActivity) getActivity()).allowNext();
	}

	public void next() {
		((RemoteSetupActivity) getActivity()).next();
	}

	public void disAllowNext() {
		((RemoteSetupActivity) getActivity()).disAllowNext();
	}

	public void disAllowBoth() {
		((RemoteSetupActivity) getActivity()).disAllowBoth();
	}

	public void allowPrev() {
		((RemoteSetupActivity) getActivity()).allowPrev();
	}
	
	protected void requestMetaData(final IRequestArgument iRequestArgument, final ICommonParameter iCommonParameter) {
		// The listener is null until onAttach has run, so requests must come after attachment.
		requestListner.retriveMetaData(iRequestArgument, iCommonParameter);
	}
	
	public Drawable getCachedDrawable(String url){
		// Image lookups go through the host's cache, which needs it to be a YosemiteActivity
		// rather than only a RemoteSetupActivity.
		return ((YosemiteActivity) getActivity()).getCachedDrawable(url);
	}

	public void showLoadingPopUp() {
		((RemoteSetupActivity) getActivity()).showLoadingPopUp();
	}

	public void dismissLoadingPopUp() {
		((RemoteSetupActivity) getActivity()).dismissLoadingPopUp();
	}
	
	public RemoteSetupActivity.RemoteSetupInfo getRemoteSetupInfo() {
		// The setup info lives on the activity, so every wizard step reads and writes the same
		// object.
		return ((RemoteSetupActivity) getActivity()).getRemoteSetupInfo();
	}
}
