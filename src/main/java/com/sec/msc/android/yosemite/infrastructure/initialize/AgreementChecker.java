/*
 * A startup task that fetches agreement terms from the server and records in the
 * "Termsandconditions" preferences whether the accepted version is out of date. run sends a terms
 * request, and the main-looper event handler passes its response to initEula. initEula saves the
 * policy URL and sends an agreement-check request, whose response updates regVersion, Ispopup and
 * Isupdated. In blocking mode run polls until a finish method sets isOperationFinished; otherwise
 * it reports success at once. On failure, doUIWorkAfterRunning shows an error that kills the
 * process.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementCheckMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementTermsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;

public class AgreementChecker extends YosemiteTaskItem implements IYosemiteTask
{
	Context context = null;
	DataLoadingManager mDataLoadingManager = null;
	IMobileCodeManager mobileCodeManager = null;
	String mDataLoadingManagerHandleId;
	DataLoadingEventHandler mEventHandler = null;
	/**
	 * Fixed in the constructor; it decides whether run waits and whether the finish methods record
	 * a result.
	 */
	boolean isBlockingOperation = false;
	/**
	 * Set only by the finish methods on the handler's thread; run's polling loop reads it.
	 */
	boolean isOperationFinished = false;

	/**
	 * Filled from the terms response and compared with regVersion in the check response, so the
	 * terms step must complete first.
	 */
	String mTermsVersion = "";

	String mTermsUrl = "";

	/**
	 * Static, so it is evaluated once when the class loads; a device account added or removed
	 * later is not seen until the process restarts.
	 */
	static boolean isSamsungAccountExistOnDevice = ManagerFactory.createLoginManager()
			.getAccountNameOnDevice() != null;

	public AgreementChecker(Context context, String taskID, String taskName, String taskStatus,
			DataLoadingManager dataLoadingManager)
	{
		this.context = context;
		// Computed before any request, so the mode cannot change partway through the exchange.
		isBlockingOperation = isBlockingCheckNeeded();
		setTaskID(taskID);
		setTaskName(taskName);
		setTaskStatus(taskStatus);
		mDataLoadingManager = dataLoadingManager;
		mobileCodeManager = MobileCodeManagerImpl.getInstance();
	}

	@Override
	public void doUIWorkAfterRunning(ICallbackAfterUI pCallback)
	{
		// Only blocking runs can reach a non-success result, because every non-blocking path sets
		// SUCCESS in run.
		if (isTaskResult() != INITTASKRESULT.SUCCESS)
		{
			GlobalErrorHandler.handleError(context, ErrorCode.CT_YM_SC_0008, new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					android.os.Process.killProcess(android.os.Process.myPid()); 
				}
			});
		}
	}

	public static boolean isBlockingCheckNeeded()
	{

		SharedPreferences pref = YosemiteApplication.getInstance().getSharedPreferences(
				"Termsandconditions",
				0);
		// Blocking is needed if an earlier check flagged a new agreement, or if there is no device
		// account and no popup has been recorded. On a first launch with no account, both flags
		// are false, so this returns true.
		return pref.getBoolean("Isupdated", false)
				|| (!isSamsungAccountExistOnDevice && !pref.getBoolean("Ispopup", false));
	}

	@Override
	public void run()
	{
		long time = System.currentTimeMillis();

		// When offline nothing is requested: blocking runs fail, and non-blocking runs succeed.
		if (!NetworkStatusMonitor.isNetworkAvailable(context))
		{
			if (isBlockingOperation)
				setTaskResult(INITTASKRESULT.NETWORK_CONNECTION_FAIL);
			else
				setTaskResult(INITTASKRESULT.SUCCESS);

			SLog.d("lifecycle", "Agreement canceled because network unavailable");
		}
		else
		{

			// Order matters: the handler and handle ID must exist before subscribing, and the
			// request carries that ID as its messenger ID.
			initDataLoadingManager();
			subscribeDataLoadingHandleEvent();
			requestToServer("FUNCTION_AGREEMENT_TERMS");

			if (isBlockingOperation)
			{
				SLog.d("lifecycle", "AgreementChecker do blocking operation");

				// Polls every 100 ms and ignores interrupts, so only finishOnError or
				// finishOnSuccess ends the wait.
				while (!isOperationFinished)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
				}
			}
			else
			{
				SLog.d("lifecycle", "AgreementChecker do non blocking operation");
				// Set before any response arrives; later callbacks update only preferences, not
				// this result.
				setTaskResult(INITTASKRESULT.SUCCESS);
			}

			SLog.d("lifecycle",
					"AgreementChecker took " + (System.currentTimeMillis() - time) + " milis");
		}

	}

	private void initDataLoadingManager()
	{
		// Binding the handler to the manager's main looper means responses arrive on that thread,
		// not on run's thread.
		if (DataLoadingManager.getMainLooper() != null)
		{
			dataLoadingEventHandle();
			mDataLoadingManagerHandleId = mDataLoadingManager
					.makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_EULA_AND_QUICK_SETUP");
		}
	}

	private void subscribeDataLoadingHandleEvent()
	{
		mDataLoadingManager.subscribeControlHandleEvent(
				"com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE",
				null,
				getDataLoadingHandler(),
				mDataLoadingManagerHandleId);
	}

	private DataLoadingEventHandler getDataLoadingHandler()
	{
		return mEventHandler;
	}

	private void dataLoadingEventHandle()
	{
		mEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper())
		{
			@Override
			public void handleEventMessage(ParcMessage cvm)
			{
				if (cvm != null)
				{
					int type = cvm.getMsgType();
					cvm.getBundle();
					switch (type)
					{
						// Only type 3 messages carrying the result-metadata event ID are acted on;
						// everything else is dropped.
						case 3:
							if (cvm.getEventID().equals("MSG_EVENT_ID_RESULT_META_DATA"))
							{
								IResponseInfo responseInfo = (IResponseInfo)cvm.getObject();
								AgreementChecker.this.initEula(responseInfo);
							}
							break;
						default:
							break;
					}
				}
			}
		};
	}

	private void requestToServer(String function)
	{
		// Compared case-insensitively; any other function name is sent as a terms request.
		if (function.equalsIgnoreCase("FUNCTION_AGREEMENT_CHECK"))
		{
			RequestParameter.AgreementCheck obj = DataLoadingManager
					.createParamAgreementCheck();
			obj.setAgreementType("01");

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(function);
			arg.setHttpMethod("GET");
			arg.setMessengerId(mDataLoadingManagerHandleId);

			retrieveMetaData(arg, obj);
		}
		else
		{
			RequestParameter.AgreementTerms obj = DataLoadingManager
					.createParamAgreementTerms();
			obj.setAgreementType("01");

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(function);
			arg.setHttpMethod("GET");
			arg.setMessengerId(mDataLoadingManagerHandleId);

			retrieveMetaData(arg, obj);
		}

	}

	private void retrieveMetaData(IRequestArgument arg, Object param)
	{
		// A refused request finishes as AGREEMENT_ERROR so a blocking run stops waiting.
		if (!mDataLoadingManager.retrieveMetaData(arg, param))
		{
			SLog.e("lifecycle", "couldn't retrieve meta data");
			finishOnError();
		}
	}

	private void finishOnError()
	{
		finishOnError(INITTASKRESULT.AGREEMENT_ERROR);
	}

	private void finishOnError(INITTASKRESULT taskResult)
	{
		// Non-blocking runs keep the SUCCESS set earlier in run.
		if (isBlockingOperation)
			setTaskResult(taskResult);
		isOperationFinished = true;
		onFinish();
	}

	private void finishOnSuccess()
	{
		if (isBlockingOperation)
			setTaskResult(INITTASKRESULT.SUCCESS);
		isOperationFinished = true;
		onFinish();
	}

	private void onFinish()
	{
	}

	private void initEula(IResponseInfo responseInfo)
	{
		// Any null response, null metadata or non-"0" result code in either step ends with
		// AGREEMENT_ERROR. Only a "0" code in the check step reaches finishOnSuccess.
		if (responseInfo == null)
		{
			SLog.d("lifecycle", "initEula#1 got responseInfo == null !!");
			finishOnError();
		}
		else if (responseInfo.getMainCategory().equals("FUNCTION_AGREEMENT_TERMS"))
		{
			AgreementTermsMetaData instance = responseInfo.getAgreementTermsMetaDataInc();
			if (instance == null)
			{
				SLog.d("lifecycle", "initEula#1 got instance == null !!");
				finishOnError();
			}
			else
			{
				String resultCode = instance.getResultCode();

				if (!resultCode.equals("0"))
				{
					String resultMessage = instance.getResultMessage();

					int errorCode = Integer.parseInt(resultCode);
					SLog.d("lifecycle", "initEula#1 got resultCode " + resultCode + " !!");

					finishOnError();
				}
				else
				{
					mTermsVersion = instance.getTermsVersion();
					mTermsUrl = instance.getTermsUrl();

					// save server's PrivacyPolicy url here for later usage
					SharedPreferences pref = context.getSharedPreferences("Termsandconditions", 0);
					SharedPreferences.Editor pref_editor = pref.edit();
					pref_editor.putString("PrivacyPolicyUrl", mTermsUrl);
					pref_editor.commit();

					SLog.i("lifecycle", "mTermsVersion:" + mTermsVersion + ", mTermsUrl:"
							+ mTermsUrl);

					// The second request; its response comes back through the same handler and
					// main category dispatch.
					requestToServer("FUNCTION_AGREEMENT_CHECK");
				}
			}
		}
		else if (responseInfo.getMainCategory().equals("FUNCTION_AGREEMENT_CHECK"))
		{
			AgreementCheckMetaData instance = responseInfo.getAgreementCheckMetaDataInc();
			if (instance == null)
			{
				SLog.d("lifecycle", "initEula#2 got instance == null !!");
				finishOnError();
			}
			else
			{
				String resultCode = instance.getResultCode();

				if (!resultCode.equals("0"))
				{
					String resultMessage = instance.getResultMessage();

					int errorCode = Integer.parseInt(resultCode);
					SLog.d("lifecycle", "initEula#2 got resultCode:" + resultCode + " !!");

					finishOnError();
				}
				else
				{
					String regVersion = instance.getRegVersion();
					SharedPreferences pref = context.getSharedPreferences(
							"Termsandconditions",
							0);

					// When a device account exists and the server reports no registered version,
					// the locally saved version is used instead.
					if (isSamsungAccountExistOnDevice
							&& (regVersion == null || regVersion.equals("")))
					{
						// it's a user who already accept agreement
						regVersion = pref.getString("regVersion", "");
					}

					// If no version is known at all, the current terms are recorded as accepted.
					if (regVersion == null || regVersion.equals(""))
					{
						SLog.d("lifecycle", "agreement created (" + mTermsVersion + ")");

						SharedPreferences.Editor pref_editor = pref.edit();
						pref_editor.putString("regVersion", mTermsVersion);
						// Setting Ispopup true and Isupdated false makes isBlockingCheckNeeded
						// return false on the next start. Blocking runs leave both flags as they
						// are.
						if (!isBlockingOperation)
						{
							// it's a user who has yet to accept the new agreement
							pref_editor.putBoolean("Ispopup", true);
							pref_editor.putBoolean("Isupdated", false);
						}
						pref_editor.commit();
					}
					else
					{
						// Matching versions, compared case-insensitively, leave all preferences
						// untouched.
						if (mTermsVersion.equalsIgnoreCase(regVersion))
						{
							SLog.d("lifecycle", "agreement not updated (" + mTermsVersion + ", "
									+ regVersion + ")");
						}
						else
						{
							SLog.d("lifecycle", "agreement updated !! (" + mTermsVersion + ", "
									+ regVersion + ")");

							SharedPreferences.Editor pref_editor = pref.edit();
							if (!pref.getBoolean("Isupdated", false))
							{
								// Once true, Isupdated makes every later start blocking; only the
								// non-blocking "no version" branch above resets it.
								pref_editor.putBoolean("Isupdated", true);
							}
							pref_editor.commit();
						}
					}
					finishOnSuccess();
				}

			}
		}
	}

}
