/*
 * Shows the content providers that offer one title and turns a tap on a provider into playback,
 * purchase or channel tuning. The activity requests the provider list through the base class's
 * metadata request and hands it to a CPSelectionFragment. It receives the user's choice through
 * onCPSelected and popup answers through onPoupResult. Selections whose provider name matches the
 * MediaHub or VideoHub literals run through a small state machine in mCPSelectionState, which
 * processState advances when the MediaHub object reports a refreshed media list or a login result.
 * Server answers arrive in parseResponseMetaData keyed by function name, and other screens report
 * back through onActivityResult request codes, so most flows span several callbacks.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.CPViewItem;
import com.sec.msc.android.yosemite.client.manager.cp.CPViewList;
import com.sec.msc.android.yosemite.client.manager.cp.ICPSelectionListener;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddCPJumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICPSelection;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AddCPJumpCountMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PaymentsMethodMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.remocon.UniversalRemoconErrorMessageHandler;
import com.sec.msc.android.yosemite.ui.mypage.MypageContentActivity;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodActivity;
import com.sec.msc.android.yosemite.ui.payment.PaymentMethodPopupItem;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedDataMngrFacade;
import com.sec.msc.android.yosemite.ui.registercard.RegisterCreditCardActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as the MediaHub response handler while in front and as the fragment's selection listener;
 * both paths feed the same selection state and the same tapped row.
 */
public class CPSelectionActivity extends YosemiteActivity implements IMediaHubResponse, ICPSelectionListener {
    private static final String TAG = CPSelectionActivity.class.getSimpleName();

    /**
     * Request code for the provider launch in launchCPManagerActivity; every result returned under
     * it finishes this activity.
     */
    private static final int CPJUMP_REQUEST = 100;

    /**
     * Extra keys written by the getLaunchIntent builders and read back in initialize, initFragment
     * and onResume.
     */
    private static final String EXTRA_MAIN_TITLE         = "MainTitle";
    private static final String EXTRA_SUB_TITLE          = "SubTitle";
    private static final String EXTRA_PRODUCT_ID         = "ProductId";
    private static final String EXTRA_PRODUCT_INFO       = "ProductInfo";
    private static final String EXTRA_RELEASED_YEAR      = "released";

    /**
     * Key read from each popup preference file by the need...Popup methods; each file holds just
     * this one flag.
     */
    public static final String CPSELECTION_PREF_VALUE_NAME        = "Status"; 

    /**
     * One SharedPreferences file per suppressible popup; a missing flag reads as true, so a popup
     * keeps appearing until false has been stored for it.
     */
    public static final String CPSELECTION_HDNOTSUPPORTALL_PREF_NAME     = "HDNotSupportAll"; 
    public static final String CPSELECTION_HDNOTSUPPORTTHIS_PREF_NAME    = "HDNotSupportThis";
    public static final String CPSELECTION_RENTALNOTICE_PREF_NAME        = "RentalNotice";
    public static final String CPSELECTION_DONOTSHOWMEAGAIN_PREF_NAME    = "DoNotShowMeAgain"; 
    
    /**
     * Dialog ids passed to showDialog, turned into popups by onCreateDialog, and answered with the
     * same id in onPoupResult.
     */
    public static final int CPSELECTION_POPUPID_RENTALNOTICE             = 1;
    public static final int CPSELECTION_POPUPID_NOTSUPPORTTHIS           = 2;
    public static final int CPSELECTION_POPUPID_NOTSUPPORTALL            = 3;
    public static final int CPSELECTION_POPUPID_DEVICESELECTION          = 4;

    /**
     * Values of mCPSelectionState: onResume acts on IDLE and CONFIRN_REGIST_CREDIT_CARD,
     * processState on the NEED_ values, and responseofDetailView on CONFIRN_RENTED_CONTENT.
     */
    public static final int CPSELECTION_STATUS_IDLE                      = 0;
    public static final int CPSELECTION_STATUS_NEED_DOWNLOADNPLAY        = 1;
    public static final int CPSELECTION_STATUS_NEED_PURCHASED            = 2;
    public static final int CPSELECTION_STATUS_NEED_PAYMENTMETHOD        = 3;
    public static final int CPSELECTION_STATUS_NEED_CPSELECTION          = 4;
    public static final int CPSELECTION_STATUS_NEED_REFRESH              = 5;
    public static final int CPSELECTION_STATUS_NEED_COMPLETE_ORDER       = 6;
    public static final int CPSELECTION_STATUS_CONFIRN_REGIST_CREDIT_CARD  = 7;
    public static final int CPSELECTION_STATUS_CONFIRN_RENTED_CONTENT      = 8;    

    /**
     * Passed as the playOnTV argument of launchCPManagerActivity, so true selects the TV target.
     */
    public static final boolean CPSELECTION_STATUS_PLAY       = true;
    
    /**
     * The provider row last tapped; popup answers, the play paths and several result branches read
     * it without a null check, so they rely on a selection having happened.
     */
    private CPViewItem mSelectedCpItem              = null;
    /**
     * Shared MediaHub object; this activity installs itself as its response handler in onResume.
     */
    private MediaHub   mMediaHub                    = null;
    /**
     * Drives the flows that span several callbacks; see processState, onResume and
     * onActivityResult.
     */
    private int        mCPSelectionState            = CPSELECTION_STATUS_IDLE;
    /**
     * Holds the rows shown by the fragment; filled from the server list and released in onDestroy.
     */
    private CPViewList mCPViewList                  = null;
    private CPSelectionFragment mCPSelectionFragment    = null;
    private Display display = null;
    /**
     * Payment popup data from the launch intent, null when the caller used the overload without
     * it; launchPaymentMethodActivity overwrites its fields with the chosen row before passing it
     * on.
     */
    private PaymentMethodPopupItem   mProductInfo       = null;
    /**
     * Product details from responseofDetailView; isExistDownloadFile reads its mProduct, so
     * deleting a rental copy depends on an earlier detail response.
     */
    private CommonStructure.ProductInfo mMediaHubProductInfo = null;

    /**
     * Request codes matched in onActivityResult alongside CPJUMP_REQUEST and the literal codes 20
     * and 21.
     */
    private static final int MEDIAHUB_LOGIN = 1;
    private static final int REGISTER_CARD = 4;

    public static Intent getLaunchIntent(Context ctx) {
        return new Intent(ctx, CPSelectionActivity.class); 
    }

    /**
     * Returns null when info is null, so callers must check before starting it. The sub-title
     * extra is skipped when null, while released is written even when null.
     */
    public static Intent getLaunchIntent(Context ctx, String mainTitle, String subTitle, String released,
            String productId, PaymentMethodPopupItem info) {
        Intent launchIntent = new Intent(ctx, CPSelectionActivity.class);
        if (info == null) {
            return null;
        }
        launchIntent.putExtra(EXTRA_MAIN_TITLE, mainTitle);
        launchIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        if (subTitle != null) {
            launchIntent.putExtra(EXTRA_SUB_TITLE, subTitle);
        }
        launchIntent.putExtra(EXTRA_PRODUCT_INFO, info);
        launchIntent.putExtra(EXTRA_RELEASED_YEAR, released);

        return launchIntent;
    }

    /**
     * Variant without payment data; returns null unless both title and product id are given.
     * Without EXTRA_PRODUCT_INFO, mProductInfo stays null and onResume falls back to the product
     * id extra.
     */
    public static Intent getLaunchIntent(Context ctx, String mainTitle, String subTitle, String released,
            String productId) {
        Intent launchIntent = new Intent(ctx, CPSelectionActivity.class);
        if (mainTitle == null || productId == null) {
            return null;
        }
        launchIntent.putExtra(EXTRA_MAIN_TITLE, mainTitle);
        launchIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        if (subTitle != null) {
            launchIntent.putExtra(EXTRA_SUB_TITLE, subTitle);
        }

        launchIntent.putExtra(EXTRA_RELEASED_YEAR, released);

        return launchIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default display is kept for its rotation, which onCPLiveTVSelection passes to the
        // tune call.
        setContentView(R.layout.cp_selection_layout_a);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler only if it still belongs to this activity, so another screen that
        // registered itself later keeps receiving responses.
        if (mMediaHub.isOwnedMediaHubResponseHandler(this)) {
            mMediaHub.setMediaHubResponseHandler(null);
        }
        dismissLoadingPopUp();
        // Releases the list the fragment was bound to; the null check covers a destroy that
        // happens before initialize ran.
        if( mCPViewList != null ){
            mCPViewList.release();
            mCPViewList = null;
        }
    }

    private void initialize() {
        // Shown before any request is made; the first provider-list response removes it in
        // parseResponseMetaData.
        showLoadingPopUp();

        // initialize contents
        Intent launchedIntent = getIntent();
        if (launchedIntent != null) {

            // The released extra must be present. getStringExtra returns null for a missing
            // extra, so callers pass "" to mean none rather than leaving the extra out. A missing
            // sub-title extra is skipped.
            if (!launchedIntent.getStringExtra(EXTRA_RELEASED_YEAR).equals("")) {
                getActionBar().setTitle(launchedIntent.getStringExtra(EXTRA_MAIN_TITLE) 
                        + " (" + launchedIntent.getStringExtra(EXTRA_RELEASED_YEAR) + ")");
            } else {
                getActionBar().setTitle(launchedIntent.getStringExtra(EXTRA_MAIN_TITLE));
            }

            if (launchedIntent.getStringExtra(EXTRA_SUB_TITLE) != null
                    && !launchedIntent.getStringExtra(EXTRA_SUB_TITLE).equals("")) {
                getActionBar().setSubtitle(launchedIntent.getStringExtra(EXTRA_SUB_TITLE));
            }
            // Null when launched through the overload without payment data.
            mProductInfo = (PaymentMethodPopupItem) launchedIntent.getParcelableExtra(EXTRA_PRODUCT_INFO);
        }
        
        mCPViewList = new CPViewList(getApplicationContext());
        
        mMediaHub = MediaHub.getInstance(this);
    }
    
    /**
     * The first call builds the fragment from the title extras and the shared mCPViewList and
     * commits it into the layout; later calls only tell it the data changed, so new rows reach it
     * through the same list instance.
     */
    private void initFragment() {
        Log.d(TAG, "initFragment");
        if (mCPSelectionFragment == null) {
            Intent launchedIntent = getIntent();

            mCPSelectionFragment = CPSelectionFragment.newInstance(
                    launchedIntent.getStringExtra(EXTRA_MAIN_TITLE), 
                    launchedIntent.getStringExtra(EXTRA_SUB_TITLE), 
                    launchedIntent.getStringExtra(EXTRA_PRODUCT_ID), mProductInfo);
            
            mCPSelectionFragment.setCPList(mCPViewList);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.cpselection_frag_layout, mCPSelectionFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        } else {
            mCPSelectionFragment.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void onResume() {
        
        if (YosemiteConfig.isBigDataEnabled){
            BigDataEventManager.getInstance().setEntryTime();
        }
        
        super.onResume();
  
        // Registering here rather than in onCreate lets the activity take the handler back each
        // time it returns to the front.
        mMediaHub.setMediaHubResponseHandler(this);

        // When logged in, IDLE loads the provider list (product id from the payment data if
        // present, else from the extra), and after a card registration the payment methods are
        // queried again; other states wait for their own callbacks. When not logged in, the
        // base-class login request takes over.
        if (true == isLogin()) {
            switch (mCPSelectionState) {
            case CPSELECTION_STATUS_IDLE:
                requestCPList(mProductInfo != null ? mProductInfo.getmProductId()
                        : getIntent().getStringExtra(EXTRA_PRODUCT_ID));
                break;
            case CPSELECTION_STATUS_CONFIRN_REGIST_CREDIT_CARD:
                showLoadingPopUp();
                requestPaymentMethod();
                break;
            default:
                break;
            }
        } else {
            requestLogin();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    protected void onPause() {
        
        if (YosemiteConfig.isBigDataEnabled) {
            BigDataEventManager.getInstance().createDbLog(this, "1002", "1101", "");
        }
       
        super.onPause();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Each branch adds only what its popup needs, and the fragment builds the real dialog.
        // Android calls onCreateDialog once per id for managed dialogs, so this data is captured
        // when an id is first shown.
        Bundle data = new Bundle();

        switch (id) {
        case CPSELECTION_POPUPID_RENTALNOTICE:
            // Position of the tapped row within the list.
            data.putInt("position", mCPViewList.indexOf(mSelectedCpItem));
            break;
        case CPSELECTION_POPUPID_NOTSUPPORTTHIS:
            ArrayList<CommonStructure.HDSupportDevices> hdSupportDevices = mMediaHub.getHDSupportDevices();
            if (hdSupportDevices != null) {
                // This id is only shown by createHDNotSupportPopup when the device list is
                // non-empty, so get(0) has an element.
                data.putString("deviceName", hdSupportDevices.get(0).mDeviceNickname);
            }
            break;
        case CPSELECTION_POPUPID_NOTSUPPORTALL:
        case CPSELECTION_POPUPID_DEVICESELECTION:
            break;
        default:
            // Unknown ids produce no dialog.
            return null;
        }
        return (mCPSelectionFragment.createPopup(id, data));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asks for entries 1 to 40 of the provider list; the answer returns to parseResponseMetaData
     * under FUNCTION_CPSELECTION.
     */
    private void requestCPList(String productId) {
        ICPSelection param = DataLoadingManager.createParamCPSelection();
        param.setProductId(productId);
        param.setStartNum("1");
        param.setEndNum("40");

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_CPSELECTION");
        arg.setHttpMethod("GET");
        arg.setRequestId("REQUEST_ID_CPSELECTION");
        arg.setmRequestType("meta data only");

        retriveMetaData(arg, param);
    }

    /**
     * Reports a jump to a provider. It reads the product id of the last list response, so
     * mCpSelectionMetaData must already be set; its reply is handled by
     * parseAddCPJumpCountMetaData.
     */
    private void requestAddCPJump(CPItem item) {
        IAddCPJumpCount param = DataLoadingManager.createParamAddCPJumpCount();
        param.setProductId(mCpSelectionMetaData.getProductId());
        param.setCAProductId(item.getCaProductId());

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_ADDCPJUMPCOUNT");
        arg.setHttpMethod("POST");
        arg.setRequestId("REQUEST_ID_CPSELECTION");

        retriveMetaData(arg, param);
    }

    /**
     * Asks how many payment methods are registered; parsePaymentMethodsMetaData then goes on to
     * playback or card registration from that count.
     */
    protected void requestPaymentMethod() {
        IPaymentMethods param = DataLoadingManager.createParamPaymentMethod();
        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_PAYMENT_METHODS");
        arg.setHttpMethod("GET");

        retriveMetaData(arg, param);
    }

    /**
     * Last provider-list response, stored even when its result code is an error; the jump,
     * analytics, launch and season-pass paths read its product id, title or type.
     */
    private CPSelectionMetaData mCpSelectionMetaData;

    /**
     * Result code "0" means success; any other code is parsed as an integer and passed to the
     * global server error handler. An empty list shows a toast with the app name and closes the
     * screen.
     */
    private void parseCPSelectionMetaData(IResponseInfo responseInfo) {
        mCpSelectionMetaData = responseInfo.getCPSelectionMetaDataInc();
        String resultCode = mCpSelectionMetaData.getResultCode();
        if (!resultCode.equals("0")) {
            String resultMessage = mCpSelectionMetaData.getResultMessage();
            int errorCode = Integer.parseInt(resultCode);
            GlobalErrorHandler.handleServerError(this, errorCode, resultMessage);
        } else {
            if (mCpSelectionMetaData.getCPItemList().size() == 0) {
                YosemiteToast.makeText(getApplicationContext(),
                        String.format(getString(R.string.cpselection_cp_off), getString(R.string.app_name)),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // The source is set before initFragment so the fragment sees the filled list when
                // it is created.
                mCPViewList.setSource(mCpSelectionMetaData.getCPItemList());
                initFragment();
            }
        }
    }

    /**
     * A count above zero plays at once. Zero opens card registration unless the flow is already
     * back from one; then it stops at IDLE instead of reopening registration.
     */
    private void parsePaymentMethodsMetaData(IResponseInfo responseInfo) {
        PaymentsMethodMetaData paymentsMethodMetaData = responseInfo.getPaymentsMethodMetaDataInc();
        String resultCode = paymentsMethodMetaData.getResultCode();
        if (!resultCode.equals("0")) {
            dismissLoadingPopUp();

            String resultMessage = paymentsMethodMetaData.getResultMessage();
            int errorCode = Integer.parseInt(resultCode);
            GlobalErrorHandler.handleServerError(this, errorCode, resultMessage);
        } else {
            int allCount = Integer.parseInt(paymentsMethodMetaData.getAllCount());
            if (allCount > 0) {
                dismissLoadingPopUp();
                playContent();
            } else {
                // Trace: the first zero count opens registration; result code 21 sets
                // CONFIRN_REGIST_CREDIT_CARD; onResume re-queries; a second zero lands here in the
                // else branch and ends the flow.
                if( CPSELECTION_STATUS_CONFIRN_REGIST_CREDIT_CARD != mCPSelectionState ){
                    // Outside stand-alone mode, or in stand-alone mode without unified billing,
                    // the registration screen starts for REGISTER_CARD; with unified billing the
                    // billing manager shows its own card screen. The loading popup stays up until
                    // a result removes it.
                    if (mMediaHub.isStandAlone() != true) {
                        Intent intent = RegisterCreditCardActivity.getLaunchIntent(this, false);
                        startActivityForResult(intent, REGISTER_CARD);
                    }else{
                        if( true == MediaHubUtils.getSupportUnifiedBilling() ){
                            ManagerFactory.createBillingManager().showUnifiedCreditCard(this);
                        }else{
                            Intent intent = RegisterCreditCardActivity.getLaunchIntent(this, false);
                            startActivityForResult(intent, REGISTER_CARD);
                        }
                    }
                }else{
                    dismissLoadingPopUp();
                    mCPSelectionState = CPSELECTION_STATUS_IDLE;
                }
            }
        }
    }

    /**
     * Only errors are acted on; a successful jump count needs no screen change.
     */
    private void parseAddCPJumpCountMetaData(IResponseInfo responseInfo) {
        AddCPJumpCountMetaData addCPJumpCountMetaData = responseInfo.getAddCPJumpCountMetaDataInc();
        final String resultCode = addCPJumpCountMetaData.getResultCode();
        if (!resultCode.equals("0")) {
            String resultMessage = addCPJumpCountMetaData.getResultMessage();
            int errorCode = Integer.parseInt(resultCode);
            GlobalErrorHandler.handleServerError(this, errorCode, resultMessage);
        }
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
        // A null response with no network closes the screen; with a network it shows a generic
        // error and removes the loading popup.
        if (responseInfo == null) {
            if (NetworkStatusMonitor.isNetworkAvaible(mContext) == false) {
                finish();
            } else {
                GlobalErrorHandler.handleError(mContext, ErrorCode.CT_YM_SC_0002);
                dismissLoadingPopUp();
            }
        } else {
            // Only this branch removes the loading popup here; the payment branch handles it
            // itself because card registration keeps it visible.
            if ("FUNCTION_CPSELECTION".equals(function)) {
                parseCPSelectionMetaData(responseInfo);
                dismissLoadingPopUp();
            } else if ("FUNCTION_PAYMENT_METHODS".equals(function)) {
                parsePaymentMethodsMetaData(responseInfo);
            } else if ("FUNCTION_ADDCPJUMPCOUNT".equals(function)) {
                parseAddCPJumpCountMetaData(responseInfo);
            } else {
                SLog.w(TAG, "Not Catched response message : " + function);
            }
        }
    }

    @Override
    protected void parseResponseImageData(String url, String function, String subFunction) {
        // Image arrivals only redraw the rows and assume the fragment already exists.
        mCPSelectionFragment.notifyDataSetChanged();
    }

    @Override
    protected void onImageLoadingFinished(String function, String subFunction) {
        super.onImageLoadingFinished(function, subFunction);
        mCPSelectionFragment.notifyDataSetChanged();
    }

    @Override
    public void responseofDetailView(CommonStructure.ProductInfo info) {
        // An error needs both a non-zero code and a message; for example code 3 with an empty
        // message goes down the success branch.
        if (info.mResultCode != 0 && info.mClientMessage.length() > 0) {
            dismissLoadingPopUp();
            YosemiteToast.makeText(this, info.mClientMessage, Toast.LENGTH_SHORT).show();
        } else {
            mMediaHubProductInfo = info;

            // In the rented-content state the list is rebuilt from the stored response instead of
            // starting a purchase.
            if(mCPSelectionState == CPSELECTION_STATUS_CONFIRN_RENTED_CONTENT){
                dismissLoadingPopUp();
                mCPViewList.setSource(mCpSelectionMetaData.getCPItemList());
                initFragment();
            }else if( mSelectedCpItem != null ){
                CPItem item = mSelectedCpItem.getCPItem();
                // Otherwise the details feed the unified purchase for the tapped row; a false
                // return removes the loading popup and shows the generic error string.
                if (mMediaHub.purchaseUnifiedPayment(this, info, item.getServiceType(), item.getHdResolutionAvailabilityFlag()) != true) {
                    dismissLoadingPopUp();
                    YosemiteToast.makeText(this, R.string.CT_YM_SC_0002, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void responseofPaymentMethod(CommonStructure.PaymentMethod method) {
    }

    @Override
    public void responseofRegisterVoucher(CommonStructure.ResultCodeClientMessage resultCodeClientMessage) {
    }

    @Override
    public void responseofPurchase(CommonStructure.ProductPurchaseRequest resultCodeClientMessage) {
    }

    /**
     * Runs after refreshMyMedia and resumes the step recorded in mCPSelectionState for the tapped
     * row, e.g. NEED_CPSELECTION runs onCPMediaHubSelection and NEED_COMPLETE_ORDER opens the
     * download dialog.
     */
    @Override
    public void responseofRefreshMyMediaList(CommonStructure.Mymedia myMediaList) {
        if (mSelectedCpItem != null) {
            processState(mSelectedCpItem.getCPItem());
        }
    }

    @Override
    public void responseofMyDevices(CommonStructure.UserDeviceInfo ResultCodeClientMessage) {
    }

    @Override
    public void responseofRenameDeviceName(CommonStructure.ResultCodeClientMessage resultCodeClientMessage) {

    }

    @Override
    public void responseofRenameVoucher(CommonStructure.ResultCodeClientMessage resultCodeClientMessage) {

    }

    @Override
    public void responseofNewEpisode(CommonStructure.NewEpisode ResultCodeClientMessage) {
    }

    /**
     * Refreshes the local media list whatever the result code, so responseofRefreshMyMediaList can
     * continue with the NEED_COMPLETE_ORDER state set in onActivityResult.
     */
    @Override
    public void responseofCompleteOrder(CommonStructure.ResultCodeClientMessage resultCodeClientMessage) {
        if (resultCodeClientMessage.mResultCode != 0 && 5021 != resultCodeClientMessage.mResultCode) {
        }
        mMediaHub.refreshMyMedia();
    }

    @Override
    public void notifyStatusofDownload(int status, int extra, int productId, String videoType) {

    }

    @Override
    public void notifyResultofDownloadRequest() {
    }

    @Override
    public void notifyDownloadStatus(int productId, long downloadedSizeInBytes, long totalSizeInBytes, int status,
                                     String videoTypeCode) {
        // Rows carry the CA product id as a string, so the numeric id is converted before
        // matching.
        String currentProductId = String.valueOf(productId);

        // Nothing can match before the list has rows.
        if (mCPViewList == null || mCPViewList.getLength() == 0){
            return ;
        }
        Iterator<?> iter= mCPViewList.iterator();
        while( iter.hasNext() ){
            CPViewItem viewItem = (CPViewItem)iter.next();

            CPItem item = viewItem.getCPItem();
            CommonStructure.ContentStatus status1 = viewItem.getCPStatus();
            if (item == null || item.getCaProductId() == null || !item.getCaProductId().equals(currentProductId)) {
                continue;
            }
            // Redraws for status 100, or when the row's cached status had mDownloadStatus 1 and
            // the new status is 2; only the first matching row is looked at.
            if( status == 100 ){
                if (mCPSelectionFragment != null) {
                    mCPSelectionFragment.notifyDataSetChanged();
                }
            } else if (status1 != null && status1.mDownloadStatus == 1 && status ==2 && mCPSelectionFragment != null) {
                mCPSelectionFragment.notifyDataSetChanged();
            }
            break;
        }
        iter.remove();
    }

    @Override
    public void notifyDownloadUIUpdate() {
    }

    /**
     * Maps a row to a type code: a season pass flag wins, then service type 02 or 03 combined with
     * resolution 01, 02 or 05. E.g. service 03 with resolution 02 gives "01"; any other
     * combination returns null.
     */
    private String getTypeCode(CPItem item) {
        String typeName = null;
        if (item != null) {
            if (item.getSeasonPassFlag().equals("Y")) {
                typeName = "Season pass";
            } else if (item.getServiceType().equals("02")) {//Rental
                if (item.getResolutionType().equals("01")) {
                    typeName = "04";
                } else if (item.getResolutionType().equals("02")) {
                    typeName = "02";
                } else if (item.getResolutionType().equals("05")) {
                    typeName = "06";
                }
            } else if (item.getServiceType().equals("03")) {//Paid
                if (item.getResolutionType().equals("01")) {
                    typeName = "03";
                } else if (item.getResolutionType().equals("02")) {
                    typeName = "01";
                } else if (item.getResolutionType().equals("05")) {
                    typeName = "05";
                }
            }
        }
        return typeName;
    }

    /**
     * Opens the purchased-content screen for the tapped row. bDownloadAll matters only for season
     * passes, where it queues every local episode instead of the one product. The loading popup is
     * shown first and not removed here; callers finish the activity afterwards.
     */
    private void launchPurchasedActivity(boolean bDownloadAll) {
        
        ArrayList<ProductInfo> downloadList = new ArrayList<ProductInfo>();
        
        CPItem item = mSelectedCpItem.getCPItem();

        String productId = item.getCaProductId();
        String seasonProductId = item.getCaSeasonProductId();
        
        showLoadingPopUp();

        String videoAttrType;
        // "01" for HD rows and "02" otherwise; the same choice picks the parent lookup and the
        // video type passed to the next screen.
        if (item.getHdResolutionAvailabilityFlag().equals("Y"))
            videoAttrType = "01"; 
        else
            videoAttrType = "02"; 
        
        // An empty product id only shows a toast; no screen opens.
        if (productId == null || productId.equals("")) {

            YosemiteToast.makeText(this, "Error: Can't receive product id from server.",
                    Toast.LENGTH_SHORT).show();
            
        } else {

            int pId = Integer.parseInt(productId);
            CommonStructure.ProductInfo productInfo = null;
            String videoType = "";
            if (item.getHdResolutionAvailabilityFlag().equals("Y"))
                videoType = "01"; 
            else
                videoType = "02"; 

            ArrayList<CommonStructure.MyMediaList> dataList = mMediaHub.getMyLocalMedia();
            
            // Without a season id, the parent id found in local media is used when it is positive.
            if (seasonProductId == null || "".equals(seasonProductId)) {
                 int parentProductId = mMediaHub.getParentID(productId, videoAttrType);
                 if (parentProductId > 0)
                     seasonProductId = parentProductId+"";
            }

            Intent intent = null;

            // Not a season pass: the product is looked up in its season's local list when a season
            // id is known, otherwise in all local media.
            if ("Y".equals(item.getSeasonPassFlag()) == false) {
                // if cp is not season package
                boolean isNeedIntentforSeason = false;
                if (seasonProductId != null && !(seasonProductId
                        .equalsIgnoreCase("0"))&& !seasonProductId.equalsIgnoreCase("")) {
                    
                    dataList = mMediaHub.getMyLocalMedia(Integer.parseInt(seasonProductId));
                    // More than one local entry in the season sends the user to the season screen
                    // rather than the single-show screen.
                    if (dataList != null && dataList.size() > 1) {
                        isNeedIntentforSeason = true;
                    }
                } else {
                    dataList = mMediaHub.getMyLocalMedia();
                }

                if (dataList == null) {
                    GlobalErrorHandler.handleError(getApplicationContext(), ErrorCode.CT_YM_NS_0008);
                    return;
                }

                MyMediaList targetMediaList = null; 
                for (int i = 0; i < dataList.size(); i++) {

                    MyMediaList data = dataList.get(i);

                    if (data.mProductId == pId) {
                        targetMediaList = data;
                        productInfo = new ProductInfo(data);
                        break;
                    }
                }
                
                // No matching local entry means there is nothing to open; the error handler is
                // called and the method returns.
                if (productInfo == null) {
                    GlobalErrorHandler.handleError(getApplicationContext(), ErrorCode.CT_YM_NS_0008);
                    return;
                }
                downloadList.add(productInfo);

                // Product type "01" opens the movie screen; other types need a season id for the
                // season or TV-show screen, and without one intent stays null and nothing starts.
                if (targetMediaList != null
                        && targetMediaList.mProductTypeCode.equals("01"))  {
                    intent = PurchasedContentActivity.getLaunchIntentForMovies(
                            getApplicationContext(), downloadList, videoType);
                    
                } else if (seasonProductId != null && productInfo != null) {
                    if (isNeedIntentforSeason) {
                        intent = PurchasedContentActivity.getLaunchIntentForSeason(
                                getApplicationContext(), seasonProductId,
                                productInfo.mProduct.mParentProductTitle, downloadList, videoType);
                    } else {
                        intent = PurchasedContentActivity.getLaunchIntentForTvShows(
                                getApplicationContext(),
                                Integer.toString(productInfo.mProduct.mProductId),
                                productInfo.mProduct.mParentProductTitle,
                                downloadList, videoType);
                    }
                }
            } else {
                // if product is Season pass
                if (seasonProductId != null && !"".equals(seasonProductId)) {
                    // Season pass branch: without a season id the download list stays empty, and
                    // the season screen still opens under the product title from the list
                    // response.
                    int pSeasonId = Integer.parseInt(seasonProductId);
                    dataList = mMediaHub.getMyLocalMedia(pSeasonId);
                    if (dataList == null) {
                        GlobalErrorHandler.handleError(getApplicationContext(),
                                ErrorCode.CT_YM_NS_0008);
                        return;
                    }

                    // A single download finds the one matching episode; download-all sorts the
                    // season's local list by seasonComparator and queues every entry in episode
                    // order.
                    if (bDownloadAll == false) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MyMediaList data = dataList.get(i);
                            if (data.mProductId == pId) {
                                productInfo = new ProductInfo(data);
                                break;
                            }
                        }
                        downloadList.add(productInfo);
                    }else{
                        Collections.sort(dataList, seasonComparator);
                        for(int i = 0;i<dataList.size();i++){
                            MyMediaList data = dataList.get(i);
                            downloadList.add(new ProductInfo(data));
                        }
                    }
                }
                //season pass
                intent = PurchasedContentActivity.getLaunchIntentForSeason(getApplicationContext(),
                        seasonProductId, mCpSelectionMetaData.getProductTitle(), downloadList, videoType);
            }
            if (intent != null) {
                // CLEAR_TOP with SINGLE_TOP brings an existing purchased screen in the task to the
                // front instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Logs the jump to analytics and to the server before branching. With unified billing, any row
     * whose purchase status is not "01" requests product details and continues in
     * responseofDetailView; otherwise the row is copied into mProductInfo, the payment screen
     * opens and this one finishes.
     */
    private void launchPaymentMethodActivity(final CPItem selectedCpItem) {
        requestWebTrends(selectedCpItem);
        requestAddCPJump(selectedCpItem);

        if (MediaHubUtils.getSupportUnifiedBilling()
                && !"01".equals(selectedCpItem.getPurchaseStatus())) {
            showLoadingPopUp();
            SLog.d("TAG, reqestMediaHubDetailInfo - " + selectedCpItem.getCaProductId());
            // Season passes are looked up by season id; when it is missing a toast appears and the
            // product id is used instead. A negative return means no request went out, so the
            // loading popup is removed at once.
            if (selectedCpItem.getSeasonPassFlag().equals("Y")) {
                if (selectedCpItem.getCaSeasonProductId() == null
                        || "".equals(selectedCpItem.getCaSeasonProductId())) {
                    final String errMsg = "Product Information Error : Can't get the season product id of this content.";
                    YosemiteToast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();

                    if (mMediaHub.getProductDetailInformation(selectedCpItem.getCaProductId()) < 0) {
                        dismissLoadingPopUp();
                    }

                } else {
                    SLog.d("TAG, reqestMediaHubDetailInfo season pass - " + selectedCpItem.getCaSeasonProductId());
                    if (mMediaHub.getProductDetailInformation(selectedCpItem.getCaSeasonProductId()) < 0) {
                        dismissLoadingPopUp();
                    }
                }
            } else {
                if (mMediaHub.getProductDetailInformation(selectedCpItem.getCaProductId()) < 0) {
                    dismissLoadingPopUp();
                }
            }
        } else {
            

            String serviceType;
            if ("Y".equals(mSelectedCpItem.getCPItem().getSeasonPassFlag())) {
                serviceType = getResources().getString(R.string.detailview_cplist_seasonpass);
            } else {
                serviceType = selectedCpItem.getServiceType();
            }
            
            // mProductInfo comes from the launch intent, so this branch depends on the overload
            // that passed payment data.
            mProductInfo.setmProductId(selectedCpItem.getCaProductId());
            mProductInfo.setmSeasonProductId(selectedCpItem.getCaSeasonProductId());
            mProductInfo.setmPrice(selectedCpItem.getProductPrice());
            mProductInfo.setmProductCurrencyUnit(selectedCpItem.getmProductCurrencyUnit());
            mProductInfo.setmServiceType(serviceType);
            mProductInfo.setmHdResolutionAvailability(selectedCpItem.getHdResolutionAvailabilityFlag());
            mProductInfo.setmRentalType(selectedCpItem.getRentalType());
            // Purchase status "01" is passed on as the promotion flag; other statuses leave the
            // flag from the launch data.
            if ("01".equals(selectedCpItem.getPurchaseStatus()))
                mProductInfo.setmPromotionFlag("Y");
            mProductInfo.setResolutionType(selectedCpItem.getResolutionType());
            mProductInfo.setSeasonPassFlag(selectedCpItem.getSeasonPassFlag());
            Intent intent = PaymentMethodActivity.getLaunchIntent(this, mProductInfo);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the implicit provider-launch intent and waits for its result under CPJUMP_REQUEST;
     * NO_HISTORY keeps the launched screen out of the back stack once the user leaves it.
     */
    private void launchCPManagerActivity(CPItem item, boolean playOnTV) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.setAction("com.sec.msc.android.yosemite.intent.action.CPManager");
        i.putExtra("device_type", true == playOnTV ? "tv" : "mobile");
        i.putExtra("cp_name", item.getCpName());
        i.putExtra("command", "IMMEDIATE_PLAYBACK");
        i.putExtra("product_id", mCpSelectionMetaData.getProductId());
        
        String qualityType ;
        if ("Y".equals(item.getHdResolutionAvailabilityFlag()))
            qualityType = "01";
        else
            qualityType = "02";
        // The quality code is sent only for mobile playback.
        if(playOnTV != true){
            i.putExtra("videoAttr_code", qualityType);
        }
        
        i.putExtra("service_type", item.getServiceType());

        // The season id is used as the content id only for a season pass with an empty purchase
        // status; every other row sends its own product id.
        if (("".equals(item.getPurchaseStatus()))
                && ("Y".equals(item.getSeasonPassFlag()))) {
            SLog.d(TAG, "CaSeasonProductId : " + item.getCaSeasonProductId());
            i.putExtra("contents_id", item.getCaSeasonProductId());
        } else {
            SLog.d(TAG, "CaProductId : " + item.getCaProductId());
            i.putExtra("contents_id", item.getCaProductId());
        }
        SLog.d(TAG, "ProductLinkUrl : " + item.getProductLinkUrl());
        i.putExtra("product_link_url", item.getProductLinkUrl());
        SLog.d(TAG, "ProductLinkUrlTV : " + item.getmProductLinkUrlTV());
        i.putExtra("product_link_url_tv", item.getmProductLinkUrlTV());

        // The test is true when the provider name occurs within either literal. Other providers
        // get the product type from the list response; for these, a season pass maps to "04", type
        // "01" to "05", type "02" to "01", and any other type adds no extra.
        if (!("MediaHub".contains(item.getCpName()))
                && (!"VideoHub".contains(item.getCpName()))) {
            i.putExtra("contents_type", mCpSelectionMetaData.getProductType());
        } else {
            if ("Y".equals(item.getSeasonPassFlag())) {
                i.putExtra("contents_type", "04");
            } else {
                if ("01".equals(mCpSelectionMetaData.getProductType())) {
                    i.putExtra("contents_type", "05");
                } else if ("02".equals(mCpSelectionMetaData.getProductType())) {
                    i.putExtra("contents_type", "01");
                }
            }
        }
        // TV playback adds a resume time: "5" by default, and for the two literal names in
        // stand-alone mode the stored paused position, with 0 replaced by 5.
        if( true == playOnTV ){
            if ( (!"MediaHub".contains(item.getCpName()))
                    && (!"VideoHub".contains(item.getCpName()))) {
                i.putExtra("resume_time","5");
            } else {
                if (true == mMediaHub.isStandAlone()) {
                    long  pausedPostion = mMediaHub.getPausedPosition(item.getCaProductId(), qualityType);
                    if( 0 == pausedPostion)
                        pausedPostion = 5;
                    i.putExtra("resume_time", String.valueOf(pausedPostion));
                } else {
                    i.putExtra("resume_time","5");
                }
            }
            i.putExtra("content_purchased_status", item.getPurchaseStatus());
        }
        i.putExtra("tv_licenseYN", item.getTvLicenseAvailabilityFlag());
        startActivityForResult(i, CPJUMP_REQUEST);
    }    
    
    @Override
    protected void recoveryUnloadedImage() {

    }

    /**
     * Each of these reads its own preference file; the default true means the popup is shown until
     * false has been stored under the Status key.
     */
    private boolean needHDNotSupportAllPopup(){
        SharedPreferences pref = getSharedPreferences(CPSELECTION_HDNOTSUPPORTALL_PREF_NAME,0);
        return pref.getBoolean(CPSELECTION_PREF_VALUE_NAME, true);
    }

    private boolean needHDNotSupportThisPopup(){
        SharedPreferences pref = getSharedPreferences(CPSELECTION_HDNOTSUPPORTTHIS_PREF_NAME,0);
        return pref.getBoolean(CPSELECTION_PREF_VALUE_NAME, true);
    }

    private boolean needRentalNoticePopup(){
        SharedPreferences pref = getSharedPreferences(CPSELECTION_RENTALNOTICE_PREF_NAME,0);
        return pref.getBoolean(CPSELECTION_PREF_VALUE_NAME, true);
    }

    /**
     * Returns true only when an HD warning was shown, and the caller then stops and waits for
     * onPoupResult. For an HD row on a device without HD support, no listed HD device picks the
     * "all" popup, otherwise the "this" popup; a suppressed popup returns false so the caller goes
     * straight to payment.
     */
    private boolean createHDNotSupportPopup(CPItem item) {
        boolean result = false;
        if( item.getHdResolutionAvailabilityFlag().equals("Y") && mMediaHub.getHDSupport() != true) {

            ArrayList<CommonStructure.HDSupportDevices> hdSupportDevices = mMediaHub.getHDSupportDevices();

            if (hdSupportDevices == null || hdSupportDevices.size() == 0) {
                if ( true == this.needHDNotSupportAllPopup()) {
                    this.showDialog(CPSELECTION_POPUPID_NOTSUPPORTALL);
                }else{
                    return result;
                }
            } else {
                if( true == this.needHDNotSupportThisPopup() ) {
                    this.showDialog(CPSELECTION_POPUPID_NOTSUPPORTTHIS);
                }else{
                    return result;
                }
            }
            result = true;
        }

        return result;
    }

    /**
     * Media type follows from whether a season id exists. Jump type is Play for any non-empty
     * purchase status, else Subscription, Rent or Buy for service 01, 02 or 03, and stays null for
     * other service types.
     */
    private void requestWebTrends(CPItem item) {
        String mediaType;
        String jumpType = null;
        
        if ((item.getCaSeasonProductId() != null) && (!item.getCaSeasonProductId().equals("")))
            mediaType = "TV Show";
        else 
            mediaType = "Movies";
        
        if( !"".equals(item.getPurchaseStatus())){
            jumpType = "Play";
        }else{
            if( "01".equals(item.getServiceType())){
                jumpType = "Subscription";
            }else if( "02".equals(item.getServiceType())){
                jumpType = "Rent";
            }else if( "03".equals(item.getServiceType())){
                jumpType = "Buy";
            }
        }

        ManagerFactory.createWebtrendsManager().contentsProviderJump("ContentProviderJump",
                item.getCpName(),
                mCpSelectionMetaData.getProductId(),
                mediaType,
                "VOD",
                jumpType);
    }

    /**
     * Both play paths count the jump on the server before launching the provider; TV passes
     * CPSELECTION_STATUS_PLAY (true) as playOnTV.
     */
    private void playContentOnTV(){
        CPItem item = mSelectedCpItem.getCPItem();
        requestAddCPJump(item);
        launchCPManagerActivity(item, CPSELECTION_STATUS_PLAY);
    }

    private void playContentOnMobile(){
        CPItem item = mSelectedCpItem.getCPItem();
        requestAddCPJump(item);
        launchCPManagerActivity(item, false);
    }
    
    /**
     * Rows without a channel number do nothing. Tuning targets the default room and passes the
     * current screen rotation; any result other than SUCCESS goes to the remote-control error
     * handler.
     */
    private void onCPLiveTVSelection() {
        CPItem item = mSelectedCpItem.getCPItem();
        if(item.getChannelNumber() != null ){
            IRemoteControlManager remoteControlManager = ManagerFactory.createRemoteControlManager();
            UniversalRemoconError errorCode =
                    remoteControlManager.tune(ManagerFactory.createRoomSetupManager()
                            .getDefaultRoomId(),
                            item.getChannelNumber(), display.getRotation());
            if (UniversalRemoconError.SUCCESS.equals(errorCode) != true) {
                UniversalRemoconErrorMessageHandler.handleErrorCode(errorCode, this);
            }
        }
    }

    /**
     * Chooses between mobile playback and the device-selection popup, whose answer returns in
     * onPoupResult; the loading popup is removed before that popup appears.
     */
    private void playContent() {
        CPItem item = mSelectedCpItem.getCPItem();
        IConnectionManager connectionManager = ManagerFactory.createConnectionManager();

        if ( ("MediaHub".contains(item.getCpName()))
                || ( "VideoHub".contains(item.getCpName()))
                ) {
            if (connectionManager.isConnected()) {
                // For the two literal names, the popup needs a connection, a non-empty purchase
                // status other than "04", a TV licence and TV resume support; failing any one
                // plays on mobile.
                boolean isTvResumeSupport = ManagerFactory.createCPManager().isCPTvResumeAvailable(item.getCpName());
                boolean isTvLicenseAvailable = "Y".equals(item.getTvLicenseAvailabilityFlag());
                //if player is MediaHub and TvResume and TV license are available, device selection is displayed
                if ( ("".equals(item.getPurchaseStatus())) 
                        || (item.getPurchaseStatus().equals("04"))
                        || (isTvLicenseAvailable != true)
                        || (isTvResumeSupport != true)) {  
                    playContentOnMobile();
                } else {
                    dismissLoadingPopUp();
                    showDialog(CPSELECTION_POPUPID_DEVICESELECTION);
                }
            } else {
                playContentOnMobile();
            }
        } else if  ( "Blockbuster".equals(item.getCpName()))
        {
            // For this exact-name provider only the TV licence, the purchase status and the
            // connection decide; TV resume is not checked.
            if(item.getTvLicenseAvailabilityFlag().equals("N")){
                //if tvlicence is not available, play contents on mobile.
                playContentOnMobile(); 
            }else{// when tvlicence is available..
                if (item.getPurchaseStatus().equals("") || connectionManager.isConnected() != true) {
                    playContentOnMobile();
                } else {
                    dismissLoadingPopUp();
                    showDialog(CPSELECTION_POPUPID_DEVICESELECTION);
                }                
            }
        }else if( "Acetrax".equals(item.getCpName()))
        {
            // This exact-name provider plays on mobile in every case.
            playContentOnMobile();
        }else {
            // All remaining providers: no TV licence plays on mobile, and the popup needs both a
            // connection and TV resume support.
            if(item.getTvLicenseAvailabilityFlag().equals("N")){
                //if tvlicence is not available, play contents on mobile.
                playContentOnMobile();
            }
            else if (connectionManager.isConnected() && ManagerFactory.createCPManager().isCPTvResumeAvailable(item.getCpName()))
            {
                dismissLoadingPopUp();
                // if CP Supports TV Resume, DeviceSelection popup is displayed
                showDialog(CPSELECTION_POPUPID_DEVICESELECTION);
            }else{
                playContentOnMobile();
            }
        }
    }
    
    /**
     * Service 03 checks HD support first, 01 goes straight to payment, and 02 shows the rental
     * notice first unless it is suppressed; accepting that notice runs the HD check in
     * onPoupResult. Other service types do nothing.
     */
    private void processMediaHubPurchase(CPItem item){
        String serviceType = item.getServiceType();
        if( serviceType.equals("03") ){
            if (!createHDNotSupportPopup(item)) {
                launchPaymentMethodActivity(item);
            }
        }else if( serviceType.equals("01") ){
            launchPaymentMethodActivity(item);
        }else if( serviceType.equals("02") ){
            if(true == needRentalNoticePopup()){
                showDialog(CPSELECTION_POPUPID_RENTALNOTICE);
            }else{
                if (!createHDNotSupportPopup(item)) {
                    launchPaymentMethodActivity(item);
                }
            }
        }
    }

    /**
     * Finds the local copy with the same product id and quality code and asks the MediaHub object
     * for its status, passing null when none matches. Any exception, such as parseInt failing on a
     * non-numeric id, yields null, which the caller takes as no downloaded file.
     */
    private CommonStructure.ContentStatus getContentStatus(CPItem item) {
        CommonStructure.ContentStatus contentStatus = null;
        boolean isHdResolution = "Y".equals(item.getHdResolutionAvailabilityFlag());
        try {
            // Search downloaded content for the same product and quality
            String qualityType = isHdResolution ? "01" : "02";

            int pId = Integer.parseInt(item.getCaProductId());
            MyMediaList mediaData = null;
            ArrayList<CommonStructure.MyMediaList> dataList = null;
            if (item.getCaSeasonProductId() != null && "".equals(item.getCaSeasonProductId()) == false) {
                dataList = mMediaHub.getMyLocalMedia(Integer.parseInt(item.getCaSeasonProductId()));
            } else {
                dataList = mMediaHub.getMyLocalMedia();
            }

            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    MyMediaList data = dataList.get(i);
                    if (data.mProductId == pId
                            && qualityType.equals(data.mReqVideoAttrTypeCode)) {
                        mediaData = data;
                        break;
                    }
                }
            }
            contentStatus = mMediaHub.checkContentStatus(mediaData, qualityType);
        } catch (Exception e) {
        }
        
        return contentStatus;
    }
    
    /**
     * Plays when the status is playable, download status is 3, or status 1 with at least 2 percent
     * done; status 2, or no status at all, opens the purchased screen and finishes. E.g. status 1
     * at 1 percent with mPlayStatus false matches neither branch and nothing happens.
     */
    private void processMediaHubDownloadnPlay(CommonStructure.ContentStatus contentStatus) {
        if (contentStatus != null) {
            if ((contentStatus.mPlayStatus == true)
                    || (contentStatus.mDownloadStatus == 3) 
                    || ((contentStatus.mDownloadStatus == 1) 
                            && (contentStatus.mDownLoadPercent >= 2))) {
                // play downloaded content
                playContent();
            } else  if (contentStatus.mDownloadStatus == 2) {
                // show download screen
                launchPurchasedActivity(false);
                finish();
            }
        } else {
            // no file
            // show download screen
            launchPurchasedActivity(false);
            finish();
        }
    }

    private void onCPMediaHubSelection() {
        CPItem item = mSelectedCpItem.getCPItem();

        // Resetting to IDLE here means the next onResume reloads the provider list.
        mCPSelectionState = CPSELECTION_STATUS_IDLE;
        CommonStructure.ContentStatus contentStatus = getContentStatus(item) ;
        
        // Purchase status "01" purchases when no local status exists and otherwise plays or
        // downloads; any other non-empty status plays or downloads; an empty status purchases.
        if ("01".equals(item.getPurchaseStatus())) {
            if (contentStatus == null) {
                dismissLoadingPopUp();
                processMediaHubPurchase(item);
            }else{
                showLoadingPopUp();
                processMediaHubDownloadnPlay(contentStatus);
            }
        }else if( "".equals(item.getPurchaseStatus()) == false ){
            processMediaHubDownloadnPlay(contentStatus);
        }else{
            dismissLoadingPopUp();
            // purchase status invalid. need to purchase
            processMediaHubPurchase(item);
        }
    }

    /**
     * For providers with billing, an unpurchased row in KR or CN plays directly, while elsewhere
     * the payment methods are queried and parsePaymentMethodsMetaData picks playback or card
     * registration. Providers without billing, and purchased rows, play at once.
     */
    private void onCPSelection() {
        CPItem item = mSelectedCpItem.getCPItem();

        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if (ManagerFactory.createCPManager().isCPBillingAvailable(item.getCpName()) != true) {
            playContent();
        } else if (true == item.getPurchaseStatus().equals("")) {
            if (countryCode.equals("KR") || countryCode.equals("CN")) {
                playContent();
            } else {
                showLoadingPopUp();
                requestPaymentMethod();
            }
        }else {
            playContent();
        }
        
    }

    /**
     * Entry point for a tapped row: logs it when big data is enabled, then tunes live channels,
     * runs the MediaHub flow for the two literal names, or runs the provider flow for everything
     * else.
     */
    private void onCPSelectionListener(CPViewItem viewItem) {
        mSelectedCpItem = viewItem;
        CPItem item = mSelectedCpItem.getCPItem();
        
        if (YosemiteConfig.isBigDataEnabled) {

            // createInstantLog
            String price = viewItem.getCPItem().getProductPrice();
            String contentquality = viewItem.getCPItem().getResolutionType();
            String partnerid = viewItem.getCPItem().getCpId();
            String contentid = viewItem.getCPItem().getCaProductId();
            
            String purchaseType = null;
            // Service 03, 02, 01 and 05 map to purchase types 2, 1, 3 and 5; any other service
            // type with a non-empty purchase status also gives 5, and otherwise the type stays
            // null.
            if ("03".equals(viewItem.getCPItem().getServiceType())) {
                purchaseType = "2";
            } else if ("02".equals(viewItem.getCPItem().getServiceType())) {
                purchaseType = "1";
            } else if ("01".equals(viewItem.getCPItem().getServiceType())) {
                purchaseType = "3";
            } else if ("05".equals(viewItem.getCPItem().getServiceType())) {
                purchaseType = "5";
            } else if (!"".equals(item.getPurchaseStatus())) {
                purchaseType = "5";
            }
            
            HashMap<String, String> bodyargs = new HashMap<String, String>();
            bodyargs.put("ContentID", contentid);
            bodyargs.put("PartnerID", partnerid);
            bodyargs.put("Price", price);
            bodyargs.put("ContentQuality", contentquality);
            bodyargs.put("PurchaseType", purchaseType);
            BigDataEventManager.getInstance().createInstantLog(this, "1002", "1200", bodyargs);
        }
        
        mSelectedCpItem = viewItem;

        if ("Y".equals(item.getLiveAvailabilityFlag())) {
            // Check whether CP is liveTV. if live, then tune.           
            onCPLiveTVSelection();
        } else if ("MediaHub".contains(item.getCpName())
                || "VideoHub".contains(item.getCpName())) {
            // if content is mediahub contents
            if (mMediaHub.isStandAlone() == true) {
                // request refresh before onCPMediaHubSelection()
                mCPSelectionState = CPSELECTION_STATUS_NEED_REFRESH;
                
                // In stand-alone mode the flow starts at NEED_REFRESH; a true login result runs
                // processState at once, which refreshes the media list, while false shows the
                // loading popup and leaves the state for a later processState call.
                boolean isMediaHub = mMediaHub.login(this);
                
                if (isMediaHub) {
                    processState(item);
                } else {
                    showLoadingPopUp();
                }
            } else {
                // Outside stand-alone mode no local media is checked and playback is chosen
                // directly.
                playContent();
            }
        } else {
            onCPSelection();
        }
    }

    /**
     * Moves the flow one step per callback. For a stand-alone tap, NEED_REFRESH sets
     * NEED_CPSELECTION and refreshes; the refresh callback comes back with NEED_CPSELECTION and
     * runs onCPMediaHubSelection, which resets to IDLE. After a paid order, state 6 is
     * NEED_COMPLETE_ORDER and opens the download dialog. Other states do nothing.
     */
    private void processState(CPItem item) {
        switch (mCPSelectionState) {
        case CPSELECTION_STATUS_NEED_DOWNLOADNPLAY:
            showLoadingPopUp();
            processMediaHubDownloadnPlay(getContentStatus(item));
            break;
        case CPSELECTION_STATUS_NEED_PURCHASED:
            dismissLoadingPopUp();
            processMediaHubPurchase(item);
            break;
        case CPSELECTION_STATUS_NEED_PAYMENTMETHOD:
            dismissLoadingPopUp();
            // continue processing purchase request with payment method
            requestPaymentMethod();
            break;
        case CPSELECTION_STATUS_NEED_CPSELECTION:
            onCPMediaHubSelection();
            break;
        case CPSELECTION_STATUS_NEED_REFRESH:
            // get MyMedia list before processing cp selection
            showLoadingPopUp();
            // The state is set before the refresh so the callback lands on the next step instead
            // of refreshing again.
            mCPSelectionState = CPSELECTION_STATUS_NEED_CPSELECTION;
            mMediaHub.refreshMyMedia();
            break;
        case CPSELECTION_STATUS_NEED_COMPLETE_ORDER:
            dismissLoadingPopUp();
            onPaymentComplete(item);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same value as CPSELECTION_STATUS_NEED_COMPLETE_ORDER, so processState sends the later
        // refresh to onPaymentComplete.
        final int COMPLETE_ORDER = 6;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Every provider-launch result closes this screen; result 112 is also reported to
        // analytics with the provider name.
        case CPJUMP_REQUEST:
            if(  mSelectedCpItem == null ){
                finish();
                break;
            }
            CPItem item = mSelectedCpItem.getCPItem(); 
            if (resultCode == 112) {
                ManagerFactory.createWebtrendsManager().returnFromCp("End", item.getCpName(), mCpSelectionMetaData.getProductId());
            }
            finish();
            break;
        // Login results: 1 continues the pending state, 3 opens the my-page screen with
        // DeviceState "full", 5 retries login and continues only if it succeeds, 6 shows the last
        // error, and 7 restarts the application; other codes only remove the loading popup.
        case MEDIAHUB_LOGIN:
            item = mSelectedCpItem.getCPItem();
            dismissLoadingPopUp();
            switch (resultCode) {
            case 1:
                processState(item);
                break;
            case 3:
                Intent intent = new Intent(this, MypageContentActivity.class);
                intent.putExtra("DeviceState","full");
                startActivity(intent);
                break;
            case 5:
                if (mMediaHub.login(this)) {
                    processState(item);
                }
                break;
            case 6:
                mMediaHub.showLastErrorState();
                dismissLoadingPopUp();
                break;
            case 7:
                YosemiteApplication.restart();
                break;
            }
            break;
        // A registered card plays the tapped row; any other result only removes the loading popup.
        case REGISTER_CARD:
            dismissLoadingPopUp();
            if( RESULT_OK == resultCode ){
                playContent();
            }
        break;

        case 20:
            // unified billing purchase result
            item = mSelectedCpItem.getCPItem();
            dismissLoadingPopUp();
            // Success sets the state, deletes any downloaded rental copy and completes the order
            // with the receipt and signature; responseofCompleteOrder then refreshes media and
            // processState shows the download dialog. Pending and cancelled results are only
            // logged; failure shows the returned message.
            if ( resultCode == 1) {
                mCPSelectionState = COMPLETE_ORDER;
                showLoadingPopUp();
                SLog.d(TAG, "resultCode = RESULT_OK");
                String paymentReceipt = data.getStringExtra("PAYMENT_RECEITE");
                String paymentSignature = data.getStringExtra("SIGNATURE");
                deleteDownloadedRentContent(item);
                mMediaHub.purchaseCompletingOrder(mContext, paymentReceipt, paymentSignature);
            } else if (resultCode == 4) {
                //Purchase pending
                SLog.d(TAG, "resultCode = RESULT_PENDING");
            } else if (resultCode == 2) {
                SLog.d(TAG, "resultCode = RESULT_CANCELED");
            } else if (resultCode == 3) {
                String errorID = data.getStringExtra("ERROR_ID");
                String errorMsg = data.getStringExtra("ERROR_MESSAGE");
                YosemiteToast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                SLog.d(TAG, "RESULT_FAILURE - errorId = " + errorID + ", errorMsg = " + errorMsg);
            }
            break;
        case 21:
            // credit card registration result
            dismissLoadingPopUp();
            // Makes the next onResume query payment methods again; an empty answer then ends the
            // flow instead of reopening registration.
            mCPSelectionState = CPSELECTION_STATUS_CONFIRN_REGIST_CREDIT_CARD;
            break;
        }
    }

    @Override
    public void onCPSelected(CPViewItem item) {
        onCPSelectionListener(item);
    }

    @Override
    public void onPoupResult(int id, int result) {
        // Each popup answered here is shown only after a row was tapped, so mSelectedCpItem is
        // set.
        CPItem item = mSelectedCpItem.getCPItem();
        switch(id){
        case CPSELECTION_POPUPID_RENTALNOTICE:
            if( RESULT_OK == result){
                // Accepting the rental notice still runs the HD check; declining any purchase
                // popup closes the screen.
                if (!createHDNotSupportPopup(item)) {
                    launchPaymentMethodActivity(item);
                }
            }else{ finish(); }
            break;

        case CPSELECTION_POPUPID_NOTSUPPORTTHIS:
        case CPSELECTION_POPUPID_NOTSUPPORTALL:
            if( RESULT_OK == result){
                launchPaymentMethodActivity(item);
            }else{ finish(); }
            break;

        case CPSELECTION_POPUPID_DEVICESELECTION:
            // For device selection, OK means mobile and any other result means TV.
            if( RESULT_OK == result){
                playContentOnMobile();
            }else{ playContentOnTV(); }
            break;
        }
    }

    /**
     * Removes an existing downloaded copy only for rental rows (service 02) before a new order
     * completes; the return value is false in every path.
     */
    private boolean deleteDownloadedRentContent(CPItem item) {
        String videoAttrTypeCode;
        if (item.getHdResolutionAvailabilityFlag().equals("Y"))
            videoAttrTypeCode = "01";
        else
            videoAttrTypeCode = "02";

        if ("02".equals(item.getServiceType())) {
            if (isExistDownloadFile(item, videoAttrTypeCode)) {
                mMediaHub.deleteContent(Integer.parseInt(item.getCaProductId()), videoAttrTypeCode);
            }
            return false;
        }
        return false;
    }

    private boolean isExistDownloadFile(CPItem item, String videoAttrTypeCode) {
        // Season passes are never treated as having a file. Other rows are checked against
        // mMediaHubProductInfo, so responseofDetailView must have run first.
        if (item.getSeasonPassFlag().equals("Y")) {
            return false;
        }
        return (mMediaHub.isExistDownloadFile(mContext, mMediaHubProductInfo.mProduct,
                videoAttrTypeCode) == true) ? true : false;
    }
    /**
     * Dialog that either plays or downloads the tapped row, reading its status again at tap time,
     * or closes the screen; it cannot be cancelled without a choice.
     */
    private void onWatchNow(CPItem item) {
        new YosemiteAlertDialog.Builder(this)
        .setTitle( getResources().getString(R.string.detailview_woptions) )
        .setMessage("There is already downloaded content. Watch now?")
        .setPositiveButton( R.string.detailview_woptions, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStructure.ContentStatus status = getContentStatus(mSelectedCpItem.getCPItem());
                processMediaHubDownloadnPlay(status);
            }
        })
        .setNegativeButton( R.string.common_button_cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
        .setCancelable(false)
        .show();
    }

    private void onPaymentComplete(CPItem item) {
        // Season passes offer to download every episode through launchPurchasedActivity(true),
        // other rows the single product; both buttons finish the activity and the dialog cannot be
        // cancelled.
        if (item.getSeasonPassFlag().equals("Y")) {
            new YosemiteAlertDialog.Builder(this)
            .setTitle( getResources().getString(R.string.common_title_download_all) )
            .setMessage(R.string.common_msg_purchase_complete_download_all_episode)
            .setPositiveButton( R.string.common_button_download, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchPurchasedActivity(true);
                    finish();
                }
            })
            .setNegativeButton( R.string.common_button_cancel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            })
            .setCancelable(false)
            .show();
        } else {
            new YosemiteAlertDialog.Builder(this)
            .setTitle(getResources().getString(R.string.common_button_download) )
            .setMessage(R.string.cpselection_download_question)
            .setPositiveButton( R.string.common_button_download, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchPurchasedActivity(false);
                    finish();
                }
            })
            .setNegativeButton( R.string.common_button_cancel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            })
            .setCancelable(false)
            .show();
        }
    }
    
    // season comparator for tv show episodes
    private final Comparator<CommonStructure.MyMediaList> seasonComparator = new Comparator<CommonStructure.MyMediaList>() {
        @Override
        public int compare(MyMediaList object1, MyMediaList object2) {
            // Takes the second space-separated word of each title as the episode number, so
            // "Episode 3" sorts before "Episode 12" by number and not by text. A one-word title or
            // a non-number there throws and goes to the catch.
            String title1 = object1.mProductTitle;
            String title2 = object2.mProductTitle;
            String[] words1 = title1.split(" ");
            String[] words2 = title2.split(" ");
            int episode1;
            try {
                episode1 = Integer.parseInt(words1[1]);
                int episode2 = Integer.parseInt(words2[1]);
                return (episode1 < episode2) ? -1 : (episode1 == episode2 ? 0 : 1);

            } catch (Exception e) {
                e.printStackTrace();
                // Numbered titles go before unnumbered ones, and two unnumbered titles compare
                // by title ignoring case.
                boolean isNo1 = PurchasedDataMngrFacade.isEpisodeNo(words1);
                if (isNo1 != PurchasedDataMngrFacade.isEpisodeNo(words2))
                    return isNo1 ? -1 : 1;
                return title1.compareToIgnoreCase(title2);
            }

        }
    };

    /**
     * Server errors here only remove the loading popup; no message or navigation follows.
     */
    @Override
    public void errorHandler(int resultCode, String resultMessage) {
        dismissLoadingPopUp();
    }
    
    @Override
    protected void setCurrentPath() {
        // Analytics path reported for this screen.
        mWebtrendsManager.setPath("/video/movies/detail/cpselection");
    }
}
