/*
 * First-run account screen: it shows account text with skip, sign-in and join choices, and it
 * stores the "ACCOUNT" flag in "QuickSetup" preferences so isNeedQuickSetup reports false
 * afterwards. Skip goes home with a false flag. Sign-in and join both start the same login when
 * the user is not logged in, and go home with a true flag when they are. A successful login goes
 * home directly for a null, "cn" or "kr" country. Otherwise it requests the payment methods, whose
 * response sends the user home if any exist and to billing if none. A loading popup covers each
 * pending login or request.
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

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPaymentMethods;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PaymentsMethodMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.yosemite.phone.R;

public class QuickSetupActivity extends YosemiteActivity implements
        LoginListener {
    private ActionBar mActionBar;
    private ILoginManager mLoginManager;
    /**
     * Set from the payment-methods count. True sends the user home and false sends them to
     * billing, unless the country exempts them.
     */
    private boolean mIsPaymentMethod = false;

    public static Intent getLaunchIntent(Context ctx) {
        Intent launchIntent = new Intent(ctx, QuickSetupActivity.class);
        return launchIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the click listeners are set, because they call isLogin and login on it.
        mLoginManager = ManagerFactory.createLoginManager();
        setContentView(R.layout.quick_setup_layout_a);
        initActionBar();
        SharedPreferences pref = getSharedPreferences("QuickSetup",
                MODE_PRIVATE);
        TextView skip = (TextView) findViewById(R.id.quicksetup_skip);
        TextView signin = (TextView) findViewById(R.id.quicksetup_signin);
        TextView join = (TextView) findViewById(R.id.quicksetup_join);
        TextView mScriptText = (TextView) findViewById(R.id.scriptone);
        TextView mScriptText2 = (TextView) findViewById(R.id.scripttwo);
        // The app name is put into both texts; the second string takes it twice.
        String message = String.format(
                getString(R.string.samsung_account),
                getString(R.string.app_name));
        String mesage2 = getString(R.string.samsung_account_text, getString(R.string.app_name),
                getString(R.string.app_name));
        mScriptText.setText(message);
        mScriptText2.setText(mesage2);

        skip.setOnClickListener(onClickListener);
        signin.setOnClickListener(onClickListener);
        join.setOnClickListener(onClickListener);
        // The flag is written on first creation, whichever button is pressed later, so leaving the
        // screen in any way counts as done. commit writes synchronously.
        boolean Ispopup = pref.getBoolean("ACCOUNT", false);
        if (!Ispopup) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("ACCOUNT", true);
            edit.commit();
        }
    }

    private void initActionBar() {
        mActionBar = getActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading popup left open from a login or request when the activity comes back
        // to the foreground.
        dismissLoadingPopUp();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skip goes home with false, and finish removes this screen from the back stack.
            if (v.getId() == R.id.quicksetup_skip) {
                Intent intent = HomeScreenActivity.getLaunchedIntent(
                        QuickSetupActivity.this, false);
                startActivity(intent);
                finish();
            } else if (v.getId() == R.id.quicksetup_signin) {
                // Not logged in: show the popup and start login, whose result arrives in
                // onUserIDReceived. Already logged in: go straight home with true. The join button
                // below behaves the same way.
                if (!mLoginManager.isLogin()) {
                    showLoadingPopUp();
                    mLoginManager.login(1, QuickSetupActivity.this);
                } else if (mLoginManager.isLogin()) {
                    Intent intent = HomeScreenActivity.getLaunchedIntent(
                            QuickSetupActivity.this, true);
                    startActivity(intent);
                    finish();

                }

            } else if (v.getId() == R.id.quicksetup_join) {
                if (!mLoginManager.isLogin()) {
                    showLoadingPopUp();
                    mLoginManager.login(1, QuickSetupActivity.this);
                } else if (mLoginManager.isLogin()) {
                    Intent intent = HomeScreenActivity.getLaunchedIntent(
                            QuickSetupActivity.this, true);
                    startActivity(intent);
                    finish();

                }

            }
        }

    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. Home is still launched with true,
        // whatever the login state.
        super.onBackPressed();
        Intent intent = HomeScreenActivity.getLaunchedIntent(this, true);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getActionBar();
        // Only the title is set. Returning true with no items inflated yields an empty menu.
        actionBar.setTitle(R.string.common_title_samsung_account);
        return true;
    }

    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo,
            String function, String subFunction) {
        // A null response only closes the popup.
        if (null == responseInfo) {
            dismissLoadingPopUp();
        } else if (responseInfo.getMainCategory().equals(
                "FUNCTION_PAYMENT_METHODS")) {
            dismissLoadingPopUp();
            PaymentsMethodMetaData instance = responseInfo
                    .getPaymentsMethodMetaDataInc();

            if (null != instance) {
                String resultCode = instance.getResultCode();

                // Any code other than "0" is parsed as an int and passed, with its message, to the
                // global error handler.
                if (!resultCode.equals("0")) {
                    dismissLoadingPopUp();
                    String resultMessage = instance.getResultMessage();
                    int errorCode = Integer.parseInt(resultCode);
                    GlobalErrorHandler.handleServerError(this, errorCode,
                            resultMessage);
                } else {
                    // Any count above zero means at least one payment method exists.
                    int allCount = Integer.parseInt(instance.getAllCount());

                    if (allCount > 0) {
                        mIsPaymentMethod = true;
                    } else {
                        mIsPaymentMethod = false;
                    }

                    String contryCode = ManagerFactory
                            .createMobileCodeManager().getCountryCode();

                    // Home is chosen if a payment method exists or the country is null, "cn" or
                    // "kr". For example, country "us" with count 0 goes to billing.
                    if (mIsPaymentMethod
                            || (contryCode == null)
                            || (contryCode.equalsIgnoreCase("cn") || contryCode
                                    .equalsIgnoreCase("kr"))) {
                        Intent intent = HomeScreenActivity
                                .getLaunchedIntent(this, true);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = BillingActivity.getLaunchedIntent(this,
                                true);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void parseResponseImageData(String url, String function,
            String subFunction) {
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onUserIDReceived(String userID, int resultCode) {
        // Only result code 1000 moves on. Any other code does nothing here, so the screen stays
        // open.
        if (resultCode == 1000) {
            String contryCode = ManagerFactory
                    .createMobileCodeManager().getCountryCode();

            // These countries skip the payment check and go home directly.
            if ((null == contryCode)
                    || contryCode.equalsIgnoreCase("cn")
                    || contryCode.equalsIgnoreCase("kr")) {
                Intent intent = HomeScreenActivity.getLaunchedIntent(this, true);
                startActivity(intent);
                finish();
            } else {
                requestPaymentMethod();
            }
        }
    }

    /**
     * True until onCreate has stored the "ACCOUNT" flag in the same preferences file.
     */
    public static boolean isNeedQuickSetup(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("QuickSetup", Context.MODE_PRIVATE);
        boolean isAccount = pref.getBoolean("ACCOUNT", false);

        if (!isAccount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a GET for payment methods behind the loading popup. parseResponseMetaData picks out
     * the reply by the same function name.
     */
    protected void requestPaymentMethod() {
        showLoadingPopUp();
        final IPaymentMethods param = DataLoadingManager
                .createParamPaymentMethod();
        final IRequestArgument argument = new RequestArgument();
        argument.setFunction("FUNCTION_PAYMENT_METHODS");
        argument.setHttpMethod("GET");
        retriveMetaData(argument, param);
    }

    @Override
    protected void setCurrentPath() {
        // Sets the tracking path reported for this screen.
        mWebtrendsManager.setPath("/quicksetup");
    }
}
