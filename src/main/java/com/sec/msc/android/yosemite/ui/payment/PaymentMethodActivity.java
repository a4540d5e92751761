/*
 * Runs the payment screen for buying one product through MediaHub. It shows the product's price,
 * lists the user's vouchers and one credit card, lets the user check vouchers against the price,
 * then sends the purchase and offers to download the bought content. onResume sends up to three
 * requests: product detail, card info from the metadata server (skipped when the country code is
 * "KR"), and MediaHub payment methods. Each reply arrives through a MediaHub callback or
 * parseResponseMetaData and sets one of three received flags, and the loading popup only closes
 * once all three are set. mPaymentMethodEntityList is shared with the adapter, so the order of its
 * entries decides the order of the rows on screen. A successful purchase refreshes my media, and
 * that reply leads to a download dialog and then launchPurchasedContentActivity.
 */
package com.sec.msc.android.yosemite.ui.payment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRemoveCreditCard;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MyPaymentMethodItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PaymentsMethodMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.RemoveCreditCardMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.mypage.IRequestDialogListener;
import com.sec.msc.android.yosemite.ui.mypage.IRequestItemListener;
import com.sec.msc.android.yosemite.ui.mypage.MypageAlertDialog;
import com.sec.msc.android.yosemite.ui.mypage.MypageUtils;
import com.sec.msc.android.yosemite.ui.mypage.PaymentMethodEntity;
import com.sec.msc.android.yosemite.ui.mypage.PaymentMethodExtendAdapter;
import com.sec.msc.android.yosemite.ui.mypage.RequestList;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedDataMngrFacade;
import com.sec.msc.android.yosemite.ui.registercard.RegisterCreditCardActivity;
import com.sec.yosemite.phone.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most of the callback methods required by the implemented interfaces are left empty. This screen
 * only reacts to product detail, payment method, voucher registration, purchase and my-media
 * refresh replies.
 */
public class PaymentMethodActivity extends YosemiteActivity implements IMediaHubResponse, IRequestItemListener, IRequestDialogListener {
	private static final String LOG_TAG = PaymentMethodActivity.class.getSimpleName();
	
	/**
	 * Request code used with startActivityForResult when opening card registration.
	 * onActivityResult matches on it to reset the lists after a successful registration.
	 */
	public static final int REGISTER_CARD = 1;

	private ListView mPaymentListView;
	private PaymentMethodAdapter mPaymentMethodAdapter;
	/**
	 * The single list entry for the credit card row. It is reused across replies and is appended
	 * after the card category entry only once both card data and voucher data are in.
	 */
	private PaymentMethodEntity mCardEntity;

	private Button mPayButton;

	private String mProductCurrencyUnit;

	private String mEpisodeTitle;

	/**
	 * The int is copied into the adapter when the adapter is built in onCreate, so the later
	 * assignment in setVoucherList does not reach that adapter.
	 */
	private int MAX_VIEW_COUNT = 0;

	private MediaHub mMediaHub = null;
	private PaymentMethodPopupItem mItem = null;
	private CommonStructure.ProductInfo mMediaHubProductInfo = null;


	/**
	 * Pricing type code of the price that getPrice picked. onPay refuses to buy while this is null
	 * or empty, and dismissPopup passes it when buying free promotional content.
	 */
	private String mPricingTypeCode = null;
	/**
	 * Compared with the item's rental type so the rental label is filled with 24 or 48 hours.
	 */
	private static final String RENTAL_24H = "01";
	private static final String RENTAL_48H = "02";

	/**
	 * mTotalPrice is the full price from getPrice. mRemainPrice is what is left to pay after the
	 * checked vouchers and is what the total text view shows. mProductPrice is the last
	 * non-negative price found. mSelectedPrice is the amount the checked vouchers cover.
	 */
	private double mRemainPrice = 0;
	private double mTotalPrice = 0;
	private double mProductPrice = 0;
	private double mSelectedPrice = 0;

	private TextView mTotalPriceTextView;

	/**
	 * Set from the metadata server reply. checkCreditCardSync compares it with
	 * mHasMediaHubCreditCard, and setPayButton only toggles the button while it is false.
	 */
	private boolean mHasCreditCard = false;

	/**
	 * Each flag is set when its reply arrives. dismissPopup waits for all three, and onResume
	 * resends only the requests whose flag is still false, so coming back to the screen does not
	 * reload finished data.
	 */
	private boolean mIsCardReceived = false;
	private boolean mIsVoucherReceived = false;
	private boolean mIsDetailReceived = false;

	private boolean mHasMediaHubCreditCard = false;
	/**
	 * True when the login account name matches the pattern in isAccountVideoHub. For these
	 * accounts the card row is built from the MediaHub card list instead of the metadata reply.
	 */
	private boolean mIsAccountVideoHub = false;

	/**
	 * mVoucherArrayList holds the non-card payment methods in the order received, and onPay walks
	 * it to collect the checked ones. mMediaHubCreditCard holds only the Visa and Master entries,
	 * and its first entry is the card charged for any remainder.
	 */
	private ArrayList<CommonStructure.PaymentMethodsList> mVoucherArrayList = new ArrayList<CommonStructure.PaymentMethodsList>();
	private ArrayList<CommonStructure.PaymentMethodsList> mMediaHubCreditCard = new ArrayList<CommonStructure.PaymentMethodsList>();
	/**
	 * This same list object is the adapter's data. Entries are appended in a fixed order: a blank
	 * head entry, the voucher category, the vouchers, the add-voucher row, the card category, then
	 * the card entity.
	 */
	private volatile List<PaymentMethodEntity> mPaymentMethodEntityList = new ArrayList<PaymentMethodEntity>();

	private CommonStructure.UserDeviceList mTargetDevice;
	private CommonStructure.PaymentMethodsList mTargetVoucher;

	/**
	 * Prints at most two decimals with no trailing zeros. For example 4.0 prints as "4", 3.5 as
	 * "3.5" and 1.999 as "2".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("0.##");
	
	private IMobileCodeManager mMobileCodeManager;
	
	private static final String EXTRA_PRODUCT_INFO = "ProductInfo";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_paymentmethod_layout_a);

		// The item must be present in the launching intent. getLaunchIntent returns null without
		// it, so the item is used here without a null check.
		mItem = getIntent().getParcelableExtra(EXTRA_PRODUCT_INFO);

		mProductCurrencyUnit = mItem.getmProductCurrencyUnit();
		initMediaHub();

		mPaymentListView = (ListView) findViewById(R.id.paymentmethod_listview);
		// The adapter keeps a reference to the same list object, so the blank entry added next is
		// visible to it without calling setDataList.
		mPaymentMethodAdapter = new PaymentMethodAdapter(this, R.layout.paymentmethod_detail_layout, R.layout.mypage_paymentmethod_list_registered_card_i,
				R.layout.select_paymentmethod_list_registered_voucher_i, R.layout.mypage_paymentmethod_list_add_item_i,
				mPaymentMethodEntityList, MAX_VIEW_COUNT);

		// A blank entity kept at the head of the list. refreshPaymentMethod and onActivityResult
		// put the same kind of blank entry back after clearing the list.
		mPaymentMethodEntityList.add(new PaymentMethodEntity());
		mPaymentListView.setAdapter(mPaymentMethodAdapter);

		mPayButton = (Button) findViewById(R.id.popup_payment_method_pay_button);
		mPayButton.setOnClickListener(setOnClickListener);

		// Decided once per creation. From then on it chooses which source fills the card row.
		mIsAccountVideoHub = isAccountVideoHub();

		mCardEntity = new PaymentMethodEntity();
		// Used by drawAdd for its country check. onResume and responseofPaymentMethod read the
		// country code through MobileCodeManagerImpl.getInstance() instead.
		mMobileCodeManager = ManagerFactory.createMobileCodeManager();
	}

	private void initMediaHub() {
		// Takes the shared MediaHub instance from the application context, so it is not tied to
		// this activity.
		mMediaHub = MediaHub.getInstance(getApplicationContext());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and cleared in onPause, so MediaHub replies only reach this screen while
		// it is in the foreground.
		mMediaHub.setMediaHubResponseHandler(this);
		// The detail reply carries the price. The request is skipped once it has been received.
		if (mIsDetailReceived == false) {
			reqestMediaHubDetailInfo(); // get price
		}
		// For country code "KR" no metadata card request is sent. responseofPaymentMethod builds
		// the card row itself and sets mIsCardReceived instead.
		if (!MobileCodeManagerImpl.getInstance().getCountryCode().equals("KR")) {
			if (mIsCardReceived == false) {
				requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
			}
		}
		// A single MediaHub reply brings both the vouchers and the MediaHub credit cards.
		if (mIsVoucherReceived == false) {
			requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
		}
	}

	/**
	 * Maps the item to the pricing type code that getPrice searches for in the product's pricing
	 * list. For example, service "02" with resolution "01" gives "04", and service "03" with
	 * resolution "02" gives "01". A season pass returns the marker "Season pass", which getPrice
	 * treats specially. A null item, service types "01", "04" and "05", resolution "04" and any
	 * other unlisted code all give null.
	 */
	private String getTypeCode(PaymentMethodPopupItem item) {
		String typeName = null;

		if (item != null) {
			if (item.getSeasonPassFlag().equals("Y")) {
				typeName = "Season pass";
			} else if (item.getmServiceType().equals("01")) { // Subscription

			} else if (item.getmServiceType().equals("02")) { // Rent
				if (item.getResolutionType().equals("01")) {
					typeName = "04";
				} else if (item.getResolutionType().equals("02")) {
					typeName = "02";
				} else if (item.getResolutionType().equals("04")) {
					
				} else if (item.getResolutionType().equals("05")) {
					typeName = "06";
				}
			} else if (item.getmServiceType().equals("03")) { // Purchase
				if (item.getResolutionType().equals("01")) {
					typeName = "03";
				} else if (item.getResolutionType().equals("02")) {
					typeName = "01";
				} else if (item.getResolutionType().equals("04")) {
					
				} else if (item.getResolutionType().equals("05")) {
					typeName = "05";
				}
			} else if (item.getmServiceType().equals("04")) {

			} else if (item.getmServiceType().equals("05")) {

			}
		}

		return typeName;
	}

	/**
	 * The season pass flag is checked before the service type. The rental label is a format string
	 * filled with 24 or 48 hours, and any other rental type shows the raw string. The item and its
	 * flag values must not be null.
	 */
	private String getServiceTypeString(PaymentMethodPopupItem item) {
		String serviceType;
		if (item.getSeasonPassFlag().equals("Y")) {
			serviceType = getResources().getString(R.string.detailview_cplist_seasonpass);
		} else if (item.getmServiceType().equals("02")) // Rent
		{
			String license = getResources().getString(
					R.string.select_paymentmethod_rental); 
			if (RENTAL_24H.equals(item.getmRentalType())) {
				serviceType = String.format(license, 24);
			} else if (RENTAL_48H.equals(item.getmRentalType())) {
				serviceType = String.format(license, 48);
			} else {
				serviceType = license;
			}
		}else if (item.getmServiceType().equals("01")) // Subscription
		{
			serviceType = getResources().getString(R.string.detailview_cplist_subscription); 
		} else if (item.getmServiceType().equals("03")){ // Purchase
			serviceType = getResources().getString(R.string.detailview_cplist_purchasing); 
		} else {
			serviceType = getResources().getString(R.string.detailview_cplist_unknown); 
		}
		return serviceType;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the handler stops replies from being delivered while the screen is paused.
		// onPayClick registers it again before refreshing.
		mMediaHub.setMediaHubResponseHandler(null);
	}

	/**
	 * Returns null when param is null, so callers must check the result before starting the
	 * activity.
	 */
	public static Intent getLaunchIntent(Context ctx, PaymentMethodPopupItem param) {
		Intent launchIntent = new Intent(ctx, PaymentMethodActivity.class);
		if (param != null) {
			launchIntent.putExtra(EXTRA_PRODUCT_INFO, param);
		} else {
			launchIntent = null;
		}
		return launchIntent;
	}

	@Override
	public boolean requestMetaDataListener(RequestList requestId) {
		switch (requestId) {
		case REQUEST_YM_PAYMENT_METHOD: // payment method info
			request("FUNCTION_PAYMENT_METHODS", "GET");
			break;

		case REQUEST_YM_REMOVE_CREDIT_CARD: // remove credit card
			request("FUNCTION_REMOVE_CREDITCARD", "POST");
			break;

		default:
			return false;
		}

		return true;
	}

	@Override
	public boolean requestImageDataListener(RequestList requestId, ArrayList<String> imageUrlList) {
		boolean result = true;

		switch (requestId) {
		case REQUEST_YM_VOUCHER_IMAGE: {
			IRequestArgument arg = new RequestArgument();
			arg.setFunction("FUNCTION_PAYMENT_METHODS");
			arg.setHttpMethod("GET");

			retriveImageData(imageUrlList, arg);
			break;
		}

		default:
			result = false;
		}

		return result;
	}

	@Override
	public boolean requestMedaiHubListener(RequestList requestId, String subInfo) {
		if (mMediaHub != null && mMediaHub.login(this)) {
			showLoadingPopUp();

			boolean result = true;

			switch (requestId) {
			case REQUEST_MH_PAYMENT_METHOD: // payment method info includes
											// voucher info
				mMediaHub.getPaymentMethod();
				break;

			case REQUEST_MH_REGISTER_VOUCHER: // register voucher
				String voucherCode = subInfo;

				mMediaHub.registerVoucher(voucherCode);
				break;

			case REQUEST_MH_RENAME_VOUCHER: // change voucher name
				// The rename is only sent when the target's nickname already equals the new name.
				// doPositiveClick writes the new nickname into the target before calling here, so
				// that path always passes this check.
				if (getTargetVoucher().mNickname.equals(subInfo)) {
					mMediaHub.updateVoucherName(getTargetVoucher().mUserPaymentMethodId, subInfo);
				}
				break;

			default:
				result = false;
			}
			return result;
		} else {
			dismissLoadingPopUp();

			return false;
		}
	}

	private void request(String function, String method) {
		request(function, method, null, null);
	}

	/**
	 * Builds the parameter object for the two supported functions and passes the function name and
	 * method on. Any other function name is logged and no request is sent.
	 */
	private void request(String function, String method, String strNum, String endNum) {
		showLoadingPopUp();

		ICommonParameter params = null;
		if (function.equals("FUNCTION_PAYMENT_METHODS")) {
			IPaymentMethods param = DataLoadingManager.createParamPaymentMethod();

			params = param;

		} else if (function.equals("FUNCTION_REMOVE_CREDITCARD")) {

			IRemoveCreditCard param = DataLoadingManager.createParamRemoveCreditCard();

			params = param;

		} else {
			SLog.e(LOG_TAG, "this requestId is not permited in PaymentMethodActivity");
			return;
		}

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(function);
		arg.setHttpMethod(method);

		// The base activity loads the data. The reply comes back through parseResponseMetaData,
		// with the main category naming the function.
		this.retriveMetaData(arg, params);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo response, String function, String subFunction) {
		if (response == null || function == null) {
			dismissLoadingPopUp();
			return;
		}

		// delete add Item in cardlist
		int count = mPaymentMethodEntityList.size();
		int lastItemIdx = count - 1;

		// When both replies were handled before, the card entity is the last entry. Removing it
		// here lets the code below append mCardEntity again without a duplicate row.
		if (mPaymentMethodEntityList.get(lastItemIdx).isCreditCard() && !mPaymentMethodEntityList.get(lastItemIdx).isCategoryItem()) {
			mPaymentMethodEntityList.remove(lastItemIdx);
		}

		PaymentsMethodMetaData paymentsMethodMeta;
		Log.d(LOG_TAG, "parseResponseMetaData" + response.toString());

		if (response.getMainCategory().equals("FUNCTION_PAYMENT_METHODS")) {
			Log.d(LOG_TAG, "FUNCTION_PAYMENT_METHODS");
			paymentsMethodMeta = response.getPaymentsMethodMetaDataInc();
		} else if (response.getMainCategory().equals("FUNCTION_REMOVE_CREDITCARD")) {
			RemoveCreditCardMetaData removeCardMeta = response.getRemoveCreditCardMetaDataInc();

			String resultCode = removeCardMeta.getResultCode();
			if (removeCardMeta.getResultCode() != null) {
				if (resultCode.equals("0")) {
					refreshPaymentMethod();
				} else {
					dismissLoadingPopUp();
					YosemiteToast.makeText(this, removeCardMeta.getResultMessage(), Toast.LENGTH_SHORT).show();
				}

			} else {
				dismissLoadingPopUp();
			}
			return;
		} else {
			return;
		}

		// Only result code "0" counts as success. A null code goes to the error branch.
		if (paymentsMethodMeta.getResultCode() != null && "0".equals(paymentsMethodMeta.getResultCode())) { // ok

			// An all-count of "0" means no stored card. The card row then becomes an add-card row
			// and the pay button is disabled.
			if (!paymentsMethodMeta.getAllCount().equals("0")) { // Exist card
																	// info
				MyPaymentMethodItem item = paymentsMethodMeta.getMyPaymentMethodItem();

				// For matched accounts, setVoucherList already filled the card row from the
				// MediaHub card list, so only mHasCreditCard is updated here.
				if (!mIsAccountVideoHub) {
					mCardEntity.setCreditCard(true);
					mCardEntity.setObject(item);
					mCardEntity.setAddViewItem(false);
					mPayButton.setEnabled(true);
				}
				mHasCreditCard = true;

			} else {
				Log.d(LOG_TAG, "payment method response is o");

				if (!mIsAccountVideoHub) {
					mCardEntity.setCreditCard(true);
					mCardEntity.setAddViewItem(true);
					mPayButton.setEnabled(false);
				}
				mHasCreditCard = false;
			}

			// The card entity is appended here only if the voucher list is already built, so it
			// lands after the card category. If not, setVoucherList appends it later, because
			// mIsCardReceived is set just below.
			if (mIsVoucherReceived) {
				mPaymentMethodEntityList.add(mCardEntity);
				mPaymentMethodAdapter.setDataList(mPaymentMethodEntityList);
				mPaymentMethodAdapter.notifyDataSetChanged();
			}

			mIsCardReceived = true;
			// compare yosemite credit card and mediahub credit card
			checkCreditCardSync();

			// Closes the loading popup only if the detail and voucher replies are also in.
			dismissPopup();
		} else {
			if(paymentsMethodMeta.getResultCode() == null){
				SLog.d("DEVLOG", "ErrorCode from Yosemite Server: null");
			}else{
				SLog.d("DEVLOG", "ErrorCode from Yosemite Server: " + paymentsMethodMeta.getResultCode() + ":" + paymentsMethodMeta.getResultMessage());
			}
			// The error path does not set mIsCardReceived, so the next onResume sends the card
			// request again.
			YosemiteToast.makeText(this, paymentsMethodMeta.getResultMessage(), Toast.LENGTH_SHORT).show();
			dismissLoadingPopUp();
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void recoveryUnloadedImage() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void responseofDetailView(CommonStructure.ProductInfo productInfo) {
		mMediaHubProductInfo = productInfo;
		// / calculate price
		setMediaHubTotalPrice();
		
		mIsDetailReceived = true;
		dismissPopup();

	}

	/**
	 * Resets mTotalPrice and mRemainPrice to the full price, so voucher arithmetic starts fresh.
	 * The text joins the unit and the raw double: unit "$" with 5.0 shows "$ 5.0", unlike the
	 * mDecimalFormat output used in minusTotalPrice.
	 */
	private void setMediaHubTotalPrice() {
		mTotalPrice = getPrice();
		mRemainPrice = mTotalPrice;
		productPrice = mProductCurrencyUnit + " " + mTotalPrice;

		TextView price = (TextView) findViewById(R.id.popup_payment_method_price_textview);
		price.setText(productPrice);

		mTotalPriceTextView = (TextView) findViewById(R.id.popup_payment_method_total_price_textview);
		mTotalPriceTextView.setText(productPrice);
	}

	/**
	 * Display string cached here so drawProductDetail can reuse it when the detail row is drawn.
	 * It stays null until the detail reply arrives.
	 */
	private String productPrice;

	/**
	 * Returns -1 when product info is present but getTypeCode gives null. For a season pass, the
	 * first pricing entry is taken whatever its code. Otherwise the first entry whose code equals
	 * the type is taken. A negative price leaves mProductPrice and mPricingTypeCode unchanged, and
	 * with no match the previously stored mProductPrice (0 at first) is returned. For example,
	 * type "02" with codes "01" at 3.99 and "02" at 2.99 gives 2.99 and code "02".
	 */
	private double getPrice() {

		if (mMediaHubProductInfo != null) {
			String type = getTypeCode(mItem);

			if (type == null) {
				return -1;
			}

			double price = -1;

			for (int i = 0; i < mMediaHubProductInfo.mProduct.mPricingTypeList.size(); i++) {
				if (type.equals("Season pass")) {
					price = mMediaHubProductInfo.mProduct.mPricingTypeList.get(0).mPrice;
					if (price >= 0) {
						mProductPrice = price;
						mPricingTypeCode = mMediaHubProductInfo.mProduct.mPricingTypeList.get(0).mPricingTypeCode;
					}
					break;
				} else {
					if (mMediaHubProductInfo.mProduct.mPricingTypeList.get(i).mPricingTypeCode.equals(type)) {
						price = mMediaHubProductInfo.mProduct.mPricingTypeList.get(i).mPrice;
						if (price >= 0) {
							mProductPrice = price;
							mPricingTypeCode = mMediaHubProductInfo.mProduct.mPricingTypeList.get(i).mPricingTypeCode;
						}
						break;
					}
				}
			}
		}
		return mProductPrice;
	}

	@Override
	public void responseofPaymentMethod(CommonStructure.PaymentMethod paymentMethod) {
		
		if (paymentMethod == null) {
			return;
		}

		if (paymentMethod.mPaymentMethodsList != null) {
	
			mIsVoucherReceived = true;
			setVoucherList(paymentMethod.mPaymentMethodsList);
			

			// "KR" gets no metadata card reply, so this builds the card row as an add-card row
			// with the pay button disabled, and marks card data as received.
			if (MobileCodeManagerImpl.getInstance().getCountryCode().equals("KR")) {
				Log.d(LOG_TAG, "payment method response is o");

				if (!mIsAccountVideoHub) {
					mCardEntity.setCreditCard(true);
					mCardEntity.setAddViewItem(true);
					mPayButton.setEnabled(false);
				}
				mHasCreditCard = false;

				if (mIsVoucherReceived) {
					mPaymentMethodEntityList.add(mCardEntity);
					mPaymentMethodAdapter.setDataList(mPaymentMethodEntityList);
					mPaymentMethodAdapter.notifyDataSetChanged();
				}
				
				mIsCardReceived = true;
				// compare yosemite credit card and mediahub credit card
				checkCreditCardSync();

			} 

			dismissPopup();
		}

	}

	@Override
	public void responseofRegisterVoucher(CommonStructure.ResultCodeClientMessage resultRegistVoucher) {
		if (resultRegistVoucher != null) {
			if (resultRegistVoucher.mResultCode != 0) {
				dismissLoadingPopUp();

				// show error message dialog
				String title = getResources().getString(R.string.mypage_paymentmethod_invalide_redeem_code_title);
				String message;
				if (resultRegistVoucher.mClientMessage == null
						|| "".equals(resultRegistVoucher.mClientMessage)) {
					message = getResources().getString(R.string.mypage_paymentmethod_invalide_redeem_code);
				} else {
					message = resultRegistVoucher.mClientMessage;
				}
				String buttonOk = getResources().getString(R.string.common_button_ok);

				new YosemiteAlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonOk, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMypageAlertDialog(RequestList.REQUEST_DL_VOUCHER_ADD);
					}

				}).show();

			} else {
				try {
					refreshPaymentMethod();
				} catch (Exception e) {
					Log.d("TEST", "responseofRegisterVoucher exception error");
				}
			}
		}
	}

	@Override
	public void responseofPurchase(CommonStructure.ProductPurchaseRequest productPurchaseRequest) {

		if (null != productPurchaseRequest && productPurchaseRequest.mResultCode == 0) {
			onPayClick();
		} else {
			if(null != productPurchaseRequest){
				YosemiteToast.makeText(this, productPurchaseRequest.mClientMessage,  Toast.LENGTH_SHORT).show();
				dismissLoadingPopUp();
			}
		}
	}
	
	@Override
	public void responseofRefreshMyMediaList(CommonStructure.Mymedia MyMedia) {
		dismissLoadingPopUp();

		if (mItem.getSeasonPassFlag().equals("Y")) {

			new YosemiteAlertDialog.Builder(PaymentMethodActivity.this)
					.setTitle(getResources().getString(R.string.common_title_download_all))
					.setMessage(R.string.common_msg_purchase_complete_download_all_episode)
					.setPositiveButton(R.string.common_button_download, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							launchPurchasedContentActivity(true);
							return;
						}
					}).setNegativeButton(R.string.common_button_cancel, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							finish();
							return;

						}
					}).show();
		} else {
			new YosemiteAlertDialog.Builder(this).setTitle(getResources().getString(R.string.common_button_download))
					.setMessage(R.string.cpselection_download_question)
					.setPositiveButton(R.string.common_button_download, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							launchPurchasedContentActivity(false);
							return;
						}
					}).setNegativeButton(R.string.common_button_cancel, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
							return;
						}
					}).show();
		}

	}
	
	
	// //////////////////////////////////////

	@Override
	public void responseofMyDevices(CommonStructure.UserDeviceInfo userDeviceInfo) {

	}

	@Override
	public void notifyDownloadStatus(int errorCode, long currentByte, long totalByte, int percentage, String contentsUrl) {

	}

	@Override
	public void notifyDownloadUIUpdate() {

	}

	@Override
	public void responseofRenameVoucher(CommonStructure.ResultCodeClientMessage resultRenameVoucher) {

	}

	@Override
	public void responseofRenameDeviceName(CommonStructure.ResultCodeClientMessage resultRenameDeviceName) {

	}

	@Override
	public void responseofNewEpisode(CommonStructure.NewEpisode newEpisode) {

	}

	@Override
	public void notifyResultofDownloadRequest() {

	}

	@Override
	public void notifyStatusofDownload(int statusCode, int percentage, int productId, String contentsUrl) {

	}

	/**
	 * These overloads all end in the four-argument version. An objCode of -1 means no target is
	 * stored.
	 */
	public void showMypageAlertDialog(RequestList request) {
		showMypageAlertDialog(request, null);
	}

	public void showMypageAlertDialog(RequestList request, String edittextInfo) {
		showMypageAlertDialog(request, null, -1, edittextInfo);
	}

	public void showMypageAlertDialog(RequestList request, Object checkedInfo, int objCode) {
		showMypageAlertDialog(request, checkedInfo, objCode, null);
	}

	public void showMypageAlertDialog(RequestList request, Object checkedInfo, int objCode, String edittextInfo) {
		// When info is given, objCode 0 stores it as the target voucher and any other code stores
		// it as the target device. The object's type must match the code, or the cast fails.
		DialogFragment newFragment = MypageAlertDialog.newInstance(request, edittextInfo);

		// if have a info
		if (checkedInfo != null && objCode != -1) {
			if (objCode == 0) {
				setTargetVoucher((CommonStructure.PaymentMethodsList) checkedInfo);
			} else {
				setTargetDevice((CommonStructure.UserDeviceList) checkedInfo);
			}
		}

		newFragment.show(getFragmentManager(), "dialog");
	}

	@Override
	public void doPositiveClick(RequestList requestId, String info) {
		switch (requestId) {
		case REQUEST_DL_VOUCHER_ADD: // adding voucher
			requestMedaiHubListener(RequestList.REQUEST_MH_REGISTER_VOUCHER, info);
			break;

		case REQUEST_DL_VOUCHER_RENAME: // modify voucher nickname
			CommonStructure.PaymentMethodsList voucher = getTargetVoucher();
			voucher.mNickname = info;

			requestMedaiHubListener(RequestList.REQUEST_MH_RENAME_VOUCHER,
					info);

			break;

		case REQUEST_DL_CREDITCARD_REMOVE: // remove credit card
			requestMetaDataListener(RequestList.REQUEST_YM_REMOVE_CREDIT_CARD);
			break;

		default:
			break;
		}
	}

	public CommonStructure.PaymentMethodsList getTargetVoucher() {
		return mTargetVoucher;
	}

	/**
	 * Replaces any previous target. The getter returns null until a dialog has stored one.
	 */
	public void setTargetVoucher(CommonStructure.PaymentMethodsList mTargetVoucher) {
		if (this.mTargetVoucher != null) {
			this.mTargetVoucher = null;
		}
		this.mTargetVoucher = mTargetVoucher;
	}

	public CommonStructure.UserDeviceList getTargetDevice() {
		return mTargetDevice;
	}

	public void setTargetDevice(CommonStructure.UserDeviceList mTargetDevice) {
		if (this.mTargetDevice != null) {

			this.mTargetDevice = null;
		}
		this.mTargetDevice = mTargetDevice;
	}

	// ////////////////////////////////////////////////
	private class PaymentMethodAdapter extends PaymentMethodExtendAdapter<PaymentMethodEntity> {
		/**
		 * Sends each kind of row back to the activity's draw methods, so the rows read the
		 * activity's current fields and list.
		 */
		public PaymentMethodAdapter(Context context, int layOutId, int expanLayOutId_CARD, int expanLayOutId_VOUCHER,
				int expanLayOutId_ADD, List<PaymentMethodEntity> data, int maxViewCnt) {
			super(context, layOutId, expanLayOutId_CARD, expanLayOutId_VOUCHER, expanLayOutId_ADD, data, maxViewCnt);
		}

		// / draw product detail information
		@Override
		protected void drawDetailView(int position, View contentView, ViewGroup parent) {
			drawProductDetail(contentView);
		}

		// / add mediahub credit card or video hub voucher
		@Override
		protected void drawAddView(int position, View contentView, ViewGroup parent) {
			drawAdd(contentView, position);
		}

		// / manage credit card list and video hub voucher list
		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			drawItem(convertView, position);
		}

		@Override
		public int getCount() {
			// Counts every entry in the shared data list, including the blank head entry and the
			// category entries.
			return dataList.size();
		}
	}

	/**
	 * Both helpers move the remaining price and redraw the total with mDecimalFormat. For example,
	 * 4.99 minus 2 shows "unit 2.99", and adding 2 back shows "unit 4.99".
	 */
	public void minusTotalPrice(double price) {
		mRemainPrice = mRemainPrice - price;
		mTotalPriceTextView.setText(mProductCurrencyUnit + " " + mDecimalFormat.format(mRemainPrice));
	}

	public void plusTotalPrice(double price) {
		mRemainPrice = mRemainPrice + price;
		mTotalPriceTextView.setText(mProductCurrencyUnit + " " + mDecimalFormat.format(mRemainPrice));
	}

	/**
	 * The button is only changed while the account's card source has no card. With a card present
	 * the card logic keeps it enabled, so, for example, setPayButton(false) is ignored when the
	 * metadata server reported a card.
	 */
	public void setPayButton(boolean setButton) {
		if (mIsAccountVideoHub) {
			if (mHasMediaHubCreditCard == false) {
				mPayButton.setEnabled(setButton);
			}
		} else {
			if (mHasCreditCard == false) {
				mPayButton.setEnabled(setButton);
			}
		}
	}

	// ///////////////////////////////////////

	private class CardViewHolder {
		/**
		 * These holders are rebuilt on every draw and only group the view lookups. They are not
		 * stored on the views.
		 */
		TextView creditCardTitle;
		TextView creditCardDueDate;
		ImageView changeCardBtn;
		ImageView removeCardBtn;
		ImageView cardImage;
	}

	private class VoucherViewHolder {
		TextView voucherTitle;
		TextView voucherPrice;
		TextView voucherDueDate;
		CheckBox checkBox;
		ImageView voucherImage;
		TextView spendAmount;
	}

	private class DetailViewHolder {
		ImageView detailMainImage;
		TextView episodeTitle;
		TextView productTitle;
		TextView releaseDate;
		ImageView qualityImage;
		TextView serviceType;
		TextView price;
	}

	// //////////////////////////////data field

	private View.OnClickListener setOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the pay button id starts a purchase.
			if (v.getId() == R.id.popup_payment_method_pay_button) {
				onPay();
			}
		}

	};

	/**
	 * Requires a MediaHub login and a pricing type code from getPrice. It walks the vouchers in
	 * list order, subtracts the billing price of each checked one, and stops once nothing is left.
	 * Any remainder is charged to the first MediaHub card, if there is one. For example, a price
	 * of 9.99 with checked vouchers billing 5 and 4.99 reaches 0 and adds no card. With only the 5
	 * voucher checked, the card is billed 4.99.
	 */
	private void onPay() {
		
		// login confirm
		if (mMediaHub.login(this)){
		
		String typeName = null;
		if (mMediaHubProductInfo != null) {
			if (mPricingTypeCode != null && !"".equals(mPricingTypeCode)) {
				typeName = mPricingTypeCode;
			}
			else {
				YosemiteToast.makeText(this, getResources().getString(R.string.select_paymentmethod_purchase_error), Toast.LENGTH_SHORT).show();
				return;
			}
		}else{
			YosemiteToast.makeText(this, getResources().getString(R.string.select_paymentmethod_purchase_error), Toast.LENGTH_SHORT).show();
			return;
		}
		
		ArrayList<CommonStructure.PaymentMethodsList> paymentMethods = new ArrayList<CommonStructure.PaymentMethodsList>();
		if (mMediaHubProductInfo.mProduct.mPricingTypeList.size() > 0) {

			double totalPrice = mProductPrice;
		    for (int i = 0; i < mVoucherArrayList.size(); i++) {
		    	CommonStructure.PaymentMethodsList item = mVoucherArrayList.get(i);
				if (item.isChecked()) {
					paymentMethods.add(item);
					totalPrice = totalPrice - item.mBillingPrice;
				}
				
				// Rounding to two decimals after each step clears leftovers from double
				// subtraction, such as 1e-15, so the check against zero works.
				totalPrice= Double.parseDouble(mDecimalFormat.format(totalPrice));
				
				if (totalPrice <= 0) {
					break;
				}
		    }
		    
		    CommonStructure.PaymentMethodsList creditCard = getCreditCard();   
		    
		    if(totalPrice > 0 && creditCard != null) {
			    creditCard.mBillingPrice = totalPrice;
			    paymentMethods.add(creditCard);
		    }

			// The loading popup is shown after the call. The reply arrives in responseofPurchase.
			mMediaHub.purchaseContents(mMediaHubProductInfo, typeName, paymentMethods);
			showLoadingPopUp();
		} else {
			YosemiteToast.makeText(this, getResources().getString(R.string.select_paymentmethod_purchase_error), Toast.LENGTH_SHORT).show();
		}
		
		}
	}
	
	/**
	 * Registers the handler again before refreshing, because the result comes back through
	 * responseofRefreshMyMediaList.
	 */
	public void onPayClick() {

		mMediaHub.setMediaHubResponseHandler(this);
		mMediaHub.refreshMyMedia();
	}

	public void onCancelClick() {
	}
	


	// for season pass list sorting...
	// mycomparator is assume that mProductTitle is like Season 1 or Season 2... ( blank character between words are necessary!!! )
	private final Comparator<CommonStructure.MyMediaList> seasonComparator = new Comparator<CommonStructure.MyMediaList>() {
		// Orders by the number after the first space, as in "Season 2". Equal numbers give 0;
		// numbered titles go before unnumbered ones, which compare by title ignoring case.
		@Override
		public int compare(CommonStructure.MyMediaList object1, CommonStructure.MyMediaList object2) {
			
			// Starting at 1 means a larger number sorts after a smaller one. For example, "Season
			// 2" against "Season 10" gives -1. A title with no second word throws an index
			// exception, which is caught and handled by the fallback below.
			int value = 1;
			String tmp1 = object1.mProductTitle;
			String tmp2 = object2.mProductTitle;
			String resultTmp1[] = tmp1.split(" ");
			String resultTmp2[] = tmp2.split(" ");
			
			int result, result2;
			try {
				result = Integer.parseInt(resultTmp1[1]);
				result2 = Integer.parseInt(resultTmp2[1]);

				if ( result < result2 ) // index가 작은것을 먼저오도록
					value = -1;
				else if ( result == result2 )
					value = 0;
			} catch ( Exception e ) {
				e.printStackTrace();
				boolean isNo1 = PurchasedDataMngrFacade.isEpisodeNo(resultTmp1);
				if (isNo1 != PurchasedDataMngrFacade.isEpisodeNo(resultTmp2))
					value = isNo1 ? -1 : 1;
				else
					value = tmp1.compareToIgnoreCase(tmp2);
			}
			return value;
		}
	};
	
	/**
	 * The add button opens card registration for a new card. The remove button opens a
	 * confirmation dialog, and its OK leads to the remove-card request in doPositiveClick.
	 */
	View.OnClickListener paymentMethodListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SLog.d(LOG_TAG, "paymentMethodListener is clicked, id is "
					+ v.getId());
			if (v.getId() == R.id.mypage_paymentmethod_add_btn) {
				Intent intent = RegisterCreditCardActivity
						.getLaunchIntent(PaymentMethodActivity.this, false);
				PaymentMethodActivity.this.startActivityForResult(intent, REGISTER_CARD);
			} else if (v.getId() == R.id.mypage_paymentmethod_card_remove_btn) {
				showMypageAlertDialog(RequestList.REQUEST_DL_CREDITCARD_REMOVE);
			}
		}

	};

	/**
	 * Builds the download list and the intent for the purchased-content screen, then closes this
	 * one. Movies, single episodes, seasons and season passes each take a different intent
	 * builder.
	 */
	private void launchPurchasedContentActivity(boolean bDownloadAll) {
		ArrayList<CommonStructure.ProductInfo> downloadList = new ArrayList<CommonStructure.ProductInfo>();
		String productId = mItem.getmProductId();
		String seasonProductId = mItem.getmSeasonProductId();
		Intent intent = null;
		showLoadingPopUp();
		
		String videoAttrType;
		
		// videoAttrType is used for the parent lookup and videoType is passed to the intents. Both
		// come from the same HD availability check.
		if (mItem.getmHdResolutionAvailability().equals("Y")) {
			videoAttrType = "01"; // HD
		} else {
			videoAttrType = "02"; // SD
		}

		if (productId != null && !productId.equals("")) {
			// The product id must be numeric, or parseInt throws.
			int pId = Integer.parseInt(productId);
			CommonStructure.ProductInfo targetProduct = null;
			CommonStructure.MyMediaList targetMediaList = null;
			String videoType;
			
			if (mItem.getmHdResolutionAvailability().equals("Y")) {
				videoType = "01"; // HD
			} else {
				videoType = "02"; // SD
			}
			
			mMediaHub.getMyLocalMedia();

			// When the item has no season id, the MediaHub parent lookup supplies one. Only a
			// positive result is used.
			if ( seasonProductId == null || "".equals(seasonProductId) ) {
				int parentProductId = mMediaHub.getParentID(productId, videoAttrType);

				if (parentProductId > 0) {
					seasonProductId = parentProductId + "";
				}
			}
			
			if ( !"Y".equals(mItem.getSeasonPassFlag()) ) { // movie or tv show

				boolean isNeedIntentforSeason = false;

				// get season and episode for tv show
				// 1. seasonProductId
				// 2. selected Product
				ArrayList<CommonStructure.MyMediaList> dataList;

				// A season id of "0" or "" counts as none. A season holding more than one local
				// item opens the season screen instead of the single-episode screen.
				if (seasonProductId != null && !seasonProductId.equalsIgnoreCase("0") && !seasonProductId.equalsIgnoreCase("")) {

					dataList = mMediaHub.getMyLocalMedia(Integer.parseInt(seasonProductId));
					if ( null != dataList && dataList.size() > 1 ) {
						isNeedIntentforSeason = true;
					}
				} else {
					dataList = mMediaHub.getMyLocalMedia();
				}

				if (dataList == null) {
					GlobalErrorHandler.handleError(getApplicationContext(), ErrorCode.CT_YM_NS_0008);
					return;
				}

				// find the purchased product
				for (int i = 0; i < dataList.size(); i++) {
					CommonStructure.MyMediaList data = dataList.get(i);
					if (data.mProductId == pId) {
						targetMediaList = data;
						targetProduct = new CommonStructure.ProductInfo(data);
						break;
					}
				}

				if (targetProduct == null) {
					GlobalErrorHandler.handleError(getApplicationContext(), ErrorCode.CT_YM_NS_0008);
					return;
				}

				downloadList.add(targetProduct);

				if ( null != targetMediaList && targetMediaList.mProductTypeCode.equals("01") ) { // product type 01 = movies
					intent = PurchasedContentActivity.getLaunchIntentForMovies(getApplicationContext(), downloadList, videoType);

				} else { // tv show
					if ( null != seasonProductId && null != targetProduct ) {

						// The choice between the season screen and the single-episode screen rests
						// on the count taken from the season's local list above.
						if ( isNeedIntentforSeason ) {
							intent = PurchasedContentActivity.getLaunchIntentForSeason( getApplicationContext(),
																						seasonProductId,
																						targetProduct.mProduct.mParentProductTitle,
																						downloadList, videoType );
						} else { // only one episode
							intent = PurchasedContentActivity.getLaunchIntentForTvShows( getApplicationContext(),
																			Integer.toString(targetProduct.mProduct.mProductId),
																			targetProduct.mProduct.mParentProductTitle,
																			downloadList, videoType );
						}
					}
				}
			} else { // season pass

				// If the season id is empty, the download list stays empty but the season intent
				// is still built.
				if (seasonProductId != null && !"".equals(seasonProductId)) {
					int pSeasonId = Integer.parseInt(seasonProductId);
					ArrayList<CommonStructure.MyMediaList> dataList;
					dataList = mMediaHub.getMyLocalMedia(pSeasonId);
					if (dataList == null) {
						GlobalErrorHandler.handleError(getApplicationContext(), ErrorCode.CT_YM_NS_0008);
						return;
					}

					// single episode

					if (!bDownloadAll) {
						for (int i = 0; i < dataList.size(); i++) {
							CommonStructure.MyMediaList data = dataList.get(i);
							if (data.mProductId == pId) {
								targetProduct = new CommonStructure.ProductInfo(data);
								break;
							}
						}
						downloadList.add(targetProduct);
					} 
					else { // all episodes - season pass
						// seasonComparator puts numbered titles in numeric order before the
						// episodes are added.
						Collections.sort(dataList, seasonComparator );
						for (int i = 0; i < dataList.size(); i++) { 
							CommonStructure.MyMediaList data = dataList.get(i);
							downloadList.add(new CommonStructure.ProductInfo(data));
						}
					}
				}
				intent = PurchasedContentActivity.getLaunchIntentForSeason(getApplicationContext(), seasonProductId,
						mItem.getmEpisodeInfo(), downloadList, videoType);
			}

			if (intent != null) {
				// Clears any activities above an existing instance of the target and reuses that
				// instance when it is on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			// The screen is closed even when no intent was built.
			finish(); // Everything has done
		} else {
			YosemiteToast.makeText(this, "Error: Can't receive product id from server.", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	/**
	 * Waits for all three replies. When the promotion flag is "Y", it buys at once with an empty
	 * payment list using the recomputed pricing code and leaves the loading popup for the purchase
	 * reply to handle.
	 */
	private void dismissPopup() {
		if (mIsCardReceived && mIsVoucherReceived && mIsDetailReceived) {
			
			if (mItem != null &&
					mItem.getmPromotionFlag().equals("Y")) { //purchase free contents.
				getPrice();
				if (mPricingTypeCode != null) {
					ArrayList<CommonStructure.PaymentMethodsList> paymentMethods = new ArrayList<CommonStructure.PaymentMethodsList>();
					mMediaHub.purchaseContents(mMediaHubProductInfo, mPricingTypeCode, paymentMethods);
				}
			}
			
			else {
			dismissLoadingPopUp();
			}
		}
	}

	// ///////////////////// Called by other Util class

	public void reqestMediaHubDetailInfo() {
		// A season pass asks for the season product's details. If the season id is missing, it
		// shows a toast and falls back to the product id.
		SLog.d("TAG, reqestMediaHubDetailInfo - " + mItem.getmProductId());
		if (mItem.getSeasonPassFlag().equals("Y")) // season pass
		{
			if (mItem.getmSeasonProductId() != null && !"".equals(mItem.getmSeasonProductId())) {
				SLog.d("TAG, reqestMediaHubDetailInfo season pass - " + mItem.getmSeasonProductId());
				mMediaHub.getProductDetailInformation(mItem.getmSeasonProductId());
			} else {
				String errMsg = "Product Information Error : Can't get the season product id of this content.";
				YosemiteToast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();

				mMediaHub.getProductDetailInformation(mItem.getmProductId());
			}
		} else {
			mMediaHub.getProductDetailInformation(mItem.getmProductId());
		}
	}

	/**
	 * Every update runs the sync check, which does nothing until both card and voucher data are
	 * in.
	 */
	public void setMediaHubCardExist(boolean exist) {
		mHasMediaHubCreditCard = exist;
		checkCreditCardSync();

	}
	
	/**
	 * Skipped for matched accounts. Otherwise it warns when the two sources disagree, for example
	 * when the metadata server reports a card but the MediaHub list has no Visa or Master entry.
	 */
	private void checkCreditCardSync() {
		if (!mIsAccountVideoHub && mIsCardReceived && mIsVoucherReceived) {
			if (mHasCreditCard != mHasMediaHubCreditCard) {
				String errMsg = getResources().getString(R.string.select_paymentmethod_purchase_card_error);
				Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Appends, in order, the voucher category, each non-card voucher, the add-voucher row and the
	 * card category. It appends the card entity only if card data has already arrived. Payment
	 * methods whose type code is in the listed set are left out of the voucher rows.
	 */
	private void setVoucherList(List<CommonStructure.PaymentMethodsList> voucherList) {
		String cardType;
		
		// Emptied first so a repeated reply does not add the same vouchers twice.
		clearVoucherList();

		PaymentMethodEntity entity = new PaymentMethodEntity();
		entity.setCategoryItem(true);
		entity.setCategoryObject(new String(getResources().getString(R.string.popup_payment_method_voucher)));
		mPaymentMethodEntityList.add(entity);
		
		for (CommonStructure.PaymentMethodsList o : voucherList) {
			CommonStructure.PaymentMethodsList item = o;

			cardType = item.mCardTypeCode;
			if (cardType.equals("001001") || cardType.equals("001002")
					|| cardType.equals("001004") || cardType.equals("001005")
					|| cardType.equals("001006") || cardType.equals("001007")
					|| cardType.equals("014") || cardType.equals("021")
					|| cardType.equals("024") || cardType.equals("031")
					|| cardType.equals("032") || cardType.equals("033")
					|| cardType.equals("034") || cardType.equals("035")
					|| cardType.equals("036") || cardType.equals("037")
					|| cardType.equals("039") || cardType.equals("040")
					|| cardType.equals("042") || cardType.equals("043")) {

				// only support visa(001001) and master(001002)
				if (cardType.equals("001001") || cardType.equals("001002")) {
					mMediaHubCreditCard.add(item);
				}

				continue;
			}
			
			PaymentMethodEntity detail = new PaymentMethodEntity();

			mVoucherArrayList.add(item);

			detail.setCreditCard(false);
			detail.setObject(item);
			mPaymentMethodEntityList.add(detail);
		}

		PaymentMethodEntity addItem = new PaymentMethodEntity();
		addItem.setAddViewItem(true);
		addItem.setCreditCard(false);
		mPaymentMethodEntityList.add(addItem);
		
		// Counts every payment method in the reply, including the card entries skipped above.
		MAX_VIEW_COUNT = voucherList.size();
		
		PaymentMethodEntity cardCategory = new PaymentMethodEntity();
		cardCategory.setCategoryItem(true);
		cardCategory.setCategoryObject(new String(getResources().getString(R.string.popup_payment_method_credit_card)));
		mPaymentMethodEntityList.add(cardCategory);
		
		// For matched accounts the card row is made from the first MediaHub card, with placeholder
		// expiry "0000"/"00". Its type label uses the same strings that drawItem compares against
		// to pick the logo.
		if (mIsAccountVideoHub) {
			if (mMediaHubCreditCard.size() != 0) {
				CommonStructure.PaymentMethodsList card = mMediaHubCreditCard.get(0);
				MyPaymentMethodItem item = new MyPaymentMethodItem();
				item.setExpiryYear("0000");
				item.setExpiryMonth("00");
				if (card.mCardTypeCode.equals("001001")) {
					item.setCreditCardType(getResources().getString(R.string.mypage_paymentmethod_visa));
				} else if (card.mCardTypeCode.equals("001002")) {
					item.setCreditCardType(getResources().getString(R.string.mypage_paymentmethod_master));
				}

				mCardEntity.setCreditCard(true);
				mCardEntity.setObject(item);
				mCardEntity.setAddViewItem(false);
				mPayButton.setEnabled(true);
			} else {
				mCardEntity.setCreditCard(true);
				mCardEntity.setAddViewItem(true);
				mPayButton.setEnabled(false);
			}
		}

		
		if (mIsCardReceived) {
			mPaymentMethodEntityList.add(mCardEntity);
			mPaymentMethodAdapter.setDataList(mPaymentMethodEntityList);
			mPaymentMethodAdapter.notifyDataSetChanged();
		}
		
	
		// Recording whether a MediaHub card exists also runs the sync check.
		if (mMediaHubCreditCard.size() == 0) {
			setMediaHubCardExist(false);
		} else {
			setMediaHubCardExist(true);
		}
	}

	private void clearVoucherList() {
		if (mVoucherArrayList == null) {
			mVoucherArrayList = new ArrayList<CommonStructure.PaymentMethodsList>();
		} else {
			mVoucherArrayList.clear();
		}
	}

	/**
	 * A card add row launches card registration. A voucher add row opens the add-voucher dialog,
	 * with a different title for country code "US".
	 */
	private void drawAdd(View contentView, int position) {
		TextView title = (TextView) contentView.findViewById(R.id.mypage_paymentmethod_add_title);
		if (mPaymentMethodEntityList.get(position).isCreditCard()) {
			title.setText(R.string.common_title_register_credit_card);
			Button addButton = (Button) contentView.findViewById(R.id.mypage_paymentmethod_add_btn);
			addButton.setOnClickListener(paymentMethodListener);
		} else {
			if (mMobileCodeManager.getCountryCode().equals("US")) {
				title.setText(R.string.popup_payment_method_register_addvoucher);
			} else {
				title.setText(R.string.mypage_paymentmethod_add_videohub_voucher);
			}
			Button addButton = (Button) contentView.findViewById(R.id.mypage_paymentmethod_add_btn);
			addButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showMypageAlertDialog(RequestList.REQUEST_DL_VOUCHER_ADD);
				}

			});
		}
	}

	/**
	 * A card row's object must be a MyPaymentMethodItem and a voucher row's a PaymentMethodsList.
	 * The entity's credit card flag decides which cast runs.
	 */
	private void drawItem(View contentView, int position) {
		if (mPaymentMethodEntityList.get(position).isCreditCard()) {
			CardViewHolder cardHolder = new CardViewHolder();

			MyPaymentMethodItem item = (MyPaymentMethodItem) mPaymentMethodEntityList.get(position).getObject();

			//Get expried year and month from list.
			String expriedYear = item.getExpiryYear();
			String expriedMonth = item.getExpirtyMonth();
		    
			cardHolder.creditCardTitle = (TextView) contentView.findViewById(R.id.mypage_paymentmethod_card_title);
			cardHolder.creditCardDueDate = (TextView) contentView.findViewById(R.id.mypage_paymentmethod_card_expiration_date);
			cardHolder.changeCardBtn = (ImageView) contentView.findViewById(R.id.mypage_paymentmethod_card_change_btn);
			cardHolder.removeCardBtn = (ImageView) contentView.findViewById(R.id.mypage_paymentmethod_card_remove_btn);
			cardHolder.cardImage = (ImageView) contentView.findViewById(R.id.mypage_paymentmethod_card_logo);
			
			cardHolder.creditCardTitle.setText(item.getCreditCardType());
			// The expiry year and month are passed to MypageUtils, with the other time parts left
			// null.
			String adujustExpiredTime = MypageUtils.adujstTimeFomatter(expriedYear, expriedMonth, null, null, null, null, null);
			cardHolder.creditCardDueDate.setText(" : " + adujustExpiredTime);
			
			cardHolder.changeCardBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = RegisterCreditCardActivity
							.getLaunchIntent(PaymentMethodActivity.this, true);
					PaymentMethodActivity.this.startActivityForResult(intent, REGISTER_CARD);
				}

			});
			cardHolder.removeCardBtn.setOnClickListener(paymentMethodListener);
			
			if(item.getCreditCardType() != null){
				
				// The logo is chosen by comparing the type label with localized strings, so labels
				// set elsewhere must use the same resources.
				if (item.getCreditCardType().equals(getResources().getString(R.string.mypage_paymentmethod_visa))){
					cardHolder.cardImage.setImageResource(R.drawable.visa_icon);
				}else if(item.getCreditCardType().equals(getResources().getString(R.string.mypage_paymentmethod_master))){
					cardHolder.cardImage.setImageResource(R.drawable.master_icon);
				}
			}

		} else {
			VoucherViewHolder voucherHolder = new VoucherViewHolder();
			final CommonStructure.PaymentMethodsList voucher = (CommonStructure.PaymentMethodsList) mPaymentMethodEntityList
					.get(position).getObject();

			voucherHolder.voucherTitle = (TextView) contentView.findViewById(R.id.select_paymentmethod_voucher_title);
			voucherHolder.voucherPrice = (TextView) contentView.findViewById(R.id.select_paymentmethod_voucher_price);
			voucherHolder.voucherDueDate = (TextView) contentView.findViewById(R.id.select_paymentmethod_voucher_expiration_date);

			voucherHolder.checkBox = (CheckBox) contentView.findViewById(R.id.select_paymentmethod_voucher_check_btn);
			voucherHolder.spendAmount = (TextView) contentView.findViewById(R.id.select_paymentmethod_voucher_checked);
			voucherHolder.voucherImage = (ImageView) contentView.findViewById(R.id.select_paymentmethod_voucher_image);

			final VoucherViewHolder holder = voucherHolder;
			holder.voucherTitle.setText(voucher.mNickname);
			holder.voucherPrice.setText(mProductCurrencyUnit + " "
					+ Double.toString(voucher.mBalance));
			// A zero balance disables the check box, so the voucher cannot be applied.
			if(voucher.mBalance == 0){
				holder.checkBox.setEnabled(false);
			}
			holder.voucherDueDate.setText(" "
					+ getExpireDate(voucher.mExpirationDate));
			// Example: total 10, nothing selected, voucher balance 6. The remainder 10 is more
			// than 6, so 6 is billed, selected becomes 6 and the total shows 4. A next voucher
			// with balance 5 sees remainder 4, which is not more than 5, so it bills 4, selected
			// becomes 10 and pay is enabled. Once the price is fully covered, new checks are
			// undone. Unchecking gives the billed amount back and resets it to 0.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((CheckBox) v).isChecked()) {
						if (mTotalPrice <= mSelectedPrice) {
							((CheckBox) v).setChecked(false);
						} else {
							double remainPrice = mTotalPrice - mSelectedPrice;
							if (remainPrice > voucher.mBalance) {
								mSelectedPrice = mSelectedPrice
										+ voucher.mBalance;
								voucher.mBillingPrice = voucher.mBalance;
								String amount = "- " + mProductCurrencyUnit
										+ " "
										+ mDecimalFormat
												.format(voucher.mBillingPrice);
								holder.spendAmount.setText(amount);
								minusTotalPrice(voucher.mBillingPrice);
							} else { // checked case when remain price is less
										// than voucher price
								mSelectedPrice = mTotalPrice;
								voucher.mBillingPrice = remainPrice;
								String amount = "- " + mProductCurrencyUnit
										+ " "
										+ mDecimalFormat
												.format(voucher.mBillingPrice);
								holder.spendAmount.setText(amount);
								minusTotalPrice(voucher.mBillingPrice);
								setPayButton(true);
							}
							voucher.setChecked(true);
						}
					} else {
						mSelectedPrice = mSelectedPrice - voucher.mBillingPrice;
						holder.spendAmount.setText("");
						plusTotalPrice(voucher.mBillingPrice);
						setPayButton(false);
						voucher.mBillingPrice = 0;
						voucher.setChecked(false);
					}
				}
			});

			// Rows are redrawn on scrolling and refresh, so the checked state and the spent amount
			// are restored from the voucher object.
			if (voucher.isChecked()) {
				String amount = "- "
						+ mProductCurrencyUnit
						+ " "
						+ mDecimalFormat.format(voucher.mBillingPrice);
				holder.spendAmount.setText(amount);
				holder.checkBox.setChecked(true);
			}

			// An empty balance shows the dimmed icon.
			if (voucher.mBalance <= 0f) {
				holder.voucherImage.setImageResource(R.drawable.vch_dim_icon);
			} else {
				holder.voucherImage.setImageResource(R.drawable.vch_icon);
			}
		}
	}

	/**
	 * An empty season id is treated as a movie and hides the episode line. The product title is
	 * only shown when episode info is present, and the price text stays empty until the detail
	 * reply arrives.
	 */
	private void drawProductDetail(View contentView) {
		DetailViewHolder itemHolder = new DetailViewHolder();

		itemHolder.detailMainImage = (ImageView) contentView
				.findViewById(R.id.popup_payment_method_thumbnail_imageview);
		itemHolder.detailMainImage.setImageDrawable(getCachedDrawable(mItem
				.getmProductThumbnail()));

		itemHolder.episodeTitle = (TextView) contentView
				.findViewById(R.id.popup_payment_method_episodeinfo_textview);
		if (mItem.getmSeasonProductId() == null
				|| "".equals(mItem.getmSeasonProductId())) {
			// movie case
			itemHolder.episodeTitle.setVisibility(View.GONE);
		} else {
			if (mItem.getmEpisodeInfo() != null) {
				mEpisodeTitle = mItem.getmEpisodeInfo();
			}else{
				mEpisodeTitle = mItem.getmProductTitle();
			}
			itemHolder.episodeTitle.setText(mEpisodeTitle);
			itemHolder.episodeTitle.setVisibility(View.VISIBLE);
		}

		itemHolder.productTitle = (TextView) contentView
				.findViewById(R.id.popup_payment_method_title_textview);
		if (mItem.getmEpisodeInfo() != null) {
			itemHolder.productTitle.setText(mItem.getmProductTitle());
		} else {
			itemHolder.productTitle.setText("");
		}

		itemHolder.releaseDate = (TextView) contentView
				.findViewById(R.id.popup_payment_method_released_textview);
		itemHolder.releaseDate.setText(mItem.getmReleaseDate());

		itemHolder.qualityImage = (ImageView) contentView.findViewById(R.id.popup_payment_method_quality_imageview);
		// The HD tag is shown when availability is "Y" in any letter case.
		itemHolder.qualityImage.setImageResource("Y".equals(mItem.getmHdResolutionAvailability().toUpperCase()) ? R.drawable.tag_hd : R.drawable.tag_sd);

		itemHolder.serviceType = (TextView) contentView
				.findViewById(R.id.popup_payment_method_rent_textview);
		itemHolder.serviceType.setText(getServiceTypeString(mItem));

		itemHolder.price = (TextView) contentView
				.findViewById(R.id.popup_payment_method_price_textview);
		itemHolder.price.setText(productPrice);

	}

	/**
	 * Keeps the first ten characters and swaps '-' for '/', turning "yyyy-MM-ddTHH..." into
	 * "yyyy/MM/dd". Null or empty gives "", and a string shorter than ten characters throws.
	 */
	private String getExpireDate(String date) {
		if (date == null || date.equals("")) {
			return "";
		}
		return date.substring(0, 10).replace('-', '/');
	}

	/**
	 * Returns the first MediaHub Visa or Master entry, or null when there is none.
	 */
	private CommonStructure.PaymentMethodsList getCreditCard() {
		if (mMediaHubCreditCard.size() == 0) {
			return null;
		} else {
			return mMediaHubCreditCard.get(0);
		}
	}

	/**
	 * The pattern is anchored at both ends, so find() only succeeds when the whole account name
	 * matches.
	 */
	private boolean isAccountVideoHub() {
		ILoginManager mLoginManager = ManagerFactory.createLoginManager();
		String myAccount = mLoginManager.getAccountName();

		String accountPattern = "^tester2[0-9]{2}@mail.example$";

		Pattern pattern = Pattern.compile(accountPattern);
		Matcher matcher = pattern.matcher(myAccount);
		
		return matcher.find();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			case REGISTER_CARD:
				if ( resultCode == Activity.RESULT_OK ) {
					mPaymentMethodEntityList.clear();
					mPaymentMethodEntityList.add(new PaymentMethodEntity());
					mIsCardReceived = false;
					mIsVoucherReceived = false;
				}
			break;
			
			default:
			break;
		}
	}

	/**
	 * Same reset as after card registration, but it requests at once. Unlike onResume, the
	 * metadata card request is sent without the country check.
	 */
	private void refreshPaymentMethod() {
		mPaymentMethodEntityList.clear();
		mPaymentMethodEntityList.add(new PaymentMethodEntity());
		mIsVoucherReceived = false;
		mIsCardReceived = false;
		requestMetaDataListener(RequestList.REQUEST_YM_PAYMENT_METHOD);
		requestMedaiHubListener(RequestList.REQUEST_MH_PAYMENT_METHOD, null);
	}

	@Override
	public void responseofCompleteOrder(CommonStructure.ResultCodeClientMessage resultCompleteOrder) {
		// Do nothing
	}

	@Override
	public void errorHandler(int errorCode, String errorReason) {
		
	}

	@Override
	protected void setCurrentPath() {
		// Reports this screen's path to the base class's tracking manager.
		mWebtrendsManager.setPath("/mypage/paymentmethod");
	}
	
}
