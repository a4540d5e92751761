/*
 * Runs the app's startup initialization through a single shared instance and reports the outcome
 * to a caller's Handler as one of the MSG_* codes. execute() stores the caller's context and
 * intent, prepares the deep-link parser and decides whether the caller must wait. It then starts a
 * worker thread that makes its own Looper and fills a YosemiteInitializeTask with sub-tasks: the
 * full sequence on first run or after a country change, a short one otherwise. That task's result
 * message comes back on the worker's looper and leads to start() or finish(); finish() quits the
 * looper and sends the final code. The static flags mIsLoaded and mIsLoadedWithNetwork outlive
 * each run and steer the next one.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.sec.android.yosemite.client.manager.deeplink.YosemiteDeepLinkParser;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cachedb.CacheDBManagerImpl;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginManagerImpl;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.IRoomSetupManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.WebtrendsManagerImpl;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.common.util.RotationChecker;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.LogConfigList;

import java.lang.reflect.Field;

public class SplashTask {
	public static final int MSG_NOTHING = 0;
	public static final int MSG_LOADING_SUCCESS = 1;
	public static final int MSG_LOADING_FAIL = 2;
	public static final int MSG_DEEP_LINKING = 3;
	@Deprecated
	public static final int MSG_FINISH_ACTIVITY = 2;
	@Deprecated
	public static final int MSG_DISMISS_LOADING_DIALOG = 9;

	/**
	 * Indexed by the code passed to finish(), so it only covers values 0 to 3; finish() is only
	 * called with those values.
	 */
	private static final String[] MSG_NAME = {
		"MSG_NOTHING",
		"MSG_LOADING_SUCCESS",
		"MSG_LOADING_FAIL",
		"MSG_DEEP_LINKING"
	};
	
	/**
	 * Lazily created by getInstance(), so every caller shares the same flags, managers and parser.
	 */
	private static SplashTask	mInstance = null;
	//is loaded once with the full network sequence.
	private static boolean 		mIsLoadedWithNetwork = false;
	//is loaded once.
	private static boolean 		mIsLoaded = false;
	
	/**
	 * Set by execute() and cleared only in finish(); while true, a second execute() call is
	 * refused.
	 */
	private boolean		isRunning = false;
	
	private Context		mUiContext;
	private Context		mApplicationContext;
	private Resources	mResources;
	private String		mPackageName;
	private Intent		mIntent;
	private Handler		mExternalHandler;
	
	private YosemiteDeepLinkParser	mDeepLinkParser = null;
	
	private IMobileCodeManager mobileCodeManager 			= null;
	private ICacheDBManager    cacheDbManager 				= null;
	private IRoomSetupManager  mRoomSetupManager 			= null;
	private DataLoadingManager mDataLoadingManager   		= null;
	private IWebtrendsManager  mWebtrendsManager     		= null;
	private ICacheDBManager	   mCacheDBManager 		   		= null;
	private ILoginManager 	   mLoginManager 				= null;
	
	/**
	 * Set to true only by the worker's full first-run sequence; a SUCCESS result then also sets
	 * mIsLoadedWithNetwork.
	 */
	private boolean 	isLoadingWithNetwork 	= false;
	private boolean 	isDeepLinking 			= false;
	/**
	 * True only when an earlier full network load succeeded and the URI targets something other
	 * than home. No blocking agreement may be pending and the country must be unchanged. The link
	 * is then opened at once from execute().
	 */
	private boolean 	performDeeplinking 		= false;
	/**
	 * Returned by execute() to tell the caller whether to wait for the worker's message.
	 */
	private boolean 	isBlockingOperation 	= false;
	private boolean 	isLocalLooper 			= false;
	private long 		loadingTime 			= 0;
	private boolean		internalInitializeOnly 	= false;
	private boolean 	fullInitialize 			= true;
	
	/**
	 * The worker thread's Looper, kept so finish() can quit it and let the worker thread end.
	 */
	private Looper myLooper = null;
	
	private SplashTask() {
		SLog.d("lifecycle", "SplashTask created");
	}
	
	public static SplashTask getInstance() {
		if(mInstance == null) {
			mInstance = new SplashTask();
		}
		return mInstance;
	}
	
	/**
	 * Same as the four-argument form with internalInitializeOnly false, so the full UI
	 * initialization runs.
	 */
	public boolean execute(Context context, Intent intent, Handler handler) {
		return execute(context, intent, handler, false);
	}
	
	/**
	 * Needs a non-null context and intent, because both are dereferenced here. The worker thread
	 * is started before the optional deep link, so both run at the same time.
	 */
	public boolean execute(Context context, Intent intent, Handler handler, boolean internalInitializeOnly) {
		loadingTime = System.currentTimeMillis();
		SLog.d("lifecycle", "SplashTask#execute :: mIsLoaded=" + mIsLoaded + ",mIsLoadedWithNetwork="
				+ mIsLoadedWithNetwork + ",intent=" + intent + ",handler=" + handler
				+ ",internalInitializeOnly=" + internalInitializeOnly);

		// Refuses a second run while one is in progress; the caller then gets false.
		if(isRunning) {
			SLog.d("lifecycle", "SplashTask already running..");
			return false;
		}

		isRunning = true;
		mExternalHandler = handler;
		mIntent = intent;
		
		mUiContext          = context;
		mApplicationContext = YosemiteApplication.getInstance();
		this.internalInitializeOnly = internalInitializeOnly;
		// internalInitializeOnly skips login, agreement, native library loading and quick-panel
		// setup, and makes start() finish with MSG_LOADING_SUCCESS.
		this.fullInitialize = !internalInitializeOnly;
		
		mResources = mUiContext.getResources();
		mPackageName = mUiContext.getPackageName();

		GlobalErrorHandler.initErrorCodeData(mApplicationContext);
		
		initDeepLink(context, intent);		
		
		this.mobileCodeManager 	= MobileCodeManagerImpl.getInstance();
		this.mDataLoadingManager = DataLoadingManager.getInstance();
		this.mLoginManager    	= LoginManagerImpl.getInstance();

		// The parser must be ready from initDeepLink() before these flags are computed.
		isDeepLinking 			= mDeepLinkParser.isDeepLinkUri();
		performDeeplinking 		= mIsLoadedWithNetwork &&
								  isDeepLinking &&	
								  !mDeepLinkParser.isDeepLinkToHome() && 
								  !AgreementChecker.isBlockingCheckNeeded() &&
								  !mobileCodeManager.isCountryChanged();
		
		// For example, on first launch mIsLoaded is false, so the caller waits. On a later launch
		// after a network load, with no country change and no deep link, it is false, so the
		// caller can go on at once.
		isBlockingOperation 	= !mIsLoaded || !mIsLoadedWithNetwork ||
								  mobileCodeManager.isCountryChanged() ||
								  performDeeplinking;
		
		mobileCodeManager.setDeviceType(YosemiteConfig.isTablet ? "01" : "03");
		
		Thread workerThread = new Thread(_worker_);
		workerThread.start();
		
		if(performDeeplinking) {
			mDeepLinkParser.doDeepLinking(false);
		}

		SLog.d("lifecycle", "SplashTask#execute() return " + isBlockingOperation);
		SLog.d("lifetime", "SplashTask#execute() took " + (System.currentTimeMillis() - loadingTime) + " milis");
		return isBlockingOperation;
	}

	/**
	 * Body of the worker thread. It needs its own Looper so that the Handler created below
	 * receives the task's messages on this thread.
	 */
	Runnable _worker_ = new Runnable() {
		@Override
		public void run() {
			SLog.d("lifecycle", "SplashTask thread running.. " + this);
			
			// Must come before the Handler is created, because a Handler made without a looper
			// binds to the current thread's Looper.
			Looper.prepare();
			myLooper = Looper.myLooper();
			SLog.d("lifecycle", "SplashTask prepared local looper=" + myLooper);
			
			// Fetches the managers passed to LogStatusGetter below, so it must run before the
			// tasks are built.
			initializeStuffs();
			
			YosemiteInitializeTask mainTask =
				new YosemiteInitializeTask(new Handler() {
					@Override
					public void handleMessage(Message msg) {
						SLog.d("lifecycle", "SplashTask thread handleMessage(msg=" + msg + ",msg.what=" + msg.what + ")");
						
						// Any message other than YOSEMITE_INITIALIZE_RESULT, including a status
						// message sent after loading, ends up in start(false, false) and so in
						// MSG_LOADING_FAIL.
						if (msg.what == YosemiteInitializeTask.YOSEMITE_INITIALIZE_STATUS && !mIsLoaded) {
							start(false, false);
							return;
						}
						else if (msg.what == YosemiteInitializeTask.YOSEMITE_INITIALIZE_RESULT) {
							SLog.d("lifecycle", "SplashTask thread InitializeTask finished (loadingTime = "
												+ (System.currentTimeMillis() - loadingTime) + " milis)");
							
							try {
								// A non-INITTASKRESULT obj throws ClassCastException here, which
								// is caught and falls through to start(false, false).
								if (INITTASKRESULT.SUCCESS == (INITTASKRESULT)msg.obj) {
									mIsLoaded = true;
									
									if (isLoadingWithNetwork) {
										mIsLoadedWithNetwork = true;
									}
									
									// The link was already opened in execute(), so start() is
									// skipped and the caller only gets MSG_DEEP_LINKING.
									if (performDeeplinking) {
										SLog.d("lifecycle", "SplashTask thread :: deepLinking already in progress");
										finish(MSG_DEEP_LINKING);
									} else if (isLoadingWithNetwork) {
										start(true, true);
									} else {
										start(true, false);
									}
									
									// Runs after start() or finish() has already reported to the
									// caller.
									mobileCodeManager.detectCountryChange();
									return;
								}
								else if (INITTASKRESULT.FORCE_UPDATE                  == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.NETWORK_CONNECTION_FAIL       == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.COUNTRY_NOT_DETECTED          == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.LOCATION_SERVICE_NOT_ENABLED  == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.MODEL_MISMATCH_FAIL           == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.SERVER_IS_BUSY                == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.COUNTRY_NOT_SUPPORTED         == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.SSL_CERTIFICATE_FAIL          == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.ACCESS_KEY_EXPIRED            == (INITTASKRESULT)msg.obj ||
										 INITTASKRESULT.AGREEMENT_ERROR				  == (INITTASKRESULT)msg.obj) {
									// These results send MSG_NOTHING because the task that failed
									// handles the user-facing outcome itself.
									SLog.d("lifecycle", "SplashTask thread :: remaining process will wholly be handled by tasks");
									finish();
									return;
								}
								else if (INITTASKRESULT.OPTIONAL_UPDATE == (INITTASKRESULT)msg.obj) {
									// Returns without finishing, so the looper stays alive and
									// isRunning stays true until a later result message arrives.
									SLog.d("lifecycle", "SplashTask thread :: wait for optional update choice");
									return;
								}
							} catch (Exception e) {
								SLog.et("lifecycle", e);
							}
						}
						else {
							SLog.d("lifecycle", "SplashTask thread :: something wrong");
						}
						
						start(false, false);
						return;
					}
				});
			
			//1. isLoaded
			//2. country not changed
			//3. network ok
			if (mIsLoaded && mIsLoadedWithNetwork && !mobileCodeManager.isCountryChanged()) {
				// With no network, no sub-tasks are added; the task runs empty, and since
				// isLoadingWithNetwork stays false, success leads to start(true, false).
				if (NetworkStatusMonitor.isNetworkAvailable()) {
					mobileCodeManager.loadLocation();
					
					// On this short path, login is checked only when YosemiteLoginChecker reports
					// it is required; the first-run path always adds the checker.
					if (fullInitialize && YosemiteLoginChecker.isLoginRequired(mLoginManager)) {
						mainTask.addTask(new YosemiteLoginChecker(mLoginManager, mUiContext,
								mUiContext.getSharedPreferences("QuickSetup", Context.MODE_PRIVATE),
								"YosemiteLoginChecker", YosemiteLoginChecker.class.toString(), "Ready"));
					}

					mainTask.addTask(new LogStatusGetter(mUiContext, mobileCodeManager, mWebtrendsManager, mCacheDBManager,
								"LogStatusGetter", LogStatusGetter.class.toString(), "Ready"));

					if (fullInitialize) {
						mainTask.addTask(new AgreementChecker(mUiContext,
								"AgreementChecker", AgreementChecker.class.toString(), "Ready", mDataLoadingManager));
					}
				}
				else {
					mobileCodeManager.loadLocation();
				}
			}
			//Run all sequence for first run
			else {
				mobileCodeManager.loadLocation();

				// The first-run sequence in order: service domain, login, log status, native
				// library, then agreements. Login and agreements are left out when
				// internalInitializeOnly is set.
				mainTask.addTask(ServiceDomainGetter.getInstance(mUiContext, mobileCodeManager, DataLoadingManager.getCenterDomain(),
						"ServiceDomainGetter", ServiceDomainGetter.class.toString(), "Ready"));
				
				if (fullInitialize) {
					mainTask.addTask(new YosemiteLoginChecker(mLoginManager, mUiContext,
							mUiContext.getSharedPreferences("QuickSetup", Context.MODE_PRIVATE),
							"YosemiteLoginChecker", YosemiteLoginChecker.class.toString(), "Ready"));
				}

				mainTask.addTask(new LogStatusGetter(mUiContext, mobileCodeManager, mWebtrendsManager, mCacheDBManager,
							"LogStatusGetter", LogStatusGetter.class.toString(), "Ready"));

				mainTask.addTask(new LibraryGetter(mUiContext, "LibraryGetter", LibraryGetter.class.toString(), "Ready"));

				if (fullInitialize) {
					mainTask.addTask(new AgreementChecker(mUiContext,
							"AgreementChecker", AgreementChecker.class.toString(), "Ready", mDataLoadingManager));
				}
				
				isLoadingWithNetwork = true;
			}

			mainTask.execute();
			// Blocks this thread until finish() quits myLooper.
			Looper.loop();
		}
	};

	/**
	 * Prepares managers and services before the init tasks run. Native libraries, the
	 * screen-layout rotation data and the quick-panel remote are set up only on full
	 * initialization.
	 */
	private void initializeStuffs() {
		RemoteTvServiceHelper.getInstance().bindService();
		mWebtrendsManager	= WebtrendsManagerImpl.getInstance();
		mCacheDBManager		= CacheDBManagerImpl.getInstance();
		mRoomSetupManager 	= ManagerFactory.createRoomSetupManager();
		
		if (fullInitialize) {
			YosemiteLibraryLoader.initialize();
			getScreenLayout();
			showQuickPanelRemocon();
		}
		
		YosemiteApplication.isHomeUserGuideShowed = false;
	}
	
	/**
	 * Reuses the existing parser and replaces its context and URI; the URI is null when the intent
	 * carries no data.
	 */
	private void initDeepLink(Context context, Intent intent) {
		Uri deepLinkUri = intent.getData();
		SLog.d("lifecycle", "init mDeepLinkParser with " + deepLinkUri);

		if (mDeepLinkParser == null) {
			mDeepLinkParser = YosemiteDeepLinkParser.getInstance(context, deepLinkUri);
		} else {
			mDeepLinkParser.setContext(context);
			mDeepLinkParser.setUri(deepLinkUri);
		}		
	}
	
	public void setYosemiteDeepLinkParser(YosemiteDeepLinkParser deepLinkParser) {
		mDeepLinkParser = deepLinkParser;	
	}
	
	public YosemiteDeepLinkParser getYosemiteDeepLinkParser() {		
		return mDeepLinkParser;	
	}

	/**
	 * Refreshes the parser from the given context and intent before returning it.
	 */
	public YosemiteDeepLinkParser getYosemiteDeepLinkParser(Context context, Intent intent) {
		initDeepLink(context, intent);
		return mDeepLinkParser;	
	}

	/**
	 * Returns the flag computed by the latest execute(), not whether the current intent carries a
	 * link.
	 */
	public boolean isDeepLinking(){
		return performDeeplinking;
	}
	
	/**
	 * Reads Configuration.screenLayout through reflection. Any failure is silently ignored and
	 * leaves RotationChecker uninitialized.
	 */
	private void getScreenLayout(){
		try {
			Configuration conf = mUiContext.getResources().getConfiguration();
			Field field = conf.getClass().getDeclaredField("screenLayout");
			int screenLayout = field.getInt(conf);
			RotationChecker.init(screenLayout);
		} catch (Exception e) {
		}
	}
	
	private void showQuickPanelRemocon() {
		boolean isShow = ManagerFactory.createSettingPreferenceManager().getNotificationInfo();
		ManagerFactory.createRemoteControlManager().showQuickpanelRemocon(YosemiteApplication.getInstance(), isShow);		
	}
	
	/**
	 * Shows the error on the external handler's thread. With no handler, nothing is shown.
	 */
	private void handleError(final ErrorCode errorCode, final View.OnClickListener onClick) {
		if(mExternalHandler != null) {
			mExternalHandler.post(new Runnable() {
				@Override
				public void run() {
					GlobalErrorHandler.handleError(mUiContext, errorCode, onClick);
				}
			});
		}
	}
	
	private void finish() {
		finish(MSG_NOTHING);
	}
	
	/**
	 * Clears isRunning first so a new execute() can start. It then quits the worker's looper,
	 * which ends its loop() call, and sends the code to the caller.
	 */
	private void finish(int msg) {
		isRunning = false;
		
		if (myLooper != null) {
			SLog.d("lifecycle", "quit local looper " + myLooper);
			myLooper.quit();
		}
		
		if(mExternalHandler != null) {
			mExternalHandler.sendEmptyMessage(msg);
		}
		
		SLog.d("lifecycle", "SplashTask.finish :: " + MSG_NAME[msg] + " (loadingTime = " + (System.currentTimeMillis() - loadingTime) + " milis)");
	}
	
	public boolean isAgreementNeeded() {
		boolean isAgreementNeeded = AgreementChecker.isBlockingCheckNeeded();
		SLog.d("lifecycle", "SplashTask.isAgreementNeeded :: return " + isAgreementNeeded);
		return isAgreementNeeded;
	}
	
	/**
	 * Called on the worker thread from the task handler. It turns the result into the caller's
	 * final message; the account check and the preference read here only feed the log line.
	 */
	private synchronized void start(boolean isInitialOk, boolean isTermsAndConditionOk) {
		YosemiteApplication.initialized = isInitialOk;
		boolean isSamsungAccountExistOnDevice = isSamsungAccountExistOnDevice();
		SharedPreferences pref = mApplicationContext.getSharedPreferences("Termsandconditions", Context.MODE_PRIVATE);
		
		SLog.d("lifecycle", "SplashTask.start :: isInitialOk:"+isInitialOk+", isTermsAndConditionOk:"+isTermsAndConditionOk
							+ ", isSamsungAccountExistOnDevice:"+isSamsungAccountExistOnDevice
							+ ", isDeepLinking:" + performDeeplinking+ ", pref.getBoolean(\"Ispopup\", false):" + pref.getBoolean("Ispopup", false));
		
		//initial error
		if(!isInitialOk) {
			// start(false, …) always ends with MSG_LOADING_FAIL, whatever the other argument is.
			finish(MSG_LOADING_FAIL);
		}
		else if (!initializeMediaHub()) {
			// This branch does not call finish(), so isRunning stays true and the worker looper
			// keeps running; the dialog's click handler kills the process.
			this.handleError(ErrorCode.CT_YM_SC_0010, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
		else {
			// Runs before any outcome is reported, so the country code and user-guide state are
			// updated for every successful start.
			checkChannelListSetup();
			
			if (internalInitializeOnly) {
				finish(MSG_LOADING_SUCCESS);
			}
			else if(AgreementChecker.isBlockingCheckNeeded()) {
				try {
					// The activity class is loaded by name; if loading or launching fails, the
					// caller gets MSG_LOADING_FAIL instead.
					Intent termsandconditionIntent = new Intent(mUiContext, Class.forName("com.sec.msc.android.yosemite.ui.home.TermsandConditionsActivity"));
					termsandconditionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					termsandconditionIntent.putExtra("launch_from_beginning",true);
					termsandconditionIntent.putExtra("deeplink", mDeepLinkParser.getDeepLinkUri());
					mUiContext.startActivity(termsandconditionIntent);
					// MSG_DEEP_LINKING tells the caller that another activity has taken over; the
					// pending deep-link URI goes along in the "deeplink" extra.
					finish(MSG_DEEP_LINKING);
				} catch (Exception e) {
					SLog.et("lifecycle", "SplashTask.start :: failed to start TermsandConditionsActivity", e);
					finish(MSG_LOADING_FAIL);
				}
			}
			else if(isDeepLinking && !mDeepLinkParser.isDeepLinkToHome()) {
				SLog.d("lifecycle", "isDeepLinking is true && isDeepLinkToHome is false");

				mDeepLinkParser.doDeepLinking(false);
				
				finish(MSG_DEEP_LINKING);
			}
			else {
				finish(MSG_LOADING_SUCCESS);
			}
		}
	}
	
	private boolean isSamsungAccountExistOnDevice() {
		return ManagerFactory.createLoginManager().getAccountNameOnDevice() != null;
	}
	
	/**
	 * Returns false when the CP log configuration is missing or any step throws, for example on a
	 * null host URL. A host value other than PRD, STG or EGSTG leaves the server type unchanged.
	 */
	private boolean initializeMediaHub() {
		boolean success = true;
		
		try {
			LogConfigList logConfigList = ManagerFactory.createCPManager().getLogConfigList();
			
			if(logConfigList == null) {
				throw new Exception("logConfigList is null");
			}

			String hostUrl = logConfigList.getCpHostUrl();

			if (hostUrl.equals("PRD")) {
				MediaHubUtils.setSrvType(0);
			} else if (hostUrl.equals("STG")) {
				MediaHubUtils.setSrvType(1);
			} else if (hostUrl.equals("EGSTG")) {
				MediaHubUtils.setSrvType(2);
			}

			// Unified billing and unified payment method are always set to the same value as
			// mSupportUPS.
			if (true == MediaHubUtils.mSupportUPS) {
				MediaHubUtils.setSupportUnifiedBilling(true);
				MediaHubUtils.setSupportUnifiedPaymentMethod(true);
			} else {
				MediaHubUtils.setSupportUnifiedBilling(false);
				MediaHubUtils.setSupportUnifiedPaymentMethod(false);
			}
			
			MediaHub.getInstance(mApplicationContext);
		} catch (Exception e) {
			SLog.et("lifecycle", e.getMessage(), e);
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Keeps the stored country code in step with the detected one. Any exception is logged and
	 * skipped, so start() goes on.
	 */
	private void checkChannelListSetup() {
		try {
			ISettingPreferenceManager settingManager = ManagerFactory.createSettingPreferenceManager();
			if (!mRoomSetupManager.isRoomSetuped()) {
				SLog.d("lifecycle", "SplashTask.checkChannelListSetup :: isChannelListSetup is false. setUserGuideConfirmed as false");
				settingManager.setUserGuideConfirmed(false);
			}

			String prevCountry = settingManager.getCountryCode();
			IMobileCodeManager mobileManager = ManagerFactory.createMobileCodeManager();
			String currentCountry = mobileManager.getCountryCode();
			// A null or empty current code leaves the stored code and the channel list as they
			// are.
			if (currentCountry == null || currentCountry.equals("")) {
				SLog.d("lifecycle", "SplashTask.checkChannelListSetup :: couldn't get current countrycode !!!!!!!");
			} else {
				settingManager.setCountryCode(currentCountry);
				// For example, a stored "US" and a detected "GB" store "GB", reset the channel
				// list and clear the user-guide flag. With no stored code, "GB" is only stored.
				if (prevCountry != null && !prevCountry.equals(currentCountry)) {
					SLog.d("lifecycle", "SplashTask.checkChannelListSetup :: resetChannellist because country code changed from " + prevCountry + " to " + currentCountry);
					settingManager.resetChannellist();
					settingManager.setUserGuideConfirmed(false);
				}
			}
		} catch (Exception e) {
			SLog.et("lifecycle", e.getMessage(), e);
		}
	}
}
