/*
 * Shows one confirmation or input dialog for several My Page requests: adding or renaming a
 * voucher, removing a credit card, and renaming or removing a device. newInstance places a
 * RequestList id and extra text in the arguments, and onCreateDialog picks the title, body, input
 * filters and positive button from that id. After the dialog is shown, the positive button is kept
 * so the TextWatcher can enable it by input length. A positive click passes the request id and the
 * typed text to the host activity, which onAttach casts to IRequestDialogListener. setUserDevice
 * has to be called before the dialog is created for the device removal message to use the device
 * data.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.common.log.SLog;
import com.sec.yosemite.phone.R;

import java.util.regex.Pattern;

public class MypageAlertDialog extends DialogFragment{
    private final static String LOG_TAG = MypageAlertDialog.class.getSimpleName();
    private EditText mEditText;
    private TextView mBodyText;
    private IRequestDialogListener mDialogListener;
    private static final String REQUEST_ID = "requestId";
    private static final String SUB_INFO = "subInformation";
    private Button mOkButton;
    /**
     * Sets both the length limit of the voucher input and the exact length that enables the add
     * button.
     */
    private static final int VOUCHER_CODE_LEN = 16;
    /**
     * Set only for the voucher add request; it switches the watcher from "any text" to "exactly 16
     * characters".
     */
    private boolean mIsVoucherAdd = false;
    /**
     * Given by setUserDevice; when null, getRemoveDeviceMessage falls back to the "other device"
     * message.
     */
    private CommonStructure.UserDeviceList mUserDeviceList;

    /* filter for rename input (letters, digits, ".", "-", "_", ",", whitespace) */
    public InputFilter filterAlphaNum = new InputFilter()
    {
        // The pattern is matched against the whole inserted chunk: if any character fails,
        // returning "" drops the entire insertion, so pasting "ab!" inserts nothing; null keeps
        // the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Pattern ps = Pattern.compile("^[a-zA-Z0-9\\.\\-\\_\\,\\s]+$");
            if (!ps.matcher(source).matches())
            {
                return "";
            }
            return null;
        }
    }; 
    
    /**
     * Allows ASCII letters and digits only. It runs before AllCaps in the voucher filter array, so
     * lower-case letters pass here and are upper-cased afterwards.
     */
    private InputFilter filterAddVoucher = new InputFilter()
	{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
			if (!ps.matcher(source).matches())
			{
				return "";
			}
			return null;
		}

	};
    
	/**
	 * Shared by every request's positive button. The request id is read again from the arguments;
	 * for remove requests the input is hidden but still present, so its text (normally empty) is
	 * what gets passed.
	 */
	DialogInterface.OnClickListener mDialogButtonClickListener = new DialogInterface.OnClickListener(){
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			RequestList requestId = (RequestList)getArguments().getSerializable(REQUEST_ID);
			String result = "";		
			if(mEditText != null){
				result = mEditText.getText().toString();					
			}	
			if(mDialogListener != null){
				mDialogListener.doPositiveClick(requestId, result);
			}
			
		}
	};
	
	/**
	 * The values go into the arguments bundle, so they are available again when the fragment is
	 * recreated.
	 */
	public static MypageAlertDialog newInstance(RequestList requestId, String subInfo) {
		SLog.d(LOG_TAG, "newInstance");
		MypageAlertDialog frag = new MypageAlertDialog();
		Bundle args = new Bundle();    
		args.putSerializable(REQUEST_ID, requestId);
		args.putString(SUB_INFO, subInfo);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * The host activity must implement IRequestDialogListener, otherwise this cast throws
	 * ClassCastException.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mDialogListener = (IRequestDialogListener)activity;
	}
	
	@Override
	public void onResume() {		
		super.onResume();	
		// The keyboard is requested only when the input field is shown, on a 100 ms delayed post
		// to the field; mEditText is set in onCreateDialog, which runs before onResume.
		if(mEditText.getVisibility() == View.VISIBLE) 
		mEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mEditText, 0);
			}
		}, 100L); 
	}
	
	TextWatcher mTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		// For a voucher, OK is enabled only at exactly 16 characters (15 leaves it disabled); for
		// every other request, any non-empty text enables it.
		@Override
		public void afterTextChanged(Editable s) {
			if(mIsVoucherAdd){ 
				if(s.toString().length()== VOUCHER_CODE_LEN)            	
					mOkButton.setEnabled(true);
				else
					mOkButton.setEnabled(false);  
			}
			else{
				if(s.toString().length()>0)            	
					mOkButton.setEnabled(true);
				else
					mOkButton.setEnabled(false);    
			}

		}
	};
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RequestList requestId = (RequestList)getArguments().getSerializable(REQUEST_ID);  
        String subInfo = getArguments().getString(SUB_INFO);
        SLog.d(LOG_TAG, "requestId : " + requestId + "subInformation : " + subInfo);
        AlertDialog returnDialog;
        
        // The rename filters allow letters, digits and some punctuation, with at most 45
        // characters. They are the default and are replaced only in the voucher case.
        final InputFilter inputRename[] = new InputFilter[2];
        inputRename[0] = filterAlphaNum;
        inputRename[1] = new InputFilter.LengthFilter(45);         
        
        // The voucher filters keep letters and digits, upper-case them and stop at 16 characters.
        final InputFilter inputVoucherCode[] = new InputFilter[3];
        inputVoucherCode[0] = filterAddVoucher;
        inputVoucherCode[1] = new InputFilter.AllCaps();
        inputVoucherCode[2] = new InputFilter.LengthFilter(VOUCHER_CODE_LEN);  
 
        View contentView = inflater.inflate(R.layout.payment_add_voucher_popup_layout, null);
        mBodyText = (TextView)contentView.findViewById(R.id.payment_dialog_body_text);
        mEditText = (EditText)contentView.findViewById(R.id.add_voucher_input_editext); 
        builder.setView(contentView);
        builder.setNegativeButton(R.string.common_button_cancel, null);
        
       
       mEditText.setFilters(inputRename); 
       mEditText.setSelectAllOnFocus(true);  
       // The watcher uses mOkButton, which is assigned only after show; the prefill setText below
       // comes after that assignment, so the watcher already has the button when it runs.
       mEditText.addTextChangedListener(mTextWatcher);
        
        switch(requestId)
        {
        	case REQUEST_DL_VOUCHER_ADD:
        		mBodyText.setText(R.string.popup_add_voucher_vouchercode);
        		mEditText.setFilters(inputVoucherCode);
        		builder.setTitle(R.string.popup_payment_method_add_voucher); 
        		builder.setPositiveButton(R.string.common_button_add, mDialogButtonClickListener);
        		mIsVoucherAdd = true; 
        		break; 
        	case REQUEST_DL_VOUCHER_RENAME:
        		mBodyText.setText(R.string.mypage_popup_voucher_rename);   
        		builder.setTitle(R.string.mypage_popup_voucher_rename_title);
        		builder.setPositiveButton(R.string.common_button_rename, mDialogButtonClickListener);
        		break;
        	case REQUEST_DL_CREDITCARD_REMOVE:     mBodyText.setText(R.string.mypage_popup_creditcard_remove);	
        				mEditText.setVisibility(View.GONE); 
        		builder.setTitle(R.string.mypage_popup_creditcard_remove_title);
        		builder.setPositiveButton(R.string.common_button_remove, mDialogButtonClickListener);
        		break;
			case REQUEST_DL_DEVICE_RENAME:     	mBodyText.setText(R.string.common_msg_enter_new_device_name);		
					builder.setTitle(R.string.common_button_rename);  	 
					builder.setPositiveButton(R.string.common_button_rename, mDialogButtonClickListener);
					break;
			// The removal message depends on the device data given to setUserDevice.
			case REQUEST_DL_DEVICE_REMOVE: 		mBodyText.setText(getRemoveDeviceMessage(subInfo));
					mEditText.setVisibility(View.GONE); 
			builder.setTitle(R.string.common_title_remove_device);    	 
			builder.setPositiveButton(R.string.common_button_remove, mDialogButtonClickListener);	
			break;						
			
			case REQUEST_DL_DEVICE_REMOVE_MYDEVICE:
				// The current device's removal message inserts subInfo into the resource string.
				String mydevicemessage = String.format(getActivity().getResources().getString(R.string.common_msg_remove_current_device), subInfo);
				mBodyText.setText(mydevicemessage);
				mEditText.setVisibility(View.GONE);
				builder.setTitle(R.string.common_title_remove_device);
        		builder.setPositiveButton(R.string.common_button_remove, mDialogButtonClickListener);
				break;
			default:
				
		}
        
        // The dialog is shown here so that getButton below returns the positive button, which
        // AlertDialog creates only once the dialog has been built.
        returnDialog = builder.create();  
        returnDialog.show();
        
        mOkButton = returnDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Voucher add starts with OK disabled. The rename requests prefill subInfo, and through
        // the watcher this enables OK when the prefill is not empty; the other requests leave OK
        // enabled.
        if(requestId == RequestList.REQUEST_DL_VOUCHER_ADD)
		       mOkButton.setEnabled(false);
        else if(requestId == RequestList.REQUEST_DL_VOUCHER_RENAME ||
     		   requestId == RequestList.REQUEST_DL_DEVICE_RENAME)
     	   	mEditText.setText(subInfo); 
        
        return returnDialog;
        
        
	}
	
	public void setUserDevice(CommonStructure.UserDeviceList userDeviceList) {
		mUserDeviceList = userDeviceList;
	}
	
	/**
	 * Three outcomes: without device data, the "other device" text with subInfo; when the
	 * hardening flag equals "N" in any letter case, the no-join text with 90 and the app name;
	 * otherwise the two-line removal text with the app name.
	 */
	private String getRemoveDeviceMessage(String subInfo){
		String returnString ="";	
		if(mUserDeviceList != null){

			if(mUserDeviceList.mDomainHardeningYn.toUpperCase().equals("N")){
				returnString = String.format(getActivity().getResources().getString(R.string.common_msg_remove_nojoin_device), 90,getActivity().getResources().getString(com.facebook.android.R.string.app_name) );
			}else{
				returnString = String.format(getActivity().getResources().getString(R.string.settings_mydevice_remove_info_2line_2), getActivity().getResources().getString(com.facebook.android.R.string.app_name));
			}
		}else{
			returnString = String.format(getActivity().getResources().getString(R.string.common_msg_remove_other_device), subInfo);
		}	 
		return returnString;
	}
}
