/*
 * Sends an agreement revocation (opt-out) request for the signed-in account and, on success, stops
 * downloads, opts out of tracking and returns to the home screen in opt-out mode. The hosting
 * activity must implement IAccountSettingOptOutFragment; reqOptOut hands the built request to it,
 * and parseResponseMetaData handles the reply passed back in. A successful result starts
 * WaitThread, which sleeps 2.5 seconds and then posts to a handler that closes this screen and
 * launches HomeScreenActivity with an OPT_OUT extra. asBinder exposes an IPackageDataObserver stub
 * whose removal callback sends the task to the background and kills this process.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementRevocationMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;

public class AccountSettingsOptOutFragment extends Fragment implements
IPackageDataObserver{

	private static final String LOG_TAG = AccountSettingsOptOutFragment.class
			.getSimpleName();
	private TextView mAccount;
	private Button mOptOutBtn;
	private TextView mOptOutInfo;
	private ILoginManager loginManager;
 	IAccountSettingOptOutFragment mIAccountSettingOptOutFragment;

	public static AccountSettingsOptOutFragment newInstance() {
		return new AccountSettingsOptOutFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginManager = ManagerFactory.createLoginManager();
		// The cast throws ClassCastException if the host activity does not implement
		// IAccountSettingOptOutFragment; the request path and the response path both call through
		// this field.
		mIAccountSettingOptOutFragment = (IAccountSettingOptOutFragment) getActivity();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Builds a POST, metadata-only revocation request and passes it to the host activity. With no
	 * network it only shows a toast, and if no host callback is set it does nothing.
	 */
	public void reqOptOut(){
		if(mIAccountSettingOptOutFragment != null){
			if(NetworkStatusMonitor.isNetworkAvaible(getActivity().getApplicationContext())) {
				SLog.d(LOG_TAG, "accountsettings reqOptOut request to Yosemite");
			 	RequestParameter.AgreementRevocation obj =  DataLoadingManager.createParamAgreementRevocation();
			 	IRequestArgument arg = new RequestArgument();
				arg.setFunction("FUNCTION_AGREEMENT_REVOCATION");
				arg.setHttpMethod("POST");
				arg.setmRequestType("MetaData Only");
				mIAccountSettingOptOutFragment.accountSettingRetriveMetaData(arg, obj);
			}else{
	    	   	YosemiteToast.makeText(getActivity().getApplicationContext(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
	    	}
		}
	}

	/**
	 * Handles only FUNCTION_AGREEMENT_REVOCATION replies; a null response or function is logged
	 * and ignored.
	 */
	void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {
		if (responseInfo == null || function == null) {
			SLog.i(LOG_TAG, "parseResponseMetaData Parameter is invaild");
			return;
		}
		if (function.equalsIgnoreCase("FUNCTION_AGREEMENT_REVOCATION")) {
			AgreementRevocationMetaData instance = responseInfo.getAgreementRevocationMetaDataInc();
			String resultCode = instance.getResultCode();
			// Result code "0" means success: all downloads are cancelled, a loading popup and a
			// completion toast are shown, and tracking is opted out before the delayed return
			// home. Any other code dismisses the popup and shows the server's message.
			if(resultCode.equals("0")){
				MediaHub.getInstance(getActivity().getApplicationContext()).cancelDownloadAll();
				mIAccountSettingOptOutFragment.showLoadingPopUp();
				(new YosemiteToast()).makeText(getActivity(), getActivity().getString(com.sec.yosemite.phone.R.string.common_msg_complete_opt_out), Toast.LENGTH_LONG).show();
				ManagerFactory.createWebtrendsManager().optOut(getActivity().getApplicationContext());
				// After a short delay, close this screen and return to the home screen in opt-out mode
				final Context appContext = getActivity().getApplicationContext();
				// A Handler made with no looper argument is bound to the looper of the thread
				// calling this method, so handleMessage runs there once WaitThread's delay ends.
				new WaitThread(new Handler(){
                    @Override
                    public void handleMessage(android.os.Message msg) {
                    	Activity activity = getActivity();
                    	if (activity == null) {
                    		// The screen is already gone: the home screen is still sent the opt-out.
                    		Intent home = new Intent(appContext, HomeScreenActivity.class);
                    		// FLAG_ACTIVITY_NEW_TASK is required because an application context,
                    		// not an activity, starts this intent.
                    		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    		home.putExtra("OPT_OUT", true);
                    		appContext.startActivity(home);
                    		return;
                    	}
                    	// While the activity is still present, the popup is dismissed and the
                    	// activity finished before the home screen is started with the same
                    	// OPT_OUT extra.
                    	mIAccountSettingOptOutFragment.dismissLoadingPopUp();
            			activity.finish();
            			Intent intent = new Intent(activity, HomeScreenActivity.class);
            			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            			intent.putExtra("OPT_OUT", true);
            			startActivity(intent);
                    };
				}).start();
			}else{
				mIAccountSettingOptOutFragment.dismissLoadingPopUp();
				YosemiteToast.makeText(getActivity().getApplicationContext(), instance.getResultMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	  /**
	   * Stub returned by asBinder; a package data removal callback through it moves the task to
	   * the back and kills this process, whatever the succeeded flag says.
	   */
	  private final IPackageDataObserver.Stub mBinder = new IPackageDataObserver.Stub()
	    {
		@Override
	      public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException
	      {
	    	  getActivity().moveTaskToBack(true);
	          android.os.Process.killProcess(android.os.Process.myPid());
	      }
	    };
	/**
	 * Binder callbacks arrive at mBinder instead, since asBinder returns it; this method itself
	 * does nothing.
	 */
	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded)
			throws RemoteException {
	}
	
	@Override
	public IBinder asBinder() {
		return mBinder;
	}
	
	 /**
	  * Delays the opt-out completion by 2500 ms off the calling thread, then sends one empty
	  * message to the handler. An interrupt cuts the wait short, but the message is still sent.
	  */
	 private class WaitThread extends Thread {
        Handler mHandler;
        public WaitThread(Handler pHandler) { mHandler = pHandler; }
        @Override
        public void run() {
               super.run();
               try {
					this.sleep(2500);
               } catch (InterruptedException e) {
                      e.printStackTrace();
               }

               Message msg = new Message();
               mHandler.sendMessage(msg);
               
        }
     }
}
