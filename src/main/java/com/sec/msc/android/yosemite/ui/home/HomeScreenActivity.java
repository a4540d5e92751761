/*
 * Home screen activity that waits for a splash task before loading home metadata from the server
 * and showing it in a view pager. onCreate starts SplashTask with a Handler; its success message
 * and onResume both call doActionInResume, which does work only after both have happened and then
 * requests metadata when no product lists are held. parseResponseMetaData stores the returned
 * lists by set number and rebuilds the pager adapter, whose fragments pull those lists back
 * through onProductListAttached. Login success clears the lists and relaunches this activity so a
 * fresh request follows.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sec.android.yosemite.client.manager.deeplink.YosemiteDeepLinkParser;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataAidlConnector;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.bigdata.DBUpdatorService;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHome;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.initialize.SplashTask;
import com.sec.msc.android.yosemite.ui.common.MenuRunnableFactory;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.product.ProductListPagerAdapter;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives pager page changes, product-list requests from attaching HomeScreenFragments and login
 * results, all on the same stored page state.
 */
public class HomeScreenActivity extends YosemiteActivity implements ProductListPagerAdapter.OnPageSelectedListener,
HomeScreenFragment.OnProductListAttachedListener, LoginListener {

	/**
	 * Values 1 and 2 are compared with the set number in each home response and passed as the
	 * "page" argument; 3 and 4 only select the featured lists in onProductListAttached.
	 */
	private static final int FIRST_PAGE = 1;
	private static final int SECOND_PAGE = 2;
	private static final int FIRST_PAGE_FEATURED = 3;
	private static final int SECOND_PAGE_FEATURED = 4;

	private Button mFirstNaviButton;
	private Button mSecondNaviButton;
	private ProductListPagerAdapter mHomeScreenPagerAdapter;
	private ViewPager mViewPager;

	/**
	 * Pager index restored whenever initViewPagerAdapter rebuilds the adapter; kept current by
	 * onPageSelection.
	 */
	private int mCurrentPage = 0;
	/**
	 * Reset to 0 before each home request and raised in parseResponseMetaData.
	 */
	private int mResponseCount = 0;

	/**
	 * Null until a home response fills them; doActionInResume sends a new request while either of
	 * the two main lists is null.
	 */
	private ArrayList<HomeProduct> mFirstPageProducts = null;
	private ArrayList<HomeProduct> mSecondPageProducts = null;
	private ArrayList<HomeProduct> mFirstPageFeaturedProducts = null;
	private ArrayList<HomeProduct> mSecondPageFeaturedProducts = null;

	/**
	 * Set when a fragment attaches for page 1 or 2; doActionInResume refreshes the adapter only
	 * when both are set.
	 */
	private OnImageReceivedListener mFirstOnImageReceivedListener;
	private OnImageReceivedListener mSecondOnImageReceivedListener;

	private ActionBar mActionBar;
	/**
	 * True from a completed doActionInResume until onPause; onBackPressed does nothing while it is
	 * false.
	 */
	private boolean mIsActivityAlive = false;
	private boolean mIsBackClickedWithin2sec = false;

	private ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
	private IConnectionManager mConnectionManager = ManagerFactory.createConnectionManager();

	/**
	 * While true the page navigation buttons are hidden and only the first page is requested.
	 */
	private static final boolean SINGLE_PAGE_MODE = true;
	private static final float PRESSED_OPACITY = 0.8f;

	/**
	 * Result of SplashTask.execute; while true doActionInResume returns at once. Cleared by
	 * handler messages 1 and 3.
	 */
	private boolean shouldWaitSplashTask = false;
	/**
	 * Together with the splash flag, makes doActionInResume run on whichever comes last: onResume
	 * or splash message 1.
	 */
	private boolean mIsOnResumeCalled = false;
	/**
	 * Busy flag guarded by the synchronized acquire and release methods, so a second caller
	 * returns instead of running doActionInResume twice at once.
	 */
	private boolean mIsDoActionInResumeInProgress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		mIsLaunchActivity = true;
		setTheme(android.R.style.Theme_DeviceDefault);
		// The no-argument Handler is bound to the looper of the calling thread, here the main
		// thread, so handleMessage runs on the UI thread.
		shouldWaitSplashTask = SplashTask.getInstance().execute(this, getIntent(), new Handler() {
			@Override
			public void handleMessage(Message msg) {

				mConnectionManager.refreshDevice();
				if (msg.what == 1) {

					shouldWaitSplashTask = false;
					SLog.d("lifecycle", "LOADING_SUCCESS");
					// If onResume already ran while the splash was pending, this call does the
					// deferred work; if not, it returns and onResume does it later.
					doActionInResume();
					openHomePath(YosemiteDeepLinkParser.getInstance(HomeScreenActivity.this, getIntent().getData()).getHomePath());

					// Big data services and logs are started on a separate thread, off the UI
					// thread, and only when big data is enabled.
					new Thread(new Runnable() {

						@Override
						public void run() {

							if (YosemiteConfig.isBigDataEnabled) {
								Intent i = new Intent(getApplicationContext(), BigDataAidlConnector.class);
								startService(i);
								BigDataEventManager.getInstance().fetchTodayAndPreviousDayLogs(
										getApplicationContext());
								Intent in = new Intent(getApplicationContext(), DBUpdatorService.class);
								startService(in);

								HashMap<String, String> bodyarg = new HashMap<String, String>();
								BigDataEventManager.getInstance().createInstantLog(HomeScreenActivity.this, "0000",
										"0100", bodyarg);
							}
						}
					}).start();
					ManagerFactory.createWebtrendsManager().yosemiteStartUp(HomeScreenActivity.this, "Start");
				} else if (msg.what == 2) {

					SLog.d("lifecycle", "LOADING_FAIL");
					dismissLoadingPopUp();
				} else if (msg.what == 2) {

					SLog.d("lifecycle", "FINISH_ACTIVITY");
					finish();
				} else if (msg.what == 9) {

					SLog.d("lifecycle", "DISMISS_LOAIDNG_DIALOG");
					dismissLoadingPopUp();
				} else if (msg.what == 3) {

					shouldWaitSplashTask = false;
					SLog.d("lifecycle", "DEEP_LINKING");
					dismissLoadingPopUp();
					finish();
				}
			}
		});
		SLog.d("lifecycle", Boolean.toString(shouldWaitSplashTask));

		// Cancelling this popup kills the whole process, so backing out during the splash exits
		// the app.
		if (shouldWaitSplashTask) {
			showLoadingPopUp(false, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					SLog.d("lifecycle", "mProgressPopup noticed canceled");
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}

		super.onCreate(savedInstanceState);

		mLoginManager.setLoginListener(this);
		// Raised by one on each onCreate, including recreation of this activity.
		mSettingPreferenceManager.setLaunchingCount(mSettingPreferenceManager.getLaunchingCount() + 1);
		setViews();

		// Extra written by getLaunchedIntent; when true the options menu is rebuilt.
		boolean login = getIntent().getBooleanExtra("isNeedLogin", false);
		if (login) {
			invalidateOptionsMenu();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);
		
		YosemiteDeepLinkParser parser = YosemiteDeepLinkParser.getInstance(this, intent.getData());
		// Deep links to other screens are dispatched. A link to home stays here, since this
		// activity is home, and opens only what its path names.
		if (!parser.isDeepLinkToHome() && parser.isDeepLinkUri()) {
			
			SLog.d("lifecycle", "onNewIntent noticed deep link to other");
			parser.doDeepLinking(false);
		}
		else {
			SLog.d("lifecycle", "onNewIntent noticed no deep link");
			openHomePath(parser.getHomePath());
		}
	}

	/**
	 * Opens what the path of a link to home names (sym://MainPage/Search, /Settings, /Remote) as
	 * the action bar does; "/VOD" and no path leave home, which shows the VOD titles.
	 */
	private void openHomePath(String homePath) {
		if ("/Search".equals(homePath)) {
			openSearchView();
		} else if ("/Settings".equals(homePath)) {
			onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.Default_Setting);
		} else if ("/Remote".equals(homePath)) {
			onOptionsItemSelected(YosemiteMenuManager.ActionbarResult.Remocon);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {

		// DRAWER_MENU_HOME is consumed here by closing the drawer; every other result goes to the
		// superclass and this method returns false.
		boolean isReturningTrue = false;

		switch (result) {

		case DRAWER_MENU_HOME:
			this.setRunnableObject(MenuRunnableFactory.closeDrawerMenuRunnable());
			isReturningTrue = true;
			break;
		default:
			super.onOptionsItemSelected(result);
			isReturningTrue = false;
			break;
		}

		return isReturningTrue;
	}

	@Override
	public int getPageNum() {

		// Returns 0 until initViewPagerAdapter has found the pager.
		return mViewPager != null ? mViewPager.getCurrentItem() : 0;
	}

	private void setViews() {

		// The layout must be set before initButtons looks up the navigation buttons.
		setContentView(R.layout.home_screen_pager_layout_a);

		mActionBar = getActionBar();

		initButtons();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Set before the call below so the gate in doActionInResume can pass.
		mIsOnResumeCalled = true;
		doActionInResume();
		if (YosemiteConfig.isBigDataEnabled) {
			BigDataEventManager.getInstance().createDbLog(mContext, "1000", "1100", "");
		}
	}
	
	/**
	 * Check and set happen under one lock: returns true and marks busy only if no run is in
	 * progress.
	 */
	private synchronized boolean acquireDoActionInResumeLock() {
		
		boolean shouldProceed = true;
		
		if (mIsDoActionInResumeInProgress) {			
			shouldProceed = false;
		}
		else {
			mIsDoActionInResumeInProgress = true;
		}
		
		return shouldProceed;
	}
	
	private synchronized void releaseDoActionInResumeLock() {
		
		if (mIsDoActionInResumeInProgress) {			
			mIsDoActionInResumeInProgress = false;
		}
	}

	private void doActionInResume() {

		// Returns without work until the splash is done and onResume has run, or while another run
		// holds the busy flag.
		if (shouldWaitSplashTask || !mIsOnResumeCalled || !acquireDoActionInResumeLock()) {
			return;
		}
		
		mIsActivityAlive = true;
		// With both lists held, the adapter is refreshed only once both page fragments have
		// attached; otherwise nothing is reloaded.
		if (mFirstPageProducts != null && mSecondPageProducts != null) {

			if (mFirstOnImageReceivedListener != null && mSecondOnImageReceivedListener != null) {
				mHomeScreenPagerAdapter.notifyDataSetChanged();
			}
		} else {

			// Either list missing: the count is reset and a fresh request sent; the static genres
			// flag is cleared with it.
			mResponseCount = 0;
			requestHomeScreenMetaData();
			mIsFromGenresActivity = false;
		}

		refreshDevice();

		if (!YosemiteConfig.isRelease) {

			mActionBar.setTitle(YosemiteConfig.getStagingMarkedTitle(mActionBar.getTitle()));
		}
		
		// Clears the busy flag on the normal path; the early return above never set it.
		releaseDoActionInResumeLock();
	}

	private void initButtons() {

		// Page navigation buttons
		mFirstNaviButton = (Button) findViewById(R.id.btn_home_pagenavi_first);
		mSecondNaviButton = (Button) findViewById(R.id.btn_home_pagenavi_second);

		if (SINGLE_PAGE_MODE) {
			mFirstNaviButton.setVisibility(View.GONE);
			mSecondNaviButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Back presses are ignored from here until the next completed doActionInResume.
		mIsActivityAlive = false;
		mIsBackClickedWithin2sec = false;
	}

	private void requestHomeScreenMetaData() {
		
		// Dismissed in parseResponseMetaData on every path, including null and error responses.
		showLoadingPopUp();
		
		IHome param = DataLoadingManager.createParamHome();
		
		param.setPageNum(String.valueOf(FIRST_PAGE));

		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_HOME");
		arg.setHttpMethod("GET");
		arg.setmRequestType("meta data only");

		// The answer arrives in parseResponseMetaData.
		retriveMetaData(arg, param);
	}
	
	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// A null response only removes the popup; lists and adapter stay unchanged.
		if (responseInfo != null) {
			String key = responseInfo.getMainCategory();

			if (key.equals("FUNCTION_HOME")) {
				HomeMetaData homeMetaData = responseInfo.getHomeMetaDataInc();

				// Any result code other than "0" shows the server error; its click finishes the
				// activity, and the return skips the adapter rebuild.
				if (!"0".equals(homeMetaData.getResultCode())) {
					dismissLoadingPopUp();
					GlobalErrorHandler.handleServerError(HomeScreenActivity.this, Integer.parseInt(homeMetaData
							.getResultCode()), homeMetaData.getResultMessage(), new View.OnClickListener() {
								@Override
								public void onClick (View v)
								{
									finish();
								}
							});
					return;
				}

				// Set number 1 or 2 picks which pair of lists to replace; any other value stores
				// nothing but still rebuilds the adapter below.
				if (FIRST_PAGE == Integer.parseInt(homeMetaData.getSetNum())) {
					mResponseCount++;
					mFirstPageProducts = (ArrayList<HomeProduct>) homeMetaData.getHomeProductList();
					mFirstPageFeaturedProducts = (ArrayList<HomeProduct>) homeMetaData
							.getHomeFeaturedProductList();
					SLog.d("HOME", "first page product list size" + mFirstPageProducts.size());
				} else if (SECOND_PAGE == Integer.parseInt(homeMetaData.getSetNum())) {
					mResponseCount++;
					mSecondPageProducts = (ArrayList<HomeProduct>) homeMetaData.getHomeProductList();
					mSecondPageFeaturedProducts = (ArrayList<HomeProduct>) homeMetaData
							.getHomeFeaturedProductList();
					SLog.d("HOME", "second page product list size" + mSecondPageProducts.size());
				}
			}

			// Counted for every non-null response; a set 1 home response raises the count from 0
			// to 2.
			mResponseCount++;

			initViewPagerAdapter();

			dismissLoadingPopUp();
		}

		else {
			dismissLoadingPopUp();
		}
	}

	/**
	 * Builds a new adapter on each call with one tab for page 1, then restores mCurrentPage
	 * without animation.
	 */
	private void initViewPagerAdapter() {
		mHomeScreenPagerAdapter = null;
		mViewPager = (ViewPager) findViewById(R.id.home_screen_viewpager);

		mHomeScreenPagerAdapter = new ProductListPagerAdapter(this, mViewPager);

		Bundle args1 = new Bundle();
		args1.putInt("page", FIRST_PAGE);

		mHomeScreenPagerAdapter.addTabwithActionBar(mActionBar.newTab(), HomeScreenFragment.class, args1);

		SLog.d("PRODUCT", "mCurrentPage=" + mCurrentPage);
		mHomeScreenPagerAdapter.onPageSelected(mCurrentPage);
		mViewPager.setCurrentItem(mCurrentPage, false);

		mViewPager.getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {

	}

	@Override
	protected void recoveryUnloadedImage() {

	}

	@Override
	public void onPageSelection(int position) {

		// Positions 0 and 1 swap the highlighted button; other positions only update mCurrentPage.
		mCurrentPage = position;
		switch (position) {
		case 0:
			mFirstNaviButton.setBackgroundResource(R.drawable.event_pagenavi_select);
			mSecondNaviButton.setBackgroundResource(R.drawable.event_pagenavi_normal);
			break;
		case 1:
			mFirstNaviButton.setBackgroundResource(R.drawable.event_pagenavi_normal);
			mSecondNaviButton.setBackgroundResource(R.drawable.event_pagenavi_select);
			break;
		}
	}

	@Override
	public ArrayList<HomeProduct> onProductListAttached(int page, Fragment fragment) {

		// Pages 1 and 2 store the fragment as image listener, and the cast fails if it does not
		// implement OnImageReceivedListener. Featured pages store nothing. Unknown pages, or lists
		// not yet received, return null.
		ArrayList<HomeProduct> products = null;

		if (page == FIRST_PAGE) {
			mFirstOnImageReceivedListener = (OnImageReceivedListener) fragment;
			products = mFirstPageProducts;
		}

		else if (page == SECOND_PAGE) {
			mSecondOnImageReceivedListener = (OnImageReceivedListener) fragment;
			products = mSecondPageProducts;
		}

		else if (page == FIRST_PAGE_FEATURED) {
			products = mFirstPageFeaturedProducts;
		}

		else if (page == SECOND_PAGE_FEATURED) {
			products = mSecondPageFeaturedProducts;
		}

		return products;
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// The pager height is re-read from resources and the adapter rebuilt, so it is laid out
		// for the new orientation.
		super.onConfigurationChanged(config);
		changeViewPagerSize();
		initViewPagerAdapter();

		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			SLog.d("PRODUCT", "onConfigurationChanged - LANDSCAPE");
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			SLog.d("PRODUCT", "onConfigurationChanged - PORTRAIT");
		}

	}

	/**
	 * mViewPager must already be set and sit in a LinearLayout, since its layout params are cast
	 * to that type.
	 */
	public void changeViewPagerSize() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
		params.height = (int) getResources().getDimension(R.dimen.home_viewpager_height);
		mViewPager.setLayoutParams(params);

	}

	@Override
	protected void onLogin(String userId) {

		SLog.d("HOME", "onLogin");

		// Lists are cleared only when both exist; with them null, the relaunched activity's
		// doActionInResume sends a new request.
		if (mFirstPageProducts != null && mSecondPageProducts != null) {
			mFirstPageProducts.clear();
			mFirstPageProducts = null;

			mSecondPageProducts.clear();
			mSecondPageProducts = null;
		}

		Intent intent = new Intent(this, HomeScreenActivity.class);

		intent.setFlags(0x20000000);
		startActivity(intent);
	}

	/**
	 * Callers use this to start home; onCreate reads the extra to decide on rebuilding the menu.
	 */
	public static Intent getLaunchedIntent(Context ctx, boolean isNeedLogin) {

		Intent intent = new Intent(ctx, HomeScreenActivity.class);
		intent.putExtra("isNeedLogin", isNeedLogin);
		return intent;
	}

	@Override
	public void onUserIDReceived(String userID, int resultCode) {
		
		// Result 1000 rebuilds the menu, reloads through onLogin and shows a success toast; any
		// other code only removes the loading popup.
		switch (resultCode) {
		case 1000:
			
			invalidateOptionsMenu();
			
			onLogin(userID);

			YosemiteToast.makeText(this, getString(R.string.common_msg_signin_success, getString(R.string.app_name)),
					Toast.LENGTH_SHORT);
			break;
		default:
			
			dismissLoadingPopUp();
			break;
			
		}
	}
	
	/**
	 * Static, so shared by every instance; doActionInResume resets it when it requests new data.
	 */
	public static boolean mIsFromGenresActivity = false;
	Toast backToast = null;
	@Override
	public void onBackPressed() {
		// Back is ignored outside the alive window; otherwise default handling runs and then the
		// connection library is uninitialized.
		if (!mIsActivityAlive) {
			return;
		}
		super.onBackPressed();
		mConnectionManager.uninitializeYosemiteLibrary();
	}


	@Override
	protected void setCurrentPath() {
		
		// Path reported to Webtrends for this screen.
		mWebtrendsManager.setPath("/video/home");
	}

}
