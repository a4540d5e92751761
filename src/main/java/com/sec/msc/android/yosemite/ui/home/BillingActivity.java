/*
 * Shows a quick-setup screen that asks the user to register a credit card or skip to the home
 * screen. onCreate puts the app name into the title and body text, gives both buttons one shared
 * click listener, and records in the "QuickSetup" preferences that the screen has been shown.
 * Register either opens the card registration activity for a result or hands off to the billing
 * manager. A successful registration result, or a payment-methods response with a positive count,
 * opens the home screen with login required and closes this activity.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PaymentsMethodMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.registercard.RegisterCreditCardActivity;
import com.sec.yosemite.phone.R;

public class BillingActivity extends YosemiteActivity implements LoginListener {

    protected static final int REGISTER_CARD = 0;
    private static final String TAG = "AccountBillingPopupDialogFragment";

    private ActionBar mActionBar;
    private int mRequestCode;
    private ILoginManager mLoginManager;

    public static final String DIALOG_TYPE = "DialogFragment_type";
    public static final int ACCOUNT_POPUP = 1;
    public static final int CREDITCARD_INFO = 2;
    public static final int REGISTER_CARDs = 3;
    public static final String PAYMENTMETHOD = "PAYMENT";

    private boolean mPaymentMethod;

    /**
     * Skip opens the home screen with isNeedLogin false. Register picks one of three routes. Both
     * routes that start an activity use REGISTER_CARD, so onActivityResult can handle what comes
     * back.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Intent intent;
            if (v.getId() == R.id.skip) {
                intent = HomeScreenActivity.getLaunchedIntent(BillingActivity.this, false);
                BillingActivity.this.startActivity(intent);
                finish();
            } else if (v.getId() == R.id.register) {
                // Outside standalone mode the registration activity is always used. In standalone
                // mode it is used only when the unified payment method is not supported.
                if (!MediaHub.getInstance(getApplicationContext()).isStandAlone()) {
                    intent = RegisterCreditCardActivity.getLaunchIntent(BillingActivity.this, false);
                    startActivityForResult(intent, REGISTER_CARD);
                } else {
                    if(true == MediaHubUtils.getSupportUnifiedPaymentMethod()){
                        ManagerFactory.createBillingManager().showUnifiedCreditCard(BillingActivity.this);
                    }else{
                        intent = RegisterCreditCardActivity.getLaunchIntent(BillingActivity.this, false);
                        startActivityForResult(intent, REGISTER_CARD);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginManager = ManagerFactory.createLoginManager();
        setContentView(R.layout.billing_layout_a);
        initActionBar();
        // The "BILLING" flag in this private preferences file marks that the billing screen has
        // already been shown.
        SharedPreferences pref = getSharedPreferences("QuickSetup", MODE_PRIVATE);
        TextView skip = (TextView) findViewById(R.id.skip);
        TextView register = (TextView) findViewById(R.id.register);
        TextView BillingTitle = (TextView) findViewById(R.id.billing_text_title);
        TextView BillingText = (TextView) findViewById(R.id.billing_text);
        
        // The creditcard and creditcard_text resources are format strings, and the app name fills
        // their placeholder.
        String billing_title = String.format(getString(R.string.creditcard), getString(R.string.app_name));
        String billing_text = String.format(getString(R.string.creditcard_text), getString(R.string.app_name));

        BillingTitle.setText(billing_title);
        BillingText.setText(billing_text);

        if (mPaymentMethod) {
            register.setEnabled(false);
        }

        skip.setOnClickListener(onClickListener);
        register.setOnClickListener(onClickListener);

        // Has the billing screen already been shown?
        boolean Ispopup = pref.getBoolean("BILLING", false);

        // The flag is written only the first time the screen is shown. commit() writes it
        // synchronously before onCreate goes on.
        if (Ispopup == false) {
            // Open the preferences editor
            SharedPreferences.Editor edit = pref.edit();
            // Add the key value pair
            edit.putBoolean("BILLING", true);
            // Commit the changes
            edit.commit();
        }
        mLoginManager = ManagerFactory.createLoginManager();

    }

    private void initActionBar() {
        mActionBar = getActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mRequestCode starts at 0 and is reset to 0, and both equal REGISTER_CARD. So this branch
        // runs on every resume, and each resume sends a payment-methods request.
        if (mRequestCode == REGISTER_CARD) {
            mRequestCode = 0;
            requestPaymentMethods();
        }
    }

    /**
     * After the default back handling, the home screen is opened with isNeedLogin true. The back
     * key therefore leads home instead of to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = HomeScreenActivity.getLaunchedIntent(this, true);
        startActivity(intent);
        finish();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the action bar title is set here. Returning true keeps the options menu enabled
        // even though no items are added.
        getActionBar().setTitle("Register credit card information");
        return true;
    }

    /**
     * Callers use this to build the launch intent. The "isNeedLogin" extra is attached, but this
     * class never reads it.
     */
    public static Intent getLaunchedIntent(Context ctx, boolean isNeedLogin) {
        Intent intent = new Intent(ctx, BillingActivity.class);
        intent.putExtra("isNeedLogin", isNeedLogin);
        return intent;
    }

    @Override
    protected void setCurrentPath() {
        // This is the analytics path reported for this screen.
        mWebtrendsManager.setPath("/quicksetup/creditcard");
    }

    @Override
    protected void parseResponseImageData(String categoryMain, String categorySub,
            String details) {

    }

    @Override
    protected void parseResponseMetaData(IResponseInfo iResponseInfo,
            String categoryMain, String categorySub) {

        // Only responses to the "FUNCTION_PAYMENT_METHODS" request sent by requestPaymentMethods
        // are handled. The loading popup is dismissed first, so it closes on both the success path
        // and the error path.
        if (iResponseInfo.getMainCategory().equals(
                "FUNCTION_PAYMENT_METHODS")) {
            dismissLoadingPopUp();
            PaymentsMethodMetaData instance = iResponseInfo.getPaymentsMethodMetaDataInc();
            // A result code of "0" is treated as success. getAllCount() must hold a numeric
            // string, or parseInt throws. For example, "2" opens home and finishes, while "0"
            // leaves the user on this screen.
            if (instance.getResultCode() != null
                    && "0".equals(instance.getResultCode())) {
                // A registered payment method exists, so go straight to home
                if (Integer.parseInt(instance.getAllCount()) > 0) {
                    Intent intent = HomeScreenActivity.getLaunchedIntent(this, true);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Any other result code shows the server's result message as a toast with duration
                // 0.
                YosemiteToast.makeText(this,
                        instance.getResultMessage(), 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void recoveryUnloadedImage() {

    }
    /**
     * The loading popup shown here is closed in parseResponseMetaData once the response arrives.
     * The request is a GET for the payment-methods function, with default payment-method
     * parameters.
     */
    private void requestPaymentMethods() {
        showLoadingPopUp();
        IPaymentMethods param = DataLoadingManager.createParamPaymentMethod();
        ICommonParameter obj = param;

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_PAYMENT_METHODS");
        arg.setHttpMethod("GET");

        retriveMetaData(arg, obj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A card registration that returns RESULT_OK goes straight to the home screen. Any other
        // result code keeps this screen open.
        switch (requestCode) {
            case REGISTER_CARD:
                if (resultCode == RESULT_OK) {
                    Intent intent = HomeScreenActivity.getLaunchedIntent(this, true);
                    startActivity(intent);
                    finish();
                }
                break;

            // Request code 21 only resets mRequestCode.
            case 21:
                mRequestCode = 0;
                break;
            default:
                break;
        }

    }
    @Override
    public void onUserIDReceived(String userId, int resultCode){
        // The loading popup is dismissed only for result codes 1000 and 1008. Any other code
        // leaves it visible.
        if (resultCode == 1000 || resultCode == 1008) {
            dismissLoadingPopUp();
        }
    }   
}
