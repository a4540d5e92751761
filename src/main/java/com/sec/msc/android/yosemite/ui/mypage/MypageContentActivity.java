/*
 * Shows one of four my-page screens (purchase history, payment methods, unified payment methods or
 * the device list) in a single fragment container. The screen is chosen from the launching intent,
 * or forced to the device list when the device state extra is "full". Data arrives on two
 * channels: metadata requests built in request() go out through retriveMetaData and come back in
 * parseResponseMetaData, while MediaHub calls answer through the IMediaHubResponse callbacks,
 * which reach this activity only between onResume and onPause. Most requests show the loading
 * popup first and the response handlers close it; on the payment-method screen,
 * dismissPaymentLoadingPopup closes it only once both channels have answered. Confirmation dialogs
 * record a target voucher or device, and doPositiveClick turns the confirmed choice into the
 * matching request.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CommonStructure.Mymedia;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisode;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethod;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethodsList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.mediahub.ics.common.CommonStructure.ResultCodeClientMessage;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceInfo;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceList;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPurchaseHistory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRemoveCreditCard;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MyPaymentMethodItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PaymentsMethodMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.RemoveCreditCardMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the MediaHub response, request-item and dialog listener interfaces, so all three
 * kinds of callback are handled here.
 */
public class MypageContentActivity extends YosemiteActivity implements IMediaHubResponse, IRequestItemListener, IRequestDialogListener {
	
	private static final String LOG_TAG = MypageContentActivity.class.getSimpleName();
	
	/**
	 * Compared against the DEVICESTATE intent extra; when they match, the activity opens straight
	 * into the device list in full mode.
	 */
	public static final String DEVICE_FULL = "full";
	public static final String DEVICESTATE = "DeviceState";
	private String mDeviceState = null;
	
	/**
	 * Static, so the value outlives this instance; initialize sets it from the intent, and sign-in
	 * results 1 and 3 in onActivityResult reset it.
	 */
	public static boolean mMyDeviceFull = false;
	/**
	 * Set through setMyDeviceDelete; when it is true, a resultCode of 1 for request code 2 sends
	 * the user to the home screen instead of reloading the device list.
	 */
	public static boolean mMyDeviceDelete = false;
	
	/**
	 * Menu Position
	 * 0 : PaymentHistory 
	 * 1 : Payment Methods
	 * 2 : My Device
	 * 3 : Unified Payment Methods
	 */
	public static final int PAYMENT_HISTORY = 0;
	public static final int PAYMENT_METHOD = 1;
	public static final int DEVICES = 2;
	public static final int UNIFIED_PAYMENT_METHOD = 3;
	/**
	 * REGISTER_CARD shares the value 3 with UNIFIED_PAYMENT_METHOD, and 3 is the request code
	 * whose RESULT_OK reloads the card list; LOGIN and REMOVE_DEVICE equal the request codes 1 and
	 * 2 handled in onActivityResult.
	 */
	public static final int REGISTER_CARD = 3;
	private static final int LOGIN = 1;
	private static final int REMOVE_DEVICE = 2;
	
	private String mSelectedMenuId;
	private String mSelectedMenuText;
	/**
	 * Drives both onResume and onActivityResult; it is -1 when the intent has no menu_position,
	 * and in that case onResume issues no request.
	 */
	private int mSelectedMenuPosition;
	
	private MyPageMyDeviceFragment mMyDeviceFragment;
	private MyPagePaymentMethodFragment mPaymentMethodFragment;
	private MyPageUnifiedBillingFragment mMyPageUnifiedBillingFragment;
	private MyPagePaymentHistoryFragment mPaymentHistoryFragment;

	/* pagination*/ 
	private String mDeviceType = "03";
	/**
	 * Inclusive 1-based item range for the current purchase-history page; with DATA_LOADING_UNIT
	 * 18 the first page is 1..18 and the next is 19..36.
	 */
	private int mStartNum;
	private int mEndNum;
	
	/**
	 * Result codes matched against onActivityResult's resultCode for request code 1.
	 */
	private final int SIGNIN_RESULT_OK = 1;
	private final int SIGNIN_RESULT_FAIL = 2; 
	private final int SIGNIN_RESULT_DEVICE_FULL = 3;
	private final int SIGNIN_RESULT_DE_AUTH = 4;
	private final int DATA_LOADING_UNIT = 18;
	
	/**
	 * Grows by one page per response and is cleared on every onResume for the history screen, so
	 * the list is always rebuilt from page one.
	 */
	private List<PurchaseHistoryItem> mPaymentHistoryList = new ArrayList<PurchaseHistoryItem>();
	/**
	 * True once the server's end number equals its total count; handed to the history fragment
	 * with the list.
	 */
	private boolean mIsLastData = false;
	private MediaHub mMediaHub = null;
	
	private CommonStructure.UserDeviceList mTargetDevice;
	private CommonStructure.PaymentMethodsList mTargetVoucher;
	/**
	 * The two received flags gate dismissPaymentLoadingPopup: one is set by the card metadata
	 * response and the other by the MediaHub voucher response.
	 */
	private boolean mIsVoucherReceived;
	private boolean mIsCardReceived;
	/**
	 * Caches the last device response; while it is non-null, onResume does not fetch the device
	 * list again.
	 */
	private CommonStructure.UserDeviceInfo mUserDeviceInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mypage_content_a);
		// initialize must run first, because initFragment reads mSelectedMenuId and initMediaHub
		// reads mMyDeviceFull.
		initialize();
		initFragment(mSelectedMenuId);
		initMediaHub();
	}
	
	private void initialize(){
		Log.d(LOG_TAG, "initialize");
		Intent intent = getIntent();

		if (intent == null) {
			finish();
		} else {
			mDeviceState = getIntent().getStringExtra(DEVICESTATE);
			
			/** 
			 * Opened because the device list is full.
			 */
			if (mDeviceState != null && mDeviceState.equals(DEVICE_FULL)) {
				mMyDeviceFull = true;
				mSelectedMenuPosition = DEVICES;
				mSelectedMenuId = "mydevices";
			} else {
				/** 
				 *  Opened for a selected menu item; the intent carries its position, id and text.
				 */
				mMyDeviceFull = false;

				// Position, id and text come from the intent unchanged; a missing position
				// defaults to -1.
				mSelectedMenuPosition = intent.getIntExtra("menu_position", -1);
				mSelectedMenuId = intent.getStringExtra("menu_id");
				mSelectedMenuText = intent.getStringExtra("menu_text");
			}
		}
	}
	
	private void initMediaHub(){
		mMediaHub = MediaHub.getInstance(getApplicationContext());
		
		// In full mode the device list is fetched right away, and without the login check that
		// REQUEST_MH_MYDEVICES makes.
		if (true == mMyDeviceFull) {
			requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES_IS_FULL, null);
		}
	}
	
	private void initFragment(String fragmentType) {
		Log.d(LOG_TAG, "initFragment");
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Ids are matched case-insensitively; an id that matches none of the four commits an empty
		// transaction and leaves the container as it was.
		if (fragmentType.equalsIgnoreCase("payment_history")) {
			mPaymentHistoryFragment = MyPagePaymentHistoryFragment.newInstance();
			ft.replace(R.id.mypage_content_layout, mPaymentHistoryFragment, null);
		} else if (fragmentType.equalsIgnoreCase("mypayment_method")) {
			mPaymentMethodFragment = MyPagePaymentMethodFragment.newInstance();
			ft.replace(R.id.mypage_content_layout, mPaymentMethodFragment, null);
		} else if (fragmentType.equalsIgnoreCase("unifiedpayment_method")) {
			mMyPageUnifiedBillingFragment = MyPageUnifiedBillingFragment.newInstance();
			ft.replace(R.id.mypage_content_layout, mMyPageUnifiedBillingFragment, null);
		} else if (fragmentType.equalsIgnoreCase("mydevices")) {
			mMyDeviceFragment = MyPageMyDeviceFragment.newInstance();
			mMyDeviceFragment.setMenuManager(mYosemiteMenuManager);
			ft.replace(R.id.mypage_content_layout, mMyDeviceFragment, null);
		}
		ft.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SLog.d(LOG_TAG, "onResume");
		// Registers this activity as the MediaHub callback target; onPause clears it, so responses
		// arriving while paused do not reach here.
		mMediaHub.setMediaHubResponseHandler(this);
		
		switch (mSelectedMenuPosition) {
		case PAYMENT_HISTORY:
			mPaymentHistoryList.clear();

			// Always restarts at page 1..18, because the list was just cleared.
			mStartNum = 1;
			mEndNum = mStartNum + DATA_LOADING_UNIT - 1;
			requestMetaDataListener(RequestList.REQUEST_YM_PURCHASED_HISTORY);
			break;
		case PAYMENT_METHOD:
			// Not standalone: only the card metadata is requested and the voucher flag is preset
			// true. Unified support: only MediaHub vouchers are requested and the card flag is
			// preset true. Otherwise both requests go out; each one clears its own flag, so the
			// popup waits for both answers.
			if(!mMediaHub.isStandAlone()) { 
				mIsVoucherReceived = true;
				requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
			} else if(MediaHubUtils.getSupportUnifiedPaymentMethod()) {
				mIsCardReceived = true;
				requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
			} else {
				requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
				requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
			}
			break;
		case DEVICES:
			// Full mode already loaded the list in initMediaHub, and a cached mUserDeviceInfo
			// skips the reload when the screen resumes.
			if (mMyDeviceFull == false) {
				if (mUserDeviceInfo == null) {
					requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES, null);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMediaHub.setMediaHubResponseHandler(null);
	}
	
	@Override
	protected void setCurrentPath() {
		// Only positions 1 and 2 set a path; the other screens leave it unchanged.
		if (mSelectedMenuPosition == 1) {
			mWebtrendsManager.setPath("/mypage/paymentmethod");
		} else if (mSelectedMenuPosition == 2) {
			mWebtrendsManager.setPath("/settings/mydevices");
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
	// Yosemite
	@Override
	public boolean requestMetaDataListener(RequestList requestId) {
		switch(requestId) {
		case REQUEST_YM_PURCHASED_HISTORY:
			request("FUNCTION_PURCHASE_HISTORY", "GET", Integer.toString(mStartNum), Integer.toString(mEndNum));
			break;
		case REQUEST_YM_PAYMENT_METHOD:
			// Clearing the card flag before sending makes dismissPaymentLoadingPopup wait for this
			// response.
			mIsCardReceived = false;
			request("FUNCTION_PAYMENT_METHODS", "GET");
			break;
		case REQUEST_YM_REMOVE_CREDIT_CARD:
			request("FUNCTION_REMOVE_CREDITCARD", "POST");
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	public boolean requestImageDataListener(RequestList requestId, ArrayList<String> imageUrlList) {
		
		// The popup closes as soon as retriveImageData returns; completion is reported later
		// through onImageLoadingFinished with the function name "REQUEST_ID_MY_PAGE".
		showLoadingPopUp();
		
		switch(requestId) {
			case REQUEST_YM_VOUCHER_IMAGE:
				IRequestArgument arg = new RequestArgument();
				arg.setFunction("REQUEST_ID_MY_PAGE");
				retriveImageData(imageUrlList, arg);
				dismissLoadingPopUp();
				
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean requestMedaiHubListener(RequestList requestId, String subInfo) {
		switch(requestId) {
		case REQUEST_MH_MYDEVICES:
			
			// If login(this) returns false the popup stays up and false is returned; a
			// SIGNIN_RESULT_OK for request code 1 in onActivityResult later reissues the request
			// for the current screen.
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}
			
			showLoadingPopUp();
			mMediaHub.getMyDevice(true);
			break;
			
		case REQUEST_MH_PAYMENT_METHOD:
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}
			
			// Only the payment-method screen asks MediaHub for vouchers; on any other screen the
			// unified billing fragment loads its own list.
			if (PAYMENT_METHOD == mSelectedMenuPosition) {
				mIsVoucherReceived = false;
				showLoadingPopUp();
				mMediaHub.getPaymentMethod();
			} else {
				dismissLoadingPopUp();
				mMyPageUnifiedBillingFragment.getMyPaymentMethod();
			}
			break;
			
		case REQUEST_MH_REFRESH_MYDEVICES:
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}
			
			showLoadingPopUp();
			mMediaHub.refreshMyMedia();
			break;
			
		// Unlike the other MediaHub cases, this one makes no login check.
		case REQUEST_MH_MYDEVICES_IS_FULL:
			showLoadingPopUp();
			mMediaHub.getMyDevice(false);
			break;
			
		case REQUEST_MH_REGISTER_VOUCHER:
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}
			
			showLoadingPopUp();
			String voucherCode = subInfo;
			mMediaHub.registerVoucher(voucherCode);
			break;
			
		case REQUEST_MH_RENAME_VOUCHER:
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}
			
			showLoadingPopUp();

			// doPositiveClick writes the new nickname into the target voucher before calling here,
			// so for dialog-driven renames this comparison matches and the update is sent.
			if (true == getTargetVoucher().mNickname.equals(subInfo)) {
				mMediaHub.updateVoucherName(getTargetVoucher().mUserPaymentMethodId, subInfo);
			}
			break;
			
		case REQUEST_MH_RENAME_DEVICE:
			if (mMediaHub == null || !mMediaHub.login(this)) {
				showLoadingPopUp();
				return false;
			}

			showLoadingPopUp();
						
			// Matches for the same reason as the voucher rename: the new nickname is stored on the
			// target device first.
			if (true == getTargetDevice().mDeviceNickname.equals(subInfo)) {
				mMediaHub.updateDeviceName(0, getTargetDevice(), subInfo);
			}
			break;
			
		case REQUEST_MH_REMOVE_DEVICE:
			showLoadingPopUp();
			mMediaHub.removeDevice(this, getTargetDevice());
			break;
		default:
			return false;
		}
		return true;
	}
	///////////////////////////////////////////////////////////////////////////////////
	// Common
	private void request(String function, String method) {
		request(function, method, null, null);
	}
	
	private void request(String function, String method, String strNum, String endNum) {
		
		// The popup is shown before the function is checked, so it appears for every call.
		showLoadingPopUp();
		IRequestArgument arg = new RequestArgument();
		ICommonParameter obj;
		
		
		arg.setFunction(function);
		arg.setHttpMethod(method);
		
		// strNum and endNum are used only for purchase history; the product and purchase types are
		// fixed to "00" on every page.
		if(function.equals("FUNCTION_PURCHASE_HISTORY")) {
			IPurchaseHistory param = DataLoadingManager.createParamPurchaseHistory();
			param.setStartNum(strNum);
			param.setEndNum(endNum);
			param.setProductType("00");
			param.setPurchaseType("00");
			
			obj = param;
		} else if(function.equals("FUNCTION_PAYMENT_METHODS")) {
			IPaymentMethods param = DataLoadingManager.createParamPaymentMethod();
			obj = param;
			// Payment methods are requested as "meta data only".
			arg.setmRequestType("meta data only");
		} else if(function.equals("FUNCTION_REMOVE_CREDITCARD")) {
			IRemoveCreditCard param = DataLoadingManager.createParamRemoveCreditCard();
			obj = param;
		} else {
			// Any other function name is logged and nothing is sent.
			SLog.e(LOG_TAG, "this requestId is not permited in MyPageContentActivity");
			return;
		}
		
		retriveMetaData(arg, obj);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		if(responseInfo == null || function == null) {
			return;
		}
		
		Log.d(LOG_TAG, "parseResponseMetaData" + responseInfo.toString());
		
		// Only this branch matches on the function argument; the later branches test
		// responseInfo.getMainCategory().
		if(function.equals("FUNCTION_PURCHASE_HISTORY")) {
			Log.d(LOG_TAG, "FUNCTION_PURCHASE_HISTORY");
			PurchaseHistoryMetaData instance = responseInfo.getPurchaseHistoryMetaDataInc();

			// A null result code counts as a failed call: the popup is closed and nothing is
			// shown.
			if (instance.getResultCode() == null) {
				dismissLoadingPopUp();
				return;
			}
			
			String data_num = instance.getAllCount();

			//DATA existence
			if(!data_num.equals("0")) {
				List<PurchaseHistoryItem> itemList = instance.getPurchaseHistoryItemList();
				mPaymentHistoryList.addAll(itemList);
				
				// String comparison: with an allCount of "40", the pages 1..18 and 19..36 are not
				// last, and the page that ends with "40" is.
				mIsLastData = instance.getEndNum().equals(data_num) ? true : false;
				
				setDataList(mPaymentHistoryList);
			}
			//DATA nonexistence
			else {
				setNoContent(true);
			}
			
			dismissLoadingPopUp();
			
		} 
		else if(responseInfo.getMainCategory().equals("FUNCTION_PAYMENT_METHODS")) {
			Log.d(LOG_TAG, "FUNCTION_PAYMENT_METHODS");
			List<MyPaymentMethodItem> paymentMethodList = new ArrayList<MyPaymentMethodItem>();
			PaymentsMethodMetaData instance = responseInfo.getPaymentsMethodMetaDataInc();
			
			if (instance.getResultCode() == null) {
				dismissLoadingPopUp();
				return;
			}
			
			String allCount = instance.getAllCount();

			// At most one card item is added; a null or "0" count passes an empty list, so the
			// fragment still gets updated.
			if (allCount != null) {
				if (allCount.equals("0")) {
					Log.d(LOG_TAG, "payment method response is o");
					mPaymentMethodFragment.setPaymentMethodItem(paymentMethodList);
				} else {
					MyPaymentMethodItem paymentMethodItem = instance.getMyPaymentMethodItem();
					paymentMethodList.add(paymentMethodItem);
					
					mPaymentMethodFragment.setPaymentMethodItem(paymentMethodList);
				}
			}
			else {
				Log.d(LOG_TAG, "payment method response is o");
				mPaymentMethodFragment.setPaymentMethodItem(paymentMethodList);
			}
			
			// Marks the card side as received; the popup closes only if the voucher side has
			// answered too.
			mIsCardReceived = true;
			dismissPaymentLoadingPopup();
		} 
		// for remove credit card
		else if(responseInfo.getMainCategory().equals("FUNCTION_REMOVE_CREDITCARD")) {
			RemoveCreditCardMetaData instance = responseInfo.getRemoveCreditCardMetaDataInc();
			
			String resultCode = instance.getResultCode();
			
			if (instance.getResultCode() == null) {
				dismissLoadingPopUp();
				return;
			}
		
			// A result code of "0" reloads the payment-method list so the removed card disappears;
			// any other code only closes the popup.
			if(resultCode.equals("0")) {
				requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
			}
			
			dismissLoadingPopUp();
		} 
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		//func. is used on onImageLoadingFinished
	}
	
	private void setDataList(List<PurchaseHistoryItem> paymentHistoryItemList) {
		if(mPaymentHistoryFragment != null) {
			mPaymentHistoryFragment.setArrayList(paymentHistoryItemList,mIsLastData);
		}
	}
	
	private void setNoContent(boolean flag) {
		if(mPaymentHistoryFragment != null) {
			mPaymentHistoryFragment.setNoContentsView(flag);
		}
	}
	
	@Override
	protected void onImageLoadingFinished(String function, String subFunction) {
		super.onImageLoadingFinished(function, subFunction);

		if (function != null) {
			// Passes the history list to the fragment again once its images have loaded;
			// "REQUEST_ID_MY_PAGE" is the function name set in requestImageDataListener.
			if (function.equals("FUNCTION_PURCHASE_HISTORY")) {
				setDataList(mPaymentHistoryList);
			} else if (function.equals("REQUEST_ID_MY_PAGE")) {
				mPaymentMethodFragment.setVoucherItemList();
			}	
		}
	}
	
	@Override
	protected void recoveryUnloadedImage() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		SLog.d(LOG_TAG, "onActivityResult is called requestCode : " + requestCode + "resultCode : " + resultCode);
		
		// Request code 1 carries sign-in results, 2 carries device-removal results and 3 carries
		// card-registration results.
		switch (requestCode) {
		case 1: 
		{
			if (resultCode == SIGNIN_RESULT_OK) {
				// A successful sign-in leaves full mode and reissues the load for whichever screen
				// is open.
				mDeviceState = null;
				mMyDeviceFull = false;
				
				switch (mSelectedMenuPosition) {
				case DEVICES:
					requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES, null);
					break;
				case PAYMENT_METHOD:
					requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
					break;
				case PAYMENT_HISTORY:
					requestMedaiHubListener(RequestList.REQUEST_MH_REFRESH_MYDEVICES, null);
					break;
				case UNIFIED_PAYMENT_METHOD:
					dismissLoadingPopUp();
					mMyPageUnifiedBillingFragment.getMyPaymentMethod();
					break;
				default:
					break;
				}
			} else if (resultCode == SIGNIN_RESULT_FAIL || resultCode == SIGNIN_RESULT_DE_AUTH) {
				// On a failed or de-authorised sign-in, the payment screens only close the popup,
				// while the device screen finishes.
				if (PAYMENT_METHOD == mSelectedMenuPosition) {
					dismissLoadingPopUp();
				} else if (DEVICES == mSelectedMenuPosition) {
					finish();
				} 
				else if (UNIFIED_PAYMENT_METHOD == mSelectedMenuPosition) {
					dismissLoadingPopUp();
				}
			} else if (resultCode == SIGNIN_RESULT_DEVICE_FULL) {
				// The device list is full: the activity switches to the device screen, replaces
				// the fragment and fetches the list without a login check.
				mMyDeviceFull = true;
				mSelectedMenuPosition = DEVICES;
				mSelectedMenuId = "mydevices";
				
				initFragment(mSelectedMenuId);
				requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES_IS_FULL, null);
			} else if (resultCode == 5) 
			{
				// Result 5 returns to an existing home screen, clearing the activities above it,
				// and closes this one.
				Intent mInt = new Intent(this, HomeScreenActivity.class);
				mInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				startActivity(mInt);
				finish();
			} else if (resultCode == 6) {
				mMediaHub.showLastErrorState();
				dismissLoadingPopUp();
				finish();
			} else if (resultCode == 7) {
				// Result 7 restarts the whole application.
				YosemiteApplication.restart();
			}
		}
			break;

		case 2:
		{
			if (resultCode == 1) {
				// After a deletion the activity goes home; when it was opened in full mode it
				// simply finishes; otherwise the device list is reloaded.
				if (true == mMyDeviceDelete) {
					dismissLoadingPopUp();
					
					Intent mInt = new Intent(this, HomeScreenActivity.class);
					mInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					startActivity(mInt);
					finish();
				} else if (mDeviceState != null && mDeviceState.equals(DEVICE_FULL)) {
					finish();
				} 
				else {
					requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES, null);
				}
			} else if (resultCode == 2) {
				dismissLoadingPopUp();
				finish();
			} else if (resultCode == 3) {
				dismissLoadingPopUp();
				
				YosemiteToast.makeText(this, R.string.common_system_time_error, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		
			break;

		case 3:
		{
			// RESULT_OK from RegisterCreditCardActivity reloads the card list so that a newly added
			// card appears.
			if (resultCode == RESULT_OK) {
				requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
			} 
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public void onScrollBottomReached() {
		// Moves the window one unit forward: after 1..18 it requests 19..36. mIsLastData is not
		// checked here.
		mStartNum = mEndNum + 1;
		mEndNum = mStartNum + DATA_LOADING_UNIT - 1;
		
		requestMetaDataListener(RequestList.REQUEST_YM_PURCHASED_HISTORY);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void responseofDetailView(ProductInfo detailView) {

	}

	@Override
	public void responseofPaymentMethod(PaymentMethod payment) {
		if (null != payment) {
			SLog.d(LOG_TAG, "responseofPaymentMethod is called" + payment.mClientMessage);
			
			if (null != mPaymentMethodFragment) {
				List<PaymentMethodsList> lstPayment = payment.mPaymentMethodsList;
				mPaymentMethodFragment.setVoucherList(lstPayment);
			} else {
				SLog.d(LOG_TAG, "mPaymentMethodFragment is null");
			}
			
			// Marks the voucher side as received; a null payment skips this, and the popup stays
			// up.
			mIsVoucherReceived = true;
			dismissPaymentLoadingPopup();
		}
	}
	
	@Override
	public void responseofRegisterVoucher(ResultCodeClientMessage resultCode) {
		if (null != resultCode) {
			SLog.d(LOG_TAG, "responseofRegisterVoucher is called" + resultCode.mClientMessage);

			// Result code 0 reloads the voucher list. Any other code shows the server message, or
			// the default invalid-code text when that message is null or empty, and the OK button
			// reopens the add dialog so the user can retry.
			if (0 == resultCode.mResultCode) {
				requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
			} else {
				dismissLoadingPopUp();

				String resultTitle = getResources().getString(
						R.string.mypage_paymentmethod_invalide_redeem_code_title);
				String resultMessage;
				String buttonOk = getResources().getString(R.string.common_button_ok);

				if (null == resultCode.mClientMessage ||
					true == resultCode.mClientMessage.equals("")) {
					resultMessage = getResources().getString(
							R.string.mypage_paymentmethod_invalide_redeem_code);
				} else {
					resultMessage = resultCode.mClientMessage;
				}
				
				new AlertDialog.Builder(this)
						.setTitle(resultTitle)
						.setMessage(resultMessage)
						.setPositiveButton(buttonOk,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										showMypageAlertDialog(RequestList.REQUEST_DL_VOUCHER_ADD);
									}
								}).show();
			}
		}
	}

	@Override
	public void responseofPurchase(ProductPurchaseRequest purchaseRequest) {
	}

	@Override
	public void responseofRefreshMyMediaList(Mymedia mymedia) {
		
	}

	@Override
	public void responseofMyDevices(UserDeviceInfo userDeviceInfo) {
		SLog.d(LOG_TAG, "responseofMyDevices is called");
		
		// Caching the response lets onResume skip a reload when the screen comes back.
		mUserDeviceInfo = userDeviceInfo;
		
		if (null != mMyDeviceFragment) {
			mMyDeviceFragment.clearDeviceList();
			
			// The index of this device within the returned list is passed along with the list.
			int myID = mMediaHub.getMyDeviceIndex(this, userDeviceInfo.mUserDeviceList);
			mMyDeviceFragment.setMyDeviceList(userDeviceInfo, myID);
		}
		
		dismissLoadingPopUp();		
	}

	@Override
	public void errorHandler(int errorCode, String msg) {
		// Every MediaHub error closes the activity, whatever its code or message.
		finish();
	}

	@Override
	public void notifyDownloadStatus(int productId, long current,
			long total, int progress, String videoType) {
		
	}

	@Override
	public void notifyDownloadUIUpdate() {
		
	}

	@Override
	public void responseofCompleteOrder(ResultCodeClientMessage message) {
		
	}

	@Override
	public void responseofRenameVoucher(ResultCodeClientMessage resultCode) {
		SLog.d(LOG_TAG, "responseofRenameVoucher is called");
		
		// Any non-null result reloads the voucher list, whatever its result code.
		if (null != resultCode) {
			requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
		} else {
			SLog.d(LOG_TAG, "responseofRenameVoucher voucher is null");
			dismissLoadingPopUp();
		}
	}

	@Override
	public void responseofRenameDeviceName(ResultCodeClientMessage device) {
		SLog.d(LOG_TAG, "responseofRenameDeviceName is called");
		
		dismissLoadingPopUp();

		if (null != device) {
			// A non-zero code shows the server message as a toast; the device list is reloaded in
			// both cases.
			if (0 != device.mResultCode) {
				YosemiteToast.makeText(this, device.mClientMessage, Toast.LENGTH_SHORT).show();
			}

			requestMedaiHubListener(RequestList.REQUEST_MH_MYDEVICES, null);
		} else {
			SLog.d(LOG_TAG, "responseofRenameDeviceName device is null");
			
		}		
	}

	@Override
	public void responseofNewEpisode(NewEpisode newEpisode) {
		
	}

	@Override
	public void notifyResultofDownloadRequest() {
		
	}

	@Override
	public void notifyStatusofDownload(int status, int extra, int productId,
			String videoType) {
		
	}

	public void showMypageAlertDialog(RequestList reqItem) {
		showMypageAlertDialog(reqItem, null);
	}
	
	public void showMypageAlertDialog(RequestList reqItem, String arg) {
		showMypageAlertDialog(reqItem, null, -1, arg);
	}

	public void showMypageAlertDialog(RequestList reqItem, Object item, int pos) {
		showMypageAlertDialog(reqItem, item, pos, null);
	}
	
	/**
	 * A position of 0 marks the item as a voucher and any other position as a device, which is
	 * also handed to the dialog. A null item or a position of -1 leaves both targets unchanged.
	 */
	public void showMypageAlertDialog(RequestList reqItem, Object item, int pos, String arg) {
		SLog.d(LOG_TAG, "showMypageAlertDialog requestId : " + reqItem.name());
		MypageAlertDialog newFragment = MypageAlertDialog.newInstance(reqItem, arg);
		
		if (item != null && pos != -1) {
			if (pos == 0) {
				setTargetVoucher((PaymentMethodsList) item);
			} else { /* DEVICES */ 
				setTargetDevice((UserDeviceList)item);
				newFragment.setUserDevice((UserDeviceList) item);
			}
		}
							
		newFragment.show(getFragmentManager(), "dialog");
	}

	@Override
	public void doPositiveClick(RequestList requestId, String arg) {
		SLog.d(LOG_TAG, "doPositiveClick requestId : " + requestId.name());
		
		switch (requestId) {
		case REQUEST_DL_CREDITCARD_REMOVE:
			requestMetaDataListener(RequestList.REQUEST_YM_REMOVE_CREDIT_CARD);

			break;
			
		case REQUEST_DL_VOUCHER_ADD:
			// With unified payment support, codes starting with 'G' or 'g' are rejected here
			// without a request; the OK button reopens the add dialog.
			if (MediaHubUtils.getSupportUnifiedPaymentMethod() && ((arg.charAt(0) == 'G') || (arg.charAt(0) == 'g'))) {
				dismissLoadingPopUp();

				String resultTitle = getResources().getString(R.string.mypage_paymentmethod_invalide_redeem_code_title);
				String resultMessage = getResources().getString(R.string.mypage_paymentmethod_invalide_redeem_code);
				String buttonOk = getResources().getString(R.string.common_button_ok);
				
				new AlertDialog.Builder(this)
						.setTitle(resultTitle)
						.setMessage(resultMessage)
						.setPositiveButton(buttonOk,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										showMypageAlertDialog(RequestList.REQUEST_DL_VOUCHER_ADD);
									}
								}).show();
			} else {
				requestMedaiHubListener(RequestList.REQUEST_MH_REGISTER_VOUCHER, arg);
			}
			
			break;

		case REQUEST_DL_VOUCHER_RENAME:
			PaymentMethodsList voucher = getTargetVoucher();
			// Storing the nickname first is what makes the equality check in
			// REQUEST_MH_RENAME_VOUCHER pass.
			voucher.mNickname = arg;

			requestMedaiHubListener(RequestList.REQUEST_MH_RENAME_VOUCHER, arg);
			
			break;

		// Both removal dialogs lead to the same MediaHub removal of the target device.
		case REQUEST_DL_DEVICE_REMOVE_MYDEVICE:
		case REQUEST_DL_DEVICE_REMOVE:
			requestMedaiHubListener(RequestList.REQUEST_MH_REMOVE_DEVICE, null);
			
			break;

		case REQUEST_DL_DEVICE_RENAME:
			UserDeviceList device = getTargetDevice();
			// Same order as the voucher rename: the nickname is set before the request is made.
			device.mDeviceNickname = arg;
			
			requestMedaiHubListener(RequestList.REQUEST_MH_RENAME_DEVICE, arg);
			
			break;

		default:
			break;
		}
	}

	public PaymentMethodsList getTargetVoucher() {
		return mTargetVoucher;
	}

	public void setTargetVoucher(PaymentMethodsList targetVoucher) {
		if (null != mTargetVoucher) {
			mTargetVoucher = null;
		}
		
		mTargetVoucher = targetVoucher;
	}

	public UserDeviceList getTargetDevice() {
		return mTargetDevice;
	}

	public void setTargetDevice(UserDeviceList targetDevice) {
		if (null != mTargetDevice) {
			mTargetDevice = null;
		}
		
		mTargetDevice = targetDevice;
	}

	/**
	 * Static, so it can be set without a reference to this activity; request code 2 in
	 * onActivityResult reads it.
	 */
	public static void setMyDeviceDelete(boolean bSet) {
		mMyDeviceDelete = bSet;
	}
	
	private void dismissPaymentLoadingPopup() {
		// Example: with both lists requested, the card response sets one flag and nothing closes;
		// the voucher response then sets the other and the popup closes.
		if (true == mIsCardReceived &&
			true == mIsVoucherReceived) {
			
			dismissLoadingPopUp();
		}
	}
	
	@Override
	protected void showLoadingPopUp() {
		super.showLoadingPopUp();
	}
	
}
