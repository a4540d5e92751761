/*
 * Base class for the app's screens: it joins each activity's lifecycle to a shared data-loading
 * service, TV discovery and authentication events, a sign-in gate and an optional slide-out drawer
 * menu with a custom action bar. A subclass calls retriveMetaData or retriveImageData. Each
 * request gets an id and metadata requests are remembered in mRequestMap. Replies come back
 * through the handler built in dataLoadingEventHandle and reach the abstract parse hooks. onResume
 * subscribes and registers the TV listeners, and onPause undoes this only when
 * mIsProcessedRegister shows that onResume got that far. startActivity holds back intents for
 * screens in the loginlist resource until sign-in succeeds, and drawer navigation runs through
 * setRunnableObject only after the drawer has closed.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.YosemiteBroadcastListener;
import com.sec.msc.android.yosemite.YosemiteBroadcastReceiver;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.cache.DrawableCacher;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvAuthenticateListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvConnectedListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvStatusChangedListener;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingEventHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.ParcMessage;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MetaDataBase;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.ui.accountsettings.AccountSettingsListMenuActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.drawermenu.AnimationLayout;
import com.sec.msc.android.yosemite.ui.common.drawermenu.DrawerMenuAdapter;
import com.sec.msc.android.yosemite.ui.common.drawermenu.DrawerMenuEntity;
import com.sec.msc.android.yosemite.ui.common.help.HelpManager;
import com.sec.msc.android.yosemite.ui.common.popup.TvConnectionDialog;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageDispatcher;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.purchased.leftmenu.PurchasedListMenuActivity;
import com.sec.yosemite.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply parseResponseMetaData, parseResponseImageData, recoveryUnloadedImage and
 * setCurrentPath. The instance is also passed as the data observer to clearApplicationUserData in
 * onNewIntent, and as the DrawableCacher listener in onCreate.
 */
public abstract class YosemiteActivity extends YosemiteCommonActivity implements DrawableCacher.CachedDrawableListener, YosemiteBroadcastListener, IPackageDataObserver, AnimationLayout.DrawerMenuListener {

    
    public static interface ResumeListner {
        public void onResumed(Activity activity);
    }
    
    /**
     * Handler values for the dual view state of the connected TV.
     */
    private static final int BRING_FROM_TV_AVAILABLE = 3;
    /**
     * Also the starting value of CURRENT_TV_CONNECTION_STATE, so a first report that dual view is
     * unavailable sends no message and does not rebuild the menu.
     */
    private static final int BRING_FROM_TV_UNAVAILABLE = 4;

    protected static final int CHANNELS_LOADING_COUNT = 30;
    protected static final int MOVIES_LOADING_COUNT = 30;
    protected static final int TVSHOWS_LOADING_COUNT = 30;
    protected static final String FAVORITE_Y = "Y";
    protected static final String RESULTCODE_OK = "0";
    /**
     * Compared with the system TIME_12_24 setting in isHourFormat12.
     */
    private static final String HOUR_FORMAT_12 = "12";

    private static final String LOG_TAG = YosemiteActivity.class.getSimpleName();
    
    protected Context mContext;
    
    /**
     * Set from getResources in onCreate; it stays null when onCreate takes the restart path.
     */
    protected Resources rs = null;
	
    /**
     * Holds the DeepLinkFlag extra of the starting intent, or the "N" flag when the extra is
     * absent; only written in the code shown.
     */
    private String isDeepLink;
    
    /**
     * Used only for the dual view status listener; tvBroadcastCatcher below carries the
     * authenticate and connected listeners.
     */
    private TvBroadcastCatcher mCatcher;
    
    /**
     * Static, so one value is shared by every instance of every subclass: a state change seen by
     * one screen suppresses the same message in the others until the state flips again.
     */
    private static int CURRENT_TV_CONNECTION_STATE = BRING_FROM_TV_UNAVAILABLE;

	/**
	 * An image URL ending with this marker signals that an image batch is done; it is not cached
	 * as an image.
	 */
	private static final String IMAGE_LOADING_FINISHED = "FINISH";
    /**
     * Request ids take the form sequence<>function or sequence<>function<>subFunction; splitting
     * "7<>movies<>new" on it gives function "movies" at index 1 and subFunction "new" at index 2.
     */
    private static final String REQUEST_ID_DELIMITER = "<>";
    /**
     * Delay time before the connecting dialog is shown while waiting for the authentication from TV.
     */
    private static final int FIVE_SECONDS = 5 * 1000;
    
    /**
     * Delay time for ProgressDialog when waiting the TVConnectionLib's authentication)
     */
    private static final int SIXTY_SECONDS = 60 * 1000;
    
    /**
     * Handler value to Connect And Authenticate With TV.
     */
    private static final int TV_HANDLER_DISCOVERY_FINISHED	= 0;
    /**
     * AUTH_DIALOG_DELAY fires FIVE_SECONDS after onTryAuthenticate; AUTH_DIALOG_TIME_OUT fires
     * SIXTY_SECONDS after the guide dialog appears and closes it.
     */
    private static final int TV_HANDLER_AUTH_DIALOG_DELAY   = 1;
    private static final int TV_HANDLER_AUTH_DIALOG_TIME_OUT = 2;

    /**
     * True on any API level above 8; turnOnStrictMode also requires a debuggable build.
     */
    public static final boolean SUPPORT_STRICT_MODE = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    
    /**
     * Last TV connected state this screen knows; onResume compares it with the connection manager
     * and rebuilds the options menu only when the two differ.
     */
    private boolean mLastTvConnectionStatus = false;
	/**
	 * Built once on first use in showConnectingDialog and reused for every later authentication
	 * attempt.
	 */
	private Dialog mConnectingDialog = null;
	
	// Factory Class and Manger
	private DataLoadingManager mDataLoadingManager = null;
	private DataLoadingEventHandler mDataLoadingEventHandler = null;
	/**
	 * Messenger id stamped on each request so that replies reach this screen's handler;
	 * subscribeDataLodingManager makes a new one each time it runs.
	 */
	private String mDataLoadingManagerHandleId = null;
	
	/**
	 * The managers are created with the instance, before onCreate, so they exist even when
	 * onCreate takes the restart path.
	 */
	protected ILoginManager mLoginManager = ManagerFactory.createLoginManager();
	private IConnectionManager mConnectionManager = ManagerFactory.createConnectionManager();
	
	/**
	 * Separate from mCatcher; its listeners are registered in onResume and removed in onPause.
	 */
	private TvBroadcastCatcher tvBroadcastCatcher = BroadcastCatcherFactory.createTvBroadcastCatcher();
	
	protected IWebtrendsManager mWebtrendsManager = ManagerFactory.createWebtrendsManager();
	
	/**
	 * Maps a metadata request id to its argument and parameter, so onResume can resend requests
	 * that got no reply while the screen was away. Entries are removed only when an image message
	 * carrying the same id ends with the finish marker.
	 */
	private HashMap<String, RequestStatus> mRequestMap = new HashMap<String, RequestStatus>();
	/**
	 * Per-instance counter shared by metadata and image requests. It is incremented inside
	 * synchronized methods, so ids within one screen stay distinct.
	 */
	private int REQUEST_ID_SEQUENCE = 0; 
	
	/**
	 * Set at the end of onResume's registering branch. onPause undoes the registrations only when
	 * it is true, so a pause after a restart-path resume skips them.
	 */
	private boolean mIsProcessedRegister = false;
	/**
	 * Intent to start instead of HomeScreenActivity when the process has to be restarted.
	 */
	protected Intent mActivityDependentIntent = null;
	/**
	 * Listens for TV status changes such as dual view availability.
	 */
	private final TvStatusEventHandler mTvStatusEventHandler = new TvStatusEventHandler();

	/**
	 * Stops a second device-discovery thread from starting while one is running; it is cleared
	 * when TV_HANDLER_DISCOVERY_FINISHED is handled.
	 */
	private boolean mIsTvConnectionDialogShowing = false;
	
	/**
	 * Set by onBackPressed on drawer screens; onPause then reports the app exit and stops the
	 * service when BigData is enabled.
	 */
	private boolean isComingFromDoubleBack;
	
	/**
	 * Progress Dialog
	 */
	private boolean mIsProgressDialogCanceled = false;

	/** When activity is in drawer menu extended state, it will set true */
	protected boolean mIsDrawerExtended = false;

	/**
	 * Static reference to the most recently resumed drawer screen; written in onResume and never
	 * cleared here.
	 */
	public static Context sLastContext;

	/**
	 * Web Image Dispatcher instance
	 */
	private WebImageDispatcher mWebImageDispatcher = null;

	/**
	 * Intent that created the screen, read in onCreate only for the lifecycle log.
	 */
	private Intent callingIntent = null;
	/**
	 * True between onResume and onPause; it decides whether the exit toast is shown for broadcast
	 * 8.
	 */
	public boolean mIsActivatedActivity = false;
	/**
	 * Null until onCreate's normal branch runs, which is why onResume checks it before use.
	 */
	private PowerManager mPowerManager = null;
	
	/**
	 * Path read from the path manager in onCreate, before this screen sets its own, and given back
	 * through setFavoritePath on every resume.
	 */
	private String previousPath = "";
	
	/**
	 * Cached once in onCreate and read by TvStatusEventHandler.
	 */
	private boolean isDualViewSupportedOnMobile = false;
	
	/**
	 * Set by requestLogin and cleared when the login result is 1001 or 1006; the 1000 branch
	 * leaves it unchanged.
	 */
	protected boolean mIsLoginning = false;
    /**
     * A subclass sets this to true so that onCreate and onResume skip the restart check while the
     * application is not yet initialized.
     */
    protected boolean mIsLaunchActivity = false;
    
    /**
     * Intent held back by startActivity until sign-in succeeds. It is started and cleared on login
     * result 1000, and cleared when the user picks sign-in from the menu.
     */
    private Intent mSavedIntentForLogin = null;
    
    public static final String YOSEMITE_DEEPLINK_FLAG_FALSE = "N";
	public static final String YOSEMITE_DEEPLINK_FLAG_TRUE = "Y";
    
	protected static final String EXTRA_IS_DEEP_LINK = "DeepLinkFlag";
    
	public static String sProductType = "";

	/**
	 * Set only by setDrawerMenuContentView; each read of it in this class is guarded by
	 * mHasDrawerMenu.
	 */
	protected AnimationLayout mAnimationLayout;

	/**
	 * Two receiver instances: the first listens for the app's own broadcast action and is
	 * registered in onCreate; the second listens for media events and is registered only when
	 * registerDeviceBroadCastReceiver is called. onDestroy unregisters whichever exists.
	 */
	private YosemiteBroadcastReceiver mYosemiteBroadcastReceiver;
	private YosemiteBroadcastReceiver mDeviceBroadcastReceiver;

	private DialogFragment newFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The starting intent is only read here for the lifecycle log that follows.
        callingIntent = getIntent();
        String action = callingIntent.getAction();
        int flags = callingIntent.getFlags();
        Uri data = callingIntent.getData();
        String type = callingIntent.getType();
        SLog.d("lifecycle", getLocalClassName() + ".onCreate called by " + getCallingPackage()
                + " with action:" + action + ", flags:" + flags + ", data:" + data + ", type:" + type);

        super.onCreate(savedInstanceState);

        // A screen in a process that was recreated without application initialization, other than
        // a launch activity, redirects through restartApp and skips all setup below. rs, mCatcher,
        // mPowerManager, mContext and the receiver then stay unset.
        if (mIsLaunchActivity == false && YosemiteApplication.initialized == false) {
            restartApp();
        } else {
            previousPath = mWebtrendsManager.getPath();
            
            // Empties the shared drawable cache and makes this screen its listener, so every new
            // screen starts with an empty cache and asynchronous cache hits arrive in
            // onCachedDrawableReady here.
            DrawableCacher.getInstance().clearCache();
            DrawableCacher.getInstance().setCachedDrawableListner(this);
            
            if (getActionBar() != null) {
                getActionBar().setDisplayHomeAsUpEnabled(true);
            }
            
            rs = getResources();
            
            // A missing DeepLinkFlag extra becomes the "N" flag in the next step.
            isDeepLink = getIntent().getStringExtra(YosemiteActivity.EXTRA_IS_DEEP_LINK);
            
            if (isDeepLink == null) {
                isDeepLink = YosemiteActivity.YOSEMITE_DEEPLINK_FLAG_FALSE;
            }
            
            // Registered with the dual view status listener in onResume only when the phone
            // supports dual view.
            mCatcher = BroadcastCatcherFactory.createTvBroadcastCatcher();
            
            /** Registers the YosemiteBroadCastReceiver during an onCreate */
            registerYosemiteBroadCastReceiver();
            
            // Kept for the handlers and listeners that need a Context for error dialogs and
            // network checks.
            mContext = this;
            
            /** Web Image dispatcher initialized */
            mWebImageDispatcher = new WebImageDispatcher(this);
            
            /** To check whether is application interactive. */
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            
            // Read once, so a change in support after creation is not seen by
            // TvStatusEventHandler.
            isDualViewSupportedOnMobile = mConnectionManager.isDualViewSupportedOnMobile();
        }
    }
	
    /**
     * Try to restart application.
     */
    protected void restartApp() {
        // With no dependent intent set, starts HomeScreenActivity with CLEAR_TOP and SINGLE_TOP so
        // that an existing home instance is reused. A subclass can set mActivityDependentIntent
        // before this class's onCreate runs to restart somewhere else. Both branches finish this
        // screen.
        if (mActivityDependentIntent == null) {
            SLog.d("lifecycle", "process is uninitialized. starting from HomeScreenActivity..");
            Intent intent = new Intent(this, HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            SLog.d("lifecycle", "process is uninitialized. starting " + mActivityDependentIntent);
            startActivity(mActivityDependentIntent);
            finish();
        }
    }

	/*
	*if activity is already running with intent having "clear top" flag
	*activity gives a callback to new intent instead of recreating new activity instance
	*/
	@Override
	protected void onNewIntent(Intent intent) {
	    int flags = intent.getFlags();
	    String callingPkg = getCallingPackage();
        SLog.d("lifecycle", getLocalClassName() + " onNewIntent by " + callingPkg + 
                " with action:" + intent.getAction() + ", flags:" + flags + ", data:" + intent.getData() + ", type:" + intent.getType());

        super.onNewIntent(intent);
        
		// check opt out flag to clear the app data
		boolean isOptout = intent.getBooleanExtra("OPT_OUT", false);
		// When the OPT_OUT extra is true, deletes the cache directory and asks the system to clear
		// all of the app's user data, with this screen as the observer. The screen finishes and
		// the process is killed only when the system accepts that request.
		if (isOptout) {
			// get cache
			File cache = getCacheDir();
			// delete cache folder
			cache.delete();
			
			//user data..
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			boolean isFinish = am.clearApplicationUserData(this.getPackageName(), this);
			
			// finish the current activity and kill the process
			if (isFinish) {
				finish();
				Process.killProcess(Process.myPid());
			}
		}
	}
	
	@Override
	public void onBackPressed() {
	    // On drawer screens back does not pop the screen. It broadcasts message 15, which
	    // onYosemiteBroadCastReceived answers with finish() in every registered screen, and marks
	    // the exit so onPause can report it.
	    if (mHasDrawerMenu) {
			if (mPeelRemoteLaunched == true) {
				mPeelRemoteLaunched = false;
			}

			isComingFromDoubleBack = true;
			// finish application
            sendYosemiteBroadcastMessage(15);
        } else {
            super.onBackPressed();
        }
        
    }
	
	@Override
    protected void onResume() {
        SLog.d("lifecycle", getLocalClassName() + ".onResume called");
        super.onResume();
        // The Wi-Fi receiver is registered on every resume, before the restart check below.
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(wifiStatusReceiver, wifiFilter);

        mIsActivatedActivity = true;

        if (mIsLaunchActivity == false && YosemiteApplication.initialized == false) {
            restartApp();
        } else {

            // A country change detected while the screen was away shows the restart dialog.
            if (MobileCodeManagerImpl.getInstance(this).isCountryChanged()) {
                onCountryChanged();
            }

            // Initializes the native library again only when a connection is available, the
            // library is not yet initialized and the screen is on. The loading popup is shown and
            // dismissed around that call on the main thread.
            if (mConnectionManager != null && mPowerManager != null && mConnectionManager.isConnectionAvailable()) {
                boolean isInit = mConnectionManager.isInitializeYosemiteLibrary();
                boolean isScreenOn = mPowerManager.isScreenOn();
                SLog.d(LOG_TAG, "isInitializeYosemiteLibrary : " + isInit);
                SLog.d(LOG_TAG, "isScreenOn : " + isScreenOn);

                if (isInit == false && isScreenOn) {
                    SLog.d(LOG_TAG, "try initializeYosemiteLibrary..");
                    showLoadingPopUp();
                    mConnectionManager.initializeYosemiteLibrary();
                    dismissLoadingPopUp();
                }
            }

            // Must match the same check in onPause, which removes the listener registered here.
            if (mConnectionManager.isDualViewSupportedOnMobile()) {
                mCatcher.registerTvStatusChangedListener(mTvStatusEventHandler);
            }

            // A new handle id is made on every resume, so the resend loop below stamps old
            // requests with the current id.
            subscribeDataLodingManager();

            mIsProcessedRegister = true;

            // Paired with the unregister calls in onPause.
            tvBroadcastCatcher.registerTvAuthenticateListener(tvAuthenticateListener);
            tvBroadcastCatcher.registerTvConnectedListener(tvConnectedListener);

            // If broadcast 14 reported a TV app launch while the screen was away, opens the remote
            // on return and moves the flag from the TV app to the remote.
            if (mTvAppLaunched){
                launchRemocon();
                mTvAppLaunched = false;
                mPeelRemoteLaunched = true;
            }
            
            // if metadata has not been loaded yet, re-retrieve it.
            Collection<RequestStatus> requestStatusCollection = mRequestMap.values();
            // For each remembered request, one whose metadata already arrived calls
            // recoveryUnloadedImage, once per such entry. The others are sent again with the
            // current handle id.
            for (RequestStatus requestStatus : requestStatusCollection) {
                if (requestStatus.isMetaDataLoaded == true) {
                    SLog.d(LOG_TAG, "recoveryUnloadedImage");
                    recoveryUnloadedImage();
                } else {
                    SLog.d(LOG_TAG, "re-retriveMetaData");
                    requestStatus.arg.setMessengerId(mDataLoadingManagerHandleId);
                    mDataLoadingManager.retrieveMetaData(requestStatus.arg, requestStatus.param);
                }
            }

            // Rebuilds the menu only if the connection changed while the screen was away.
            if (mLastTvConnectionStatus != mConnectionManager.isConnected()) {
                mLastTvConnectionStatus = mConnectionManager.isConnected();
                invalidateOptionsMenu();
            }

            // Only drawer screens subscribe to autocomplete events and become sLastContext.
            if (mHasDrawerMenu) {
                mYosemiteMenuManager.subscribeAutocompleteHandleEvent();
                sLastContext = this;
            }

            // Restores the path captured in onCreate before this screen records its own path
            // through setCurrentPath.
            mWebtrendsManager.setFavoritePath(previousPath);

            // Subclass hook, called last so that it follows the path restore above.
            setCurrentPath();
        }
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onDestroy() {
        SLog.d("lifecycle", getLocalClassName() + " destroyed");
		super.onDestroy();
		
		// Both helpers check for null, so a screen that never created a receiver skips that call.
		unRegiterYosemiteBoradCastReceiver();
		unRegisterDeviceBoradCastReceiver();
	}
	
	@Override
	public void setContentView(int layoutResID) {
	    // Drawer mode is decided on every call by looking up the concrete class's simple name in
	    // the create_drawer_menu resource. Drawer screens wrap the layout, and other screens use
	    // it as is.
	    mHasDrawerMenu = createDrawerMenu();
		if (mHasDrawerMenu) {
	        setDrawerMenuContentView(layoutResID);
		} else {
		    super.setContentView(layoutResID);
		}
	}
	
    /**
     * Lets a caller force drawer mode whatever the resource list says. Passing false leaves
     * mHasDrawerMenu unchanged and sets the plain layout.
     */
    public void setContentView(int layoutResID, boolean forceDrawerMenu) {
        if (forceDrawerMenu) {
            mHasDrawerMenu = true;
            setDrawerMenuContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

	protected void setDrawerMenuContentView(int layout) {
		View actionBarView = getLayoutInflater().inflate(R.layout.custom_actionbar_layout, null);
		
		mActionBarParentLayout = (FrameLayout)actionBarView.findViewById(R.id.actionbar_parent_layout);
		// The action bar parent takes focus at once; onSidebarClosed gives it focus again for the
		// same layout.
		mActionBarParentLayout.requestFocus();
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(actionBarView);
		
		mAnimationLayout = new AnimationLayout(this, null);
		View.inflate(this, layout, mAnimationLayout);
		View.inflate(this, R.layout.common_drawermenu_layout_a, mAnimationLayout);
		mAnimationLayout.setChildView();
		
		// Calls the View overload, not this int override, so drawer setup is not entered again.
		setContentView(mAnimationLayout);
		
		// setCustomActionBarMenu reads getActionBar().getCustomView() and finds the search box in
		// the content view, so it must run after setCustomView and setContentView above.
		setCustomActionBarMenu();
		createDrawerMenuList();
	}

	/**
	 * Fills the drawer menu list.
	 */
	private void createDrawerMenuList() {
		// Builds five fixed entries, each carrying a DrawerMenu value that the click listener
		// passes to the menu manager. Icon 05 goes with movies and icon 04 with TV shows.
		Resources resource = getResources();
		List<DrawerMenuEntity> menuList = new ArrayList<DrawerMenuEntity>();
		
		menuList.add(new DrawerMenuEntity(resource.getString(R.string.common_title_justforyou), 
				resource.getDrawable(R.drawable.list_icon_01), YosemiteMenuManager.DrawerMenu.DRAWER_MENU_HOME));
		    menuList.add(new DrawerMenuEntity(resource.getString(R.string.common_title_favorites), 
		        resource.getDrawable(R.drawable.list_icon_02), YosemiteMenuManager.DrawerMenu.DRAWER_MENU_FAVORITES));
		    menuList.add(new DrawerMenuEntity(resource.getString(R.string.common_title_featured), 
				resource.getDrawable(R.drawable.list_icon_03), YosemiteMenuManager.DrawerMenu.DRAWER_MENU_FEATURED));
		    menuList.add(new DrawerMenuEntity(resource.getString(R.string.common_title_movies), 
				resource.getDrawable(R.drawable.list_icon_05), YosemiteMenuManager.DrawerMenu.DRAWER_MENU_MOVIES));
		    menuList.add(new DrawerMenuEntity(resource.getString(R.string.common_title_tvshows), 
				resource.getDrawable(R.drawable.list_icon_04), YosemiteMenuManager.DrawerMenu.DRAWER_MENU_TVSHOWS));
		
		ListView mDrawerMenuList = (ListView) mAnimationLayout.findViewById(R.id.sidebar_list);
		mDrawerMenuList.setAdapter(new DrawerMenuAdapter(this, R.layout.drawer_menu_item_layout, R.layout.drawer_menu_category_layout, menuList));
		// Single choice mode keeps one row checked to show the current section.
		mDrawerMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerMenuList.setOnItemClickListener(mItemClickListener);
	}
	
	/**
	 * Handles clicks on drawer menu items.
	 */
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The entity is read from the adapter rather than found by position arithmetic, so the
			// menu index travels with each row.
			DrawerMenuEntity entity = (DrawerMenuEntity)parent.getItemAtPosition(position);
			YosemiteMenuManager.DrawerMenu index = entity.getMenuIndex();
			mYosemiteMenuManager.onDrawerItemSelected(index);
		}
		
	};
	
	@Override
	public void onSidebarOpened() {
		// Read by subclasses through the protected flag to know the drawer is open.
		mIsDrawerExtended = true;
	}

	@Override
	public void onSidebarClosed() {
		// Closing the drawer hides the keyboard, empties the search box and resets focus. It then
		// runs any action queued by setRunnableObject, so navigation happens only after the close
		// animation. Touch is enabled again last, because setRunnableObject disables it when it
		// closes the drawer.
		showKeyboard(mSearchEdit, false);
		mSearchEdit.setText("");
		/** 
		 * Disabled menus would be focused instantly on side menu closed,
		 * so the focus is set to the action bar layout.
		 */
		mActionBarParentLayout.requestFocus();
		
		mIsDrawerExtended = false;
		
		// The action is cleared after running, so it cannot run twice on a later close.
		if (mRunnableIntent != null) {
		    mRunnableIntent.run();
		    mRunnableIntent = null;
		}
		mAnimationLayout.setTouchEnable(true);
	}
	
	/**
	 * In case Drawablecacher is asynchronous then this method will be used
	 * when its retrieved from the backend.
	 */
	@Override
	public void onCachedDrawableReady(String url) {
	    // Asynchronous cache hits use the same image hook with empty function and subFunction,
	    // whereas handler results may pass null for them.
	    parseResponseImageData(url, "", "");
	}

	@Override
	protected void onPause() {
	    SLog.d("lifecycle", getLocalClassName() + " paused");
		super.onPause();
		
		/** Pending TV auth dialog message is cleared on pause. */
		tvConnectionHandler.removeMessages(TV_HANDLER_AUTH_DIALOG_DELAY);
		
        // Cleared before the unregister block, so a broadcast 8 arriving from now on finishes
        // without a toast.
        mIsActivatedActivity = false;

		// True only after a complete onResume, so a screen paused after the restart path skips
		// every unregister call below.
		if(mIsProcessedRegister){
			
		    // FLOW JUST FROM onResume, Not onCreate
			tvBroadcastCatcher.unregisterTvAuthenticateListener(tvAuthenticateListener);
			tvBroadcastCatcher.unregisterTvConnectedListener(tvConnectedListener);

	        if (mConnectionManager.isDualViewSupportedOnMobile()) {
	            mCatcher.unregisterTvStatusChangedListener(mTvStatusEventHandler);
	        }
			
			unsubscribeDataLoadingManager();
			mIsProcessedRegister = false;
			
			if(mHasDrawerMenu == true){
				mYosemiteMenuManager.unSubscribeAutocompleteHandleEvent();
			}
			
			// The exit is reported only when the pause follows a back press on a drawer screen.
			if (isComingFromDoubleBack && YosemiteConfig.isBigDataEnabled) {
				BigDataEventManager.getInstance().doAppExitAndStopService(this);
			}
			unregisterReceiver(wifiStatusReceiver);
       	}
	}
	

	/**
	 * @see android.app.Activity#onKeyDown(int, KeyEvent)
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // if there's an onKeyDown on the child Activity, then here it goes.
        boolean _isPress = true;
        // Call the sidebar manually. 
        
        if (keyCode == KeyEvent.KEYCODE_BACK && mHasDrawerMenu && mAnimationLayout.isOpened() == true) {
            // Back key closes the opened drawer
            mAnimationLayout.closeMenu(true);
            return _isPress;
        }
        
        // A long press of the menu key opens the drawer if it is closed, focuses the search box,
        // shows the keyboard and returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU && mHasDrawerMenu && event.isLongPress()) {

            if (mAnimationLayout.isOpened() == false) {
                mAnimationLayout.openMenu(true);
            }
            openSearchView();
            _isPress = false;
            return _isPress;
        }
        // Directional and enter keys return true without reaching super, so they are consumed
        // here; any other key returns super's result.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            break;
        default:
            _isPress = super.onKeyDown(keyCode, event);
            break;
        }
        return _isPress;
    }

	
	/**
	 * Singleton for the Data Loading Manager
	 */
	private void subscribeDataLodingManager() {
		// Gets the singleton, builds the handler on the manager's main looper and registers it
		// under a new unique id. unsubscribeDataLoadingManager later removes the registration with
		// that same id.
		mDataLoadingManager = DataLoadingManager.getInstance(this);
		dataLoadingEventHandle();
		mDataLoadingManagerHandleId = mDataLoadingManager.makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_COMMON");
		mDataLoadingManager.subscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_SUBSCRIBE", null, mDataLoadingEventHandler, mDataLoadingManagerHandleId);
	}
	
	private void unsubscribeDataLoadingManager(){
		// Uses the id stored by the latest subscribe, so it must follow a subscribe in the same
		// resume cycle.
		mDataLoadingManager.unsubscribeControlHandleEvent("com.sec.msc.android.common.uitlsEVENT_HANDLER_UNSUBSCRIBE", null,
        mDataLoadingManagerHandleId);
	}
	
	private void dataLoadingEventHandle() {
		// The handler is bound to DataLoadingManager's main looper, so the subclass parse hooks
		// run there.
		mDataLoadingEventHandler = new DataLoadingEventHandler(DataLoadingManager.getMainLooper()) {

			@Override
			public void handleEventMessage(ParcMessage cvm) {
				// check validation
				if (cvm == null) {
					return;
				}
				int type = cvm.getMsgType();
				Bundle resBundle = cvm.getBundle();
				String requestId = resBundle.getString("request_id");

				SLog.d(LOG_TAG, requestId + "");
				// Only message type 3 is handled; its event id chooses between metadata handling
				// and image handling.
				switch (type) {
				case 3:
					String eventId = cvm.getEventID();
					String function = null, subFunction = null;
					if (eventId.equals("MSG_EVENT_ID_RESULT_META_DATA")) {

						IResponseInfo responseInfo = (IResponseInfo) cvm.getObject();
						if (responseInfo != null) {
							// get meta data result
							try {
								MetaDataBase metaDataBase = responseInfo.getMetaDatabase();
								if (metaDataBase != null) {
									// A nonzero result code goes to GlobalErrorHandler. A code
									// that is not a number throws NumberFormatException, which the
									// catch logs, and parsing then continues.
									int errorCode = Integer.parseInt(metaDataBase.getResultCode());
									String errorMessage = metaDataBase.getResultMessage();
									if (errorCode != 0) {
										GlobalErrorHandler.handleServerError(YosemiteActivity.this, errorCode, errorMessage);
									}
								} else {
									SLog.w(LOG_TAG, "metaDataBase is null");
								}
							} catch (Exception e) {
								SLog.et(LOG_TAG, e.getMessage(), e);
							}
							
							// The subclass hook runs even when the result code reported a server
							// error.
							parseResponseMetaData(responseInfo, responseInfo.getMainCategory(), responseInfo.getSubCategory());
							
							SLog.d(LOG_TAG, "requestMap try to update " + requestId);
							// Marking the request loaded makes onResume call recoveryUnloadedImage
							// instead of sending it again.
							RequestStatus requestStatus = mRequestMap.get(requestId);
							if (requestStatus != null) {
								requestStatus.isMetaDataLoaded = true;
							}
						} else {
                            // A null response shows the network error when offline. Otherwise it
                            // shows the server error, unless the request id contains
                            // "productbygenre". In both cases the subclass then gets null for all
                            // three arguments.
                            if (NetworkStatusMonitor.isNetworkAvaible(mContext) == false) {
                                GlobalErrorHandler.handleError(YosemiteActivity.this, ErrorCode.CT_YM_NW_0001);
                            } else if (!requestId.contains("productbygenre")) {
                                GlobalErrorHandler.handleError(YosemiteActivity.this, ErrorCode.CT_YM_SC_0002);
                            }
							parseResponseMetaData(null, null, null);
						}

					} else if (eventId.equals("MSG_EVENT_ID_RESULT_IMAGE_DATA")) {

						String url = resBundle.getString("BUNDLE_STRING_IMAGE_URL");
                        if (requestId != null) {
                            // Recovers function and subFunction from the id: "12<>movies" gives
                            // function "movies" and leaves subFunction null.
                            String[] requestIdSplited = requestId.split(REQUEST_ID_DELIMITER);
                            function = requestIdSplited.length > 1 ? requestIdSplited[1] : null;
                            subFunction = requestIdSplited.length > 2 ? requestIdSplited[2] : null;
                        }
                        
						if (url != null) {
							// The finish marker ends an image batch, calls onImageLoadingFinished
							// and drops the matching map entry.
							if (url.endsWith(IMAGE_LOADING_FINISHED)) {
							    onImageLoadingFinished(function, subFunction);
								SLog.d(LOG_TAG, "requestMap remove " + Null.NVL(requestId));
								mRequestMap.remove(requestId);
							} else {
								// The image is cached before the subclass hook runs, so the hook
								// can read it back from DrawableCacher by URL.
								DrawableCacher.getInstance().putDrawable(url, (Drawable) cvm.getObject());
                                parseResponseImageData(url, function, subFunction);
							}
						}
					}
					break;
				default:
					break;
				}
			}

		};
	}

	/**
	 * Requests meta data. The request id is built from a sequence number, the function
	 * and the sub category, separated by {@link #REQUEST_ID_DELIMITER}.
	 */
    protected synchronized void retriveMetaData(IRequestArgument arg, ICommonParameter param) {
		String function = arg.getFunction();
		String subFunction = param.getSubcategory();

		// With the counter at 4, function "movies" and subcategory "new", the id is
		// "4<>movies<>new"; with a null subcategory it is "4<>movies".
		String requestId = (REQUEST_ID_SEQUENCE++) + REQUEST_ID_DELIMITER + function
				+ (subFunction != null ? REQUEST_ID_DELIMITER + subFunction : "");
		arg.setRequestId(requestId);
		RequestStatus requestStatus = new RequestStatus(arg, param);
		// Stored before sending, so the reply can mark it loaded and onResume can resend it if no
		// reply came.
		mRequestMap.put(requestId, requestStatus);
		// Subscribes on demand when a request is made before the first onResume.
		if (mDataLoadingManager == null) {
			subscribeDataLodingManager();
		}
		// The messenger id is set after any subscribe above, so it is never read before a handle
		// id exists.
		arg.setMessengerId(mDataLoadingManagerHandleId);
		mDataLoadingManager.retrieveMetaData(arg, param);
	}

	protected synchronized void retriveImageData(ArrayList<String> urlList, IRequestArgument arg) {
		
		arg.setMessengerId(mDataLoadingManagerHandleId);
		String function = arg.getFunction();
		// Unlike metadata requests, image ids carry no subFunction and are not stored in
		// mRequestMap, so onResume never resends them.
		String requestId = (REQUEST_ID_SEQUENCE++) + REQUEST_ID_DELIMITER + function;

		mDataLoadingManager.retrieveImage(urlList, arg.getMessengerId(), requestId);
	}

	/**
	 * Single-URL variant that builds its id the same way and increments the same counter.
	 */
	protected synchronized void retriveImageData(String url, IRequestArgument arg) {
		arg.setMessengerId(mDataLoadingManagerHandleId);
		String function = arg.getFunction();
		String requestId = (REQUEST_ID_SEQUENCE++) + REQUEST_ID_DELIMITER + function;
		mDataLoadingManager.retrieveImage(url, arg.getMessengerId(), requestId);
	}

    /**
     * Called on the handler's looper for each image delivered and for each asynchronous cache hit.
     */
    protected abstract void parseResponseImageData(String url, String function, String subFunction);

    /**
     * Receives null for all three arguments when the reply carried no response info.
     */
    protected abstract void parseResponseMetaData(IResponseInfo metaData, String function, String subFunction);

    /**
     * Called from onResume once for each remembered request whose metadata had already arrived.
     */
    protected abstract void recoveryUnloadedImage();
    
	/**
	 * Callback on login successfully
	 * 

	 * @param userId user's id
	 * */
	protected void onLogin(String userId) {
	}
	
	/**
	 * Callback when parental setting updated successfully
	 */
	protected void onParentalSettingChanged() {
		
	}

	/**
	 * Callback on logout successfully
	 **/
	protected void onLogout() {
	}

	protected YosemiteMenuManager getYosemiteMenuManager() {
		return mYosemiteMenuManager;
	}

	/**
	 * Callback on image loading finished
	 * 
	 * @param function type of function
	 * @param subFunction type of sub-function
	 */
    protected void onImageLoadingFinished(String function, String subFunction) {
		/* sub class should override me */
	}
	
	/**
	 * Delegates to the DrawableCacher singleton, so every screen sees the same entries.
	 */
	public boolean isSoftCachedDrawable(String url) {
		return DrawableCacher.getInstance().isSoftCachedDrawable(url);
	}

	public boolean isCachedDrawable(String url) {
		return DrawableCacher.getInstance().isCachedDrawable(url);
	}
	
    public Drawable getCachedDrawable(String url) {
        return DrawableCacher.getInstance().getCachedDrawable(url);
    }

    /**
     * The listener variant lets a caller other than this screen receive the asynchronous result.
     */
    public Drawable getCachedDrawable(String url, DrawableCacher.CachedDrawableListener listener) {
        return DrawableCacher.getInstance().getCachedDrawable(url, listener);
    }

	/**
     * Clears memory cache.
     */
    public void clearCache() {
		DrawableCacher.getInstance().clearCache();
	}

	/**
	 * @return return true if current format is 12 hour format. otherwise it
	 *         will return false.
	 * */
	protected boolean isHourFormat12() {
		String time_12_24 = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
		// Returns false when the setting is "24" or unset (null), because equals is called on the
		// constant.
		return HOUR_FORMAT_12.equals(time_12_24);
	}

	/**
	 * 	Check whether a user is signed in on the account
	*    @return {@code true} is signed in, {@code false} is not signed in.
	 * */
	protected boolean isLogin() {
		return mLoginManager.isLogin();
	}

	/**
	 * When user tries to sign in, login popup will be opened.
	 **/
	protected void requestLogin() {
	    // Uses the same listener as the startActivity gate; with no saved intent, a successful
	    // result calls onLogin.
	    mIsLoginning = true;
		mLoginManager.login(1, loginListener);
	}

	/**
	 * Receives the result of a sign-in request.
	 */
	private LoginListener loginListener = new LoginListener() {

		@Override
		public void onUserIDReceived(String userID, int resultCode) {
			// Result 1000 is handled as success: the menu is rebuilt, then either the saved intent
			// is started or onLogin runs. 1001 and 1006 clear mIsLoginning, and 1006 also shows
			// the network error. 1009 changes nothing and leaves the loading popup up. Any other
			// code only dismisses the popup.
			switch (resultCode) {
			case 1000: {
			    YosemiteActivity.this.invalidateOptionsMenu();
				if (mSavedIntentForLogin != null) {
                    SLog.d("lifecycle", "loginListener startActivity with " + mSavedIntentForLogin);
                    // Starting the saved intent skips both onLogin and the popup dismissal done in
                    // the else branch.
                    startActivity(mSavedIntentForLogin);
                    mSavedIntentForLogin = null;
				} else {
    				onLogin(userID);
    				dismissLoadingPopUp();
				}
				break;
			}
			case 1001: {
                mIsLoginning = false;
                dismissLoadingPopUp();
                break;
            }
			case 1006: {
				GlobalErrorHandler.handleError(mContext, ErrorCode.CT_YM_NW_0001);
				mIsLoginning = false;
				dismissLoadingPopUp();
				break;
			}
			case 1009: {
				/* do nothing */
				break;
			}
			default: {
				dismissLoadingPopUp();
			}
			}
		}
	};

	/**
	 * Define title to showing , used setTitle(@StringRes int resId)
	 * @param titleRes StringRes Id for action bar title
	 */
	@Deprecated
	protected void setActionBarTitle(int titleRes) {
		ActionBar mBar = getActionBar();
		mBar.setTitle(titleRes);
	}
	
	@Deprecated
	protected void setActionBarTitle(String title ) {
		ActionBar mBar = getActionBar();
		mBar.setTitle(title);
	}

	@Deprecated
	protected void setActionBarLogo(int logoRes){
		ActionBar mBar = getActionBar();
		mBar.setLogo(logoRes);
	}

	@Deprecated
    protected void setActionBarLogo(Drawable logoDrawable) {
        ActionBar mBar = getActionBar();
        mBar.setLogo(logoDrawable);
    }

	/**
	 * Registration of Yosemite broadcast receiver
	 *  
	 **/
	private void registerYosemiteBroadCastReceiver() {
		// Reuses one receiver instance and listens for the app's own action, the same action that
		// sendYosemiteBroadcastMessage sends.
		if (mYosemiteBroadcastReceiver == null) {
			mYosemiteBroadcastReceiver = new YosemiteBroadcastReceiver(this);
		}
		registerReceiver(mYosemiteBroadcastReceiver, new IntentFilter("com.sec.msc.android.yosemite.YosemiteBroadCastReceiver"));
	}
	
	/**
	 * UnRegister a Yosemite broadcast reciever
	 */
	private void unRegiterYosemiteBoradCastReceiver() {
		if(mYosemiteBroadcastReceiver != null){
			unregisterReceiver(mYosemiteBroadcastReceiver);
		}
	}
	
	/**
	 * Registration of Device broadcast receiver
	 *  
	 **/
	public void registerDeviceBroadCastReceiver() {
		// Listens for media mounted, unmounted, eject, removed and bad removal events.
		if (mDeviceBroadcastReceiver == null) {
			mDeviceBroadcastReceiver = new YosemiteBroadcastReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// These media broadcasts carry a file URI, and a filter without a data scheme would not
		// match them.
		filter.addDataScheme("file");
		registerReceiver(mDeviceBroadcastReceiver, filter);
	}

	/**
	 * UnRegister a Device broadcast reciever
	 */
	private void unRegisterDeviceBoradCastReceiver() {
		if(mDeviceBroadcastReceiver != null){
			unregisterReceiver(mDeviceBroadcastReceiver);
		}
	}

	@Override
	public void onYosemiteBroadCastReceived(int broadCastMessage) {
		// 8 finishes this screen, with a toast only when it is in the foreground. 14 records a TV
		// app launch for the next onResume. 15 finishes. 18 shows the country dialog. Other values
		// are ignored.
		switch (broadCastMessage) {
		case 8:
			// Samsung account signed out

            SLog.d("lifecycle", getLocalClassName() + " got YOSEMITEBROADCASTRECEIVER_SAMSUNGACCOUNT_SIGN_OUT and finishing");

		    if (mIsActivatedActivity) {
			YosemiteToast.makeText(this, R.string.common_msg_exit_application,
					Toast.LENGTH_LONG).show();
			}
			finish();			
			
			break;
		case 14:
			// TV apps launched
			mTvAppLaunched = true;	
			break;
		case 15:
			// finish application
			finish();						
			break;
		case 18:
			// country changed
			onCountryChanged();
			break;
		default:
			break;
		}
	}
	
	public void onCountryChanged() {
        SLog.d(LOG_TAG, getLocalClassName() + " got YOSEMITEBROADCASTRECEIVER_COUNTRY_CHANGED !!");
		// Shows the new display country; its single button restarts the whole application through
		// YosemiteApplication.restart.
		new YosemiteAlertDialog.Builder(this).setTitle(R.string.app_name).
		setMessage(getResources().getString(R.string.common_msg_country_changed, MobileCodeManagerImpl.getInstance(this).getDisplayCountry())).
		setNeutralButton(R.string.common_button_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YosemiteApplication.restart();
			}
		}).setMessageGravity(Gravity.CENTER).show();
	}
	
    /**
     * Helper method to register yosemite action bar menu item
     * @return always true.
     */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// Registers only the default action bar set; super is called first so that base items are
		// kept.
		mYosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.DefaultMenu));
		return true;
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared, so every invalidateOptionsMenu call in the TV
        // listeners refreshes the connection and sign-in items.
        mYosemiteMenuManager.adjustTvconnectionMenu(menu);
        mYosemiteMenuManager.adjustSignInMenu(menu);
        return true;
    }
	
	/**
	 * Override startActivity.
	 * if there any activity that need to be started with login
	 * this method will return,
	 * mSavedIntentForLogin will be used for startActivity(saved) in loginListener's onUserIDReceived
	 */
	@Override
	public void startActivity(Intent intent) {
	    /* filter activity by component. */
	    if(intent != null && intent.getComponent() != null){
        	// The target's fully qualified class name from getClassName is compared with each
        	// loginlist entry. Intents without a component, and any intent while signed in, go
        	// straight to super.
        	String loginList[] = this.getResources().getStringArray(R.array.loginlist);
        	
        	String simpleName = intent.getComponent().getClassName();
        	
            /* application will save this activity to launch it later if the activity is filtered by checking component. */
            if(mLoginManager.isLogin() == false) {
                for (String string : loginList) {
                    if(simpleName.equals(string)) {
                        // Only the latest held-back intent is kept; a second one replaces it and
                        // starts another login.
                        mSavedIntentForLogin = intent;
                        SLog.d("lifecycle", intent + " saved as mSavedIntentForLogin");
                        mLoginManager.login(1, loginListener);
                        return;
                    }
                }
            }
        }  
        
        super.startActivity(intent);
    }
	
	protected void refreshDevice() {
        mConnectionManager.refreshDevice();
    }
	
    /**
     * Menu Item Callback
     * 
     * @param result
     *            Action bar menu Actionbar Result {@code ActionbarResult}
     */
    @Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
        boolean handled = false;
		Intent launchIntent;
        switch (result) {
            case Home: {
                /**
                 * Opens or closes the drawer menu if there is one,
                 * otherwise behaves like the back key.
                 */
                if(mHasDrawerMenu) {
                    // When the drawer counts as open but is already closing, Home reopens it
                    // instead of starting a second close.
                    if (mAnimationLayout.isOpened()) {
                        if (mAnimationLayout.isSidebarClosing()) {
                            mAnimationLayout.openMenu(true);
                        } else {
                            mAnimationLayout.closeMenu(true);
                        }
                    } else {
                        mAnimationLayout.openMenu(true);
                    }
                } else {
                    onBackPressed();
                }
                break;
            }
            case Default_ConnectTv:
            case Default_DisconnectTv:
                    // Connect and disconnect share one path. A BigData log is written only for
                    // connect, then the scanning progress dialog is shown and the device list is
                    // fetched off the main thread.
                    if(result == YosemiteMenuManager.ActionbarResult.Default_ConnectTv ){
                        //BigData Connect TV
                        if(YosemiteConfig.isBigDataEnabled) {
                        	BigDataEventManager.getInstance().createDbLog(this, "9999", "2101", "ActiveBar"); 
                        }
                    }
                
                // A popup that is already showing is reused; the new one is indeterminate and
                // cancelable.
                if (mProgressPopup == null || !mProgressPopup.isShowing()){
                    mProgressPopup = ProgressDialog.show(this, "", getString(R.string.common_msg_scanning_tv), true, true);
                }
                // Reset for each scan, so a cancel from an earlier scan does not hide this scan's
                // device picker.
                mIsProgressDialogCanceled = false;
                if (!mIsTvConnectionDialogShowing) {
                    mIsTvConnectionDialogShowing = true;
                    // getDeviceList runs on this worker thread; the result is posted to
                    // tvConnectionHandler, which builds the picker dialog on the main thread.
                    new Thread(LOG_TAG + " : onOptionsItemSelected Default_DisconnectTv") {
                        @Override
                        public void run() {
                            List<Device> list = mConnectionManager.getDeviceList();
                            Message msg = tvConnectionHandler.obtainMessage(TV_HANDLER_DISCOVERY_FINISHED, list);
                            tvConnectionHandler.sendMessage(msg);
                        }
                    }.start();	
                }
                break;
            case Default_Setting: {
            	// Navigation and settings actions go through setRunnableObject so they run only
            	// after an open drawer has closed.
            	setRunnableObject(MenuRunnableFactory.createSettingsRunnable(YosemiteActivity.this));
                break;
            }
            case Account_AccountSetting: {
            	launchIntent = AccountSettingsListMenuActivity.getLaunchIntent(YosemiteActivity.this);
        		startActivity(launchIntent);
                break;
            }
            case Account_SignIn: {
                // Signing in from the menu first drops any held-back intent, so success calls
                // onLogin instead of starting an old screen.
                if (NetworkStatusMonitor.isNetworkAvaible(this)) {
                    mSavedIntentForLogin = null;
                    SLog.d("lifecycle", "set mSavedIntentForLogin null");
                    setRunnableObject(MenuRunnableFactory.createSignInRunnable(mLoginManager, loginListener, YosemiteActivity.this));
                } else {
                    GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_NW_0001);
                }
                break;
            }
            case Account_MyPage: {
            	setRunnableObject(MenuRunnableFactory.createMyPageRunnable(this));
                break;
            }
            case Account_Purchased: {
            	launchIntent = PurchasedListMenuActivity.getLaunchIntent(YosemiteActivity.this);
                startActivity(launchIntent);
                break;
            }
            case Information: {
                HelpManager mHelpManager = HelpManager.newInstance();
                setRunnableObject(MenuRunnableFactory.createHelpRunnable(mHelpManager, mWebtrendsManager, this));
                break;
            }
            case DRAWER_MENU_HOME:
            	setRunnableObject(MenuRunnableFactory.createHomeRunnable(this));
            	break;
            case DRAWER_MENU_FAVORITES:
            	setRunnableObject(MenuRunnableFactory.createFavoriteRunnable(this));
            	break;
            case DRAWER_MENU_FEATURED:
            	setRunnableObject(MenuRunnableFactory.createFeaturedRunnable(this));
            	break;
            case DRAWER_MENU_TVSHOWS:
            	setRunnableObject(MenuRunnableFactory.createTvShowsRunnable(this));
            	break;
            case DRAWER_MENU_MOVIES:
            	setRunnableObject(MenuRunnableFactory.createMoviesRunnable(this));
            	break;
            case Remocon:
                mPeelRemoteLaunched = true;
                launchRemocon();
                break;
            case OnTV:
                mPeelRemoteLaunched = false;
                launchPeel();
                // Returns false after launching the external app; the other handled cases break
                // out of the switch and return true.
                return handled;
            default:
                return handled;
		}
	    
		return true;
	}
	
   /**
    * Shows a dialog guiding the user while the TV asks for the authentication.
    */
	private void showConnectingDialog() {
        mYosemiteMenuManager.tvConnecting();
		if (mConnectingDialog == null) {
			mConnectingDialog = new AlertDialog.Builder(this).
					setTitle(R.string.common_title_tv_connection).
					setMessage(R.string.tv_connection_guide).
					setPositiveButton(android.R.string.ok, null).
					create();

		}
		
		mConnectingDialog.show();
	}

	private void dismissConnectingDialog() {
		// Always rebuilds the menu and removes a pending delayed-dialog message, even when no
		// dialog is showing.
		invalidateOptionsMenu();
		if (mConnectingDialog != null && mConnectingDialog.isShowing()) {
			mConnectingDialog.dismiss();
		}
		tvConnectionHandler.removeMessages(TV_HANDLER_AUTH_DIALOG_DELAY);
	}
	
	private TvAuthenticateListener tvAuthenticateListener = new TvAuthenticateListener() {
		@Override
		public void onTryAuthenticate(){
			SLog.i(LOG_TAG, "onTryAuthenticate");
			tvConnectingStarted();
			// The guide dialog is scheduled five seconds out, so an authentication that finishes
			// sooner never shows it; onPause and dismissConnectingDialog remove the pending
			// message.
			tvConnectionHandler.sendEmptyMessageDelayed(TV_HANDLER_AUTH_DIALOG_DELAY, FIVE_SECONDS);
		}

		@Override
		public void onAuthenticateFull(){
			SLog.i(LOG_TAG, "onAuthenticateFull");
			
			tvConnectingFinished();
			dismissConnectingDialog();
			
			new AlertDialog.Builder(YosemiteActivity.this)
			.setTitle(R.string.common_title_tv_connection)
			.setMessage(getString(R.string.tv_connection_full, 4))
			.setPositiveButton(android.R.string.ok, null).show();
		}

		@Override
		public void onAuthenticateFailure() {
			SLog.i(LOG_TAG, "onAuthenticateFailure");
			
			tvConnectingFinished();
			dismissConnectingDialog();
			
			new AlertDialog.Builder(YosemiteActivity.this)
			.setTitle(R.string.common_title_tv_connection)
			.setMessage(R.string.tv_connection_fail)
			.setPositiveButton(android.R.string.ok, null).show();
			
		}

		@Override
		public void onAuthenticateDeny() {
			SLog.i(LOG_TAG, "onAuthenticateDeny");
			
			tvConnectingFinished();
			dismissConnectingDialog();
			
			new AlertDialog.Builder(YosemiteActivity.this)
			.setTitle(R.string.common_title_tv_connection)
			.setMessage(R.string.tv_connection_deny)
			.setPositiveButton(android.R.string.ok, null).show();
		}

	};
	
	/**
	 * A Handler for TV connections.
	 * Handles discovery finished, auth dialog delay and auth dialog timeout.
	 *  
	 */
	private android.os.Handler tvConnectionHandler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case TV_HANDLER_AUTH_DIALOG_DELAY: {
					// Shows the guide only if the TV is still not connected after the delay, then
					// schedules its dismissal sixty seconds later.
					if (!mConnectionManager.isConnected()) {
					    showConnectingDialog();
						tvConnectionHandler.sendEmptyMessageDelayed(TV_HANDLER_AUTH_DIALOG_TIME_OUT, SIXTY_SECONDS);
					}
				} break;
                case TV_HANDLER_AUTH_DIALOG_TIME_OUT: {
                    dismissConnectingDialog();
                } break;
                case TV_HANDLER_DISCOVERY_FINISHED: {
                    // The scanning popup is always dismissed, but the device picker appears only
                    // when the user has not canceled the scan.
                    if ( mProgressPopup != null ) {
                        mProgressPopup.dismiss();
                    }
                    if (mIsProgressDialogCanceled == false) {
                        List<Device> deviceList = (List<Device>) msg.obj;
                        TvConnectionDialog dialog = new TvConnectionDialog(
                                YosemiteActivity.this, deviceList,
                                mConnectionManager.getConnectedDevice(),
                                new TvConnectionDialog.TvSelectedListener() {
                                    @Override
                                    public void onTvSelected(Device device) {
                                   		mConnectionManager.connect(device);
                                    }
                                    
                                    @Override
                                    public void onTurnOnTvSelected() {
                                        
                                    }

                                    @Override
                                    public void onOffSelected() {
                                   		mConnectionManager.disconnect();
                                    }
                                });
                        dialog.show();
                    }
                    // Cleared whatever the outcome, so the next connect or disconnect action can
                    // start a new scan.
                    mIsTvConnectionDialogShowing = false;
                } break;
                default:
                    break;
            }
		}
    };
    
    /**
     * TVConnectedListener.
     * Adds a listener, whether the Tv connection is successful or not. 
     */
	private TvConnectedListener tvConnectedListener = new TvConnectedListener() {
		@Override
		public void onTvConnectFailure() {
			tvConnectingFinished();
			dismissConnectingDialog();
			invalidateOptionsMenu();
		}

		@Override
		public void onTvConnectionAvailable(final boolean isAvailable) {
		}

		@Override
		public void onTvConnected(Device device) {
			// Updates the cached state so the next onResume does not rebuild the menu for this
			// change; a null device skips the success toast.
			mLastTvConnectionStatus = true;
			tvConnectingFinished();
			dismissConnectingDialog();
			mYosemiteMenuManager.tvConnected();
			
            if (device != null) {
                YosemiteToast.makeText(
                        YosemiteActivity.this,
                        String.format(getString(R.string.tv_connection_success),
                                device.getName()), Toast.LENGTH_SHORT)
                        .show();
            }

			invalidateOptionsMenu();
			
            // Reports the DevicePairing event through a manager newly created by ManagerFactory,
            // not the mWebtrendsManager field.
            IWebtrendsManager wm = ManagerFactory.createWebtrendsManager();
            wm.deviceManagement("DevicePairing");
		}

		@Override
		public void onTvDisconnected(Device device, boolean isFromInternal) {
			//Update Disconnect status variable
			mLastTvConnectionStatus = false;
			tvConnectingFinished();
			dismissConnectingDialog();
			YosemiteToast.makeText(YosemiteActivity.this, R.string.detailview_devicelist_notconnected,
    				Toast.LENGTH_SHORT).show();
			
			invalidateOptionsMenu();
		}
		
	};
	
    /**
     * Updates the dual view menu state.
     */
	Handler mHandler = new Handler() {
		// Built during construction on the main thread, so its messages run there whichever thread
		// reports a dual view change.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BRING_FROM_TV_AVAILABLE:
				mYosemiteMenuManager.setDualViewEnable(true);
				invalidateOptionsMenu();
				break;
			case BRING_FROM_TV_UNAVAILABLE:
				mYosemiteMenuManager.setDualViewEnable(false);
				invalidateOptionsMenu();
				break;
			default:
				break;
			}
	    }
	};
	
	/**
	 * ListenerClass for TV connections
	 */
	private class TvStatusEventHandler implements TvStatusChangedListener {
		@Override
		public void onDualViewAvailable(boolean available, String runningAppOnTV) {
    		// The state counts as available when the TV reports that one running app name, or when
    		// the phone supports dual view, the event says available and the connection manager
    		// agrees. && binds tighter than ||, so the app-name test alone is enough.
    		if ((runningAppOnTV != null && "Blockbuster".equals(runningAppOnTV) ) || isDualViewSupportedOnMobile && available && mConnectionManager.isDualViewAvailable()) {
    			// Only a state change sends a message, so repeated identical reports do not
    			// rebuild the menu.
    			if (CURRENT_TV_CONNECTION_STATE != BRING_FROM_TV_AVAILABLE) {
    			    CURRENT_TV_CONNECTION_STATE = BRING_FROM_TV_AVAILABLE;
    			    mHandler.sendEmptyMessage(BRING_FROM_TV_AVAILABLE);
    			}
    		} else {
    			if (CURRENT_TV_CONNECTION_STATE != BRING_FROM_TV_UNAVAILABLE) {
    			    CURRENT_TV_CONNECTION_STATE = BRING_FROM_TV_UNAVAILABLE;
                    mHandler.sendEmptyMessage(BRING_FROM_TV_UNAVAILABLE);
                }
    		}
		}

		@Override
		public void onMbrSettingChanged() {
		}

        @Override
        public void onInputSourceChanged() {
        }

	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.d(LOG_TAG, requestCode + " " + resultCode + " " + Null.NVL(data));
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3412841 is handled, and only result code 30 shows the CT_YM_DV_0001
        // toast.
        switch(requestCode) {
            case 3412841:
                if (resultCode == 30) {
                    Toast.makeText(mContext, R.string.CT_YM_DV_0001, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
	
    /**
     * Shows offline mode popUp.
     */
	private void showOffLineModePopup() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.offline_mode_title).
		setMessage(R.string.CT_YM_NW_0004).setPositiveButton(android.R.string.ok, null).show();
	}
	
    /**
     * Marks the TV scanning progress dialog as canceled.
     */
	public void setProgressDialogCancel() {
		// Read when discovery finishes to decide whether the device picker is shown; reset when a
		// new scan starts.
		mIsProgressDialogCanceled = true;
	}

	private void turnOnStrictMode() {
		boolean DEV_MODE = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		
		// Applies only on debuggable builds on API levels that have StrictMode; violations are
		// logged, not fatal.
		if(SUPPORT_STRICT_MODE && DEV_MODE){
	        StrictMode.ThreadPolicy.Builder threadPolicy = new StrictMode.ThreadPolicy.Builder();
	        threadPolicy.detectNetwork();
	        threadPolicy.detectDiskReads();
	        threadPolicy.detectDiskWrites();
	        threadPolicy.detectNetwork();
	        threadPolicy.penaltyLog();
	        StrictMode.setThreadPolicy(threadPolicy.build());
	        
	        StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
	        vmPolicy.detectLeakedSqlLiteObjects();
	        vmPolicy.penaltyLog();
	        StrictMode.setVmPolicy(vmPolicy.build());
		}
	}

	/**
	 * @return {@code true} if the current activity is listed in create_drawer_menu and has to show the drawer menu, {@code false} if no.
	 * */
    private boolean createDrawerMenu() {

        boolean isDrawerMenu = false;
        // Linear scan by exact simple name; an empty resource array means no screen gets the
        // drawer.
        String[] names = getResources().getStringArray(R.array.create_drawer_menu);

        String name = this.getClass().getSimpleName();

        int length = names.length;
        for (int i = 0; i < length; i++) {
            if (name.equals(names[i])) {
                isDrawerMenu = true;
                break;
            }
        }

        return isDrawerMenu;
    }
	
	public WebImageDispatcher getWebImageDispatcher() {
		return mWebImageDispatcher;
	}

	public void dispatchWebImageView(WebImageView webImageView) {
		mWebImageDispatcher.addView(webImageView);
	}
	
	public void dispatchWebImageView(WebImageView webImageView, ImageView noItem) {
		mWebImageDispatcher.addView(webImageView, noItem);
	}

	private LinearLayout mHomeButton;
	private FrameLayout mActionBarParentLayout;
	private AutoCompleteTextView mSearchEdit;
	
	private void setCustomActionBarMenu() {
	    
	    /**
         * Custom Actionbar and SearchView Related.
         */		
		View actionBarView = getActionBar().getCustomView();
		mHomeButton = (LinearLayout)actionBarView.findViewById(R.id.actionbar_home_button);
		Button switchLeftButton = (Button)actionBarView.findViewById(R.id.om_peel_onair_button);
		ImageButton remoconButton = (ImageButton)actionBarView.findViewById(R.id.om_remocon);
		// The search box is looked up in the content view, not in the action bar view, so the
		// drawer layout must already be set.
		mSearchEdit = (AutoCompleteTextView) findViewById(R.id.search_edittext);
		
		mHomeButton.setOnClickListener(mActionBarClickListener);
		switchLeftButton.setOnClickListener(mActionBarClickListener);
		remoconButton.setOnClickListener(mActionBarClickListener);
		// Only the remote button gets the long-press hint toast.
		remoconButton.setOnLongClickListener(mLongClickToastPopup);
		
		mYosemiteMenuManager.initSearchView();
	}

	protected View.OnClickListener mActionBarClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// Every action bar button is routed by its view id to the menu manager.
			mYosemiteMenuManager.onItemSelected(view.getId());

		}
		
	};

    protected View.OnLongClickListener mLongClickToastPopup = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            CharSequence contentDescription = v.getContentDescription();
            // A view without a content description still consumes the long press but shows
            // nothing.
            if (contentDescription != null) {
                Toast longClickPopupToastMessage = Toast.makeText(YosemiteActivity.this, contentDescription, Toast.LENGTH_SHORT);
                // Convert 50 dp to pixels
                final int offsetFromWidget = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                        getResources().getDisplayMetrics());
                int locationOfToastPopup[] = new int[2];

                // Get ActionBar Custom Button coordinate
                v.getLocationInWindow(locationOfToastPopup);

                // Get Screen size
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                View longClickPopupToastMessageView = longClickPopupToastMessage.getView();
                longClickPopupToastMessageView.measure(size.x, size.y);

                // For a button at x=600 px and 100 px wide, with a toast measured 300 px wide, x =
                // 600 - 300 + 50 = 350, so the toast's right edge lines up with the button's
                // center. y is a fixed 50 dp from the top.
                longClickPopupToastMessage.setGravity(Gravity.TOP | Gravity.LEFT,
                        locationOfToastPopup[0] - longClickPopupToastMessageView.getMeasuredWidth() + (v.getWidth() / 2), offsetFromWidget);
                longClickPopupToastMessage.show();
            }
            return true;

        }
	};
	
	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
	}
	

	/**
	 * @return null, this observer is not backed by a binder.
	 * */
    @Override
    public IBinder asBinder() {
        return null;
    }
    
    @Override
    public int getPageNum(){
		// Default page number of 1; subclasses may override it.
		return 1;
	}


    /** Receives Wi-Fi state changes. */
    private BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {

            SLog.d(LOG_TAG, "wifiStatusReceiver onReceive");
            // Wi-Fi turning on runs the native library initialization again; the other states are
            // only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

            switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                SLog.d(LOG_TAG, "WIFI STATE DISABLED");
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                SLog.d(LOG_TAG, "WIFI STATE ENABLED");
                YosemiteLibraryLoader.initialize();
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                SLog.d(LOG_TAG, "WIFI STATE DISABLING");
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                SLog.d(LOG_TAG, "WIFI STATE ENABLING");
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                SLog.d(LOG_TAG, "WIFI STATE UNKNOWN");
                break;
            default:
                break;
            }

        }
    };
    
    /**
     * Associated to handle request and responses based on Request Id sent 
     */
    private static class RequestStatus {
        /**
         * The outer class reads and writes these private fields directly, which Java allows for a
         * nested class.
         */
        private boolean isMetaDataLoaded = false;
        private IRequestArgument arg = null;
        private ICommonParameter param = null;
        
        public RequestStatus(IRequestArgument arg, ICommonParameter param) {
            this.arg = arg;
            this.param = param;
        }
        public void setParam(ICommonParameter param) {
            this.param = param;
        }
        
    }
    
    /**
     * Animation Drawer Related variables.
     */
    private boolean mHasDrawerMenu;

    /**
     * Action waiting for the drawer to finish closing; onSidebarClosed runs it and then clears it.
     */
    protected Runnable mRunnableIntent;
    
	private void showKeyboard(View view, boolean show) {
	    InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (show) {
	        mgr.showSoftInput(view, 0);
	    } else {
	        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}
	
	private void tvConnectingStarted() {
        mYosemiteMenuManager.setConnectingToTv(true);
        invalidateOptionsMenu();
	}
	
	private void tvConnectingFinished() {
        mYosemiteMenuManager.setConnectingToTv(false);
        invalidateOptionsMenu();
	}

    @Override
    public void setRunnableObject(Runnable runnable) {
        mRunnableIntent = runnable;
        
        // With the drawer open, touch is disabled and the drawer closes, and onSidebarClosed later
        // runs the action. Otherwise the action runs at once. Only one action is held, so a second
        // call before the close replaces the first.
        if (mHasDrawerMenu == true) {
            if (mAnimationLayout.isOpened()) {
                mAnimationLayout.setTouchEnable(false);
                mAnimationLayout.closeMenu(true);
            } else {
                mRunnableIntent.run();
                mRunnableIntent = null;
            }
        } else {
        	mRunnableIntent.run();
        	mRunnableIntent = null;
        }
    }

	protected boolean finishIfNetworkUnavailable() {
		boolean finish = false;
		// Shows the network error and finishes the screen; the true result tells the caller the
		// screen is finishing.
		if (!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
			GlobalErrorHandler.handleError(mContext, ErrorCode.CT_YM_NW_0001);
			finish();
			finish = true;
		}
		return finish;
	}

	protected void openSearchView() {
		mSearchEdit.requestFocus();
		// The keyboard is shown 200 ms after focus is requested, through the search box's message
		// queue.
		mSearchEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyboard(mSearchEdit, true);
			}
		}, 200L);
	}
	
	/*
	 * Staring external applications
	 */
	
	protected static boolean mTvAppLaunched = false;
	/**
	 * Static, like mTvAppLaunched above, so the value is shared by all screens; onBackPressed on
	 * drawer screens clears it and the Remocon menu item sets it.
	 */
	protected static boolean mPeelRemoteLaunched = false;

	private void launchPeel() {
		// The worker thread uninitializes the native library and then broadcasts 15 so that every
		// screen finishes. Meanwhile this thread starts the external app by its URI and finishes
		// at once, and the two run in no fixed order.
		new Thread(LOG_TAG + " : launchPeel") {
			@Override
			public void run() {
                mConnectionManager.uninitializeYosemiteLibrary();
				
				// finish application
				sendYosemiteBroadcastMessage(15);
			}
		}.start();
		 Intent intent = new Intent();
		    intent.setData(Uri.parse("peel://home"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			startActivity(intent);
			finish();
	}

	protected void sendYosemiteBroadcastMessage(int broadcastMessage) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("YOSEMITE_BROADCAST_MESSAGE", broadcastMessage);
		intent.setAction("com.sec.msc.android.yosemite.YosemiteBroadCastReceiver");
		intent.putExtras(bundle);
		// Sent through the application context to the action each screen registers in onCreate, so
		// all live screens receive it, the sender included.
		getApplicationContext().sendBroadcast(intent);
	}

	protected void setHomeButtonEnable(boolean enable) {
		// Has no effect until setCustomActionBarMenu has run, which happens only on drawer
		// screens.
		if (mHomeButton != null) {
		    mHomeButton.setEnabled(enable);
		}
	}
	
	/**
	 * Called at the end of each full onResume, after the previous path has been restored as the
	 * favorite path.
	 */
	protected abstract void setCurrentPath();
	
}
