/*
 * Fragment form for entering a new credit card, with seven text fields and four spinners whose
 * chosen values the host reads back through the public getters. The host must call
 * setDropDownMenuItem and setMenuManager (newInstance does the latter) before the view is created.
 * onCreateView fills the spinners from those lists and selects item 0 of each, and both text
 * changes and menu creation call into the menu manager. Each text field has its own watcher that
 * records whether the field is non-empty and then recomputes whether Done is enabled. One shared
 * listener stores spinner selections by switching on the view ID that initDialog assigns.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StateItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AddNewCreditCardFragment extends Fragment{
    
    /**
     * Tags passed to each text watcher so one watcher class can tell which field changed; these
     * are numbered separately from the spinner IDs below.
     */
    private final int CARD_NUMBER_EDITTEXT = 1;
    private final int FIRSTNAME_EDITTEXT = 2;
    private final int LASTNAME_EDITTEXT = 3;
    private final int ADDRESS1_EDITTEXT = 4;
    private final int ADDRESS2_EDITTEXT = 5;
    private final int CITY_EDITTEXT = 6;
    private final int ZIPCODE_EDITTEXT = 7;
    
    /**
     * Assigned as view IDs to the four spinners in initDialog, replacing their layout IDs, so the
     * shared selection listener can switch on parent.getId().
     */
    private final int CARDTYPE_ID = 1;
    private final int EXPIREYEAR_ID = 2;
    private final int EXPIREMONTH_ID = 3;
    private final int STATE_ID = 4;

    /**
     * Width and height passed to every DropdownListAdapter, including the spinners that are not
     * for card type.
     */
    private final int CARDTYPE_DROPDOWN_POPUP_WIDTH = 180;
    private final int POPUP_HEIGHT = 50;

    private EditText mCardNumberEditText;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mAddressEditText1;
    private EditText mAddressEditText2;
    private EditText mCityEditText;
    private EditText mZipCodeEditText;

    /**
     * Menu lists supplied by setDropDownMenuItem; each must be non-empty before onCreateView,
     * since initSettings reads element 0 of each.
     */
    private ArrayList<DropDownMenuItem> mCardTypeData;
    private ArrayList<DropDownMenuItem> mExpireYearData;
    private ArrayList<DropDownMenuItem> mExpireMonthData;
    /**
     * Parallel to the state spinner's items: makeStateData builds one entry per element in the
     * same order, so a spinner position indexes this list directly.
     */
    private List<StateItem> stateItemList;
    
    private Spinner mCardTypeSpinner, mExpireDateMonthSpinner, mExpireDateYearSpinner, mStateSpinner;

    /**
     * Current spinner choices, first set to item 0 by initSettings and then updated on each
     * selection.
     */
    private String mCardType, mExpirationYear, mExpirationMonth, mState;
    private YosemiteMenuManager mMenuManager;

    // Whether each required field currently has text
    private boolean mIsCardNumberInserted = false;
    private boolean mIsFirstNameInserted = false;
    private boolean mIsLastNameInserted = false;
    private boolean mIsAddress1Inserted = false;
    private boolean mIsCityInserted = false;
    private boolean mIsZipCodeInserted = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and the lists and menu manager given through setters, across
        // configuration changes; only the view is rebuilt through onCreateView.
        setRetainInstance(true);
        // Needed so onCreateOptionsMenu is called to register the Cancel/Done actions.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.addnewcardfragment_layout_a, container, false);
        // Order matters: initDialog finds the views, initSpinner gives them adapters, and
        // initSettings then selects and records the first item of each.
        initDialog(contentView);
        initSpinner();
        initSettings();
        return contentView;
    }

    /**
     * Must be called before the view is created; the fields keep references to the lists passed
     * in.
     */
    public void setDropDownMenuItem(ArrayList<DropDownMenuItem> cardType, ArrayList<DropDownMenuItem> expireYear, ArrayList<DropDownMenuItem> expireMonth, List<StateItem> stateList) {
      mCardTypeData = cardType;
      mExpireYearData = expireYear;
      mExpireMonthData = expireMonth;
      stateItemList = stateList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.CancelDone));
        // Sets Done to match the current field flags, so a newly built menu keeps Done disabled
        // until all six required fields have text.
        checkClickableDone();
        getActivity().getActionBar().setTitle(R.string.common_title_register_credit_card);
    }
    
    public void setMenuManager(YosemiteMenuManager manager) {
        mMenuManager = manager;
    }

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The IDs matched here are the ones set in initDialog; position indexes the same list
            // the spinner's adapter was built from.
            switch (parent.getId()) {
            // cardtype
            case CARDTYPE_ID:
                mCardType = mCardTypeData.get(position).getMenu();
                break;
            case EXPIREYEAR_ID:
                mExpirationYear = mExpireYearData.get(position).getMenu();
                break;
            case EXPIREMONTH_ID:
                mExpirationMonth = mExpireMonthData.get(position).getMenu();
                break;
            case STATE_ID:
              // Stores the value from getState, not the displayed state name that makeStateData
              // put in the spinner.
              mState = stateItemList.get(position).getState();
              break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the spinner still opens its popup
            // after the keyboard is hidden.
            hideKeyboard();
            return false;
        }
    };

    private void initDialog(View v) {
        mCardNumberEditText = (EditText) v.findViewById(R.id.addnewcard_fragment_cardnumber);
        mFirstNameEditText = (EditText) v.findViewById(R.id.addnewcard_fragment_firstname);
        mLastNameEditText = (EditText) v.findViewById(R.id.addnewcard_fragment_lastname);
        mAddressEditText1 = (EditText) v.findViewById(R.id.addnewcard_fragment_address1);
        mAddressEditText2 = (EditText) v.findViewById(R.id.addnewcard_fragment_address2);
        mCityEditText = (EditText) v.findViewById(R.id.addnewcard_fragment_city);
        mZipCodeEditText = (EditText) v.findViewById(R.id.addnewcard_fragment_zipcode);

        mCardTypeSpinner = (Spinner) v.findViewById(R.id.addnewcard_fragment_cardtype);
        mExpireDateMonthSpinner = (Spinner) v.findViewById(R.id.addnewcard_fragment_expirationmonth);
        mExpireDateYearSpinner = (Spinner) v.findViewById(R.id.addnewcard_fragment_expirationyear);
        mStateSpinner = (Spinner) v.findViewById(R.id.addnewcard_fragment_state);

        // Overwrites the layout IDs, so after this the spinners can no longer be found by their
        // R.id values.
        mCardTypeSpinner.setId(CARDTYPE_ID);
        mExpireDateMonthSpinner.setId(EXPIREMONTH_ID);
        mExpireDateYearSpinner.setId(EXPIREYEAR_ID);
        mStateSpinner.setId(STATE_ID);

        mCardTypeSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
        mExpireDateMonthSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
        mExpireDateYearSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
        mStateSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        mCardTypeSpinner.setOnTouchListener(mOnTouchListener);
        mExpireDateMonthSpinner.setOnTouchListener(mOnTouchListener);
        mExpireDateYearSpinner.setOnTouchListener(mOnTouchListener);
        mStateSpinner.setOnTouchListener(mOnTouchListener);
        
        // Each field gets its own watcher instance carrying its tag; the second address line has a
        // tag but no case in onTextChanged, so it is optional for Done.
        mCardNumberEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(CARD_NUMBER_EDITTEXT));
        mFirstNameEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(FIRSTNAME_EDITTEXT));
        mLastNameEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(LASTNAME_EDITTEXT));
        mAddressEditText1.addTextChangedListener(new AddNewCreditCardTextWatcher(ADDRESS1_EDITTEXT));
        mAddressEditText2.addTextChangedListener(new AddNewCreditCardTextWatcher(ADDRESS2_EDITTEXT));
        mCityEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(CITY_EDITTEXT));
        mZipCodeEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(ZIPCODE_EDITTEXT));
        
        // Caps input length: typing stops at 16 characters for the card number and at 5 for the
        // ZIP code.
        InputFilter[] cardNumLengthFilter = {new InputFilter.LengthFilter(16)};
        mCardNumberEditText.setFilters(cardNumLengthFilter);
        InputFilter[] zipCodeLengthFilter ={new InputFilter.LengthFilter(5)};
        mZipCodeEditText.setFilters(zipCodeLengthFilter);
    }

    /**
     * Tracks one field: mEditTextType picks which presence flag onTextChanged updates.
     */
    private class AddNewCreditCardTextWatcher implements TextWatcher {

        public int mEditTextType ;
        
        public AddNewCreditCardTextWatcher(int type) {
            mEditTextType = type ;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: deleting the last character of the city leaves s.length() at 0, so
            // mIsCityInserted becomes false and checkClickableDone disables Done.
            switch(mEditTextType) {
            case CARD_NUMBER_EDITTEXT:
                if (s.length() > 0) {
                    mIsCardNumberInserted = true;
                } else {
                    mIsCardNumberInserted = false;
                }

                break;
            case FIRSTNAME_EDITTEXT:
                if (s.length() > 0) {
                    mIsFirstNameInserted = true;
                } else {
                    mIsFirstNameInserted = false;
                }
                
                break;
            case LASTNAME_EDITTEXT:
                if (s.length() > 0) {
                    mIsLastNameInserted = true;
                } else {
                    mIsLastNameInserted = false;
                }
                
                break;
            case ADDRESS1_EDITTEXT:
                if (s.length() > 0) {
                    mIsAddress1Inserted = true;
                } else {
                    mIsAddress1Inserted = false;
                }
                
                break;
            case CITY_EDITTEXT:
                if (s.length() > 0) {
                    mIsCityInserted = true;
                } else {
                    mIsCityInserted = false;
                }
                
                break;
            case ZIPCODE_EDITTEXT:
                if (s.length() > 0) {
                    mIsZipCodeInserted = true;
                } else {
                    mIsZipCodeInserted = false;
                }
                
                break;
            }
            // Runs after every change to any watched field, including the second address line, so
            // Done follows the latest flags.
            checkClickableDone();
        }
    }

    private void initSpinner() {
        mCardTypeSpinner.setAdapter(new DropdownListAdapter(getActivity(), mCardTypeData,
                CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
        mExpireDateMonthSpinner.setAdapter(new DropdownListAdapter(getActivity(), mExpireMonthData,
                CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
        mExpireDateYearSpinner.setAdapter(new DropdownListAdapter(getActivity(), mExpireYearData,
                CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
        // The state list is first converted to display items, while the other spinners use their
        // lists directly.
        mStateSpinner.setAdapter(new DropdownListAdapter(getActivity(), makeStateData(stateItemList), CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
    }

    /**
     * Creates the fragment and attaches the menu manager; the caller must still call
     * setDropDownMenuItem before the fragment's view is created.
     */
    public static AddNewCreditCardFragment newInstance(int index, YosemiteMenuManager mManager) {
        AddNewCreditCardFragment f = new AddNewCreditCardFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        f.setMenuManager(mManager);
        return f;
    }

    private void initSettings() {
        // Records item 0 explicitly so the getters return a value even before any selection
        // callback fires; an empty list makes get(0) throw.
        mCardTypeSpinner.setSelection(0);
        mCardType = mCardTypeData.get(0).getMenu();
        
        //EXPIRE MONTH
        mExpireDateMonthSpinner.setSelection(0);
        mExpirationMonth = mExpireMonthData.get(0).getMenu();
        
        mExpireDateYearSpinner.setSelection(0);
        mExpirationYear = mExpireYearData.get(0).getMenu();
        
        mStateSpinner.setSelection(0);
        mState = stateItemList.get(0).getState();
    }

    /**
     * Builds one display item per state, in list order, using the state name and a fixed row
     * layout.
     */
    private ArrayList<DropDownMenuItem> makeStateData(List<StateItem> stateItemList) {
      ArrayList<DropDownMenuItem> list = new ArrayList<DropDownMenuItem>();
      int stateSize = stateItemList.size();
      for (int i = 0; i < stateSize; i++) {
        DropDownMenuItem item = new DropDownMenuItem(stateItemList.get(i).getStateName(), R.layout.mypage_paymentmethod_popup_dropdown_i);
        list.add(item);
      }
      
      return list;
    }

    private void checkClickableDone() {
        if (mIsCardNumberInserted && mIsFirstNameInserted && mIsLastNameInserted 
                && mIsAddress1Inserted && mIsCityInserted && mIsZipCodeInserted) {
            mMenuManager.setEnableDone(true);
        } else {
            mMenuManager.setEnableDone(false);
        }
    }
    
    public String getCreditCardType() {
        return mCardType;
    }

    public String getCreditCardNumber() {
        return mCardNumberEditText.getText().toString();
    }

    public String getCreditCardOnName() {
        // Joins the first name and last name with a single space between them.
        return mFirstNameEditText.getText().toString() + " " + mLastNameEditText.getText().toString();
    }

    public String getExpiryMonth() {
      // Zero-pads the month to two digits, e.g. a selected "3" becomes "03"; the month text must
      // parse as an integer.
      return String.format("%02d", Integer.parseInt(mExpirationMonth));
    }

    public String getExpiryYear() {
        return mExpirationYear;
    }

    public String getAddress() {
        // Joins both address lines with one space, e.g. "12 Main St" and "Apt 4" give "12 Main St
        // Apt 4".
        return mAddressEditText1.getText().toString() + " " + mAddressEditText2.getText().toString();
    }

    public String getCity() {
        return mCityEditText.getText().toString();
    }

    public String getState() {
        return mState;
    }

    public String getZipCode() {
        return mZipCodeEditText.getText().toString();
    }

    private void hideKeyboard() {
        // Hides the soft keyboard from whichever view holds focus; if nothing has focus there is
        // no window token to use, and nothing is done.
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
