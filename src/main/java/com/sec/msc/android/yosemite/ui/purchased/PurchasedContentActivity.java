/*
 * Runs the purchased-content screen, which lists purchased content in one PurchasedFragment. The
 * intent is read into a category code (100 all, 101 or 102 TV, 103 movies), the fragment is built
 * and placed in the layout, and the next onResume uses the code to pick the fragment's title once.
 * After that, MediaHub callbacks, server metadata, image results and action bar choices are
 * forwarded to the fragment through MyPageFrgUnit. The fragment calls back through the
 * IMyPageFrgUnit methods to request metadata and to show or hide the one shared progress dialog.
 * Server responses for CP selection, product-id lookup and offline episode detail go to the shared
 * CP manager instead of the fragment.
 */
package com.sec.msc.android.yosemite.ui.purchased;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;

import com.samsung.mediahub.ics.common.CommonStructure.Mymedia;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisode;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethod;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.mediahub.ics.common.CommonStructure.ResultCodeClientMessage;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceInfo;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.GetProductIdMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarMenu;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.popup.RadioButtonPopup;
import com.sec.msc.android.yosemite.ui.common.popup.RadioButtonPopup.PopupType;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageDispatcher;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.mypage.MypageContentActivity;
import com.sec.msc.android.yosemite.ui.purchased.adapt.IMyPageFrgUnit;
import com.sec.msc.android.yosemite.ui.purchased.adapt.MyPageFrgUnit;
import com.sec.msc.android.yosemite.ui.purchased.frgmnt.PurchasedFragment;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity.CATEGORY_TYPE;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity.PURCHASED_TYPE;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity.SORT_TYPE;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.IPurchasedCPManager;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPManagerImpl;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Implements three callback contracts: MediaHub responses, requests from the hosted fragment, and
 * data requests from the CP manager.
 */
public class PurchasedContentActivity extends YosemiteActivity implements IMediaHubResponse, IMyPageFrgUnit,
		IRequestPurchasedDataListener {
	private final String									TAG						= "PurchasedContentActivity";
	private Context											mContext;
	/**
	 * Created in initialize and the target of nearly every forwarded call; it stays null when
	 * onCreate takes the uninitialized-application path.
	 */
	private MyPageFrgUnit									mMyPagePurchasedFragment;
	/**
	 * Fetched from PurchasedCPManagerImpl.getInstance in onCreate and again in jumpToCPManager; it
	 * parses the metadata that parseResponseMetaData routes to it.
	 */
	private IPurchasedCPManager								mPurchasedCPManager;
	/**
	 * Passed as the product id when a return from the CP manager is reported in onActivityResult.
	 */
	private String											mYMProductId;
	/**
	 * Set false after a failed sign-in (result 2), so later resumes send "MediaHubLoginFailure" to
	 * the fragment; the fragment can also set it through myPagesetMHLoingFlag.
	 */
	private boolean											mMediaHubLoginFlag		= true;
	/**
	 * Category code from the "Category" extra: 100 all content, 101 TV show, 102 season, 103
	 * movies, with 100 when the extra is missing.
	 */
	private int												mCategorey				= 0;
	/**
	 * Set true by every intent that myPageProcessIntent accepts and cleared by the next onResume;
	 * while it is true, the activity builds the default menu itself instead of asking the
	 * fragment.
	 */
	private boolean											isFirstSelectedCategory = true;
	/**
	 * The three two-digit codes mark the selected item in both radio popups; the view popup reuses
	 * them for all, movies and TV shows.
	 */
	private final String									REQUEST_PURCHASE_SORTTYPE_ALL_CONTENT		= "01";
	private final String									REQUEST_PURCHASE_SORTTYPE_PURCHASED_ONLY	= "02";
	private final String									REQUEST_PURCHASE_SORTTYPE_RENT_ONLY			= "03";
	/**
	 * Null until initialize runs; onResume and onActivityResult use it without a null check, while
	 * onDestroy checks it.
	 */
	private MediaHub										mMediaHub								= null;

	/**
	 * Its onReceive does nothing; initReceiver is the method that registers it, for connectivity
	 * changes.
	 */
	private final BroadcastReceiver							mPurchasedReceiver						= new BroadcastReceiver() {
																										@Override
																										public void onReceive(Context arg0,
																												Intent arg1) {
																										}
																									};

	/**
	 * Until onResume has consumed the first-category flag, the activity registers the Refresh,
	 * Purchased and default items; after that, the fragment fills the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(true == isFirstSelectedCategory) {
			getYosemiteMenuManager().registerMenu(
					menu,
					EnumSet.of(ActionbarMenu.Refresh, ActionbarMenu.Purchased, ActionbarMenu.DefaultMenu));
		} else {
			mMyPagePurchasedFragment.onCreateOptionsMenu(menu);
		}
		return true;
	}

	/**
	 * Returns true only for the view and sort results, which open popups here. Cancel runs the
	 * back logic. Any other result goes to the fragment first, and the superclass handles it only
	 * when the fragment returns true; the method still returns false in that case.
	 */
	@Override
	public boolean onOptionsItemSelected(ActionbarResult result) {
		boolean bDoAction = false;

		if (result == ActionbarResult.CancelDone_Cancel) {
			onBackPressed();
		} else if (result == ActionbarResult.Purchased_View) {
			showViewPopup();
			bDoAction = true;
		} else if (result == ActionbarResult.Sort) {
			showSortPopup();
			bDoAction = true;
		} else if (mMyPagePurchasedFragment.onOptionsItemSelected(result) == true) {
			super.onOptionsItemSelected(result);
		}
		return bDoAction;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When the application is not initialized, only the notification deep link is recorded and
		// no layout or fragment is created. For example, a product_id extra of 42 becomes "42",
		// and a missing one becomes "-1".
		if (YosemiteApplication.initialized == false) {
			Intent i = getIntent();
			String productID = Integer.toString(i.getIntExtra("product_id", -1));
			Integer parentProductID = (Integer) i.getIntExtra("parent_product_id", -1);
			setDeepLinkFromNotification(productID, parentProductID, i.getBooleanExtra("fromNotification", false));
			super.onCreate(savedInstanceState);
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.purchased_content_a);
			initialize();
			initFragment();
		}
		// Runs on both paths, so this activity is the CP manager's data listener even when no
		// fragment exists.
		mPurchasedCPManager = PurchasedCPManagerImpl.getInstance(this);
		mPurchasedCPManager.setRequestPurchasedDataListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-processes the new intent on the existing fragment and resets the first-category flag,
		// so the next onResume sets the title again.
		myPageProcessIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the MediaHub response handler on every resume, so download
		// and list callbacks reach this screen while it is in front.
		mMediaHub.setMediaHubResponseHandler(this);

		// Title choice: 101 or 102 selects the TV shows string, 103 the movies string, and any
		// other code the all-contents string. The flag is then cleared, so later resumes only
		// replay a login failure, when there was one.
		if (true == isFirstSelectedCategory) {
            if (mCategorey == 101 || mCategorey == 102) {
                mMyPagePurchasedFragment.setOnFragmentSelected(
                        mContext.getResources().getString(R.string.common_title_tvshows),
                        isFirstSelectedCategory);
            } else if (mCategorey == 103) {
                mMyPagePurchasedFragment.setOnFragmentSelected(
                        mContext.getResources().getString(R.string.common_title_movies),
                        isFirstSelectedCategory);
            } else {
                mMyPagePurchasedFragment.setOnFragmentSelected(
                        mContext.getResources().getString(R.string.purchased_all_contnents),
                        isFirstSelectedCategory);
            }
			isFirstSelectedCategory = false;
		} else if (!mMediaHubLoginFlag) {
			mMyPagePurchasedFragment.responseOfMediaHub("MediaHubLoginFailure", null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the handler only while this activity still owns it, so a handler that another
		// screen set later is left in place.
		if (mMediaHub != null) {
			if (mMediaHub.isOwnedMediaHubResponseHandler(this)) {
				mMediaHub.setMediaHubResponseHandler(null);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		
	}


	@Override
	public void onBackPressed() {
		// The fragment gets the first chance to handle back; only when it returns false does the
		// activity close. The menu is invalidated either way so it is rebuilt for the new state.
		if (!mMyPagePurchasedFragment.onBackPressed()) {
			super.onBackPressed();
		}
		invalidateOptionsMenu();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is sign-in, 2 is device removal, and 100 is a return from the CP
		// manager; other codes are ignored.
		switch (requestCode) {
		// sign-in result
		case 1: {
			// Results 1 and 7 both take this branch: a success toast is shown, the fragment is
			// told "MediaHubLoginSuccess", and the login flag is set back to true.
			if (resultCode == 1
					|| resultCode == 7) {
				String toast = String.format(rs.getString(R.string.common_msg_login_success),
						rs.getString(com.facebook.android.R.string.app_name));
				YosemiteToast.makeText(mContext, toast, 0).show();
				mMyPagePurchasedFragment.responseOfMediaHub("MediaHubLoginSuccess", null);
				mMediaHubLoginFlag = true;
			} else if (resultCode == 2) {
                // The service name in the failure toast depends on the country code: "US" keeps
                // the mediahub string, and any other code uses the videohub string.
                String mediahubName = rs.getString(R.string.common_servicename_mediahub);
                String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
                if (!countryCode.equals("US")) {
                	mediahubName = rs.getString(R.string.common_servicename_videohub);
                }
				String toast = String.format(rs.getString(R.string.purchased_signin_fail_message), mediahubName);
				YosemiteToast.makeText(mContext, toast, 0).show();
				mMediaHubLoginFlag = false;
			} else if (resultCode == 3) {
				// Result 3 opens the my-page screen with DeviceState "full" and closes this one.
				Intent mypageIntent = new Intent(this, MypageContentActivity.class);
				mypageIntent.putExtra("DeviceState", "full");
				startActivity(mypageIntent);
				finish();
			} else if (resultCode == 4 || resultCode == 5) {
				SLog.i(TAG, "PurchasedConstant.SIGNIN_RESULT_DE_AUTH");
				dismissLoadingPopUp();
				Intent mInt = new Intent(this, HomeScreenActivity.class);
				mInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mInt);
				finish();
			} else if (resultCode == 6) {
				// Result 6 shows MediaHub's last error state, then closes the screen.
				mMediaHub.showLastErrorState();
				dismissLoadingPopUp();
				finish();
			} else if (resultCode == 7) {
				finish();
				YosemiteApplication.restart();
			}
			break;
		}

		// remove device result
		case 2: {
			// Success is result 1 and anything else counts as failure; either way the result is
			// only logged and the user is sent home.
			StringBuilder toast = new StringBuilder();
			toast.append("Remove device : ").append((resultCode == 1) ? "success"
					: "fail");
			SLog.i(TAG, toast.toString());
			dismissLoadingPopUp();
			Intent mInt = new Intent(this, HomeScreenActivity.class);
			mInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mInt);
			finish();
			break;
		}

		// return from CP manager
		case 100: {
			// 102 reports the return from the CP manager with "End", "MediaHub" and the stored
			// product id; 0 refreshes the DRM licenses and the list.
			if (resultCode == 102) {
				ManagerFactory.createWebtrendsManager().returnFromCp("End", "MediaHub", mYMProductId);
			} else if (resultCode == 0) {
				mMyPagePurchasedFragment.refreshDRMlicenseandList();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Of the MediaHub responses, only the list refresh, new episode and download callbacks are
	 * forwarded; the rest are just logged.
	 */
	@Override
	public void responseofDetailView(ProductInfo result) {
		SLog.i(TAG, "responseofDetailView");
	}

	@Override
	public void responseofPaymentMethod(PaymentMethod result) {
		SLog.i(TAG, "responseofPaymentMethod");
	}

	@Override
	public void responseofRegisterVoucher(ResultCodeClientMessage result) {
		SLog.i(TAG, "responseofRegisterVoucher");
	}

	@Override
	public void responseofPurchase(ProductPurchaseRequest result) {
		SLog.i(TAG, "responseofPurchase");
	}

	@Override
	public void responseofRefreshMyMediaList(Mymedia result) {
		SLog.i(TAG, "responseofRefreshMyMediaList");
		mMyPagePurchasedFragment.responseOfMediaHub("responseofRefreshMyMediaList", result);
	}

	@Override
	public void responseofMyDevices(UserDeviceInfo result) {
		SLog.i(TAG, "responseofMyDevices productId");
	}

	@Override
	public void notifyDownloadStatus(int productId, long current, long total, int progress, String videoType) {
		// Packs the progress values into a Bundle under fixed key names; the fragment receives it
		// with the event name "notifyDownloadStatus" and has to read the same keys.
		Bundle Object = new Bundle();
		Object.putInt("productId", productId);
		Object.putLong("current", current);
		Object.putLong("total", total);
		Object.putInt("progress", progress);
		Object.putString("videoType", videoType);
		mMyPagePurchasedFragment.responseOfMediaHub("notifyDownloadStatus", Object);
	}

	@Override
	public void notifyDownloadUIUpdate() {
		mMyPagePurchasedFragment.responseOfMediaHub("notifyDownloadUIUpdate", null);
	}

	@Override
	public void responseofRenameVoucher(ResultCodeClientMessage result) {
		SLog.i(TAG, "responseofRenameVoucher productId");
	}

	@Override
	public void responseofRenameDeviceName(ResultCodeClientMessage result) {
		SLog.i(TAG, "responseofRenameDeviceName productId");
	}

	@Override
	public void responseofNewEpisode(NewEpisode result) {
		SLog.i(TAG, "responseofNewEpisode ");
		mMyPagePurchasedFragment.responseOfMediaHub("responseofNewEpisode", result);
	}

	@Override
	public void notifyResultofDownloadRequest() {
		SLog.i(TAG, "notifyResultofDownloadRequest");
		mMyPagePurchasedFragment.responseOfMediaHub("notifyResultofDownloadRequest", null);
	}

	@Override
	public void notifyStatusofDownload(int status, int extra, int productId, String videoType) {
		// Same pattern as download progress, with status, extra, productId and videoType keys
		// under "notifyStatusofDownload".
		Bundle Object = new Bundle();
		Object.putInt("status", status);
		Object.putInt("extra", extra);
		Object.putInt("productId", productId);
		Object.putString("videoType", videoType);
		mMyPagePurchasedFragment.responseOfMediaHub("notifyStatusofDownload", Object);
	}


	@Override
	protected void parseResponseMetaData(IResponseInfo info, String uiID, String subUiID) {
		// A null info or uiID drops the response without closing any loading dialog.
		if (info == null || uiID == null) {
			SLog.i(TAG, "parseResponseMetaData Parameter is invaild");
			return;
		}

		// In the three CP branches, result code "0" sends the metadata to the CP manager. Any
		// other non-null code is parsed as an int for GlobalErrorHandler; "500" passes 500, and a
		// non-numeric code makes Integer.parseInt throw NumberFormatException. A null code only
		// closes the dialog. Note that this first branch tests uiID, while the later ones test the
		// info's own main category.
		if(uiID.equals("FUNCTION_CPSELECTION")) {
			CPSelectionMetaData metaData = info.getCPSelectionMetaDataInc();
			String resultCode = metaData.getResultCode();
			if ((resultCode != null) && (resultCode.equals("0"))) {
				dismissLoadingPopUp();
				mPurchasedCPManager.parseReponseMetaDataOnCPManager(info);
			} else {
				dismissLoadingPopUp();
				if(resultCode != null) {
					String errorMessage = metaData.getResultMessage();
					SLog.d(TAG, "FUNCTION_CPSELECTION" +" : ErrorCode"+resultCode + "Message : "+errorMessage);
					GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), errorMessage);
				}
			}
			
		} else if (info.getMainCategory().equals("FUNCTION_GET_PRODUCTID")
				&& info.getSubCategory() != null && info.getSubCategory().equals("purchasedcpmanager")) {
			GetProductIdMetaData metaData = info.getGetProductIdMetaDataInc();
			String resultCode = metaData.getResultCode();
			if ((resultCode != null) && (resultCode.equals("0"))) {
				mPurchasedCPManager.parseReponseMetaDataOnCPManager(info);
				dismissLoadingPopUp();
			} else {
				dismissLoadingPopUp();
				if(resultCode != null) {
					String errorMessage = metaData.getResultMessage();
					SLog.d(TAG, "FUNCTION_TVPRODUCTDETAIL" +" : ErrorCode"+resultCode + "Message : "+errorMessage);
					GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), errorMessage);
				}
			}
		} else if (info.getMainCategory().equals("FUNCTION_TVPRODUCTDETAIL")
                && !NetworkStatusMonitor.isNetworkAvaible(this)
                && info.getSubCategory() != null
		        && info.getSubCategory().equals("purchased_episodes")) {
			DetailEpisodesMetaData metaData = info.getDetailEpisodesMetaDataInc();
			String resultCode = metaData.getResultCode();
			if ((resultCode != null) && (resultCode.equals("0"))) {
				mPurchasedCPManager.parseReponseMetaDataOnCPManager(info);
				dismissLoadingPopUp();
			} else {
				dismissLoadingPopUp();
				if(resultCode != null) {
					String errorMessage = metaData.getResultMessage();
					SLog.d(TAG, "FUNCTION_TVPRODUCTDETAIL" +" : ErrorCode"+resultCode + "Message : "+errorMessage);
					GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), errorMessage);
				}
			}
		} else {
				// Every other response goes to the fragment with the info's own main and sub
				// categories rather than the uiID arguments.
				mMyPagePurchasedFragment.parseResponseMetaData(info, info.getMainCategory(), info.getSubCategory());
		}
	}

	@Override
	protected void parseResponseImageData(String url, String uiID, String subUiID) {
		// The "null_FINISH" marker is skipped; every other url is forwarded under the fixed id
		// "REQUEST_ID_MY_CONTENTS". The url must be non-null because equals is called on it.
		if(!url.equals("null_FINISH")) {
			mMyPagePurchasedFragment.parseResponseImageData(url, "REQUEST_ID_MY_CONTENTS", null);
		}
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	@Override
	protected void onImageLoadingFinished(String url, String errorCode) {
		super.onImageLoadingFinished(url, errorCode);
	}

	@Override
	public void myPageShowLoadingPopUp() {
		// These my-page bridges let the fragment use the activity's loading dialog, metadata
		// loader and web image dispatcher.
		showLoadingPopUp();
	}

	@Override
	public void myPageDismissLoadingPopUp() {
		dismissLoadingPopUp();
	}

	@Override
	public void myPageRetriveMetaData(IRequestArgument arg, Object param) {
		// Casts param to ICommonParameter, so passing any other type throws ClassCastException.
		retriveMetaData(arg, (ICommonParameter) param);
	}

	@Override
	public void myPageGetWebView(WebImageView imgView, ImageView noContentThumb) {
		dispatchWebImageView(imgView, noContentThumb);
	}

	@Override
	public void myPageRetriveImageData(ArrayList<String> result, IRequestArgument param) {
	}

	@Override
	public String myPageGetDataLoadingHanlderID() {
		return null;
	}

	@Override
	public void myPagesetMHLoingFlag(boolean flag) {
		mMediaHubLoginFlag = flag;
	}

	@Override
	public int myPagegetLastFragment() {
		return 0;
	}

	@Override
	public void myPageSetLeftMenuEnable(boolean flag) {
	}

	@Override
	public WebImageDispatcher myPageGetWebImageDispatcher() {
		return getWebImageDispatcher();
	}

	@Override
	public Object myPageGetActionBar() {
		return getYosemiteMenuManager();
	}



	/**
	 * Builds an all-content launch (category 100) that also records whether it came from the
	 * splash screen.
	 */
	public static Intent getLaunchIntentForAll(Context context, boolean fromSplash) {
		Intent intent = new Intent(context, PurchasedContentActivity.class);
		intent.putExtra("LAUNCH", "PURCHASED");
		intent.putExtra("Category", 100);
        intent.putExtra("from_splashactivity", fromSplash);
		return intent;
	}

    /**
     * Returns null when productId is null, so callers must check the result before starting it.
     */
    public static Intent getLaunchIntentForTvShows(Context context, String productId, String seasonTitle) {
        Intent intent = new Intent(context, PurchasedContentActivity.class);

        if (productId != null) {
            intent.putExtra("LAUNCH", "PURCHASED");
            intent.putExtra("Category", 101);
            intent.putExtra("ProductId", productId);
            intent.putExtra("SeasonTitle", seasonTitle);
        } else {
            intent = null;
        }
        return intent;
    }

    public static Intent getLaunchIntentForMovies(Context context) {
        Intent intent = new Intent(context, PurchasedContentActivity.class);

        intent.putExtra("LAUNCH", "PURCHASED");
        intent.putExtra("Category", 103);
        return intent;
    }

    /**
     * The download list goes in through the Serializable putExtra overload, together with the
     * requested video quality string.
     */
    public static Intent getLaunchIntentForMovies(Context context, ArrayList<ProductInfo> requestDownloadList,
            String reqViedoAttr) {
        Intent intent = new Intent(context, PurchasedContentActivity.class);

        intent.putExtra("LAUNCH", "PURCHASED");
        intent.putExtra("Category", 103);
        intent.putExtra("request_download_list", requestDownloadList);
        intent.putExtra("request_content_video_quality", reqViedoAttr);
        return intent;
    }

	public static Intent getLaunchIntentForTvShows(Context context, String productId, String seasonTitle,
			ArrayList<ProductInfo> requestDownloadList, String reqViedoAttr) {
		Intent intent = new Intent(context, PurchasedContentActivity.class);
		
		if (productId != null) {
			intent.putExtra("LAUNCH", "PURCHASED");
			intent.putExtra("Category", 101);
			intent.putExtra("ProductId", productId);
			intent.putExtra("SeasonTitle", seasonTitle);
			intent.putExtra("request_download_list", requestDownloadList);
			intent.putExtra("request_content_video_quality", reqViedoAttr);
		} else {
			intent = null;
		}
		return intent;
	}

	/**
	 * Season launch: category 102, so initActionBar uses the season title as the screen title. The
	 * parent id is stored as a String, while myPageProcessIntent reads parent_product_id with
	 * getIntExtra, which yields the -1 default for a String value; the fragment still receives the
	 * whole intent.
	 */
	public static Intent getLaunchIntentForSeason(Context context, String ParentProductId, String seasonTitle,
			ArrayList<ProductInfo> requestDownloadList, String reqViedoAttr) {
		Intent intent = new Intent(context, PurchasedContentActivity.class);
		
		if (ParentProductId != null) {
			intent.putExtra("LAUNCH", "PURCHASED");
			intent.putExtra("Category", 102);
			intent.putExtra("parent_product_id", ParentProductId);
			intent.putExtra("SeasonTitle", seasonTitle);
            intent.putExtra("request_download_list", requestDownloadList);
			intent.putExtra("request_content_video_quality", reqViedoAttr);
			intent.putExtra("FromAnotherApp", true);
		} else {
			intent = null;
		}
		return intent;
	}

	private void initialize() {
		Intent intent = getIntent();

		// A null intent closes the activity before any field is set.
		if (intent == null) {
			finish();
		} else {

			// mContext and mMediaHub are set before intent processing, because onResume relies on
			// both.
			mContext = this;
			mMediaHub = MediaHub.getInstance(mContext);

			// The fragment is always created with category 100; the intent's own category reaches
			// it later through onNewIntent in myPageProcessIntent.
			PurchasedFragment purchasedFragment = PurchasedFragment.newInstance(mContext, 100);
			purchasedFragment.setMediaHubResponse(this);
			purchasedFragment.setMyPageFrgUnitListener(this);

			mMyPagePurchasedFragment = purchasedFragment;

			myPageProcessIntent(intent);
		}
	}


	private void initActionBar(int pCategory, String pSeasonTitle) {
		// 100, 101 and 103 show the generic purchased title, 102 shows the season title, and any
		// other code leaves the title unchanged.
		if (pCategory == 100 || pCategory == 101 || pCategory == 103) {
			getActionBar().setTitle(getString(R.string.om_purchased));
		} else if (pCategory == 102) {
			getActionBar().setTitle(pSeasonTitle);
		}
	}

	private void initReceiver() {
		IntentFilter mPurchasedIntentFilter = new IntentFilter();
		mPurchasedIntentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mPurchasedReceiver, mPurchasedIntentFilter);
	}

	public void initFragment() {
		FragmentManager fragmentManager = this.getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Must run after setContentView, because the container id comes from the
		// purchased_content_a layout; the fragment is tagged "purchase".
		ft.replace(R.id.mycontentsdetailview, mMyPagePurchasedFragment, "purchase");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	public void setDeepLinkFromNotification(String mProductId, Integer mParentProductId, boolean isFromNotificaiton) {

		if (YosemiteApplication.initialized == false && isFromNotificaiton) {
			Intent mNotiIntent = new Intent();
			String URI = "sym://PurchasedList/false/" + mProductId + "/" + mParentProductId.toString();
			SLog.i(TAG, "URI ======> " + URI);
			mNotiIntent.setData(Uri.parse(URI));
			mNotiIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			mActivityDependentIntent = mNotiIntent;
		}
	}

	private boolean myPageProcessIntent(Intent intent) {
		// Returns false only for an intent that is not from a notification and has no "LAUNCH"
		// extra. A notification intent that arrives while the application is uninitialized only
		// records the deep link; one that arrives after initialization is processed even without
		// "LAUNCH".
		boolean returnV = true;
		String Subcategory = intent.getStringExtra("LAUNCH");

		boolean isFromNoti = intent.getBooleanExtra("fromNotification", false);
		int mParentID = intent.getIntExtra("parent_product_id", -1);
		int Categorey = intent.getIntExtra("Category", 100);
		SLog.i(TAG, "isFromNoti => " + isFromNoti + "  parentID => " + mParentID + "Categorey => " + Categorey);
		
		if (isFromNoti) {
			if (YosemiteApplication.initialized == false) {
				setDeepLinkFromNotification(Integer.toString(intent.getIntExtra("product_id", -1)),
						intent.getIntExtra("parent_product_id", -1), intent.getBooleanExtra("fromNotification", false));

				return returnV;
			}
		} else {
			if (Subcategory == null) {
				return false;
			}
		}

		// Order: the fragment sees the intent first, then the title is set, the category is stored
		// and the first-category flag is re-armed for the next onResume.
		mMyPagePurchasedFragment.onNewIntent(intent);
		initActionBar(Categorey, intent.getStringExtra("SeasonTitle"));
		mCategorey = intent.getIntExtra("Category", 100);
		


		isFirstSelectedCategory = true;
		return returnV;
	}

	/**
	 * Passes the no-content flag to the fragment with code 2000 and no data; nothing happens
	 * before the fragment exists.
	 */
	public void setNoContent(boolean noContent) {
		if (mMyPagePurchasedFragment != null) {
			mMyPagePurchasedFragment.notifyDataSetChanged(
					2000, null, noContent);
		}
	}

	@Override
	public void errorHandler(int appid, String error) {

	}

	@Override
	protected void setCurrentPath() {
		mWebtrendsManager.setPath("/mypage/purchased");
	}

	@Override
	protected void showLoadingPopUp() {
		 // A dialog that is already showing is reused, so overlapping requests from the fragment
		 // and the CP manager do not stack dialogs. The new dialog is indeterminate and
		 // cancelable, uses a custom content layout and does not dim the window behind it.
		 if (mProgressPopup == null || !mProgressPopup.isShowing()) {
		        mProgressPopup = ProgressDialog.show(this, null, null,true,true);
		        mProgressPopup.setContentView(R.layout.common_yosemite_progress);
		        mProgressPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		        mProgressPopup.show();  
		    }
	}
	
	@Override
	protected void showLoadingPopUp(boolean indeterminate, boolean cancelable) {
        // Same as the plain version, with the caller choosing the indeterminate and cancelable
        // flags.
        if (mProgressPopup == null || !mProgressPopup.isShowing()) {
            mProgressPopup = ProgressDialog.show(this, null, null, indeterminate, cancelable);
            mProgressPopup.setContentView(R.layout.common_yosemite_progress);
            mProgressPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mProgressPopup.show();
        }
	}
	
	@Override
	protected void dismissLoadingPopUp() {
		// Nulls the field after dismissing, so the next show call creates a new dialog.
		if (mProgressPopup != null && mProgressPopup.isShowing()) {
			mProgressPopup.dismiss();
			mProgressPopup = null;
		}
	}


	@Override
	public void purchasedRetriveMetaData(IRequestArgument arg, ICommonParameter param, boolean isNeedtoShowPopup) {
		// The CP manager decides whether a loading dialog appears for its request; the request
		// itself is always sent.
		if(isNeedtoShowPopup)
			showLoadingPopUp();
		retriveMetaData(arg, (ICommonParameter) param);
	}




	@Override
	public void showSeasonDetailFrag(PurchaseHistoryItem arg) {
	}


    @Override
    public void responseofCompleteOrder(ResultCodeClientMessage result) {
    }

    /**
     * Maps the fragment's sort state case-insensitively: "RentOnly" gives "03", "purchasedonly"
     * gives "02", and null or any other value gives "01".
     */
    private String getSortActionBartype(String actionState) {
        String responseActionType = null;

        if (actionState != null && actionState.equalsIgnoreCase("purchasedonly")) {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_PURCHASED_ONLY;
        } else if (actionState != null && actionState.equalsIgnoreCase("rentonly")) {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_RENT_ONLY;
        } else {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_ALL_CONTENT;
        }

        return responseActionType;
    }


    /**
     * Maps the fragment's view state: "movies" gives "02", "tvshows" gives "03", and null or any
     * other value gives "01".
     */
    private String getViewActionBartype(String actionState) {
        String responseActionType = null;

        if (actionState != null && actionState.equalsIgnoreCase("movies")) {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_PURCHASED_ONLY;
        } else if (actionState != null && actionState.equalsIgnoreCase("tvshows")) {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_RENT_ONLY;
		} else {
            responseActionType = REQUEST_PURCHASE_SORTTYPE_ALL_CONTENT;
        }

        return responseActionType;

	}

    private void showSortPopup() {
        // The current code is captured once when the popup is built. Each item dismisses the popup
        // and forwards its choice only when it differs from that code, so picking the current item
        // does nothing. The items are all contents, purchased only and rent only.
        final String mCurrentSortType = getSortActionBartype(mMyPagePurchasedFragment.getOptionsItemSelected());
        final RadioButtonPopup radioButtonPopup = new RadioButtonPopup(this, PopupType.Purchased_sort, mCurrentSortType);

        radioButtonPopup.setFirstItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_ALL_CONTENT)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.ALL_CONTENTS);
                }
            }
        });

        radioButtonPopup.setSecondItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_PURCHASED_ONLY)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.Purchased_Only);
                }
            }
        });

        radioButtonPopup.setThirdItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_RENT_ONLY)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.Rent_Only);
                }
            }
        });

        radioButtonPopup.show();

	}

    private void showViewPopup() {
        // Follows the sort popup pattern; the three items forward Purchased_all, Purchased_movies
        // and Purchased_tvshows.
        final String mCurrentSortType = getViewActionBartype(mMyPagePurchasedFragment.getOptionsViewSelected());
        final RadioButtonPopup radioButtonPopup = new RadioButtonPopup(this, PopupType.ViewContents, mCurrentSortType);

        radioButtonPopup.setFirstItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_ALL_CONTENT)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.Purchased_all);
                }
            }
        });

        radioButtonPopup.setSecondItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_PURCHASED_ONLY)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.Purchased_movies);
                }
            }
        });

        radioButtonPopup.setThirdItemListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_PURCHASE_SORTTYPE_RENT_ONLY)) {
                    mMyPagePurchasedFragment.onOptionsItemSelected(ActionbarResult.Purchased_tvshows);
                }
            }
        });

        radioButtonPopup.show();

    }

	@Override
	public PurchaseHistoryItem getSelectedItem() {
		return null;
	}

	/**
	 * Gets the manager and registers this activity as its listener right before starting it, so
	 * the data requests made during this run come back to this screen.
	 */
	@Override
	public void jumpToCPManager(PurchasedCPItem item) {
		SLog.d(TAG, "ServiceType : 01: Subscription, 02: Rent, 03: Buy, 04: Live");
		SLog.d(TAG, "ResolutionType :01: SD, 02: HD, 04: FHD(HD+, HDX), 05: 3D");
		SLog.d(TAG, "requestCPListToJump is called productId : "+item.getProductId()+" getServiceType :"+item.getServiceType()+ " getResolutionType :"+item.getResolutionType());
		mPurchasedCPManager = PurchasedCPManagerImpl.getInstance(this);
		mPurchasedCPManager.setRequestPurchasedDataListener(this);
		mPurchasedCPManager.startCPManager(item);

	}

	@Override
	public Drawable myPageGetDrawable(String url) {
		// The drawable comes from the base class cache, looked up by url.
		Drawable drawable = getCachedDrawable(url);
		return drawable;
	}

	@Override
	public void jumpToDetailView(String productTypeCode, String productId) {

	}

	/**
	 * The purchase, category and sort type accessors keep no state here: each getter returns null
	 * and each setter ignores its argument.
	 */
	@Override
	public PURCHASED_TYPE getCurrentPurchseType() {
		return null;
	}

	@Override
	public void setCurrentPurchseType(PURCHASED_TYPE currentPurchseType) {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void setCurrentCategoryType(CATEGORY_TYPE currentCategoryType) {
		
	}

	@Override
	public CATEGORY_TYPE getCurrentCategoryType() {
		return null;
	}

	@Override
	public SORT_TYPE getCurrentSortType() {
		return null;
	}

	@Override
	public void setCurrentSortType(SORT_TYPE mGroupType) {
		
	}
}
