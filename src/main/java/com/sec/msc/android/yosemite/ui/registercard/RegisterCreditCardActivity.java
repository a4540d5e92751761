/*
 * Runs the credit-card registration screen. It checks the terms agreement with the server, shows
 * one of two card-entry fragments and posts the card the user enters. Each step sends a request
 * through retriveMetaData, and parseResponseMetaData continues the flow: it branches on the
 * response's main category, then sends the next request or replaces the fragment in the single
 * container. Normal mode requests the terms, then the check, then goes on directly or through the
 * disclaimer text and a confirm; change mode goes straight to choosing the form. The country code
 * decides the form: "US" loads a state list for the address form, any other code shows the shorter
 * form, and currentFragmentType tells the Done action which one to read.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRegisterCreditCard;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IStateList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementCheckMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AgreementTermsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EulaSentenceMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.RegisterCreditCardMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StateItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StateListMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.mypage.MypageUtils;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Register credit card activity
 */
public class RegisterCreditCardActivity extends YosemiteActivity
        implements RegisterCreditCardFragment.OnAddNewCreditCardListener {

    /**
     * Values stored in currentFragmentType, which starts at 0, the disclaimer value; only the
     * register and add-new values make Done send a request.
     */
    private final int DISCLAIMER_FRAGMENT = 0;
    private final int REGISTERCARD_FRAGMENT = 1;
    private final int ADDNEWCARD_FRAGMENT = 2;

    /**
     * Each is assigned in its show method just before currentFragmentType switches to it, so the
     * Done dispatch only reaches a request method whose fragment already exists.
     */
    private RegisterCreditCardFragment mRegisterCreditCardFragment;
    private AddNewCreditCardFragment mAddNewCreditCardFragment;
    /**
     * Both are taken from the terms response; the version is compared with the check result and
     * sent back with the confirm, and the URL is passed to the sentence request.
     */
    private String mTermsVersion;
    private String mTermsUrl;

    /**
     * onResume also runs on every return to the foreground, so this flag makes the request chain
     * start once per instance. It is not saved in the bundle, so a recreated instance starts the
     * chain again.
     */
    private boolean mIsInitialized = false;

    /**
     * The member variable describes type of current fragment
     * so that RequestXXX function and onOptionsItemSelected of activity can use proper fragment
     * It has one of three int value 0, 1, 2
     * 0 represents Disclaimer fragment
     * 1 represents RegisterCreditcard fragment
     * 2 represents AddnewCard fragment
     */
    private int currentFragmentType;

    /**
     * Extra key written by getLaunchIntent and read in onResume; a missing extra reads as false,
     * which means normal register mode.
     */
    private static final String CHANGE_CARD_MODE = "change_card_mode";

    /**
     * Filled from the state list response; an empty list makes showAddNewCreditCardFragment close
     * the screen instead of showing the form.
     */
    private List<StateItem> stateItemList;

    private boolean mIsRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds the registercard_fragment_layout container that every fragment
        // transaction in this class replaces.
        setContentView(R.layout.register_credit_card_a);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInitialized == false) {
            /**
             * if intent is from change card
             */
            boolean isChangeMode = getIntent().getBooleanExtra(CHANGE_CARD_MODE, false);
            // The loading popup shown here stays up across several round trips and is dismissed by
            // whichever response ends the chain: the sentence, the state list, or
            // decideAddorRegister for the shorter form.
            if (!isChangeMode) {
                showLoadingPopUp();

                /**
                 * In normal register mode, check disclaimer
                 */
                requestDisclaimer("FUNCTION_AGREEMENT_TERMS");
            } else {
                /**
                 * If is change card mode, decide that use Register CreditCard or Add NewCreditCard
                 */
                decideAddorRegister();
            }

            // Set right after the first request goes out, so later onResume calls do nothing even
            // while that chain is still waiting for answers.
            mIsInitialized = true;
        }

    }

    @Override
    protected void setCurrentPath() {

    }

    /**
     * Function about DropDownMenu Data
     */
    private ArrayList<DropDownMenuItem> makeCardTypeData() {
        // Offers only the two names that both request methods translate into the card codes "01"
        // and "02".
        ArrayList<DropDownMenuItem> list = new ArrayList<DropDownMenuItem>();

        DropDownMenuItem item = new DropDownMenuItem("Visa",
                R.layout.mypage_paymentmethod_popup_dropdown_i);
        list.add(item);
        item = new DropDownMenuItem("Master",
                R.layout.mypage_paymentmethod_popup_dropdown_i);
        list.add(item);
        return list;
    }

    private ArrayList<DropDownMenuItem> makeMonthData() {
        ArrayList<DropDownMenuItem> list = new ArrayList<DropDownMenuItem>();

        // Runs i from 1 to 12, giving labels "1" to "12" with no leading zero.
        for (int i = 1; i < 13; i++) {
            DropDownMenuItem item = new DropDownMenuItem(Integer.toString(i),
                    R.layout.mypage_paymentmethod_popup_dropdown_i);
            list.add(item);
        }
        return list;
    }

    private ArrayList<DropDownMenuItem> makeYearData() {

        /**
         * To find current year
         */
        Date date = new Date();
        // Reads the year from the device clock as a four-digit string and parses it back to an
        // int; a current year Y gives options Y through Y+9 in the loop below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        int currentYear = Integer.parseInt(simpleDateFormat.format(date.getTime()));

        ArrayList<DropDownMenuItem> list = new ArrayList<DropDownMenuItem>();

        for (int i = 0; i < 10; i++) {
            DropDownMenuItem item = new DropDownMenuItem(Integer.toString(currentYear + i),
                    R.layout.mypage_paymentmethod_popup_dropdown_i);
            list.add(item);
        }
        return list;
    }

    /**
     * Static function for using intent
     */
    public static Intent getLaunchIntent(Context ctx, boolean isChangeMode) {
        // Passing true makes onResume skip the agreement requests and go straight to choosing the
        // form.
        Intent launchIntent = new Intent(ctx, RegisterCreditCardActivity.class);
        launchIntent.putExtra(CHANGE_CARD_MODE, isChangeMode);
        return launchIntent;
    }

    private void setCurrentFragment(int currentFragmentType) {
        // Called only after a fragment transaction is committed: by the two show methods and by
        // the sentence response.
        this.currentFragmentType = currentFragmentType;
    }

    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {

        // Cancel and Home both act as Back. Any other result goes to the superclass and returns
        // false, while handled results return true.
        switch (result) {
            case CancelDone_Cancel:
                onBackPressed();
                break;
            case CancelDone_Done:
                // Blocks repeated Done taps while a registration request is in flight. The flag is
                // cleared when the request fails or the server returns an error. On success the
                // activity finishes, so it stays set.
                if (!mIsRequested) {
                    mIsRequested = true;

                    /**
                     * If current fragment is RegisterCardFragment
                     */
                    if (currentFragmentType == REGISTERCARD_FRAGMENT) {
                        // Both request methods use the same function and HTTP method; they differ
                        // in which fragment they read and which fields they send.
                        requestRegisterCreditCard("FUNCTION_REGISTER_CREDITCARD",
                                "POST");
                    } else if (currentFragmentType == ADDNEWCARD_FRAGMENT) {
                        requestAddNewCreditCard("FUNCTION_REGISTER_CREDITCARD",
                                "POST");
                    }
                }
                break;
            case Home:
                onBackPressed();
                break;
            default:
                super.onOptionsItemSelected(result);
                return false;
        }
        return true;
    }

    /**
     * Function to request disclaimer data.
     * 
     * @param function
     */
    private void requestDisclaimer(String function) {

        // Builds the parameter type that matches the function name and sends it, and each answer
        // comes back in parseResponseMetaData. TERMS and SENTENCE match case-sensitively, CHECK
        // and CONFIRM ignore case, and an unknown name sends nothing.
        if (function.equals("FUNCTION_AGREEMENT_TERMS")) {
            RequestParameter.AgreementTerms param = DataLoadingManager.createParamAgreementTerms();
            // Terms, check and confirm all use the same agreement type, so the three requests
            // refer to one agreement.
            param.setAgreementType("02");
            IRequestArgument arg = new RequestArgument();
            arg.setFunction(function);
            arg.setHttpMethod("GET");
            retriveMetaData(arg, param);

        } else if (function.equalsIgnoreCase("FUNCTION_AGREEMENT_CHECK")) {
            RequestParameter.AgreementCheck param = DataLoadingManager.createParamAgreementCheck();
            param.setAgreementType("02");
            IRequestArgument arg = new RequestArgument();
            arg.setFunction(function);
            arg.setHttpMethod("GET");
            retriveMetaData(arg, param);
        } else if (function.equalsIgnoreCase("FUNCTION_AGREEMENT_CONFIRM")) {
            RequestParameter.AgreementConfirm param = DataLoadingManager
                    .createParamAgreementConfirm();

            param.setAgreementType("02");
            param.setAgreeYn("Y");
            // Agrees to the version received in the terms response, the same value that was
            // compared with the registered version.
            param.setVersion(mTermsVersion);

            IRequestArgument arg = new RequestArgument();
            arg.setFunction(function);
            arg.setHttpMethod("POST");
            retriveMetaData(arg, param);
        } else if (function.equals("FUNCTION_GET_SENTENCE")) {
            RequestParameter.EulaSentence param = DataLoadingManager.createParamEulaSentence();
            // mTermsUrl comes from the terms response, so this request is only valid after that
            // response has arrived.
            param.setEulaUrl(mTermsUrl);

            IRequestArgument arg = new RequestArgument();
            arg.setFunction(function);
            arg.setHttpMethod("GET");
            retriveMetaData(arg, param);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items but returns true; Cancel, Done and Home are dispatched through the
        // ActionbarResult overload of onOptionsItemSelected.
        return true;
    }

    /**
     * Callback function of Agreement Terms/Check/Confirm
     * It receives MetaData, and then use metadata of Check if
     * 1) Version of check metadata is different from that of terms metadata,
     * get Eula sentence and show it to user to agree register card or not
     * 2) If the versions are same, use the data to decide showing Register or
     * Add new card
     * It also receive eula sentence (Context of Disclaimer policy).
     * In this callback, send data to DisclaimerFragment.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function,
            String subFunction) {
        // A null response hides the loading popup and allows Done again. No fragment is shown
        // and nothing is retried.
        if (responseInfo == null) {
            mIsRequested = false;
            dismissLoadingPopUp();
        } else {
            /**
             * getMainCategory Function of IResponseInfo Return the function of
             * this callback
             */
            if (responseInfo.getMainCategory().equals("FUNCTION_AGREEMENT_TERMS")) {
                /**
                 * If the function of responsed message is about Agreement
                 * Terms, get metadata
                 */
                AgreementTermsMetaData instance = responseInfo.getAgreementTermsMetaDataInc();
                // Kept for the version comparison and the confirm request; the chain then moves on
                // to the check.
                mTermsVersion = instance.getTermsVersion();
                mTermsUrl = instance.getTermsUrl();
                requestDisclaimer("FUNCTION_AGREEMENT_CHECK");

            } else if (responseInfo.getMainCategory().equals("FUNCTION_AGREEMENT_CHECK")) {
                AgreementCheckMetaData instance = responseInfo
                        .getAgreementCheckMetaDataInc();
                String regVersion = instance.getRegVersion();
                // The comparison ignores case, and a null registered version counts as different,
                // so the disclaimer is fetched. For example, terms "1.0" and registered "1.0" skip
                // the disclaimer, while "1.1" against "1.0" shows it.
                if (mTermsVersion.equalsIgnoreCase(regVersion)) {
                    /**
                     * If the version number of two are same. just decide to use
                     * "Register CreditCard" or "AddNew CreditCard"
                     */
                    decideAddorRegister();
                } else {
                    /**
                     * If the version is different, get EulaSentence
                     */
                    requestDisclaimer("FUNCTION_GET_SENTENCE");
                }
            } else if (responseInfo.getMainCategory()
                    .equals("FUNCTION_GET_SENTENCE")) {

                EulaSentenceMetaData instance = responseInfo
                        .getEulaSentenceMetaDataInc();

                String sentenceXml = instance.getSentence();
                // The sentence arrives as XML and is converted to display text before the fragment
                // receives it.
                String sentenceText = MypageUtils.getSentencePullParser(sentenceXml);

                /**
                 * Send Eula sentence data to Disclaimer fragment
                 */
                FragmentTransaction ft = getFragmentManager()
                        .beginTransaction();

                DisclaimerFragment mDisclaimerFragment = DisclaimerFragment
                        .newInstance(DISCLAIMER_FRAGMENT);
                // The text is set on the new fragment before the transaction commits, so the
                // fragment has it when it is added.
                mDisclaimerFragment.setSentenceText(sentenceText);
                ft.replace(R.id.registercard_fragment_layout,
                        mDisclaimerFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
                dismissLoadingPopUp();

                // The chain now waits for the user; agreeing calls mRequestDisclaimer, which sends
                // the confirm.
                setCurrentFragment(DISCLAIMER_FRAGMENT);
            } else if (responseInfo.getMainCategory().equals(
                    "FUNCTION_AGREEMENT_CONFIRM")) {
                // The confirm response's content is not read; any response in this category moves
                // on to choosing the form.
                decideAddorRegister();
            } else if (responseInfo.getMainCategory().equals(
                    "FUNCTION_STATE_LIST")) {
                StateListMetaData stateListMetaData = responseInfo
                        .getStateListMetaDataInc();
                // The list is stored before the show method runs, because that method reads it to
                // decide between the form and the failure alert.
                stateItemList = stateListMetaData.getStateItemList();
                dismissLoadingPopUp();
                showAddNewCreditCardFragment();
            }
            /**
             * Metadata handling of RegisterCreditCard
             */
            else if (responseInfo.getMainCategory().equals(
                    "FUNCTION_REGISTER_CREDITCARD")) {
                RegisterCreditCardMetaData instance = responseInfo
                        .getRegisterCreditCardMetaDataInc();
                String resultCode = instance.getResultCode();

                // Only the string "0" counts as success; the caller receives RESULT_OK before the
                // activity finishes.
                if (resultCode.equals("0")) {
                    setResult(RESULT_OK);
                    YosemiteToast.makeText(this, R.string.mypage_register_credit_card_success,
                            Toast.LENGTH_SHORT).show();
                    dismissLoadingPopUp();
                    finish();
                } else {
                    String resultMessage = instance.getResultMessage();
                    // The code is parsed to an int for the global handler, which also gets the
                    // server message; the dialog below is shown as well.
                    int errorCode = Integer.parseInt(resultCode);
                    GlobalErrorHandler.handleServerError(RegisterCreditCardActivity.this, errorCode,
                            resultMessage);
                    mIsRequested = false;
                    /**
                     * Handle 2224, 2652, 3700 Error case
                     */
                    String failBody;
                    // Three codes get their own dialog text and every other failure gets the
                    // generic text; the dialog is not cancelable and closes only with OK.
                    if (resultCode.equals("2224")) {
                        failBody = this.getResources().getString(R.string.CT_YM_MP_0005);
                    } else if (resultCode.equals("2652")) {
                        failBody = this.getResources().getString(R.string.CT_YM_MP_0006);
                    } else if (resultCode.equals("3700")) {
                        failBody = this.getResources().getString(R.string.CT_YM_MP_0007);
                    } else {
                        failBody = this.getResources().getString(R.string.popup_register_credit_card_fail_body);
                    }
                    new AlertDialog.Builder(this)
                            .setTitle(this.getResources().getString(R.string.common_title_register_credit_card))
                            .setMessage(failBody)
                            .setCancelable(false).setPositiveButton(this.getResources().getString(R.string.common_button_ok), null).show();

                    dismissLoadingPopUp();
                }
            }
        }

    }

    @Override
    protected void parseResponseImageData(String url, String function, String subFunction) {

    }

    @Override
    protected void recoveryUnloadedImage() {

    }

    /**
     * This function is to handle Adding new card.
     * Shows the add new card fragment, or closes the activity if no state
     * list was received
     */
    private void showAddNewCreditCardFragment() {
        // This method ends the loading flow on both branches, so the popup is dismissed before
        // either one runs.
        dismissLoadingPopUp();

        // An empty list leaves nothing to choose from, so the alert's OK finishes the activity and
        // currentFragmentType keeps its old value.
        if (stateItemList.size() == 0) {
            YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(this);
            builder.setTitle(R.string.register_credit_card_getstate_fail_title);
            builder.setMessage(R.string.register_credit_card_getstate_fail_content);
            builder.setPositiveButton(getString(R.string.common_button_ok),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            finish();
                        }
                    });

            builder.create().show();
        } else {
            FragmentTransaction ft = getFragmentManager()
                    .beginTransaction();
            mAddNewCreditCardFragment = AddNewCreditCardFragment
                    .newInstance(DISCLAIMER_FRAGMENT, getYosemiteMenuManager());
            // Unlike the register form, this form also receives the state list for its state
            // choice.
            mAddNewCreditCardFragment.setDropDownMenuItem(makeCardTypeData(),
                    makeYearData(), makeMonthData(),stateItemList);
            ft.replace(R.id.registercard_fragment_layout,
                    mAddNewCreditCardFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();

            setCurrentFragment(ADDNEWCARD_FRAGMENT);
        }
    }

    /**
     * This function is to handle showing registered card fragment.
     * In this fragment, user cannot select State information
     */

    private void showRegisterCreditCardFragment() {
        FragmentTransaction ft = getFragmentManager()
                .beginTransaction();
        mRegisterCreditCardFragment = RegisterCreditCardFragment
                .newInstance(DISCLAIMER_FRAGMENT, getYosemiteMenuManager());
        // This form gets no state list; requestRegisterCreditCard later reads the card type,
        // number, expiry and security code from it.
        mRegisterCreditCardFragment.setDropDownMenuItem(makeCardTypeData(),
                makeYearData(), makeMonthData());
        ft.replace(R.id.registercard_fragment_layout,
                mRegisterCreditCardFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();

        setCurrentFragment(REGISTERCARD_FRAGMENT);
    }

    /**
     * Sending happens only from the Done action, so the fragment's own callback is ignored.
     */
    @Override
    public void registerCard(IRegisterCreditCard param) {
        /**
         * Do nothing; the request is sent from onOptionsItemSelected
         */
    }

    @Override
    public void getStateList() {
        // Used both as the fragment listener callback and as the US branch of decideAddorRegister;
        // the answer arrives in parseResponseMetaData as FUNCTION_STATE_LIST.
        IStateList param = DataLoadingManager.createParamStateList();
        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_STATE_LIST");
        arg.setHttpMethod("GET");
        retriveMetaData(arg, param);
    }

    /**
     * Request Add new CreditCard
     * 
     * @param function
     * @param methodType
     */
    private void requestAddNewCreditCard(String function, String methodType) {
        IRegisterCreditCard param = DataLoadingManager
                .createParamRegisterCreditCard();

        /**
         * Convert card type name to its code
         */
        String creditCardType = mAddNewCreditCardFragment.getCreditCardType();

        // Names other than "Visa" and "Master" pass through unchanged, though the drop-down offers
        // only those two.
        if (creditCardType.equals("Visa")) {
            creditCardType = "01";
        } else if (creditCardType.equals("Master")) {
            creditCardType = "02";
        }

        /**
         * CreditCard information handling
         */
        String creditCardNumber = mAddNewCreditCardFragment.getCreditCardNumber();
        String cardOnName = mAddNewCreditCardFragment.getCreditCardOnName();
        String expiryMonth = mAddNewCreditCardFragment.getExpiryMonth();
        String expiryYear = mAddNewCreditCardFragment.getExpiryYear();
        String address = mAddNewCreditCardFragment.getAddress();
        String city = mAddNewCreditCardFragment.getCity();
        String state = mAddNewCreditCardFragment.getState();
        String zipCode = mAddNewCreditCardFragment.getZipCode();

        // The add-new form sends the cardholder name and billing address but no security code.
        param.setAddress(address);
        param.setCardOnName(cardOnName);
        param.setCity(city);
        param.setCreditCardNumber(creditCardNumber);
        param.setCreditCardType(creditCardType);
        param.setExpiryMonth(expiryMonth);
        param.setExpiryYear(expiryYear);
        param.setState(state);
        param.setZipCode(zipCode);

        IRequestArgument arg = new RequestArgument();
        arg.setFunction(function);
        arg.setHttpMethod(methodType);
        retriveMetaData(arg, param);
        // The popup is shown after the request is handed off; the register response dismisses it
        // on both success and failure.
        showLoadingPopUp();
    }

    /**
     * Request Register CreditCard
     * 
     * @param function
     * @param methodType
     */
    private void requestRegisterCreditCard(String function, String methodType) {
        IRegisterCreditCard param = DataLoadingManager
                .createParamRegisterCreditCard();

        /**
         * Convert card type name to its code
         */
        String creditCardType = mRegisterCreditCardFragment.getCreditCardType();

        // Same mapping as in requestAddNewCreditCard: "Visa" becomes "01", "Master" becomes "02",
        // anything else is sent as is.
        if (creditCardType.equals("Visa")) {
            creditCardType = "01";
        } else if (creditCardType.equals("Master")) {
            creditCardType = "02";
        }

        /**
         * CreditCard information handling
         */
        String securityCode = mRegisterCreditCardFragment.getSecurityCode();
        String creditCardNumber = mRegisterCreditCardFragment.getCreditCardNumber();
        String expiryMonth = mRegisterCreditCardFragment.getExpiryMonth();
        String expiryYear = mRegisterCreditCardFragment.getExpiryYear();

        // The register form sends the security code but no name or address fields.
        param.setCreditCardNumber(creditCardNumber);
        param.setCreditCardType(creditCardType);
        param.setCvvCode(securityCode);
        param.setExpiryMonth(expiryMonth);
        param.setExpiryYear(expiryYear);

        IRequestArgument arg = new RequestArgument();
        arg.setFunction(function);
        arg.setHttpMethod(methodType);
        retriveMetaData(arg, param);
        showLoadingPopUp();
    }
    
    /**
     * Decide whether to use Register CreditCard or Add NewCreditCard
     */
    private void decideAddorRegister(){
        IMobileCodeManager mobileCodeManager = ManagerFactory.createMobileCodeManager();
        // Only an exact "US" match loads the state list and the address form; any other code,
        // lower case included, gets the shorter form at once.
        if (mobileCodeManager.getCountryCode().equals("US") ) {
            getStateList();
        } else {
            dismissLoadingPopUp();
            showRegisterCreditCardFragment();
        }
    }

    /**
     * To handle click listener of Disclaimer
     */
    public void mRequestDisclaimer() {
        // Called from the disclaimer when the user agrees; the confirm response then leads to
        // decideAddorRegister.
        requestDisclaimer("FUNCTION_AGREEMENT_CONFIRM");
    }
}
