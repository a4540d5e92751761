/*
 * Shows a form for entering a credit card, with two text fields for the number and security code
 * and three spinners for card type, expiry month and expiry year, and exposes the entered values
 * through getters. Before the view is created, the caller must supply the menu manager
 * (newInstance does this) and the three dropdown lists through setDropDownMenuItem. onCreateView
 * fills the spinners from those lists and selects their first items. One shared listener copies
 * spinner selections into string fields. Text watchers track whether both text fields are
 * non-empty and enable or disable the Done action through the menu manager.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.app.ActionBar;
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IRegisterCreditCard;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;

public class RegisterCreditCardFragment extends Fragment {
	
	private EditText mCardNumberEditText;
	private EditText mSecurityCodeEditText;
	private Spinner mCardTypeSpinner;
	private Spinner mExpireDateMonthSpinner;
	private Spinner mExpireDateYearSpinner;
	
	/**
	 * Tags given to each text watcher so that onTextChanged knows which field's flag to update.
	 */
	private final int CARD_NUMBER_EDITTEXT = 1;
	private final int SECURITY_CODE_EDITTEXT = 2;
	
	private final int CARDTYPE_DROPDOWN_POPUP_WIDTH = 180;
	private final int EXPIRE_DATE_POPUP_WIDTH = 255;
	private final int POPUP_HEIGHT = 50;
	
	/**
	 * View ids that initDialog assigns to the spinners, replacing their layout ids, so the shared
	 * selection listener can tell the spinners apart by parent.getId().
	 */
	private final int CARDTYPE_ID = 1;
	private final int EXPIREYEAR_ID = 2;
	private final int EXPIREMONTH_ID = 3;
	
	/**
	 * Text of the selected item in each spinner; initSettings sets it to the first item and each
	 * selection updates it.
	 */
	private String mCardType;
	private String mExpirationMonth;
	private String mExpirationYear;
	
	private ArrayList<DropDownMenuItem> mCardTypeData;
	private ArrayList<DropDownMenuItem> mExpireMonthData;
	private ArrayList<DropDownMenuItem> mExpireYearData;
	
	/**
	 * True while the matching field holds at least one character; Done is enabled only when both
	 * are true.
	 */
	private boolean mIsCardNumberInserted = false;
	private boolean mIsSecurityCodeInserted = false;
	
    private YosemiteMenuManager mMenuManager;
	
	@Override
	public void onAttach (Activity activity){
		super.onAttach(activity);		
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // Retaining the instance keeps the menu manager and dropdown data across configuration
        // changes, because they are set only through setters and are not restored from the
        // arguments or saved state.
        setRetainInstance(true);
        
        setHasOptionsMenu(true);
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View contentView = inflater.inflate(R.layout.registercardfragment_layout_a, container, false);
    	
    	// Order matters: initDialog finds the spinners, initSpinner gives them adapters, and
    	// initSettings then selects position 0 and reads item 0 of each list, which throws if a
    	// list is empty.
    	initDialog(contentView);
        initSpinner();
        initSettings();
        
    	return contentView;
	}
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	
    	// Registers the Cancel/Done action bar items and immediately syncs Done with the current
    	// field state, so Done starts disabled while either field is empty.
    	mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.CancelDone));
        checkClickableDone();
        
        ActionBar m_mainActionbar = getActivity().getActionBar();
        
        m_mainActionbar.setTitle(R.string.common_title_register_credit_card);
        
    }
    


    private OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {
    

		
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the same list the spinner's adapter was built from, so the stored
			// text matches the item the user picked.
			switch(parent.getId()) {
			case CARDTYPE_ID:
				mCardType = mCardTypeData.get(position).getMenu();
				break;
			case EXPIREYEAR_ID:
				mExpirationYear = mExpireYearData.get(position).getMenu();
				break;
			case EXPIREMONTH_ID:
				mExpirationMonth = mExpireMonthData.get(position).getMenu();
				break;
			}
			
		}



		
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    };
    
	public interface OnAddNewCreditCardListener {
		void getStateList();
		void registerCard(IRegisterCreditCard cardRequest);
	}
	
	
	
	/**
	 * The index goes into the arguments bundle, while the menu manager is held only in a field.
	 */
	public static RegisterCreditCardFragment newInstance(int index, YosemiteMenuManager mManager) {
		RegisterCreditCardFragment f = new RegisterCreditCardFragment();
		
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        f.setMenuManager(mManager);
		return f;
	}
	
	public void setMenuManager(YosemiteMenuManager mManager) {
		mMenuManager = mManager;
	}
	
	// sets the data of the dropdown lists
	public void setDropDownMenuItem(ArrayList<DropDownMenuItem> alCardType, ArrayList<DropDownMenuItem> alExpireYear, ArrayList<DropDownMenuItem> alExpireMonth) {
		// The lists are kept by reference; they must be set before onCreateView, which builds the
		// adapters from them and reads item 0 of each.
		mCardTypeData = alCardType;
		mExpireYearData = alExpireYear;
		mExpireMonthData = alExpireMonth;
	}
	
	private void initDialog(View v) {
    	mCardNumberEditText = (EditText) v.findViewById(R.id.registercard_fragment_cardnumber);
    	mSecurityCodeEditText = (EditText) v.findViewById(R.id.registercard_fragment_securitynum);
    	
    	mCardTypeSpinner = (Spinner) v.findViewById(R.id.registercard_fragment_cardtype);
    	mExpireDateMonthSpinner = (Spinner) v.findViewById(R.id.registercard_fragment_expirationmonth);
    	mExpireDateYearSpinner = (Spinner) v.findViewById(R.id.registercard_fragment_expirationyear);
    	
    	mCardTypeSpinner.setId(CARDTYPE_ID);
    	mExpireDateMonthSpinner.setId(EXPIREMONTH_ID);
    	mExpireDateYearSpinner.setId(EXPIREYEAR_ID);
    	
    	mCardTypeSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
    	mExpireDateMonthSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
    	mExpireDateYearSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
    	
		// hides the keyboard when a spinner is touched
		mCardTypeSpinner.setOnTouchListener(mOnTouchListener);
		mExpireDateMonthSpinner.setOnTouchListener(mOnTouchListener);
		mExpireDateYearSpinner.setOnTouchListener(mOnTouchListener);
    	
    	mCardNumberEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(CARD_NUMBER_EDITTEXT));
    	mSecurityCodeEditText.addTextChangedListener(new AddNewCreditCardTextWatcher(SECURITY_CODE_EDITTEXT));
    	
        // The length filters drop input beyond 16 characters for the card number and beyond 3 for
        // the security code.
        InputFilter [] cardNumLengthFilter = new InputFilter[1];

        cardNumLengthFilter[0] = new InputFilter.LengthFilter(16);
        mCardNumberEditText.setFilters(cardNumLengthFilter);
        
        InputFilter [] securityCodeLengthFilter = new InputFilter[1];

        securityCodeLengthFilter[0] = new InputFilter.LengthFilter(3);
        mSecurityCodeEditText.setFilters(securityCodeLengthFilter);
    }
    
	private void initSpinner() {
		
		mCardTypeSpinner.setAdapter(new DropdownListAdapter(getActivity(), mCardTypeData, CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
		
		mExpireDateMonthSpinner.setAdapter(new DropdownListAdapter(getActivity(), mExpireMonthData, CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
		
    	mExpireDateYearSpinner.setAdapter(new DropdownListAdapter(getActivity(), mExpireYearData, CARDTYPE_DROPDOWN_POPUP_WIDTH, POPUP_HEIGHT));
  	
	}
	
    /**
     * Seeds the stored strings from item 0 so the getters return a value even if the user never
     * opens a spinner.
     */
    private void initSettings() {
    	mCardTypeSpinner.setSelection(0);
    	mCardType = mCardTypeData.get(0).getMenu();
		
    	mExpireDateMonthSpinner.setSelection(0);
    	mExpirationMonth = mExpireMonthData.get(0).getMenu();
    	
    	mExpireDateYearSpinner.setSelection(0);
    	mExpirationYear = mExpireYearData.get(0).getMenu();
    }
	
	private class AddNewCreditCardTextWatcher implements TextWatcher {
		public int mEditTextType;
		public AddNewCreditCardTextWatcher(int editTextType) {
			super();
			mEditTextType = editTextType;
		}
		
		
		

		public void afterTextChanged(Editable s) {
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		/**
		 * Sets this watcher's flag from the new length, then re-evaluates Done. For example,
		 * typing one digit into an empty card number while the security code is filled makes both
		 * flags true and enables Done; deleting that digit disables Done again.
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			switch(mEditTextType) {
			case CARD_NUMBER_EDITTEXT:
				if(s.length() > 0)
					mIsCardNumberInserted = true;
				else 
					mIsCardNumberInserted = false;
				break;
			case SECURITY_CODE_EDITTEXT:
				if(s.length() > 0)
					mIsSecurityCodeInserted = true;
				else
					mIsSecurityCodeInserted = false;
				break;
			}
			
			checkClickableDone();
		}
		
	}
	
	/**
	 * Needs mMenuManager to be set; it runs on every text change and when the options menu is
	 * created.
	 */
	private void checkClickableDone() {
		if(mIsCardNumberInserted && mIsSecurityCodeInserted)
			mMenuManager.setEnableDone(true);
		else
			mMenuManager.setEnableDone(false);
	}
	
	public String getCreditCardType() {
		return mCardType;
	}
	
	public String getCreditCardNumber() {
		return mCardNumberEditText.getText().toString();
	}
	
	public String getSecurityCode() {
		return mSecurityCodeEditText.getText().toString();
	}

	/**
	 * Parses the selected month text as a decimal integer, so "3" becomes "03" and "12" stays
	 * "12"; text that is not an integer makes parseInt throw.
	 */
	public String getExpiryMonth() {
		// always two digits, zero-padded
		return String.format("%02d", Integer.parseInt(mExpirationMonth));
	}
	
	public String getExpiryYear() {
		return mExpirationYear; 
	}
	

    /**
     * Hides the soft keyboard using the focused view's window token; does nothing when no view has
     * focus.
     */
    private void hideKeyboard() {
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	private OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	hideKeyboard();
            // Returning false leaves the event unconsumed, so the spinner still handles the touch
            // and opens its dropdown after the keyboard is hidden.
            return false;
        }
    };
	
}
